package com.draretec.lawmgmnvb.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brarevia.app.InstallApplication;
import com.brarevia.app.config.GameConfig;
import com.brarevia.app.util.LocaleUtils;
import com.splits.installer.R;

// The game is installed: Open starts it.
public class InstallCompleteDialog extends BaseDialog {

    public InstallCompleteDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_version;
    }

    @Override
    protected void bindView(View contentView) {
        GameConfig config = InstallApplication.instance.config;
        // The dialog context's locale picks the message: Simplified Chinese reads
        // installSuccessDlg, and any other locale reads installSuccessDlgEn.
        String message = LocaleUtils.isSimpleChinese(getDialogContext()) ? config.installSuccessDlg : config.installSuccessDlgEn;
        // A null or empty configured message falls back to the built-in string.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.dlg_install_success);
        }
        bindNotice(contentView, message, R.string.dlg_open, new OpenGameClickListener(this));
    }
}
