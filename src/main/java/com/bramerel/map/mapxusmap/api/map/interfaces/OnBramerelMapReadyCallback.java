package com.bramerel.map.mapxusmap.api.map.interfaces;

import com.bramerel.map.mapxusmap.api.map.BramerelMap;

/**
 * Called once a MapViewProvider's map and its first style are ready.
 */
public interface OnBramerelMapReadyCallback {

    void onBramerelMapReady(BramerelMap bramerelMap);
}
