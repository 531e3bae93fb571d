package com.draretec.lawmgmnvb.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brarevia.app.InstallApplication;
import com.brarevia.app.config.GameConfig;
import com.splits.installer.R;

// The install failed: shows the status and where to get help; Retry tries again.
public class RetryDialog extends BaseDialog {
    /**
     * Set this with setRetryListener before Retry can be tapped; RetryClickListener calls it
     * without a null check.
     */
    View.OnClickListener retryListener;
    /**
     * Shown in the failed message; it stays 0 unless setStatus is called.
     */
    private int status;

    public RetryDialog(Context context) {
        super(context);
    }

    public RetryDialog setStatus(int status) {
        this.status = status;
        return this;
    }

    public RetryDialog setRetryListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_version;
    }

    @Override
    protected void bindView(View contentView) {
        GameConfig config = InstallApplication.instance.config;
        Context context = getDialogContext();
        // The message is built when the dialog is created, so calling setStatus after that doesn't
        // change it.
        StringBuilder message = new StringBuilder(context.getString(R.string.dlg_retry_failed, status));
        // Contact lines appear only for a non-empty qq and email.
        if (!TextUtils.isEmpty(config.qq)) {
            message.append(context.getString(R.string.dlg_retry_qq, config.qq));
        }
        if (!TextUtils.isEmpty(config.email)) {
            message.append(context.getString(R.string.dlg_retry_email, config.email));
        }
        bindNotice(contentView, message, R.string.dlg_retry, new RetryClickListener(this));
    }
}
