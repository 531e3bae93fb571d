package com.brarevia.app.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.brarevia.app.MainActivity;

// The app's SharedPreferences: the first-run consent flag and the activity listening to changes.
public class ObserverHub {
    public static final ObserverHub observer = new ObserverHub();
    private static final String KEY_READY = "ready";
    /**
     * This is null until init runs, so every other method throws NullPointerException if it is
     * called first.
     */
    private SharedPreferences preferences;

    public void init(Application application) {
        preferences = application.getSharedPreferences("installer", Context.MODE_PRIVATE);
    }

    public boolean isReady() {
        return preferences.getBoolean(KEY_READY, false);
    }

    public void setReady() {
        preferences.edit().putBoolean(KEY_READY, true).apply();
    }

    /**
     * The activity receives change callbacks, such as the ready flag written by setReady.
     */
    public void register(MainActivity activity) {
        preferences.registerOnSharedPreferenceChangeListener(activity);
    }

    public void unregister(MainActivity activity) {
        preferences.unregisterOnSharedPreferenceChangeListener(activity);
    }
}
