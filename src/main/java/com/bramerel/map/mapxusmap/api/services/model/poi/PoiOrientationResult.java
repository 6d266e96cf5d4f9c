package com.bramerel.map.mapxusmap.api.services.model.poi;

import com.bramerel.map.mapxusmap.api.services.model.SearchResult;

import java.util.List;

/**
 * Result of a search for the POIs in a direction: null instead of an empty list when none was
 * found.
 */
public class PoiOrientationResult extends SearchResult {
    private List<PoiInfo> poiOrientationInfos;

    public List<PoiInfo> getPoiOrientationInfos() {
        return poiOrientationInfos;
    }

    public void setPoiOrientationInfos(List<PoiInfo> poiOrientationInfos) {
        this.poiOrientationInfos = poiOrientationInfos;
    }
}
