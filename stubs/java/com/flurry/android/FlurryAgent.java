/* Stand-in for the Flurry analytics SDK (not served by the registry): build() marks the agent as set up,
 * events are written to the log at the configured level; nothing leaves the machine. */
package com.flurry.android;

import android.content.Context;
import android.util.Log;
import java.util.Map;

public final class FlurryAgent {
    private static int logLevel = -1;

    private FlurryAgent() {
    }

    public static void logEvent(String name) {
        logEvent(name, null);
    }

    public static void logEvent(String name, Map<String, String> parameters) {
        if (logLevel >= 0) {
            Log.println(logLevel, "FlurryAgent", name + (parameters == null ? "" : " " + parameters));
        }
    }

    public static final class Builder {
        private int level = Log.WARN;

        public Builder withDataSaleOptOut(boolean optOut) {
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        public Builder withIncludeBackgroundSessionsInMetrics(boolean include) {
            return this;
        }

        public Builder withLogLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder withPerformanceMetrics(int metrics) {
            return this;
        }

        public void build(Context context, String apiKey) {
            logLevel = level;
        }
    }
}
