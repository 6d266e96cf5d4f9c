package com.bramerel.map.mapxusmap.api.services.model;

/**
 * A position inside a building: latitude and longitude in degrees with the floor and building it
 * is on. Outdoors the floor and building are null or empty.
 */
public class IndoorLatLng {
    private Double lat;
    private Double lon;
    private String floor;
    private String buildingId;

    public IndoorLatLng() {
    }

    public IndoorLatLng(Double lat, Double lon, String floor, String buildingId) {
        this.lat = lat;
        this.lon = lon;
        this.floor = floor;
        this.buildingId = buildingId;
    }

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

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    @Override
    public String toString() {
        return "IndoorLatLng{lat=" + lat + ", lon=" + lon + ", floor='" + floor
                + "', buildingId='" + buildingId + "'}";
    }
}
