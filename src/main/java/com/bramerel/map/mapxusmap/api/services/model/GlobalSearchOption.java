/*
 * Builder for a paged keyword search with no area limit; setters return this for chaining.
 */
package com.bramerel.map.mapxusmap.api.services.model;

public class GlobalSearchOption extends PagingSearchOption{
    /**
     * Starts as an empty string, not null, unlike the keyword in the other search options.
     */
    public String mKeyword = "";

    public GlobalSearchOption keyword(String keyword) {
        this.mKeyword = keyword;
        return this;
    }

    @Override
    public GlobalSearchOption pageCapacity(int pageCapacity) {
        mPageCapacity = pageCapacity;
        return this;
    }

    @Override
    public GlobalSearchOption pageNum(int pageNum) {
        mPageNum = pageNum;
        return this;
    }
}
