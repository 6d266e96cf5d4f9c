/*
 * Single-method callback that reports the new visibility as a boolean and can be implemented as a
 * lambda.
 */
package com.bramerel.map.mapxusmap;

/**
 * Visibility callback
 */
public interface VisibilityCallback {
    void onVisibilityChanged(boolean b);
}
