package com.brarevia.app.util;

import android.text.TextUtils;
import android.util.Log;

public class Logger {
    private static final String TAG = "Installer";

    public static void log(Object... args) {
        // Each argument's toString is joined with spaces and logged at debug level.
        Log.d(TAG, TextUtils.join(" ", args));
    }
}
