/*
 * Builds a rounded StateListDrawable whose pressed state is a dimmed copy of the given color.
 */
package com.draretec.lawmgmnvb.progress;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.splits.installer.R;
import com.brarevia.app.InstallApplication;

public class ButtonBackgrounds {


    public static Drawable createButtonBackground(int color) {
        int radius = InstallApplication.instance.getResources().getDimensionPixelOffset(R.dimen.dimens_install_height);

        GradientDrawable drawablePre = new GradientDrawable();
        // The mask keeps the RGB bits and only the top alpha bit. Opaque 0xFF2196F3 becomes
        // 0x802196F3, about half alpha, while any alpha below 0x80 becomes fully transparent.
        drawablePre.setColor(color & 0x80_ffffff);
        drawablePre.setCornerRadius(radius);

        GradientDrawable drawableNor = new GradientDrawable();
        drawableNor.setColor(color);
        drawableNor.setCornerRadius(radius);

        StateListDrawable listDrawable = new StateListDrawable();
        // Pressed goes first because StateListDrawable uses the first matching entry, and the
        // empty set matches every state.
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, drawablePre);
        listDrawable.addState(new int[]{}, drawableNor);
        return listDrawable;
    }

}
