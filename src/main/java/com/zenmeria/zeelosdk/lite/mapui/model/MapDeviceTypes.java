/*
 * Pairs a device type id with a threshold value. Gson fills it, or the JSONObject constructor
 * does.
 */
package com.zenmeria.zeelosdk.lite.mapui.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class MapDeviceTypes {
    @SerializedName("id")
    private double id;

    @SerializedName("threshold")
    private double threshold;

    public MapDeviceTypes() {
    }

    public double getId() {
        return id;
    }

    public double getThreshold() {
        return threshold;
    }

    public void setId(double id) {
        this.id = id;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public MapDeviceTypes(JSONObject json) {
        // Missing or non-numeric keys become NaN through optDouble, whereas Gson leaves them at
        // 0.0.
        id = json.optDouble("id");
        threshold = json.optDouble("threshold");
    }
}
