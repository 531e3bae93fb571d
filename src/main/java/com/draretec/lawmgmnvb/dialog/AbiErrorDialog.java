package com.draretec.lawmgmnvb.dialog;

import android.content.Context;
import android.view.View;

import com.brarevia.app.InstallApplication;
import com.splits.installer.R;

// The device can't run the game: its Android version is too old, or it supports none of the game's ABIs.
public class AbiErrorDialog extends BaseDialog {
    /**
     * A null reason counts as ABIS: only SDK picks the too-old message.
     */
    private DialogReason reason;

    public AbiErrorDialog(Context context) {
        super(context);
    }

    public AbiErrorDialog setReason(DialogReason reason) {
        this.reason = reason;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_version;
    }

    @Override
    protected void bindView(View contentView) {
        // The ABI notice is config.notSupportAbi. Passing no sure listener leaves Exit as the only
        // button.
        String notice = DialogReason.SDK.equals(reason) ? getString(R.string.dlg_sdk_too_old) : InstallApplication.instance.config.notSupportAbi;
        bindNotice(contentView, notice, 0, null);
    }

    public enum DialogReason {
        SDK,
        ABIS
    }
}
