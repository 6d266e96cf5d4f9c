package com.bramerel.map.mapxusmap;

public interface MapUrlSource {
    String getDigitalMapBaseUrl();
    String getStyleUrl(Integer styleId);
    String getMapServerUrl();
    /**
     * BramerelUrlConfig returns the id last set, or null if none.
     */
    Integer getDefaultStyle();
    String getCacheControlUrl();
    void setDefaultStyle(Integer styleId);
}
