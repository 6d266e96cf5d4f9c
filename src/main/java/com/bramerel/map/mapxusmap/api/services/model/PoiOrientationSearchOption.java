/*
 * Builder for a search around an indoor position with an orientation, a metre radius and a search
 * type; it has no paging.
 */
package com.bramerel.map.mapxusmap.api.services.model;

public class PoiOrientationSearchOption {
    public IndoorLatLng mIndoorLatLng = null;
    /**
     * Boxed so an unset orientation stays null, while the setters take int and autobox.
     * mMeterRadius likewise starts at -1 and mSearchType at "Point".
     */
    public Integer mOrientation = null;
    public Integer mMeterRadius = -1;
    public String mSearchType = "Point";

    public PoiOrientationSearchOption indoorLatLng(IndoorLatLng indoorLatLng) {
        this.mIndoorLatLng = indoorLatLng;
        return this;
    }

    public PoiOrientationSearchOption orientation(int orientation) {
        this.mOrientation = orientation;
        return this;
    }

    public PoiOrientationSearchOption meterRadius(int meterRadius) {
        this.mMeterRadius = meterRadius;
        return this;
    }

    public PoiOrientationSearchOption searchType(String searchType) {
        this.mSearchType = searchType;
        return this;
    }
}
