/* Stand-in for App Center's HandlerUtils: runs a task on the main thread (at once when already there). */
package com.microsoft.appcenter.utils;

import android.os.Handler;
import android.os.Looper;

public final class HandlerUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HandlerUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
