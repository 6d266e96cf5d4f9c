package com.bramerel.map.mapxusmap.api.services.interfaces;

import com.bramerel.map.mapxusmap.api.services.PoiSearch;
import com.bramerel.map.mapxusmap.api.services.model.DetailSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.PoiBoundSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.PoiCategorySearchOption;
import com.bramerel.map.mapxusmap.api.services.model.PoiInBuildingSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.PoiNearbySearchOption;
import com.bramerel.map.mapxusmap.api.services.model.PoiOrientationSearchOption;

/**
 * The interface IPoiSearch.
 */
public interface IPoiSearch {
    /**
     * Initial method.
     */
    void init();

    /**
     * Destory Poi search.
     */
    void destory();

    /**
     * Search nearby.
     *
     * @param poiNearbySearchOption the option
     * @return the result of the search
     */
    boolean searchNearby(PoiNearbySearchOption poiNearbySearchOption);

    /**
     * Search poi category.
     *
     * @param poiCategorySearchOption {@link PoiCategorySearchOption}
     * @return the result of the search
     */
    boolean searchPoiCategoryInBuilding(PoiCategorySearchOption poiCategorySearchOption);

    /**
     * Search detail from all buildings.
     *
     * @param detailPOISearchOption the poi detail search option
     * @return the result of search
     */
    boolean searchPoiDetail(DetailSearchOption detailPOISearchOption);

    /**
     * Search poi in building.
     *
     * @param poiInBuildingSearchOption the poi search option
     * @return the result of search
     */
    boolean searchPoiInBuilding(PoiInBuildingSearchOption poiInBuildingSearchOption);

    /**
     * Search poi in bound.
     *
     * @param poiBoundSearchOption the poi search option
     * @return the result of search
     */
    boolean searchInBound(PoiBoundSearchOption poiBoundSearchOption);

    /**
     * Search poi with orientation.
     *
     * @param poiOrientationSearchOption the poi search option
     * @return the result of search
     */
    boolean searchByOrientation(PoiOrientationSearchOption poiOrientationSearchOption);

    /**
     * Sets poi search listener.
     *
     * @param listener the listener
     */
    void setPoiSearchResultListener(PoiSearch.PoiSearchResultListener listener);
}
