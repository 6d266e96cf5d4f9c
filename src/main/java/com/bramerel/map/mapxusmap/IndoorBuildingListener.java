package com.bramerel.map.mapxusmap;

import com.bramerel.map.mapxusmap.api.map.model.IndoorBuilding;

/**
 * Callback for picking a building in the list and for a change of the selected floor index.
 */
public interface IndoorBuildingListener {

    void onBuildingSelected(IndoorBuilding indoorBuilding);

    void onFloorIndexChanged(int previousIndex, int newIndex);

}
