package com.bramerel.map.mapxusmap.positioning;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the location sources the map can show. A subclass starts and stops its own positioning
 * and reports through the dispatch methods, which remember the last location and compass heading
 * and pass each event on to every listener.
 */
public abstract class IndoorLocationProvider {

    private final CopyOnWriteArrayList<IndoorLocationProviderListener> listeners =
            new CopyOnWriteArrayList<>();
    private IndoorLocation lastLocation;
    private float lastCompass;

    public abstract boolean supportsFloor();

    public abstract void start();

    public abstract void stop();

    public abstract boolean isStarted();

    /**
     * A listener added twice is called once.
     */
    public void addListener(IndoorLocationProviderListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(IndoorLocationProviderListener listener) {
        listeners.remove(listener);
    }

    /**
     * The last location dispatched, or null when none was or it was cleared.
     */
    public IndoorLocation getLastLocation() {
        return lastLocation;
    }

    public float getLastCompass() {
        return lastCompass;
    }

    public void setLastCompass(float lastCompass) {
        this.lastCompass = lastCompass;
    }

    public void dispatchOnProviderStarted() {
        for (IndoorLocationProviderListener listener : listeners) {
            listener.onProviderStarted();
        }
    }

    public void dispatchOnProviderStopped() {
        for (IndoorLocationProviderListener listener : listeners) {
            listener.onProviderStopped();
        }
    }

    public void dispatchOnProviderError(ErrorInfo error) {
        for (IndoorLocationProviderListener listener : listeners) {
            listener.onProviderError(error);
        }
    }

    /**
     * Null clears the last location and is passed on as null.
     */
    public void dispatchIndoorLocationChange(IndoorLocation indoorLocation) {
        lastLocation = indoorLocation;
        for (IndoorLocationProviderListener listener : listeners) {
            listener.onIndoorLocationChange(indoorLocation);
        }
    }

    public void dispatchCompassChange(float angle, int sensorAccuracy) {
        lastCompass = angle;
        for (IndoorLocationProviderListener listener : listeners) {
            listener.onCompassChanged(angle, sensorAccuracy);
        }
    }
}
