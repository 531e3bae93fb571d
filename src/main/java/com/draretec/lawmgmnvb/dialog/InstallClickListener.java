package com.draretec.lawmgmnvb.dialog;

import android.view.View;

class InstallClickListener implements View.OnClickListener {
    final VersionDialog dialog;

    InstallClickListener(VersionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before handing the tap to the version dialog's installListener.
        dialog.dismiss();
        dialog.installListener.onClick(v);
    }
}
