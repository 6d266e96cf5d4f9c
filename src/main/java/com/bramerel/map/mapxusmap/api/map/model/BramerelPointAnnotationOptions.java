package com.bramerel.map.mapxusmap.api.map.model;

/**
 * What a new point annotation shows: its position, icon (a drawable resource id) and icon scale,
 * the info window's title and snippet, the building and floor it belongs to (empty or null shows
 * it everywhere) and an object kept for the caller.
 */
public class BramerelPointAnnotationOptions {

    private LatLng position;
    private Integer icon;
    private Float iconSize;
    private String title;
    private String snippet;
    private String buildingId;
    private String floor;
    private Object object;

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public Integer getIcon() {
        return icon;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    public Float getIconSize() {
        return iconSize;
    }

    public void setIconSize(Float iconSize) {
        this.iconSize = iconSize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
