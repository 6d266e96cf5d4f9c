package com.bramerel.map.mapxusmap.api.services.model.planning;

/**
 * A route's points as GeoJSON geometry: type "LineString" and coordinates as
 * [longitude, latitude] pairs.
 */
public class LineString {
    private String type;
    private double[][] coordinates;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double[][] getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(double[][] coordinates) {
        this.coordinates = coordinates;
    }
}
