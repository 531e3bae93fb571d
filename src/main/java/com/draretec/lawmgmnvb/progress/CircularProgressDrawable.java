/*
 * Draws a spinner of two arcs half a turn apart. AnimationTask, posted on this drawable's Handler
 * every 30 ms, advances their sweep and rotation. The step and limit methods give the task its
 * numbers, and the state fields are protected so the task, in the same package, can edit them
 * directly. setSpinning(true) starts the frame loop, since the constructor posts no frame.
 */
package com.draretec.lawmgmnvb.progress;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.brarevia.app.util.HandlerUtils;
import com.splits.installer.util.display.DensityUtils;

public class CircularProgressDrawable extends Drawable {

    ///////////////////////////////////////////////////////////////////////////
    // Properties
    ///////////////////////////////////////////////////////////////////////////
    protected int size;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected RectF arcBounds = new RectF();
    protected AnimState state = AnimState.IDLE;
    protected int sweepAngle = 0;
    protected int rotation = 0;
    protected int keepFrames = 0;
    protected int waitFrames = 0;
    protected int strokeWidth = 0;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the drawable must
     * be created on a thread that has one.
     */
    private Handler handler = new Handler();
    protected boolean spinning = true;

    ///////////////////////////////////////////////////////////////////////////
    // Construction methods
    ///////////////////////////////////////////////////////////////////////////
    public CircularProgressDrawable(int color) {
        strokeWidth = DensityUtils.dpToPx(2f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        // Starts at 9 degrees, the same value getMinSweep gives, which SUB and WAIT hand back to
        // IDLE.
        sweepAngle = 9;
    }

    /**
     * size is reported only as the intrinsic width and height, and it stays 0 until set.
     */
    public CircularProgressDrawable setSize(int size) {
        this.size = size;
        return this;
    }

    /**
     * arcBounds is inset by the stroke width only in onBoundsChange, so a new width reaches that
     * inset at the next bounds change.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(strokeWidth);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Drawable methods
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void draw(Canvas canvas) {
        // AnimationTask only adds to rotation, so it is wrapped here to stay within 0 to 359
        // before drawing.
        rotation %= 360;
        drawRing(canvas, rotation + 180);
        drawRing(canvas, rotation);
    }

    public void setSpinning(boolean spinning) {
        this.spinning = spinning;
        sweepAngle = 0;
        rotation = 0;

        if (spinning) {
            // Clearing the handler before posting keeps repeated calls from starting a second
            // frame chain alongside the first.
            HandlerUtils.removeAll(handler);
            scheduleFrame();
        } else {
            HandlerUtils.removeAll(handler);
        }
    }

    private void drawRing(Canvas canvas, int rotation) {
        canvas.save();
        // arcBounds is in local coordinates, so the canvas moves to the bounds origin and rotates
        // about the bounds' centre. save and restore keep these transforms from reaching the next
        // ring or the caller.
        canvas.translate(getBounds().left, getBounds().top);
        canvas.rotate(rotation, getBounds().width() / 2,
                getBounds().height() / 2);
        // Each ring starts its arc at 0 degrees of its rotated canvas, so the two rings stay 180
        // degrees apart as rotation changes.
        canvas.drawArc(arcBounds, 0, sweepAngle, false, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The oval is inset by the stroke width on each side so the stroke, centred on the path,
        // is not clipped; e.g. 48 px bounds with a 2 px stroke give an oval from 2 to 46.
        arcBounds.left = strokeWidth;
        arcBounds.top = strokeWidth;
        arcBounds.right = bounds.width() - strokeWidth;
        arcBounds.bottom = bounds.height() - strokeWidth;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Animation utils
    ///////////////////////////////////////////////////////////////////////////
    protected int getSweepStep() {
        return 6;
    }

    protected int getStepForState() {
        // Rotation per frame by state: 6 while growing, 60 while holding (720 degrees over the 12
        // KEEP frames), 12 while shrinking, and 0 for IDLE and WAIT.
        if (AnimState.ADD == state) {
            return 6;
        } else if (AnimState.KEEP == state) {
            return 60;
        } else if (AnimState.SUB == state) {
            return 12;
        } else {
            return 0;
        }
    }

    protected int getMinSweep() {
        return 9;
    }

    protected int getMaxSweep() {
        return 153;
    }

    protected int getMaxKeepFrames() {
        return 12;
    }

    public static int getWaitFrames() {
        return 5;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Animation methods
    ///////////////////////////////////////////////////////////////////////////
    protected void scheduleFrame() {
        // A 30 ms delay gives roughly 33 frames per second.
        HandlerUtils.postDelayed(handler, new AnimationTask(this), 30);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Enums
    ///////////////////////////////////////////////////////////////////////////
    enum AnimState {
        IDLE, ADD, KEEP, SUB, WAIT
    }

}
