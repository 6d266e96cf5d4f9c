/*
 * Callbacks through which the floor layout reports building selection and deselection, floor index
 * changes, and replacement of the building collection.
 */
package com.bramerel.map.mapxusmap;

import com.bramerel.map.mapxusmap.api.map.model.IndoorBuilding;

import java.util.Collection;

public interface  BuildingSelectorListener {
    void onBuildingSelected(IndoorBuilding building);
    void onBuildingDeselected(IndoorBuilding building);
    void onFloorChanged(int previousIndex, int newIndex);
    void onCentralBuildingCollectionChange(Collection<IndoorBuilding> buildingCollection);
}
