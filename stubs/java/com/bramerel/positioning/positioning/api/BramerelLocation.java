/* Stand-in for the indoor positioning SDK (package com.bramerel.positioning; it reads the device's
 * radios and sensors, which are not here): BramerelLocation, one fix: position in degrees,
 * accuracy in meters, and the building and floor when indoors (null outdoors).
 */
package com.bramerel.positioning.positioning.api;

public class BramerelLocation {
    private final double latitude;
    private final double longitude;
    private final float accuracy;
    private final String buildingId;
    private final BramerelFloor bramerelFloor;

    public BramerelLocation(double latitude, double longitude, float accuracy, String buildingId,
                            BramerelFloor bramerelFloor) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.buildingId = buildingId;
        this.bramerelFloor = bramerelFloor;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public BramerelFloor getBramerelFloor() {
        return bramerelFloor;
    }
}
