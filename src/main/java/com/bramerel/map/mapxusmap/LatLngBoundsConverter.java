/*
 * Converts bounds between the map model and Bbox: the southwest corner becomes the minimum
 * latitude and longitude, and the northeast corner becomes the maximum.
 */
package com.bramerel.map.mapxusmap;

import com.bramerel.map.mapxusmap.api.map.model.LatLng;
import com.bramerel.map.mapxusmap.api.map.model.LatLngBounds;
import com.bramerel.map.mapxusmap.api.services.model.Bbox;

public class LatLngBoundsConverter {

  public static Bbox toBbox(LatLngBounds latLngBounds) {
    LatLng min = latLngBounds.southwest;
    LatLng max = latLngBounds.northeast;
    Bbox bbox = new Bbox();
    bbox.setMaxLat(max.latitude);
    bbox.setMaxLon(max.longitude);
    bbox.setMinLat(min.latitude);
    bbox.setMinLon(min.longitude);
    return bbox;
  }

  public static com.mapbox.mapboxsdk.geometry.LatLngBounds toMapboxBounds(Bbox bbox) {
    // Mapbox's LatLngBounds.from takes north, east, south, west, hence max latitude, max
    // longitude, min latitude, min longitude.
    return com.mapbox.mapboxsdk.geometry.LatLngBounds.from(bbox.getMaxLat(), bbox.getMaxLon(), bbox.getMinLat(), bbox.getMinLon());
  }
}
