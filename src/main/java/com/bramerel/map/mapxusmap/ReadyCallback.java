/*
 * Single no-argument callback, so a lambda or method reference can implement it.
 */
package com.bramerel.map.mapxusmap;

public interface ReadyCallback {
    void onReady();
}
