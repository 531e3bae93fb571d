package com.draretec.lawmgmnvb.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

// Opens the "install unknown apps" setting for this app.
class PermissionSettingsClickListener implements View.OnClickListener {
    final PermissionDialog dialog;

    PermissionSettingsClickListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Context context = dialog.getDialogContext();
        // The package: URI opens the setting for this app, which InstallTapTest sees as
        // package:com.splits.installer.
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        // ACTION_MANAGE_UNKNOWN_APP_SOURCES exists from Android 8.0 (API 26).
        context.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri));
    }
}
