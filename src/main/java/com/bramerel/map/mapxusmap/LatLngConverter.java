/*
 * Converts points, lists of points and lists of lists between the map model's LatLng and Mapbox's
 * LatLng, copying only latitude and longitude. Each level keeps nulls: a null input gives null and
 * an empty list gives a new empty list. The list converters call the single-item converters, so
 * null elements or null inner lists come out as null at the same positions.
 */
package com.bramerel.map.mapxusmap;

import com.bramerel.map.mapxusmap.api.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LatLngConverter {

  public static LatLng toBramerelLatLng(com.mapbox.mapboxsdk.geometry.LatLng  mapboxLatLng) {
    if (mapboxLatLng == null) {
      return null;
    }

    return new LatLng(mapboxLatLng.getLatitude(), mapboxLatLng.getLongitude());
  }

  public static com.mapbox.mapboxsdk.geometry.LatLng toMapboxLatLng(LatLng bramerelLatLng) {
    if (bramerelLatLng == null) {
      return null;
    }
    return new com.mapbox.mapboxsdk.geometry.LatLng(bramerelLatLng.getLatitude(), bramerelLatLng.getLongitude());
  }

  public static List<com.mapbox.mapboxsdk.geometry.LatLng> toMapboxLatLngList(List<LatLng> bramerelLatLngList) {
    if (bramerelLatLngList == null) {
      return null;
    }
    if (bramerelLatLngList.isEmpty()) {
      return new ArrayList<>();
    }
    // The result is a new list of the same size and order, so callers may change it without
    // touching the input.
    List<com.mapbox.mapboxsdk.geometry.LatLng> mapboxLatLngList = new ArrayList<>();
      for (LatLng latLng : bramerelLatLngList) {
      mapboxLatLngList.add(toMapboxLatLng(latLng));
    }
    return mapboxLatLngList;
  }

  /**
   * Accepts any list subtype of point lists, so a list of ArrayList<LatLng> can be passed; each
   * inner list is converted with toMapboxLatLngList.
   */
  public static List<List<com.mapbox.mapboxsdk.geometry.LatLng>> toMapboxLatLngLists(List<? extends List<LatLng>> bramerelLatLngLists) {
    if (bramerelLatLngLists == null) {
      return null;
    }
    if (bramerelLatLngLists.isEmpty()) {
      return new ArrayList<>();
    }

    List<List<com.mapbox.mapboxsdk.geometry.LatLng>> mapboxLatLngList = new ArrayList<>();
    for (List<LatLng> list : bramerelLatLngLists) {
      mapboxLatLngList.add(toMapboxLatLngList(list));
    }

    return mapboxLatLngList;
  }



  public static List<LatLng> toBramerelLatLngList(List<com.mapbox.mapboxsdk.geometry.LatLng> mapboxLatLngList) {
    if (mapboxLatLngList == null) {
      return null;
    }
    if (mapboxLatLngList.isEmpty()) {
      return new ArrayList<>();
    }

    List<LatLng> bramerelLatLngList = new ArrayList<>();
    for (com.mapbox.mapboxsdk.geometry.LatLng latLng : mapboxLatLngList) {
      bramerelLatLngList.add(toBramerelLatLng(latLng));
    }
    return bramerelLatLngList;
  }

  public static List<List<LatLng>> toBramerelLatLngLists(List<List<com.mapbox.mapboxsdk.geometry.LatLng>> mapboxLatLngLists) {
    if (mapboxLatLngLists == null) {
      return null;
    }
    if (mapboxLatLngLists.isEmpty()) {
      return new ArrayList<>();
    }

    List<List<LatLng>> bramerelLatLngLists = new ArrayList<>();
    for (List<com.mapbox.mapboxsdk.geometry.LatLng> list : mapboxLatLngLists) {
      // An empty inner list becomes an empty list and a null inner list becomes null, so the outer
      // size always matches the input.
      bramerelLatLngLists.add(toBramerelLatLngList(list));
    }
    return bramerelLatLngLists;
  }


}
