/*
 * Keeps a position as three public doubles, compares and hashes it by exact value, and flattens it
 * into a Parcel so it can pass between Android components; distance is handed to MeasureUtil.
 * Because the fields are public and mutable, changing one after the object has gone into a HashSet
 * or become a HashMap key leaves it in the wrong bucket.
 */
package com.bramerel.map.mapxusmap.api.map.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.bramerel.map.mapxusmap.api.map.utils.MeasureUtil;

/**
 * A geographic position in degrees, with an optional altitude in meters. Parcelable, so screens
 * can pass it in their arguments.
 */
public class LatLng implements Parcelable {

    public double latitude;
    public double longitude;
    /**
     * Both the empty and the two-value constructor leave this at 0.0, yet equals compares it, so a
     * point built from a Location at altitude 12.5 never equals one built from the same latitude
     * and longitude alone.
     */
    public double altitude = 0.0;

    public LatLng() {
    }

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Takes the latitude, longitude and altitude of the location.
     */
    public LatLng(Location location) {
        // Android's Location reports 0.0 when it has no altitude, so such a point equals one built
        // without an altitude.
        this(location.getLatitude(), location.getLongitude());
        this.altitude = location.getAltitude();
    }

    protected LatLng(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        altitude = in.readDouble();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Great-circle distance in meters, as MeasureUtil.distance computes it.
     */
    public double distanceTo(LatLng other) {
        return MeasureUtil.distance(this, other);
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
        // Unlike ==, Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        // This matches Double.hashCode below, so equal objects always hash alike.
        return Double.compare(latLng.latitude, latitude) == 0
                && Double.compare(latLng.longitude, longitude) == 0
                && Double.compare(latLng.altitude, altitude) == 0;
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(latitude);
        result = 31 * result + Double.hashCode(longitude);
        result = 31 * result + Double.hashCode(altitude);
        return result;
    }

    @Override
    public String toString() {
        return "LatLng [latitude=" + latitude + ", longitude=" + longitude + ", altitude=" + altitude + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back in this order by LatLng(Parcel).
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
    }

    public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            return new LatLng(in);
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };
}
