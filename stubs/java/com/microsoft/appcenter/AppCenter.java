/* Stand-in for the App Center SDK (analytics and crash reporting service, not served by the registry):
 * start() only records that the given services run; nothing leaves the machine. */
package com.microsoft.appcenter;

import android.app.Application;
import android.util.Log;

public final class AppCenter {
    private static boolean started;

    private AppCenter() {
    }

    @SafeVarargs
    public static void start(Application application, String appSecret, Class<?>... services) {
        started = true;
        for (Class<?> service : services) {
            Log.i("AppCenter", "stand-in started " + service.getSimpleName());
        }
    }

    public static boolean isConfigured() {
        return started;
    }
}
