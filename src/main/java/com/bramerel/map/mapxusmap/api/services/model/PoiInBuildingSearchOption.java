/*
 * Adds a POI category to the building, floor, keyword and page settings of the in-building search.
 */
package com.bramerel.map.mapxusmap.api.services.model;

public class PoiInBuildingSearchOption extends InBuildingSearchOption {
    public String mCategory;

    /**
     * Every setter here, category included, returns the InBuildingSearchOption type, so category
     * is reachable only directly on a PoiInBuildingSearchOption reference, not after another call
     * in a chain.
     */
    public InBuildingSearchOption buildingId(String buildingId) {
        this.mBuildingId = buildingId;
        return this;
    }

    public InBuildingSearchOption floor(String floor) {
        this.mFloor = floor;
        return this;
    }

    public InBuildingSearchOption keyword(String keyword) {
        this.mKeyword = keyword;
        return this;
    }

    public InBuildingSearchOption category(String category) {
        this.mCategory = category;
        return this;
    }

    @Override
    public InBuildingSearchOption pageCapacity(int pageCapacity) {
        mPageCapacity = pageCapacity;
        return this;
    }

    @Override
    public InBuildingSearchOption pageNum(int pageNum) {
        mPageNum = pageNum;
        return this;
    }
}
