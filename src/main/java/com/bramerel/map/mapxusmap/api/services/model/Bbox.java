/*
 * Holds a latitude/longitude box as four nullable Double bounds that Android can pass between
 * components as a Parcel. writeToParcel and the Parcel constructor must handle the fields in the
 * same order (max latitude, max longitude, min latitude, min longitude). CREATOR is the hook the
 * platform uses to rebuild a box from that stream.
 */
package com.bramerel.map.mapxusmap.api.services.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Bbox implements Parcelable {
    private Double maxLat;
    private Double maxLon;
    private Double minLat;
    private Double minLon;

    /**
     * Arguments go max first, then min. Nothing checks that each max is at least its min, and any
     * of them may be null.
     */
    public Bbox(Double maxLat, Double maxLon, Double minLat, Double minLon) {
        this.maxLat = maxLat;
        this.maxLon = maxLon;
        this.minLat = minLat;
        this.minLon = minLon;
    }

    public Double getMaxLat() {
        return maxLat;
    }

    public Double getMaxLon() {
        return maxLon;
    }

    public Double getMinLat() {
        return minLat;
    }

    public Double getMinLon() {
        return minLon;
    }

    public void setMaxLat(Double maxLat) {
        this.maxLat = maxLat;
    }

    public void setMaxLon(Double maxLon) {
        this.maxLon = maxLon;
    }

    public void setMinLat(Double minLat) {
        this.minLat = minLat;
    }

    public void setMinLon(Double minLon) {
        this.minLon = minLon;
    }

    @Override
    public String toString() {
        return "Bbox{" +
                "maxLat=" + maxLat +
                ", maxLon=" + maxLon +
                ", minLat=" + minLat +
                ", minLon=" + minLon +
                '}';
    }

    public Bbox() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with each value, so a null bound is written and read back
        // as null rather than failing.
        dest.writeValue(this.maxLat);
        dest.writeValue(this.maxLon);
        dest.writeValue(this.minLat);
        dest.writeValue(this.minLon);
    }

    public Bbox(Parcel in) {
        // Reads must follow the exact write order in writeToParcel, because swapping two lines
        // would silently swap the bounds.
        this.maxLat = (Double) in.readValue(Double.class.getClassLoader());
        this.maxLon = (Double) in.readValue(Double.class.getClassLoader());
        this.minLat = (Double) in.readValue(Double.class.getClassLoader());
        this.minLon = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<Bbox> CREATOR = new Parcelable.Creator<Bbox>() {
        @Override
        public Bbox createFromParcel(Parcel source) {
            return new Bbox(source);
        }

        @Override
        public Bbox[] newArray(int size) {
            return new Bbox[size];
        }
    };
}
