package com.draretec.lawmgmnvb.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.splits.installer.R;
import com.splits.installer.widget.DlgTwoBtn;

// The app may not install apps yet: its button opens the system setting that allows it.
public class PermissionDialog extends BaseDialog {

    public PermissionDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_version;
    }

    @Override
    protected void bindView(View contentView) {
        TextView textView = contentView.findViewById(R.id.dlg_version_notice);
        textView.setText(R.string.dlg_permission);
        // Unlike bindNotice, no cancel text is set here. The cancel button stays hidden, leaving
        // the settings button as the only one.
        DlgTwoBtn dlgTwoBtn = contentView.findViewById(R.id.dlg_two_btn);
        dlgTwoBtn.setSureColor(ThemeColors.ACCENT);
        dlgTwoBtn.setSureText(getString(R.string.dlg_permission_open));
        dlgTwoBtn.setSureClick(new PermissionSettingsClickListener(this));
    }
}
