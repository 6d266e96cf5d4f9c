package com.bramerel.map.mapxusmap.api.services.model.poi;

/**
 * A POI category found in a building, such as "facility.information".
 */
public class PoiCategoryInfo {
    private String category;

    public String getCategory() {
        return category;
    }

    @Override
    public String toString() {
        return "PoiCategoryInfo{category='" + category + "'}";
    }
}
