package com.brarevia.app;

import android.view.View;

/**
 * Used by the MATCH version dialog. It goes straight to startInstall and skips the version and
 * signature check.
 */
class InstallClickListener implements View.OnClickListener {
    final MainActivity activity;

    InstallClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startInstall();
    }
}
