/*
 * Initializes the map SDK singleton with the MapLibre tile server and a null key, then installs
 * the OkHttp client from HttpClientFactory for the SDK's HTTP requests.
 */
package com.bramerel.map.mapxusmap;

import android.content.Context;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.WellKnownTileServer;
import com.mapbox.mapboxsdk.module.http.HttpRequestUtil;
import com.bramerel.map.mapxusmap.api.map.interfaces.IBramerelMapContext;

public class MapContextImpl implements IBramerelMapContext {

  @Override
  public void init(Context context) {
    Mapbox.getInstance(context, null, WellKnownTileServer.MapLibre);
    HttpRequestUtil.setOkHttpClient(HttpClientFactory.createHttpClient(false));
  }
}
