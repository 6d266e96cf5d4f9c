package com.bramerel.map.mapxusmap.api.services.interfaces;

import com.bramerel.map.mapxusmap.api.services.PointSearch;
import com.bramerel.map.mapxusmap.api.services.model.PointNearbySearchOption;

/**
 * The interface IPointSearch: buildings and POIs near a point in one result.
 */
public interface IPointSearch {
    /**
     * Initial method.
     */
    void init();

    /**
     * Destory point search.
     */
    void destory();

    boolean searchBuildingAndPoiNearby(PointNearbySearchOption pointNearbySearchOption);

    void setPointSearchResultListener(PointSearch.PointSearchResultListener listener);
}
