package com.brarevia.app.util;

import android.app.Activity;

import com.draretec.lawmgmnvb.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Shows dialogs and keeps them, so that an activity's dialogs can be dismissed together.
public class DialogManager {
    private static final DialogManager instance = new DialogManager();
    /**
     * A dialog stays here until clearDialogs runs for its activity, even after the user has
     * dismissed it.
     */
    private final List<BaseDialog> dialogs = new ArrayList<>();

    public static DialogManager getInstance() {
        return instance;
    }

    public void show(BaseDialog dialog) {
        dialogs.add(dialog);
        dialog.show();
    }

    public void clearDialogs(Activity activity) {
        Iterator<BaseDialog> iterator = dialogs.iterator();
        while (iterator.hasNext()) {
            BaseDialog dialog = iterator.next();
            // This is an identity match on the context given to the dialog's constructor. Removing
            // through the iterator avoids a ConcurrentModificationException.
            if (dialog.getDialogContext() == activity) {
                dialog.dismiss();
                iterator.remove();
            }
        }
    }
}
