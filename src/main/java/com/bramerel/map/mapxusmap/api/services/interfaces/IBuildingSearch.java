package com.bramerel.map.mapxusmap.api.services.interfaces;

import com.bramerel.map.mapxusmap.api.services.BuildingSearch;
import com.bramerel.map.mapxusmap.api.services.model.BoundSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.DetailSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.GlobalSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.NearbySearchOption;

/**
 * The interface IBuildingSearch. Each search returns whether a request was sent; its result goes
 * to the listener.
 */
public interface IBuildingSearch {
    /**
     * Initial method.
     */
    void init();

    /**
     * Destory building search.
     */
    void destory();

    boolean searchBuildingDetail(DetailSearchOption detailSearchOption);

    boolean searchInBound(BoundSearchOption boundSearchOption);

    boolean searchInGlobal(GlobalSearchOption globalSearchOption);

    boolean searchNearby(NearbySearchOption nearbySearchOption);

    void setBuildingSearchResultListener(BuildingSearch.BuildingSearchResultListener listener);
}
