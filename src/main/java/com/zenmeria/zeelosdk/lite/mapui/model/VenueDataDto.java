/*
 * Top-level Gson holder for venue settings: a map scale, a recent-search count, the device-type
 * thresholds and the list of Maps. The accessors only read and write these fields.
 */
package com.zenmeria.zeelosdk.lite.mapui.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VenueDataDto {
    @SerializedName("map_scale")
    private double mapScale;
    /**
     * A count stored as a double, so a JSON value of 5 is read as 5.0.
     */
    @SerializedName("map_num_recent_search")
    private double mapNumRecentSearch;
    /**
     * Gson leaves both lists null when their keys are absent, so callers must check before
     * iterating.
     */
    @SerializedName("map_device_types")
    private ArrayList<MapDeviceTypes> mapDeviceTypes;
    @SerializedName("maps")
    private ArrayList<Maps> maps;

    public ArrayList<MapDeviceTypes> getMapDeviceTypes() {
        return mapDeviceTypes;
    }

    public double getMapNumRecentSearch() {
        return mapNumRecentSearch;
    }

    public double getMapScale() {
        return mapScale;
    }

    public ArrayList<Maps> getMaps() {
        return maps;
    }

    public void setMapDeviceTypes(ArrayList<MapDeviceTypes> mapDeviceTypes) {
        this.mapDeviceTypes = mapDeviceTypes;
    }

    public void setMapNumRecentSearch(double mapNumRecentSearch) {
        this.mapNumRecentSearch = mapNumRecentSearch;
    }

    public void setMapScale(double mapScale) {
        this.mapScale = mapScale;
    }

    public void setMaps(ArrayList<Maps> maps) {
        this.maps = maps;
    }

    /**
     * Prints all four fields, with the lists formatted through ArrayList.toString.
     */
    @Override
    public String toString() {
        return "VenueDataDto{" +
                "mapScale=" + mapScale +
                ", mapNumRecentSearch=" + mapNumRecentSearch +
                ", mapDeviceTypes=" + mapDeviceTypes +
                ", maps=" + maps +
                '}';
    }
}
