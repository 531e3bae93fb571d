package com.draretec.lawmgmnvb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.splits.installer.R;
import com.splits.installer.widget.DlgTwoBtn;

// A dialog that shows its layout and binds its views once it is created.
public abstract class BaseDialog extends Dialog {
    /**
     * This is kept apart from Dialog.getContext, which may be a theme wrapper. DialogManager
     * compares this exact object and ExitClickListener casts it to Activity.
     */
    private final Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    protected abstract int getLayoutId();

    protected abstract void bindView(View contentView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the layout root's own layout params are dropped.
        View contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(contentView);
        // bindView runs after setContentView, once per dialog, when it is first shown.
        bindView(contentView);
    }

    // The notice dialogs share the dlg_version layout: the notice, Exit, and a sure button where one is given.
    void bindNotice(View contentView, CharSequence notice, int sureTextId, View.OnClickListener sureClick) {
        ((TextView) contentView.findViewById(R.id.dlg_version_notice)).setText(notice);
        DlgTwoBtn dlgTwoBtn = contentView.findViewById(R.id.dlg_two_btn);
        dlgTwoBtn.setCancelText(getString(R.string.dlg_exists));
        dlgTwoBtn.setCancelClick(new ExitClickListener(this));
        // Without a sure listener the sure button stays hidden and sureTextId is never read, so 0
        // is allowed.
        if (sureClick != null) {
            dlgTwoBtn.setSureColor(ThemeColors.ACCENT);
            dlgTwoBtn.setSureText(getString(sureTextId));
            dlgTwoBtn.setSureClick(sureClick);
        }
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public Context getDialogContext() {
        return context;
    }
}
