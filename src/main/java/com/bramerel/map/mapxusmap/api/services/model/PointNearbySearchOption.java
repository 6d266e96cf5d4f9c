/*
 * Builder for a nearby search by keyword, centre point, metre radius and category, with its own
 * paging fields rather than extending PagingSearchOption.
 */
package com.bramerel.map.mapxusmap.api.services.model;

public class PointNearbySearchOption {
    public int mPageNum = 1;
    /**
     * Defaults to 100 results per page, against 10 in PagingSearchOption, with paging starting at
     * page 1.
     */
    public int mPageCapacity = 100;
    /**
     * 必选。
     * 关键词。
     */
    public String mKeyword = null;
    /**
     * 必须。
     * 坐标中心点。
     */
    public com.bramerel.map.mapxusmap.api.map.model.LatLng mLocation = null;
    /**
     * 必须。
     * 搜索半径（米）。
     */
    public double mMeterRadius = -1;
    /**
     * 建筑物所属分类
     */
    public String mCategory;

    public PointNearbySearchOption category(String category) {
        this.mCategory = category;
        return this;
    }

    public PointNearbySearchOption pageNum(int pageNum) {
        this.mPageNum = pageNum;
        return this;
    }

    public PointNearbySearchOption pageCapacity(int pageCapacity) {
        this.mPageCapacity = pageCapacity;
        return this;
    }

    public PointNearbySearchOption keyword(String keyword) {
        this.mKeyword = keyword;
        return this;
    }

    public PointNearbySearchOption location(com.bramerel.map.mapxusmap.api.map.model.LatLng location) {
        this.mLocation = location;
        return this;
    }

    /**
     * Widens the int into the double radius field, so 50 is stored as 50.0. Fractional radii
     * cannot be set through this method, and -1 remains the value until it is called.
     */
    public PointNearbySearchOption meterRadius(int meterRadius) {
        this.mMeterRadius = meterRadius;
        return this;
    }
}
