package com.bramerel.map.mapxusmap.api.map.interfaces;

/**
 * Called by a MapViewProvider implementation with its map once its first style is loaded;
 * MapViewProvider wraps it in a BramerelMap.
 */
public interface OnImplementBramerelMapReadyCallback {

    void onBramerelMapReady(IBramerelMap bramerelMap);
}
