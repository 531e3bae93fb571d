package com.draretec.lawmgmnvb.dialog;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final RetryDialog dialog;

    RetryClickListener(RetryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // retryListener must be set before a tap, or the next line throws NullPointerException.
        dialog.dismiss();
        dialog.retryListener.onClick(v);
    }
}
