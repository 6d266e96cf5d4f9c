package com.bramerel.map.mapxusmap.api.map.model;

import androidx.core.graphics.Insets;

/**
 * How a new map starts: its style (a custom style name, else a style id, else the default style),
 * the POI or else the building and floor to show first with the zoom and insets to show it with,
 * and whether the outdoor map is hidden. A new instance sets none of them.
 */
public class BramerelMapOptions {

    private String customStyle;
    private Integer style;
    private String poiId;
    private Double zoomLevel;
    private String buildingId;
    private String floor;
    private Insets zoomInsets;
    private boolean hiddenOutdoor;

    public String getCustomStyle() {
        return customStyle;
    }

    public Integer getStyle() {
        return style;
    }

    public String getPoiId() {
        return poiId;
    }

    public Double getZoomLevel() {
        return zoomLevel;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getFloor() {
        return floor;
    }

    public Insets getZoomInsets() {
        return zoomInsets;
    }

    public boolean isHiddenOutdoor() {
        return hiddenOutdoor;
    }
}
