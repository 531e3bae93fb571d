package com.draretec.lawmgmnvb.dialog;

import android.app.Activity;
import android.view.View;

// Exit: dismisses the dialog and closes its activity.
class ExitClickListener implements View.OnClickListener {
    final BaseDialog dialog;

    ExitClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The cast below assumes the dialog was built with an Activity context.
        dialog.dismiss();
        ((Activity) dialog.getDialogContext()).finish();
    }
}
