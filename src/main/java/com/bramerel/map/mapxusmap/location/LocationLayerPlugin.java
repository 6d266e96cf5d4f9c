package com.bramerel.map.mapxusmap.location;

import com.bramerel.map.mapxusmap.BramerelMapImpl;
import com.bramerel.map.mapxusmap.IconBitmapProvider;
import com.bramerel.map.mapxusmap.LayerSourceProvider;
import com.bramerel.map.mapxusmap.LocationFeatureProvider;
import com.bramerel.map.mapxusmap.LocationOptions;
import com.bramerel.map.mapxusmap.LocationProviderAdapter;
import com.bramerel.map.mapxusmap.LocationRenderer;
import com.bramerel.map.mapxusmap.api.map.BramerelMap;
import com.bramerel.map.mapxusmap.api.services.model.IndoorLatLng;
import com.bramerel.map.mapxusmap.impl.MapboxMapViewProvider;
import com.bramerel.map.mapxusmap.positioning.ErrorInfo;
import com.bramerel.map.mapxusmap.positioning.IndoorLocation;
import com.bramerel.map.mapxusmap.positioning.IndoorLocationProviderListener;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shows the user location of an indoor location provider on the map: each fix moves the symbol
 * drawn by LocationRenderer (with its accuracy circle) and each compass heading turns its bearing
 * arrow. While the follow mode is CameraMode.TRACKING the camera follows the fixes, and with
 * CameraMode.TRACKING_COMPASS it also turns with the heading; any other follow mode, such as the
 * initial 0, leaves the camera alone. The provider is listened to only while the layer is enabled
 * and started.
 */
public class LocationLayerPlugin {

    private final MapboxMap mapboxMap;
    private final LocationRenderer renderer;
    private final List<BramerelMap.OnFollowUserModeChangedListener> followUserModeListeners =
            new CopyOnWriteArrayList<>();
    private LocationProviderAdapter locationSource;
    private int followUserMode = 0;
    private boolean locationLayerEnabled = false;
    private boolean started = false;

    /**
     * The map's style must be loaded, since the location layers are added to it here.
     */
    public LocationLayerPlugin(MapView mapView, MapboxMap mapboxMap, BramerelMapImpl bramerelMap,
                               MapboxMapViewProvider viewProvider, LocationProviderAdapter locationSource) {
        this.mapboxMap = mapboxMap;
        this.locationSource = locationSource;
        renderer = new LocationRenderer(mapboxMap, new LayerSourceProvider(), new LocationFeatureProvider(),
                new IconBitmapProvider(mapView.getContext()), new LocationOptions());
        renderer.setRenderMode(RenderMode.COMPASS);
    }

    /**
     * Replaces the provider; a started plugin stops listening to the old one first. Call
     * applyLocationSource to listen to the new one.
     */
    public void setLocationSource(LocationProviderAdapter locationSource) {
        if (started) {
            onStop();
        }
        this.locationSource = locationSource;
    }

    /**
     * Starts listening to the current provider when the layer is enabled.
     */
    public void applyLocationSource() {
        if (locationLayerEnabled) {
            onStart();
        }
    }

    public boolean isLocationLayerEnabled() {
        return locationLayerEnabled;
    }

    /**
     * Enabling starts listening, and the symbol shows from the next fix on; disabling hides it and
     * stops.
     */
    public void setLocationLayerEnabled(boolean enabled) {
        locationLayerEnabled = enabled;
        if (enabled) {
            onStart();
        } else {
            hideLocation();
            onStop();
        }
    }

    public int getFollowUserMode() {
        return followUserMode;
    }

    /**
     * Stores the mode and tells the listeners; a tracking mode moves the camera to the last
     * location at once.
     */
    public void setFollowUserMode(int followUserMode) {
        this.followUserMode = followUserMode;
        for (BramerelMap.OnFollowUserModeChangedListener listener : followUserModeListeners) {
            listener.OnFollowUserModeChanged(followUserMode);
        }
        IndoorLocation lastLocation = locationSource != null && locationSource.hasProvider()
                ? locationSource.getLastLocation() : null;
        if (isTracking() && lastLocation != null) {
            moveCameraTo(lastLocation.getLatitude(), lastLocation.getLongitude());
        }
    }

    public void addOnFollowUserModeChangedListener(BramerelMap.OnFollowUserModeChangedListener listener) {
        followUserModeListeners.add(listener);
    }

    public void removeOnFollowUserModeChangedListener(BramerelMap.OnFollowUserModeChangedListener listener) {
        followUserModeListeners.remove(listener);
    }

    public void onStart() {
        if (started || !locationLayerEnabled || locationSource == null) {
            return;
        }
        started = true;
        locationSource.addListener(providerListener);
        locationSource.start();
    }

    public void onStop() {
        if (!started) {
            return;
        }
        started = false;
        locationSource.removeListener(providerListener);
        locationSource.stop();
    }

    // LocationRenderer's flag is inverted: hideAllLayers clears its "enabled" flag and shows the
    // layers of its render mode, showAllLayers sets the flag and hides every layer. isEnabled() is
    // therefore true while the symbol is hidden.
    private void showLocation() {
        if (renderer.isEnabled()) {
            renderer.hideAllLayers();
        }
    }

    private void hideLocation() {
        if (!renderer.isEnabled()) {
            renderer.showAllLayers();
        }
    }

    private boolean isTracking() {
        return followUserMode == CameraMode.TRACKING || followUserMode == CameraMode.TRACKING_COMPASS;
    }

    private void moveCameraTo(double latitude, double longitude) {
        mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude),
                mapboxMap.getCameraPosition().zoom));
    }

    /**
     * A null location (the provider lost it) hides the symbol until the next fix.
     */
    private final IndoorLocationProviderListener providerListener = new IndoorLocationProviderListener() {
        @Override
        public void onProviderStarted() {
        }

        @Override
        public void onProviderStopped() {
        }

        @Override
        public void onProviderError(ErrorInfo error) {
        }

        @Override
        public void onIndoorLocationChange(IndoorLocation indoorLocation) {
            if (indoorLocation == null) {
                hideLocation();
                return;
            }
            renderer.onLatLngUpdate(new IndoorLatLng(indoorLocation.getLatitude(), indoorLocation.getLongitude(),
                    indoorLocation.getFloor(), indoorLocation.getBuilding()));
            renderer.onFloatEnd(indoorLocation.getAccuracy());
            showLocation();
            if (isTracking()) {
                moveCameraTo(indoorLocation.getLatitude(), indoorLocation.getLongitude());
            }
        }

        @Override
        public void onCompassChanged(float angle, int sensorAccuracy) {
            renderer.onFloatStart(angle);
            if (followUserMode == CameraMode.TRACKING_COMPASS) {
                mapboxMap.moveCamera(CameraUpdateFactory.bearingTo(angle));
            }
        }
    };
}
