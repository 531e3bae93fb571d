package com.draretec.lawmgmnvb.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brarevia.app.InstallApplication;

// Uninstall: dismisses the dialog and asks the system to uninstall the installed copy of the game.
class UninstallClickListener implements View.OnClickListener {
    final BaseDialog dialog;

    UninstallClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // This targets the configured game package, not this app; InstallTapTest expects
        // package:com.example.game.
        Uri packageUri = Uri.parse("package:" + InstallApplication.instance.config.packageName);
        dialog.getDialogContext().startActivity(new Intent(Intent.ACTION_DELETE, packageUri));
    }
}
