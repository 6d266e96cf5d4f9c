package com.bramerel.map.mapxusmap.api.services;

import com.bramerel.map.mapxusmap.api.map.BramerelMapContext;
import com.bramerel.map.mapxusmap.api.services.interfaces.IBuildingSearch;
import com.bramerel.map.mapxusmap.api.services.model.BoundSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.DetailSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.GlobalSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.NearbySearchOption;
import com.bramerel.map.mapxusmap.api.services.model.building.BuildingDetailResult;
import com.bramerel.map.mapxusmap.api.services.model.building.BuildingResult;

/**
 * <p> building search interface. </p>
 */
public class BuildingSearch {

    /**
     * Guards destroy() so the implementation's destory() runs at most once. Only destroy() reads
     * this flag.
     */
    private boolean destroyed = false;

    private static final String SEARCHER_NULL_INFO = "searcher is null, please call newInstance first.";

    private IBuildingSearch buildingSearchImpl;

    /**
     * Private, so instances come only from newInstance(), which initializes the implementation
     * before wrapping it.
     */
    private BuildingSearch(IBuildingSearch buildingSearchImpl) {
        this.buildingSearchImpl = buildingSearchImpl;
    }

    /**
     * create a new buildingSearch instance
     *
     * @return buildingSearch instance
     */
    public static BuildingSearch newInstance() {
        // The implementation comes from the BramerelMapContext service provider and has init()
        // called exactly once, here, before it is wrapped.
        IBuildingSearch buildingSearchImpl = BramerelMapContext.getMapServiceProvider().getBuildingSearch();
        buildingSearchImpl.init();
        return new BuildingSearch(buildingSearchImpl);
    }

    /**
     * destroy the current instance
     */
    public void destroy() {
        // Repeated calls are no-ops.
        if (!destroyed) {
            destroyed = true;
            buildingSearchImpl.destory();
        }
    }

    /**
     * building search: search from detail
     *
     * @param detailSearchOption option
     * @return call result
     */
    public boolean searchBuildingDetail(DetailSearchOption detailSearchOption) {
        // A missing implementation throws IllegalStateException. An option with both id and ids
        // null throws IllegalArgumentException, but either one alone is accepted.
        if (buildingSearchImpl == null) {
            throw new IllegalStateException(SEARCHER_NULL_INFO);
        } else if (detailSearchOption == null
                || (detailSearchOption.id == null && detailSearchOption.ids == null)) {
            throw new IllegalArgumentException("option or uid can not be null");
        }
        return buildingSearchImpl.searchBuildingDetail(detailSearchOption);
    }

    /**
     * building search: search keyword in a bound
     *
     * @param boundSearchOption option
     * @return call result
     */
    public boolean searchInBound(BoundSearchOption boundSearchOption) {
        // Both the bound and the keyword are required here, unlike the POI bound search, which
        // checks only the bound.
        if (buildingSearchImpl == null) {
            throw new IllegalStateException(SEARCHER_NULL_INFO);
        } else if (boundSearchOption == null
          || boundSearchOption.mBound == null
          || boundSearchOption.mKeyword == null) {
            throw new IllegalArgumentException("option or bound or keyworld can not be null");
        }
        return buildingSearchImpl.searchInBound(boundSearchOption);
    }

    /**
     * building search: search keyword globally
     *
     * @param globalSearchOption option
     * @return call result
     */
    public boolean searchInGlobal(GlobalSearchOption globalSearchOption) {
        // Only the option and its keyword are checked before forwarding.
        if (buildingSearchImpl == null) {
            throw new IllegalStateException(SEARCHER_NULL_INFO);
        } else if (globalSearchOption == null
          || globalSearchOption.mKeyword == null) {
            throw new IllegalArgumentException("option or bound or keyworld can not be null");
        }
        return buildingSearchImpl.searchInGlobal(globalSearchOption);
    }

    /**
     * building search: search keyword nearby
     *
     * @param nearbySearchOption option
     * @return call result
     */
    public boolean searchNearby(NearbySearchOption nearbySearchOption) {
        if (buildingSearchImpl == null) {
            throw new IllegalStateException(SEARCHER_NULL_INFO);
        } else if (nearbySearchOption == null
          || nearbySearchOption.mLocation == null
          || nearbySearchOption.mKeyword == null) {
            throw new IllegalArgumentException("option or location or keyworld can not be null");
        }
        // A radius of zero or less returns false without calling the implementation. The && order
        // guarantees no request is made in that case.
        return nearbySearchOption.mRadius > 0 && buildingSearchImpl.searchNearby(nearbySearchOption);
    }

    /**
     * Set search result listener
     *
     * @param pelistener search result listener for setting
     */
    public void setBuildingSearchResultListener(BuildingSearchResultListener pelistener) {
        if (buildingSearchImpl == null) {
            throw new IllegalStateException(SEARCHER_NULL_INFO);
        } else if (pelistener == null) {
            throw new IllegalArgumentException("listener can not be null");
        }
        // The listener is handed straight to the implementation. Null is rejected, so this cannot
        // be used to clear a listener.
        buildingSearchImpl.setBuildingSearchResultListener(pelistener);
    }

    /**
     * building search result listener
     */
    public interface BuildingSearchResultListener {
        /**
         * Search result callback function
         *
         * @param buildingResult search result
         */
        void onGetBuildingResult(BuildingResult buildingResult);

        /**
         * Search detail result callback function
         *
         * @param buildingDetailResult search result
         */
        void onGetBuildingDetailResult(BuildingDetailResult buildingDetailResult);
    }


    /**
     * Adapter class for building search result listener
     */
    public static class BuildingSearchResultListenerAdapter implements BuildingSearchResultListener {
        /**
         * Empty bodies let callers override only the callbacks they need.
         */
        @Override
        public void onGetBuildingResult(BuildingResult buildingResult) {

        }

        @Override
        public void onGetBuildingDetailResult(BuildingDetailResult buildingDetailResult) {

        }
    }
}
