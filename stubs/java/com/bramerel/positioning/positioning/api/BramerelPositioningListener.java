/* Stand-in for the indoor positioning SDK (package com.bramerel.positioning; it reads the device's
 * radios and sensors, which are not here): BramerelPositioningListener, told of the client's
 * state, fixes, heading and errors.
 */
package com.bramerel.positioning.positioning.api;

public interface BramerelPositioningListener {
    void onStateChange(PositioningState state);

    void onLocationChange(BramerelLocation location);

    /**
     * @param orientation    heading in degrees clockwise from north
     * @param sensorAccuracy accuracy of the compass, as SensorManager reports it
     */
    void onOrientationChange(float orientation, int sensorAccuracy);

    void onError(ErrorInfo errorInfo);
}
