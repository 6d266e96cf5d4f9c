package com.bramerel.map.mapxusmap.api.services.model.poi;

import com.bramerel.map.mapxusmap.api.services.model.SearchResult;

import java.util.List;

/**
 * The POI categories of a building: null instead of an empty list, with a total of 0, when it has
 * none.
 */
public class PoiCategoryResult extends SearchResult {
    private List<PoiCategoryInfo> poiCategoryInfos;
    private int total;

    public List<PoiCategoryInfo> getPoiCategoryInfos() {
        return poiCategoryInfos;
    }

    public void setPoiCategoryInfos(List<PoiCategoryInfo> poiCategoryInfos) {
        this.poiCategoryInfos = poiCategoryInfos;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "PoiCategoryResult{poiCategoryInfos=" + poiCategoryInfos + ", total=" + total
                + ", status=" + status + ", error=" + error + '}';
    }
}
