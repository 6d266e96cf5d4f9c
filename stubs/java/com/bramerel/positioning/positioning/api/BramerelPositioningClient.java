/* Stand-in for the indoor positioning SDK (package com.bramerel.positioning; it reads the device's
 * radios and sensors, which are not here): BramerelPositioningClient, the positioning client. The
 * stand-in only changes state: start() reports RUNNING and stop() STOPPED to the listeners. With
 * no device to read it never produces a fix or a heading by itself; report() and reportHeading()
 * hand the listeners one, as the device would.
 */
package com.bramerel.positioning.positioning.api;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BramerelPositioningClient {
    private static BramerelPositioningClient instance;
    private final List<BramerelPositioningListener> listeners = new CopyOnWriteArrayList<>();
    private PositioningState state = PositioningState.STOPPED;

    private BramerelPositioningClient() {
    }

    /** One client for the application. */
    public static synchronized BramerelPositioningClient getInstance(LifecycleOwner lifecycleOwner, Context context) {
        if (instance == null) {
            instance = new BramerelPositioningClient();
        }
        return instance;
    }

    public void addPositioningListener(BramerelPositioningListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePositioningListener(BramerelPositioningListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        setState(PositioningState.RUNNING);
    }

    public void stop() {
        setState(PositioningState.STOPPED);
    }

    /** A fix as the device would report it: handed to the listeners (a local run or a test stands in for the radios). */
    public void report(BramerelLocation location) {
        for (BramerelPositioningListener listener : listeners) {
            listener.onLocationChange(location);
        }
    }

    /** A compass heading as the device would report it, in degrees clockwise from north. */
    public void reportHeading(float orientation, int sensorAccuracy) {
        for (BramerelPositioningListener listener : listeners) {
            listener.onOrientationChange(orientation, sensorAccuracy);
        }
    }

    private void setState(PositioningState newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (BramerelPositioningListener listener : listeners) {
            listener.onStateChange(newState);
        }
    }
}
