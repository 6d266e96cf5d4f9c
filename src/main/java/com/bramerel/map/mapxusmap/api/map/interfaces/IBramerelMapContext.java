package com.bramerel.map.mapxusmap.api.map.interfaces;

import android.content.Context;

/**
 * Sets up the map library for the application. BramerelMapContext calls init once the licence
 * check has been started.
 */
public interface IBramerelMapContext {

    void init(Context context);
}
