package com.brarevia.app;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.splits.installer.R;

import org.robolectric.shadows.ShadowDialog;

// Reads and clicks the dialogs as a user would: the notice text, Exit (cancel) and the other button (sure).
final class TestDialogs {

    static Dialog latest() {
        // This is the latest dialog of the whole test, which may belong to an earlier activity.
        return ShadowDialog.getLatestDialog();
    }

    static String notice(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dlg_version_notice)).getText().toString();
    }

    static void clickCancel(Dialog dialog) {
        // Child 0 of dlg_two_btn is Exit, and child 1 is the other button.
        button(dialog, 0).performClick();
    }

    static void clickSure(Dialog dialog) {
        button(dialog, 1).performClick();
    }

    private static View button(Dialog dialog, int index) {
        // Gives null if the row has fewer children than index + 1.
        return ((ViewGroup) dialog.findViewById(R.id.dlg_two_btn)).getChildAt(index);
    }
}
