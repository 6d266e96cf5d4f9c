package com.bramerel.map.mapxusmap;

import com.bramerel.map.mapxusmap.api.map.model.IndoorBuilding;

/**
 * Callback for picking a building in the list and for size changes.
 */
public interface IndoorBuildingListener {

    void onBuildingSelected(IndoorBuilding indoorBuilding);

    void onSizeChanged(int width, int height);

}
