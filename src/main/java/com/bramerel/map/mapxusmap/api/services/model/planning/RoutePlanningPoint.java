package com.bramerel.map.mapxusmap.api.services.model.planning;

/**
 * A route's start or end: latitude and longitude in degrees, and the building and floor when the
 * point is indoors (empty or null outdoors).
 */
public class RoutePlanningPoint {
    private Double lat;
    private Double lon;
    private String buildingId;
    private String floor;

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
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
}
