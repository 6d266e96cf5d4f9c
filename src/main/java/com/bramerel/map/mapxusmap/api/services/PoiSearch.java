package com.bramerel.map.mapxusmap.api.services;

import com.bramerel.map.mapxusmap.api.map.BramerelMapContext;
import com.bramerel.map.mapxusmap.api.services.interfaces.IPoiSearch;
import com.bramerel.map.mapxusmap.api.services.model.DetailSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.PoiBoundSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.PoiCategorySearchOption;
import com.bramerel.map.mapxusmap.api.services.model.PoiInBuildingSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.PoiNearbySearchOption;
import com.bramerel.map.mapxusmap.api.services.model.PoiOrientationSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiCategoryResult;
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiDetailResult;
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiOrientationResult;
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiResult;

/**
 * <p> poi search interface. </p>
 */
public class PoiSearch {

    /**
     * Guards destroy() so the implementation's destory() runs at most once. Only destroy() reads
     * this flag.
     */
    private boolean destroyed = false;

    private static final String SEARCHER_NULL_INFO = "searcher is null, please call newInstance first.";

    private IPoiSearch poiSearchImpl;

    /**
     * Private, so instances come only from newInstance(), which initializes the implementation
     * before wrapping it.
     */
    private PoiSearch(IPoiSearch poiSearchImpl) {
        this.poiSearchImpl = poiSearchImpl;
    }

    /**
     * create a new PoiSearch instance
     *
     * @return PoiSearch instance
     */
    public static PoiSearch newInstance() {
        // The implementation comes from the BramerelMapContext service provider and has init()
        // called exactly once, here, before it is wrapped.
        IPoiSearch poiSearchImpl = BramerelMapContext.getMapServiceProvider().getPoiSearch();
        poiSearchImpl.init();
        return new PoiSearch(poiSearchImpl);
    }

    /**
     * destroy the current instance
     */
    public void destroy() {
        // Repeated calls are no-ops.
        if (!destroyed) {
            destroyed = true;
            poiSearchImpl.destory();
        }
    }

    /**
     * poi search: search inside a bound.
     *
     * @param boundSearchOption option
     * @return call result
     */
    public boolean searchInBound(PoiBoundSearchOption boundSearchOption) {
        // Only the bound is required. No keyword is checked, unlike the building bound search.
        if (poiSearchImpl == null) {
            throw new IllegalStateException(SEARCHER_NULL_INFO);
        } else if (boundSearchOption == null || boundSearchOption.mBound == null) {
            throw new IllegalArgumentException("option or bound can not be null");
        }
        return poiSearchImpl.searchInBound(boundSearchOption);
    }

    /**
     * poi search: search keyword inside a building.
     *
     * @param inBuildingSearchOption option
     * @return call result
     */
    public boolean searchInBuilding(PoiInBuildingSearchOption inBuildingSearchOption) {
        // Only the building id is required. The call is forwarded to the implementation's
        // searchPoiInBuilding.
        if (poiSearchImpl == null) {
            throw new IllegalStateException(SEARCHER_NULL_INFO);
        } else if (inBuildingSearchOption == null || inBuildingSearchOption.mBuildingId == null) {
            throw new IllegalArgumentException("option or buildingId can not be null");
        }

        return poiSearchImpl.searchPoiInBuilding(inBuildingSearchOption);
    }

    /**
     * Nearby search
     *
     * @param nearbySearchOption option
     * @return call result
     */
    public boolean searchNearby(PoiNearbySearchOption nearbySearchOption) {
        // Only the location is required. No keyword is checked, unlike the building and point
        // nearby searches.
        if (poiSearchImpl == null) {
            throw new IllegalStateException(SEARCHER_NULL_INFO);
        } else if (nearbySearchOption == null || nearbySearchOption.mLocation == null) {
            throw new IllegalArgumentException("option or location can not be null");
        }
        // A non-positive mMeterRadius returns false without calling the implementation. The &&
        // order guarantees no request is made in that case.
        return nearbySearchOption.mMeterRadius > 0 && poiSearchImpl.searchNearby(nearbySearchOption);
    }

    /**
     * search POI by orientation.
     *
     * @param poiOrientationSearchOption option
     * @return call result
     */
    public boolean searchPoiByOrientation(PoiOrientationSearchOption poiOrientationSearchOption) {
        // A null mIndoorLatLng, or a null lat or lon inside it, gives IllegalArgumentException.
        if (poiSearchImpl == null) {
            throw new IllegalStateException(SEARCHER_NULL_INFO);
        } else if (poiOrientationSearchOption == null
                || poiOrientationSearchOption.mOrientation == null
                || poiOrientationSearchOption.mIndoorLatLng == null
                || poiOrientationSearchOption.mIndoorLatLng.getLat() == null
                || poiOrientationSearchOption.mIndoorLatLng.getLon() == null) {
            throw new IllegalArgumentException("option or orientation or current location can not be null");
        }

        return poiSearchImpl.searchByOrientation(poiOrientationSearchOption);
    }

    /**
     * Search POI categories in a building.
     *
     * @param poiCategorySearchOption option
     * @return call result
     */
    public boolean searchPoiCategoryInBuilding(PoiCategorySearchOption poiCategorySearchOption) {
        // Only the option and its building id are checked before forwarding.
        if (poiSearchImpl == null) {
            throw new IllegalStateException(SEARCHER_NULL_INFO);
        } else if (poiCategorySearchOption == null || poiCategorySearchOption.mBuildingId == null) {
            throw new IllegalArgumentException("option or building id can not be null");
        }
        return poiSearchImpl.searchPoiCategoryInBuilding(poiCategorySearchOption);
    }

    /**
     * poi search: search from detail
     *
     * @param detailSearchOption option
     * @return call result
     */
    public boolean searchPoiDetail(DetailSearchOption detailSearchOption) {
        // Either id or ids is enough. Only when both are null is the option rejected.
        if (poiSearchImpl == null) {
            throw new IllegalStateException(SEARCHER_NULL_INFO);
        } else if (detailSearchOption == null
                || (detailSearchOption.id == null && detailSearchOption.ids == null)) {
            throw new IllegalArgumentException("option or uid can not be null");
        }
        return poiSearchImpl.searchPoiDetail(detailSearchOption);
    }

    /**
     * Set search result listener
     *
     * @param pelistener search result listener for setting
     */
    public void setPoiSearchResultListener(PoiSearchResultListener pelistener) {
        if (poiSearchImpl == null) {
            throw new IllegalStateException(SEARCHER_NULL_INFO);
        } else if (pelistener == null) {
            throw new IllegalArgumentException("listener can not be null");
        }
        // The listener is handed straight to the implementation. Null is rejected, so this cannot
        // be used to clear a listener.
        poiSearchImpl.setPoiSearchResultListener(pelistener);
    }

    /**
     * poi search result listener
     */
    public interface PoiSearchResultListener {
        /**
         * Search result callback function
         *
         * @param poiResult search result
         */
        void onGetPoiResult(PoiResult poiResult);

        /**
         * Search detail result callback function
         *
         * @param poiDetailResult search result
         */
        void onGetPoiDetailResult(PoiDetailResult poiDetailResult);

        /**
         * Search orientation POI result callback function
         *
         * @param poiOrientationResult search result
         */
        void onGetPoiByOrientationResult(PoiOrientationResult poiOrientationResult);

        /**
         * Search poi category result callback function
         *
         * @param poiCategoryResult search result
         */
        void onPoiCategoriesResult(PoiCategoryResult poiCategoryResult);
    }


    /**
     * Adapter class for poi search result listener
     */
    public static class PoiSearchResultListenerAdapter implements PoiSearchResultListener {
        /**
         * Empty bodies let callers override only the callbacks they need.
         */
        @Override
        public void onGetPoiResult(PoiResult poiResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiByOrientationResult(PoiOrientationResult poiOrientationResult) {

        }

        @Override
        public void onPoiCategoriesResult(PoiCategoryResult poiCategoryResult) {

        }

    }
}
