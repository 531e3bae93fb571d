package com.brarevia.app;

import android.view.View;

/**
 * Attached to the main install button. It checks the installed signature and version before any
 * install starts.
 */
class VersionCheckClickListener implements View.OnClickListener {
    final MainActivity activity;

    VersionCheckClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkInstalledVersion();
    }
}
