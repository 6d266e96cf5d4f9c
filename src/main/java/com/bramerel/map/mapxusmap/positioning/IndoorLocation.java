package com.bramerel.map.mapxusmap.positioning;

import android.location.Location;

/**
 * A location fix with the building and floor it was taken in. Both are null (or the floor empty)
 * outdoors. Latitude, longitude, accuracy, bearing and time are those of the wrapped Location.
 */
public class IndoorLocation extends Location {

    private final String building;
    private final String floor;

    /**
     * Copies the location; later changes to it do not reach this fix.
     */
    public IndoorLocation(Location location, String building, String floor) {
        super(location);
        this.building = building;
        this.floor = floor;
    }

    public String getBuilding() {
        return building;
    }

    public String getFloor() {
        return floor;
    }
}
