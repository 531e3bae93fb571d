package com.draretec.lawmgmnvb.dialog;

import android.content.Context;
import android.view.View;

import com.splits.installer.R;

// The installed copy of the game is signed with another key: it must be uninstalled first.
public class SignMismatchDialog extends BaseDialog {

    public SignMismatchDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_version;
    }

    @Override
    protected void bindView(View contentView) {
        // Uninstall opens the system uninstall screen, and Exit from bindNotice closes the
        // activity.
        bindNotice(contentView, getString(R.string.dlg_sign_mismatch), R.string.dlg_uninstall, new UninstallClickListener(this));
    }
}
