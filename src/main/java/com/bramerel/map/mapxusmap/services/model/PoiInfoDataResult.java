package com.bramerel.map.mapxusmap.services.model;

import com.bramerel.map.mapxusmap.api.services.model.poi.PoiInfo;

import java.util.List;

/**
 * The result part of the map server's answer to a POI search: one page of POIs and the number of
 * POIs found in all.
 */
public class PoiInfoDataResult {
    private List<PoiInfo> pois;
    private int total;

    public List<PoiInfo> getPois() {
        return pois;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "PoiInfoDataResult{pois=" + pois + ", total=" + total + '}';
    }
}
