/*
 * Extends the bounds search with a POI category filter, adding it to the area, keyword and page
 * fields it inherits.
 */
package com.bramerel.map.mapxusmap.api.services.model;

import com.bramerel.map.mapxusmap.api.map.model.LatLngBounds;

public class PoiBoundSearchOption extends BoundSearchOption {
    public String mCategory;

    public PoiBoundSearchOption category(String category) {
        mCategory = category;
        return this;
    }

    /**
     * Overrides the parent setter only to return PoiBoundSearchOption, so category can still be
     * called after bound or keyword in a chain.
     */
    public PoiBoundSearchOption bound(LatLngBounds bounds) {
        this.mBound = bounds;
        return this;
    }

    public PoiBoundSearchOption keyword(String keyword) {
        this.mKeyword = keyword;
        return this;
    }

    @Override
    public PoiBoundSearchOption pageCapacity(int pageCapacity) {
        mPageCapacity = pageCapacity;
        return this;
    }

    @Override
    public PoiBoundSearchOption pageNum(int pageNum) {
        mPageNum = pageNum;
        return this;
    }

}
