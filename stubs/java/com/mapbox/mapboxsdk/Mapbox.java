/* Stand-in for the MapLibre GL Native Android 9.x map SDK (package com.mapbox.mapboxsdk; its
 * native renderer cannot run here): Mapbox, the SDK entry point. getInstance keeps the application
 * context; no access token is checked and no native library is loaded.
 */
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
    private static Mapbox instance;
    private final Context context;

    private Mapbox(Context context) {
        this.context = context;
    }

    public static synchronized Mapbox getInstance(Context context, String apiKey, WellKnownTileServer tileServer) {
        if (instance == null) {
            instance = new Mapbox(context.getApplicationContext());
        }
        return instance;
    }
}
