/*
 * Builder for a paged keyword search limited to one building and, optionally, one floor.
 */
package com.bramerel.map.mapxusmap.api.services.model;

/**
 * It does not redeclare pageCapacity or pageNum, so those calls return PagingSearchOption and
 * should come last in a chain.
 */
public class InBuildingSearchOption extends PagingSearchOption {
    public String mBuildingId = null;
    public String mKeyword = null;
    public String mFloor = null;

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
}
