package com.bramerel.map.mapxusmap.api.services.model.poi;

import com.bramerel.map.mapxusmap.api.services.model.SearchResult;

import java.util.List;

/**
 * Result of a POI lookup by id: the first POI found and all of them, both null when none was
 * found.
 */
public class PoiDetailResult extends SearchResult {
    private PoiInfo poiInfo;
    private List<PoiInfo> poiList;

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public void setPoiList(List<PoiInfo> poiList) {
        this.poiList = poiList;
    }
}
