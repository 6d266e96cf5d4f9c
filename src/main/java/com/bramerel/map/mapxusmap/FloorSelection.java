/*
 * Holds a building and a floor name that can each be set on their own, with no check tying them
 * together. hasIndoorBuilding tells whether a building is set; the floor name may stay null.
 */
package com.bramerel.map.mapxusmap;

import com.bramerel.map.mapxusmap.api.map.model.IndoorBuilding;

public class FloorSelection {

    private IndoorBuilding indoorBuilding;
    private String floorName;

    public void setIndoorBuilding(IndoorBuilding indoorBuilding) {
        this.indoorBuilding = indoorBuilding;
    }

    public IndoorBuilding getIndoorBuilding() {
        return indoorBuilding;
    }

    public boolean hasIndoorBuilding() {
        return indoorBuilding != null;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }
}
