package com.bramerel.map.mapxusmap.api.services.model.planning;

import com.bramerel.map.mapxusmap.api.services.model.IndoorLatLng;

import java.util.List;

/**
 * One route found by the map server: its steps, its points, its bounding box
 * [minLon, minLat, maxLon, maxLat], its length in meters and time in milliseconds. indoorPoints is
 * not sent by the server: route planning fills it with the start, the first point of each step and
 * the end.
 */
public class PathDto {
    private double distance;
    private Double weight;
    private long time;
    private Integer transfers;
    private Boolean pointsEncoded;
    private double[] bbox;
    private LineString points;
    private List<InstructionDto> instructions;
    private List<IndoorLatLng> indoorPoints;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Integer getTransfers() {
        return transfers;
    }

    public void setTransfers(Integer transfers) {
        this.transfers = transfers;
    }

    public Boolean getPointsEncoded() {
        return pointsEncoded;
    }

    public void setPointsEncoded(Boolean pointsEncoded) {
        this.pointsEncoded = pointsEncoded;
    }

    public double[] getBbox() {
        return bbox;
    }

    public void setBbox(double[] bbox) {
        this.bbox = bbox;
    }

    public LineString getPoints() {
        return points;
    }

    public void setPoints(LineString points) {
        this.points = points;
    }

    public List<InstructionDto> getInstructions() {
        return instructions;
    }

    public void setInstructions(List<InstructionDto> instructions) {
        this.instructions = instructions;
    }

    public List<IndoorLatLng> getIndoorPoints() {
        return indoorPoints;
    }

    public void setIndoorPoints(List<IndoorLatLng> indoorPoints) {
        this.indoorPoints = indoorPoints;
    }
}
