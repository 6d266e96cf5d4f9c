/*
 * Single-method callback with no arguments, so a lambda can implement it.
 */
package com.bramerel.map.mapxusmap;

public interface MapLoadCallback {
    void onMapLoaded();
}
