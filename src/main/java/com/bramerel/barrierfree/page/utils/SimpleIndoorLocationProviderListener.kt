/*
 * Implements each listed IndoorLocationProviderListener callback as a no-op, so a subclass
 * overrides only the events it handles. Anything not overridden, including onProviderError, is
 * silently ignored.
 */
package com.bramerel.barrierfree.page.utils

import com.bramerel.map.mapxusmap.positioning.ErrorInfo
import com.bramerel.map.mapxusmap.positioning.IndoorLocation
import com.bramerel.map.mapxusmap.positioning.IndoorLocationProviderListener

/**
 * 提供空实现, 子类只需复写需要的方法.
 */
abstract class SimpleIndoorLocationProviderListener : IndoorLocationProviderListener {
    override fun onProviderStarted() {

    }

    override fun onProviderStopped() {

    }

    /**
     * The location is nullable, so a subclass overriding this must handle null.
     */
    override fun onIndoorLocationChange(indoorLocation: IndoorLocation?) {

    }

    override fun onCompassChanged(angle: Float, sensorAccuracy: Int) {

    }

    override fun onProviderError(error: ErrorInfo) {

    }
}
