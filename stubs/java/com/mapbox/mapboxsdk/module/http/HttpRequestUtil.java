/* Stand-in for the MapLibre GL Native Android 9.x map SDK (package com.mapbox.mapboxsdk; its
 * native renderer cannot run here): HttpRequestUtil, which sets the OkHttp client the map uses for
 * tiles and styles. The stand-in map fetches nothing; it only keeps the client.
 */
package com.mapbox.mapboxsdk.module.http;

import okhttp3.OkHttpClient;

public final class HttpRequestUtil {
    private static OkHttpClient client;

    private HttpRequestUtil() {
    }

    public static void setOkHttpClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }
}
