/* Stand-in for App Center Analytics: events are written to the log, once App Center was started. */
package com.microsoft.appcenter.analytics;

import android.util.Log;
import com.microsoft.appcenter.AppCenter;
import java.util.Map;

public final class Analytics {
    private Analytics() {
    }

    public static void trackEvent(String name) {
        trackEvent(name, null);
    }

    public static void trackEvent(String name, Map<String, String> properties) {
        if (AppCenter.isConfigured()) {
            Log.i("Analytics", name + (properties == null ? "" : " " + properties));
        }
    }
}
