/*
 * Mutable Gson holder for one reported host location. It combines geographic coordinates, map
 * pixel coordinates, floor identifiers, direction, accuracy and device status flags. Each field
 * maps to a JSON key of the same name, and the accessors only read and write the fields.
 */
package com.zenmeria.zeelosdk.lite.mapui.model;

import com.google.gson.annotations.SerializedName;

public class HostLocationDto {

    /**
     * Fields absent from the JSON keep Java defaults: 0 for numbers, false for the flags, null for
     * floorId.
     */
    @SerializedName("direction")
    private double direction;

    @SerializedName("lng")
    private double lng;

    @SerializedName("lat")
    private double lat;

    /**
     * The pixel coordinates are int, unlike the double lat and lng.
     */
    @SerializedName("x")
    private int x;

    @SerializedName("y")
    private int y;

    @SerializedName("mapId")
    private int mapId;

    /**
     * floorId is a string while floorLv is a number. They are set independently, and nothing here
     * keeps them consistent.
     */
    @SerializedName("floorId")
    private String floorId;

    @SerializedName("floorLv")
    private int floorLv;

    @SerializedName("batteryLevel")
    private int batteryLevel;

    @SerializedName("accuracy")
    private double accuracy;

    @SerializedName("floorCertainty")
    private double floorCertainty;

    /**
     * The JSON keys keep their "is" prefix, but the setters drop it (setDisability,
     * setBackground).
     */
    @SerializedName("isDisability")
    private boolean isDisability;

    @SerializedName("isBackground")
    private boolean isBackground;

    public double getAccuracy() {
        return accuracy;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public double getDirection() {
        return direction;
    }

    public double getFloorCertainty() {
        return floorCertainty;
    }

    public String getFloorId() {
        return floorId;
    }

    public int getFloorLv() {
        return floorLv;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getMapId() {
        return mapId;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean isBackground() {
        return isBackground;
    }

    public boolean isDisability() {
        return isDisability;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setBackground(boolean background) {
        isBackground = background;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setDirection(double direction) {
        this.direction = direction;
    }

    public void setDisability(boolean disability) {
        isDisability = disability;
    }

    public void setFloorCertainty(double floorCertainty) {
        this.floorCertainty = floorCertainty;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setFloorLv(int floorLv) {
        this.floorLv = floorLv;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
