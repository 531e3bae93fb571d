package com.brarevia.app.util;

import com.draretec.lawmgmnvb.progress.CircularProgressDrawable;

// Starts and stops the spinner that the install dialog shows.
public class ProgressController {
    public static final ProgressController progress = new ProgressController();
    /**
     * This is null until InstallDialog binds its view, so show and hide do nothing before that. A
     * newer dialog replaces the held drawable.
     */
    private CircularProgressDrawable drawable;

    public void setDrawable(CircularProgressDrawable drawable) {
        this.drawable = drawable;
    }

    public void show() {
        if (drawable != null) {
            drawable.setSpinning(true);
        }
    }

    public void hide() {
        if (drawable != null) {
            drawable.setSpinning(false);
        }
    }
}
