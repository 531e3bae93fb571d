package com.draretec.lawmgmnvb.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brarevia.app.InstallApplication;
import com.brarevia.app.util.ProgressController;
import com.draretec.lawmgmnvb.install.InstallTask;
import com.draretec.lawmgmnvb.progress.CircularProgressDrawable;
import com.splits.installer.R;
import com.splits.installer.util.display.DensityUtils;

// Shows the spinner while the game's APK files are installed; the install starts when it is shown.
public class InstallDialog extends BaseDialog {

    public InstallDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_version;
    }

    @Override
    protected void bindView(View contentView) {
        // The spinner takes the configured mainColor at 48dp, which is 144 px at density 3.
        CircularProgressDrawable drawable = new CircularProgressDrawable(InstallApplication.instance.config.mainColor)
                .setSize(DensityUtils.dpToPx(48f));
        // Registered so that ProgressController.show and hide drive this dialog's spinner.
        ProgressController.progress.setDrawable(drawable);
        TextView textView = contentView.findViewById(R.id.dlg_version_notice);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        textView.setText(R.string.dlg_installing);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the dialog is shown, so showing it again starts another install
        // thread. The install is kept off the main thread.
        new Thread(new InstallTask(getDialogContext())).start();
    }
}
