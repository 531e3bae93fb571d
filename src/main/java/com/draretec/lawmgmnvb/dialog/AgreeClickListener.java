package com.draretec.lawmgmnvb.dialog;

import android.view.View;

import com.brarevia.app.util.ObserverHub;

// Agree: stores the consent and registers the activity, as MainActivity.onCreate does once consent is given.
class AgreeClickListener implements View.OnClickListener {
    final PromptDialog dialog;

    AgreeClickListener(PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The flag is stored asynchronously with apply; register then gives this activity the
        // later preference changes.
        ObserverHub.observer.setReady();
        ObserverHub.observer.register(dialog.activity);
    }
}
