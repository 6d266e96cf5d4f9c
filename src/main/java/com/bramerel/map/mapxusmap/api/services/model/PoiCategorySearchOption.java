package com.bramerel.map.mapxusmap.api.services.model;

/**
 * Asks for the POI categories of a building, optionally of one floor; a null floor means all
 * floors.
 */
public class PoiCategorySearchOption {
    public String mBuildingId = null;
    public String mFloor = null;

    public PoiCategorySearchOption buildingId(String buildingId) {
        this.mBuildingId = buildingId;
        return this;
    }
}
