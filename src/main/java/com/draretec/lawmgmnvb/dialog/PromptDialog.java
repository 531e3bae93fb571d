package com.draretec.lawmgmnvb.dialog;

import android.view.View;

import com.brarevia.app.MainActivity;
import com.splits.installer.R;

// The first-run notice: the user agrees before the installer goes on.
public class PromptDialog extends BaseDialog {
    /**
     * Kept as a MainActivity because AgreeClickListener registers it as the preference change
     * listener.
     */
    final MainActivity activity;

    public PromptDialog(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_version;
    }

    @Override
    protected void bindView(View contentView) {
        bindNotice(contentView, getString(R.string.dlg_prompt), R.string.dlg_agree, new AgreeClickListener(this));
    }
}
