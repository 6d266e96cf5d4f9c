package com.bramerel.map.mapxusmap.api.map.model;

/**
 * A box given by its south-west corner (minimum latitude and longitude) and its north-east corner
 * (maximum latitude and longitude).
 */
public class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
