/*
 * Builder for a paged keyword search around a point within a radius; every setter returns this so
 * calls chain.
 */
package com.bramerel.map.mapxusmap.api.services.model;

public class NearbySearchOption extends PagingSearchOption {
    public String mKeyword = null;
    public com.bramerel.map.mapxusmap.api.map.model.LatLng mLocation = null;
    /**
     * Holds -1 until radius is called, and the value is stored unchecked, so zero or negative
     * radii pass through as given.
     */
    public int mRadius = -1;

    public NearbySearchOption keyword(String keyword) {
        this.mKeyword = keyword;
        return this;
    }

    public NearbySearchOption location(com.bramerel.map.mapxusmap.api.map.model.LatLng location) {
        this.mLocation = location;
        return this;
    }

    public NearbySearchOption radius(int radius) {
        this.mRadius = radius;
        return this;
    }

    /**
     * Redeclared to return NearbySearchOption so page settings can sit anywhere in a chain.
     */
    @Override
    public NearbySearchOption pageCapacity(int pageCapacity) {
        this.mPageCapacity = pageCapacity;
        return this;
    }

    @Override
    public NearbySearchOption pageNum(int pageNum) {
        this.mPageNum = pageNum;
        return this;
    }
}
