package com.brarevia.app.util;

import android.os.Handler;

public class HandlerUtils {

    public static void post(Handler handler, Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Handler handler, Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * A null token removes every pending callback and message on this handler.
     */
    public static void removeAll(Handler handler) {
        handler.removeCallbacksAndMessages(null);
    }
}
