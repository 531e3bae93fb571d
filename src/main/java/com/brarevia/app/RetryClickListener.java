package com.brarevia.app;

import android.view.View;

/**
 * Retry reruns the full signature and version check, not just startInstall.
 */
class RetryClickListener implements View.OnClickListener {
    final StatusDialogRunnable statusDialogRunnable;

    RetryClickListener(StatusDialogRunnable statusDialogRunnable) {
        this.statusDialogRunnable = statusDialogRunnable;
    }

    @Override
    public void onClick(View v) {
        this.statusDialogRunnable.activity.checkInstalledVersion();
    }
}
