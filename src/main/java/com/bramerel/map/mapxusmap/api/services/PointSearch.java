package com.bramerel.map.mapxusmap.api.services;

import com.bramerel.map.mapxusmap.api.map.BramerelMapContext;
import com.bramerel.map.mapxusmap.api.services.interfaces.IPointSearch;
import com.bramerel.map.mapxusmap.api.services.model.PointNearbySearchOption;
import com.bramerel.map.mapxusmap.api.services.model.point.PointResult;

/**
 * <p> Point search interface. </p>
 */
public class PointSearch {

    /**
     * Guards destroy() so the implementation's destory() runs at most once. Only destroy() reads
     * this flag.
     */
    private boolean destroyed = false;

    private static final String SEARCHER_NULL_INFO = "searcher is null, please call newInstance first.";

    private IPointSearch pointSearchImpl;

    private PointSearch(IPointSearch ipointSearch) {
        this.pointSearchImpl = ipointSearch;
    }

    /**
     * create a new PointSearch instance
     *
     * @return PointSearch instance
     */
    public static PointSearch newInstance() {
        // The implementation comes from the BramerelMapContext service provider and has init()
        // called exactly once, here, before it is wrapped.
        IPointSearch ipointSearch = BramerelMapContext.getMapServiceProvider().getPointSearch();
        ipointSearch.init();
        return new PointSearch(ipointSearch);
    }

    /**
     * destroy the current instance
     */
    public void destroy() {
        if (!destroyed) {
            destroyed = true;
            pointSearchImpl.destory();
        }
    }

    /**
     * Point search: search buildings and pois nearby
     *
     * @param nearbySearchOption option
     * @return call result
     */
    public boolean searchBuildingAndPoiNearby(PointNearbySearchOption nearbySearchOption) {
        // Both the location and the keyword are required, and a missing implementation throws
        // IllegalStateException first.
        if (pointSearchImpl == null) {
            throw new IllegalStateException(SEARCHER_NULL_INFO);
        } else if (nearbySearchOption == null
            || nearbySearchOption.mLocation == null
            || nearbySearchOption.mKeyword == null) {
            throw new IllegalArgumentException("option or location or keyworld can not be null");
        }
        // A non-positive mMeterRadius returns false without calling the implementation, so no
        // request is made in that case.
        return nearbySearchOption.mMeterRadius > 0
            && pointSearchImpl.searchBuildingAndPoiNearby(nearbySearchOption);
    }

    /**
     * Set search result listener
     *
     * @param pelistener search result listener for setting
     */
    public void setPointSearchResultListener(PointSearchResultListener pelistener) {
        // Null is rejected, so this cannot be used to clear a listener.
        if (pointSearchImpl == null) {
            throw new IllegalStateException(SEARCHER_NULL_INFO);
        } else if (pelistener == null) {
            throw new IllegalArgumentException("listener can not be null");
        }
        pointSearchImpl.setPointSearchResultListener(pelistener);
    }

    /**
     * Point search result listener
     */
    public interface PointSearchResultListener {
        /**
         * Search result callback function
         *
         * @param pointResult search result
         */
        void onGetPointResult(PointResult pointResult);
    }
}
