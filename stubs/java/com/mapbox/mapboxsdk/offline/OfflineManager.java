/* Stand-in for the MapLibre GL Native Android 9.x map SDK (package com.mapbox.mapboxsdk; its
 * native renderer cannot run here): OfflineManager, of which only clearing the ambient tile cache
 * is used. The stand-in map keeps no tile cache, so clearing it always succeeds.
 */
package com.mapbox.mapboxsdk.offline;

import android.content.Context;

public final class OfflineManager {
    private static OfflineManager instance;

    private OfflineManager() {
    }

    public static synchronized OfflineManager getInstance(Context context) {
        if (instance == null) {
            instance = new OfflineManager();
        }
        return instance;
    }

    public void clearAmbientCache(FileSourceCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public interface FileSourceCallback {
        void onSuccess();

        void onError(String message);
    }
}
