package com.draretec.lawmgmnvb.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brarevia.app.InstallApplication;

// Open: starts the installed game.
class OpenGameClickListener implements View.OnClickListener {
    final InstallCompleteDialog dialog;

    OpenGameClickListener(InstallCompleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Context context = dialog.getDialogContext();
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(InstallApplication.instance.config.packageName);
        // Null when the package isn't installed or has no launcher activity. The tap then does
        // nothing and the dialog stays open.
        if (launchIntent != null) {
            context.startActivity(launchIntent);
        }
    }
}
