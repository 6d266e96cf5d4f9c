/*
 * Keeps separate listener lists for indoor POI taps, map clicks and long clicks, and sends each
 * event to every listener of its kind in the order they were added. Click and long-click events
 * pass the point, floor, building id and floor id on to the listeners. The copy-on-write lists let
 * listeners register or unregister during a dispatch without a ConcurrentModificationException,
 * because the running loop keeps the old snapshot.
 */
package com.bramerel.map.mapxusmap;

import com.bramerel.map.mapxusmap.api.map.BramerelMap;
import com.bramerel.map.mapxusmap.api.map.model.LatLng;
import com.bramerel.map.mapxusmap.api.map.model.Poi;

import java.util.concurrent.CopyOnWriteArrayList;

public class MapClickDispatcher {

    /**
     * Duplicates are kept, so a listener added twice hears each event twice; null entries are
     * skipped when notifying.
     */
    private final CopyOnWriteArrayList<BramerelMap.OnIndoorPoiClickListener> indoorPoiClickListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<BramerelMap.OnMapClickListener> mapClickListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<BramerelMap.OnMapLongClickListener> mapLongClickListeners = new CopyOnWriteArrayList<>();

    public void addOnIndoorPoiClickListener(BramerelMap.OnIndoorPoiClickListener onIndoorPoiClickListener) {
        indoorPoiClickListeners.add(onIndoorPoiClickListener);
    }

    public void removeOnIndoorPoiClickListener(BramerelMap.OnIndoorPoiClickListener onIndoorPoiClickListener) {
        indoorPoiClickListeners.remove(onIndoorPoiClickListener);
    }

    /**
     * Runs synchronously on the calling thread; an exception from one listener stops the rest of
     * the loop.
     */
    public void notifyIndoorPoiClick(Poi poi) {
        for (BramerelMap.OnIndoorPoiClickListener listener : indoorPoiClickListeners) {
            if (listener != null) {
                listener.onIndoorPoiClick(poi);
            }
        }
    }

    public void removeOnMapClickListener(BramerelMap.OnMapClickListener onMapClickListener) {
        mapClickListeners.remove(onMapClickListener);
    }

    public void removeOnMapLongClickListener(BramerelMap.OnMapLongClickListener onMapLongClickListener) {
        mapLongClickListeners.remove(onMapLongClickListener);
    }

    /**
     * Long clicks are dispatched only to the long-click list; a long click does not also reach the
     * plain click listeners.
     */
    public void notifyMapLongClick(LatLng point, String floor, String buildingId, String floorId) {
        for (BramerelMap.OnMapLongClickListener listener : mapLongClickListeners) {
            if (listener != null) {
                listener.onMapLongClick(point, floor, buildingId, floorId);
            }
        }
    }

    public void addOnMapClickListener(BramerelMap.OnMapClickListener onMapClickListener) {
        mapClickListeners.add(onMapClickListener);
    }

    /**
     * floor, buildingId and floorId are not checked here; listeners get them exactly as passed.
     */
    public void notifyMapClick(LatLng point, String floor, String buildingId, String floorId) {
        for (BramerelMap.OnMapClickListener listener : mapClickListeners) {
            if (listener != null) {
                listener.onMapClick(point, floor, buildingId, floorId);
            }
        }
    }

    public void addOnMapLongClickListener(BramerelMap.OnMapLongClickListener onMapLongClickListener) {
        mapLongClickListeners.add(onMapLongClickListener);
    }
}
