package com.bramerel.map.mapxusmap.positioning;

/**
 * Receives what an IndoorLocationProvider dispatches. All callbacks run on the thread that
 * dispatched them.
 */
public interface IndoorLocationProviderListener {

    void onProviderStarted();

    void onProviderStopped();

    void onProviderError(ErrorInfo error);

    /**
     * @param indoorLocation the new fix, or null when the location was cleared
     */
    void onIndoorLocationChange(IndoorLocation indoorLocation);

    /**
     * @param angle          heading in degrees clockwise from north
     * @param sensorAccuracy accuracy of the compass sensor, as SensorManager reports it
     */
    void onCompassChanged(float angle, int sensorAccuracy);
}
