package com.brarevia.app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.brarevia.app.util.DialogManager;

// Dismisses the dialogs an activity still holds when it is destroyed.
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * DialogManager keeps every dialog it showed. Without this call, a destroyed activity's
     * dialogs would stay in its list and keep that activity reachable.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        DialogManager.getInstance().clearDialogs(activity);
    }
}
