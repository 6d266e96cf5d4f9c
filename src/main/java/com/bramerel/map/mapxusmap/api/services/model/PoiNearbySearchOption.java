/*
 * Builder for a nearby POI search around a centre point within a metre radius. It can add a
 * building, an ordinal, a category and a keyword, plus a sort key and inherited paging.
 */
package com.bramerel.map.mapxusmap.api.services.model;

/**
 * pageCapacity and pageNum are not redeclared here, so they return PagingSearchOption and belong
 * at the end of a chain.
 */
public class PoiNearbySearchOption extends PagingSearchOption {
    public String mBuildingId = null;
    public String mKeyword = null;
    public com.bramerel.map.mapxusmap.api.map.model.LatLng mLocation = null;
    /**
     * Holds -1 until meterRadius is called. mOrdinal is an int, so it reads 0 when never set and
     * cannot express absence.
     */
    public int mMeterRadius = -1;
    public int mOrdinal;
    public String mCategory;
    /**
     * Sorting defaults to "AbsoluteDistance", and sort replaces it with whatever string is given,
     * unchecked.
     */
    public String mSort = "AbsoluteDistance";

    public PoiNearbySearchOption buildingId(String buildingId) {
        this.mBuildingId = buildingId;
        return this;
    }

    public PoiNearbySearchOption keyword(String keyword) {
        this.mKeyword = keyword;
        return this;
    }

    public PoiNearbySearchOption location(com.bramerel.map.mapxusmap.api.map.model.LatLng location) {
        this.mLocation = location;
        return this;
    }

    public PoiNearbySearchOption meterRadius(int meterRadius) {
        this.mMeterRadius = meterRadius;
        return this;
    }

    public PoiNearbySearchOption ordinal(int ordinal) {
        this.mOrdinal = ordinal;
        return this;
    }

    public PoiNearbySearchOption category(String category) {
        this.mCategory = category;
        return this;
    }

    public PoiNearbySearchOption sort(String sort) {
        this.mSort = sort;
        return this;
    }
}
