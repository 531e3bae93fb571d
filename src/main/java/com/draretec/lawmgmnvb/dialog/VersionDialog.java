/*
 * Builds the body of a version-conflict dialog from the VersionType given through the chained
 * setters. HEIGHT shows a notice with its middle part in the accent color and offers uninstall.
 * MATCH, LOW and a null type all take the other branch, which shows one notice string and offers
 * install. Both branches use the same two-button widget and cancel label, and differ only in texts
 * and click listeners.
 */
package com.draretec.lawmgmnvb.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.splits.installer.R;
import com.brarevia.app.util.LocaleUtils;
import com.splits.installer.widget.DlgTwoBtn;

public class VersionDialog extends BaseDialog {
    View.OnClickListener installListener;
    private VersionType versionType;

    public VersionDialog(Context context) {
        super(context);
    }

    public VersionDialog setInstallListener(View.OnClickListener installListener) {
        this.installListener = installListener;
        return this;
    }

    /**
     * Takes effect only if set before bindView runs, because bindView reads versionType once to
     * choose both the text and the buttons.
     */
    public VersionDialog setVersionType(VersionType versionType) {
        this.versionType = versionType;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_version;
    }

    @Override
    protected void bindView(View contentView) {
        TextView textView = contentView.findViewById(R.id.dlg_version_notice);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (VersionType.HEIGHT.equals(versionType)) {
            ssb.append(getString(R.string.dlg_version_notice_1));
            // start and end enclose only the dlg_version_notice_2_1 text, so the accent span
            // covers exactly that part; e.g. if notice_1 is 10 chars and 2_1 is 4, the span runs
            // from 10 to 14.
            int start = ssb.length();
            ssb.append(getString(R.string.dlg_version_notice_2_1));
            int end = ssb.length();
            LocaleUtils.setSpan(ssb, new ForegroundColorSpan(ThemeColors.ACCENT), start, end);
            ssb.append(getString(R.string.dlg_version_notice_2_2));
            textView.setText(ssb);
        } else {
            textView.setText(R.string.dlg_version_notice_3);
        }

        // equals is called on the constant, so a null versionType gives false here and reaches the
        // install buttons instead of throwing.
        if (VersionType.HEIGHT.equals(versionType)) {
            DlgTwoBtn dlgTwoBtn = findViewById(R.id.dlg_two_btn);
            dlgTwoBtn.setCancelText(getDialogContext().getString(R.string.dlg_exists));
            dlgTwoBtn.setCancelClick(new HigherVersionCancelListener(this));

            dlgTwoBtn.setSureColor(ThemeColors.ACCENT);
            dlgTwoBtn.setSureText(getString(R.string.dlg_uninstall));
            dlgTwoBtn.setSureClick(new UninstallClickListener(this));
        } else {
            DlgTwoBtn dlgTwoBtn = findViewById(R.id.dlg_two_btn);
            dlgTwoBtn.setCancelText(getDialogContext().getString(R.string.dlg_exists));
            dlgTwoBtn.setCancelClick(new InstallCancelListener(this));

            dlgTwoBtn.setSureColor(ThemeColors.ACCENT);
            dlgTwoBtn.setSureText(getDialogContext().getString(R.string.dlg_install));
            dlgTwoBtn.setSureClick(new InstallClickListener(this));
        }
    }

    public enum VersionType {
        HEIGHT, //安装版本高
        MATCH,//版本相同
        LOW // 安装版本低
    }

}
