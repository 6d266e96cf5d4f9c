/*
 * Builder for a paged keyword search inside a map bounds; each setter stores its value and returns
 * this so calls chain.
 */
package com.bramerel.map.mapxusmap.api.services.model;

import com.bramerel.map.mapxusmap.api.map.model.LatLngBounds;

public class BoundSearchOption extends PagingSearchOption {
    public LatLngBounds mBound = null;
    public String mKeyword = null;

    public BoundSearchOption bound(LatLngBounds bounds) {
        this.mBound = bounds;
        return this;
    }

    public BoundSearchOption keyword(String keyword) {
        this.mKeyword = keyword;
        return this;
    }

    /**
     * Redeclared with this class as the return type, so a chain such as
     * bound(b).pageCapacity(20).keyword(k) still compiles.
     */
    @Override
    public BoundSearchOption pageCapacity(int pageCapacity) {
        mPageCapacity = pageCapacity;
        return this;
    }

    @Override
    public BoundSearchOption pageNum(int pageNum) {
        mPageNum = pageNum;
        return this;
    }
}
