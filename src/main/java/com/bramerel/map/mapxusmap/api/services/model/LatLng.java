/*
 * Carries a server position as two boxed Doubles, compares them with Objects.equals, and passes
 * through a Parcel in a way that keeps a missing value missing.
 */
package com.bramerel.map.mapxusmap.api.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A position as the map server writes it, {"lat": ..., "lon": ...} in degrees. Either may be
 * null when the server leaves it out.
 */
public class LatLng implements Parcelable {
    /**
     * These are boxed so that a coordinate the server leaves out stays null instead of becoming
     * 0.0, which is a real place on the equator.
     */
    private Double lat;
    private Double lon;

    public LatLng() {
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LatLng latLng = (LatLng) o;
        // Objects.equals counts two nulls as equal, so two positions that both lack lon still
        // match when their lat agrees.
        return Objects.equals(lat, latLng.lat) && Objects.equals(lon, latLng.lon);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lat, lon);
    }

    @Override
    public String toString() {
        return "LatLng{lat=" + lat + ", lon=" + lon + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps nulls; the Parcel constructor reads lat then lon.
        dest.writeValue(this.lat);
        dest.writeValue(this.lon);
    }

    public LatLng(Parcel in) {
        // Each readValue consumes one tagged entry, so the cast to Double holds only while
        // writeToParcel writes exactly these two values.
        this.lat = (Double) in.readValue(Double.class.getClassLoader());
        this.lon = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel source) {
            return new LatLng(source);
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };
}
