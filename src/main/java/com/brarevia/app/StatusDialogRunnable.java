package com.brarevia.app;

import com.draretec.lawmgmnvb.dialog.RetryDialog;
import com.brarevia.app.util.DialogManager;

/**
 * Looks up MainActivity.instance when it runs, not the activity captured at construction. It
 * replaces all current dialogs with a retry dialog carrying the status.
 */
class StatusDialogRunnable implements Runnable {
    final MainActivity activity;
    final int status;

    StatusDialogRunnable(MainActivity activity, int status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {
        DialogManager.getInstance().clearDialogs(MainActivity.instance);
        RetryDialog retryDialog = new RetryDialog(MainActivity.instance);
        retryDialog.setStatus(this.status);
        retryDialog.setRetryListener(new RetryClickListener(this));
        DialogManager.getInstance().show(retryDialog);
    }
}
