/*
 * Latitude and longitude pair, filled by Gson through the "lat" and "lng" keys or from a
 * JSONObject.
 */
package com.zenmeria.zeelosdk.lite.mapui.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class GPSCoordinate {
    @SerializedName("lng")
    private double longitude;

    @SerializedName("lat")
    private double latitude;

    public GPSCoordinate() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }


    public GPSCoordinate(JSONObject json) {
        // optDouble yields NaN, not 0, when a key is missing or not numeric.
        latitude = json.optDouble("lat");
        longitude = json.optDouble("lng");
    }
}
