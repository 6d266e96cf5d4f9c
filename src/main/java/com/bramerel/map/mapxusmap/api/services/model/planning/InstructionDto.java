package com.bramerel.map.mapxusmap.api.services.model.planning;

import com.bramerel.map.mapxusmap.api.services.model.IndoorLatLng;

import java.util.Arrays;
import java.util.List;

/**
 * One step of a route as the map server returns it. interval holds the first and last index, both
 * inclusive, of the step's points in the path's coordinates. sign tells the manoeuvre (for example
 * 100 going up and -100 going down a connector, 202 a floor change) and type the connector or gate
 * ("elevator", "escalator", "ramp", "stairs", "gate_building"). distance is in meters and time in
 * milliseconds. indoorPoints is not sent by the server: route planning fills it from interval.
 */
public class InstructionDto {
    private String text;
    private double distance;
    private Double heading;
    private Integer sign;
    private Integer[] interval;
    private long time;
    private String floor;
    private String buildingId;
    private String type;
    private String streetName;
    private List<IndoorLatLng> indoorPoints;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public Double getHeading() {
        return heading;
    }

    public void setHeading(Double heading) {
        this.heading = heading;
    }

    public Integer getSign() {
        return sign;
    }

    public void setSign(Integer sign) {
        this.sign = sign;
    }

    public Integer[] getInterval() {
        return interval;
    }

    public void setInterval(Integer[] interval) {
        this.interval = interval;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public List<IndoorLatLng> getIndoorPoints() {
        return indoorPoints;
    }

    public void setIndoorPoints(List<IndoorLatLng> indoorPoints) {
        this.indoorPoints = indoorPoints;
    }

    @Override
    public String toString() {
        return "InstructionDto{text='" + text + "', distance=" + distance + ", heading=" + heading
                + ", sign=" + sign + ", interval=" + Arrays.toString(interval) + ", time=" + time
                + ", floor='" + floor + "', buildingId='" + buildingId + "', type='" + type
                + "', streetName='" + streetName + "'}";
    }
}
