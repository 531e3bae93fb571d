/*
 * Moves a CircularProgressDrawable through one animation frame by editing its package-visible
 * sweep, rotation and counters, then redraws and posts itself again. Starting from a sweep of 9,
 * one cycle is 1 IDLE, 24 ADD, 12 KEEP, 25 SUB and 5 WAIT frames: 67 frames, about 2 s at 30 ms
 * each.
 */
package com.draretec.lawmgmnvb.progress;

// Advances the spinner animation by one frame and schedules the next one.
class AnimationTask implements Runnable {

    final CircularProgressDrawable owner;

    AnimationTask(CircularProgressDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (owner.state) {
            case IDLE:
                // The state is switched before getStepForState is read, so this frame rotates by
                // the ADD step of 6, not 0.
                owner.state = CircularProgressDrawable.AnimState.ADD;
                owner.sweepAngle += owner.getSweepStep();
                owner.rotation += owner.getStepForState();
                break;
            case ADD:
                owner.sweepAngle += owner.getSweepStep();
                // From 15 after IDLE, the sweep reaches 159 on the 24th step and is clamped to
                // 153.
                if (owner.sweepAngle > owner.getMaxSweep()) {
                    owner.sweepAngle = owner.getMaxSweep();
                    owner.state = CircularProgressDrawable.AnimState.KEEP;
                    owner.rotation += owner.getStepForState();
                } else {
                    owner.rotation += owner.getStepForState();
                }
                break;
            case KEEP:
                owner.keepFrames++;
                owner.rotation += owner.getStepForState();
                if (owner.keepFrames >= owner.getMaxKeepFrames()) {
                    owner.keepFrames = 0;
                    owner.state = CircularProgressDrawable.AnimState.SUB;
                }
                break;
            case SUB:
                owner.sweepAngle -= owner.getSweepStep();
                owner.rotation += owner.getStepForState();
                // From 153, the 25th step gives 3, which is clamped back to 9.
                if (owner.sweepAngle < owner.getMinSweep()) {
                    owner.sweepAngle = owner.getMinSweep();
                    owner.state = CircularProgressDrawable.AnimState.WAIT;
                }
                break;
            case WAIT:
                owner.waitFrames++;
                // getStepForState returns 0 for WAIT, so here rotation advances by the sweep step
                // of 6.
                owner.rotation += owner.getSweepStep();
                if (owner.waitFrames >= CircularProgressDrawable.getWaitFrames()) {
                    owner.waitFrames = 0;
                    owner.state = CircularProgressDrawable.AnimState.IDLE;
                }
                break;
        }
        owner.invalidateSelf();
        owner.scheduleFrame();

    }
}
