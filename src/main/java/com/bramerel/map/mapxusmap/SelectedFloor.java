/*
 * Pairs a building with a floor name and compares on both fields, so two selections are equal only
 * when they name the same building and floor. The building is given at construction and the floor
 * name is set later; either may be null.
 */
package com.bramerel.map.mapxusmap;

import com.bramerel.map.mapxusmap.api.map.model.IndoorBuilding;

public class SelectedFloor {

    private IndoorBuilding indoorBuilding;
    private String floorName;

    public SelectedFloor(IndoorBuilding indoorBuilding) {
        this.indoorBuilding = indoorBuilding;
    }

    public void setIndoorBuilding(IndoorBuilding indoorBuilding) {
        this.indoorBuilding = indoorBuilding;
    }

    public IndoorBuilding getIndoorBuilding() {
        return indoorBuilding;
    }

    /**
     * Equal only when both objects have exactly this class, the buildings match by
     * IndoorBuilding.equals and the floor names match, with null equal only to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SelectedFloor that = (SelectedFloor) o;
        if (indoorBuilding != null ? !indoorBuilding.equals(that.indoorBuilding)
                : that.indoorBuilding != null)
            return false;
        return floorName != null ? floorName.equals(that.floorName) : that.floorName == null;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with the usual 31 multiplier, matching equals; a null field
        // counts as 0. Both fields are mutable, so changing one after the object is put in a hash
        // set or map key changes its hash.
        int result = indoorBuilding != null ? indoorBuilding.hashCode() : 0;
        result = 31 * result + (floorName != null ? floorName.hashCode() : 0);
        return result;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String activeFloorName) {
        this.floorName = activeFloorName;
    }
}
