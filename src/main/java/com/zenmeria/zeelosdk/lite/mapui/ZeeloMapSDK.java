/*
 * Static entry point that holds one MapController and checks for it before each call. An
 * initialize overload must run first. openMap launches the map through the controller, with an
 * optional locale. setCloseMapCallback stores the callback in a static field of MapController.
 * closeMap posts a ClosedMapEvent on the default EventBus and invokes that callback, but only
 * while MapController.currentMap is set.
 */
package com.zenmeria.zeelosdk.lite.mapui;

import android.app.Application;
import android.content.Context;

import com.zenmeria.zeelosdk.lite.mapui.constant.MapLocale;
import com.zenmeria.zeelosdk.lite.mapui.event.ClosedMapEvent;

import org.greenrobot.eventbus.EventBus;

public class ZeeloMapSDK {
    private static MapController instance;

    public static void initialize(Application application) {
        // Each call replaces any previous controller.
        instance = new MapController(application);
    }

    public static void initialize(Application application, MapConfig.Options options) {
        instance = new MapController(application, options);
    }

    /**
     * Throws a RuntimeException when no initialize overload has run, and returns normally
     * otherwise.
     */
    private static void isInitialized() {
        if (null == instance) {
            throw new RuntimeException("initialize(application) method is not called for ZeeloMapSDK");
        }
    }

    public static void openMap(Context context) {
        isInitialized();
        instance.launch(context, null);
    }

    public static void openMap(Context context, MapLocale locale) {
        isInitialized();
        instance.launch(context, locale);
    }

    public static void setCloseMapCallback(ZeeloMapCallback<Void> callback) {
        isInitialized();
        MapController.closeMapCallback = callback;
    }

    public static void closeMap() {
        // Unlike the other methods, this returns quietly on an uninitialised SDK instead of
        // throwing.
        if (null == instance) {
            return;
        }
        // only notify when a map is currently open
        if (MapController.currentMap != null) {
            EventBus.getDefault().post(new ClosedMapEvent());
            ZeeloMapCallback<Void> callback = MapController.closeMapCallback;
            if (callback != null) {
                callback.callback(null);
            }
        }
    }
}
