/* Stand-in for App Center Crashes: no crash report is ever kept, so the last session has none. */
package com.microsoft.appcenter.crashes;

public final class Crashes {
    private Crashes() {
    }

    public static Object getLastSessionCrashReport() {
        return null;
    }
}
