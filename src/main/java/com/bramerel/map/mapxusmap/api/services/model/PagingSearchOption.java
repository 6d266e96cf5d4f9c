/*
 * Base for the paged search builders: pages start at number 1 with 10 results each unless changed.
 */
package com.bramerel.map.mapxusmap.api.services.model;

/**
 * 分页搜索的属性
 */
public abstract class PagingSearchOption {
    public int mPageNum = 1;
    public int mPageCapacity = 10;

    /**
     * Returns the base type; subclasses that redeclare it keep their own type in a chain.
     */
    public PagingSearchOption pageCapacity(int pageCapacity) {
        this.mPageCapacity = pageCapacity;
        return this;
    }

    public PagingSearchOption pageNum(int pageNum) {
        this.mPageNum = pageNum;
        return this;
    }
}
