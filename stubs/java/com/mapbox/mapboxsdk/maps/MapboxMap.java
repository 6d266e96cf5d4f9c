/* Stand-in for the MapLibre GL Native Android 9.x map SDK (package com.mapbox.mapboxsdk; its
 * native renderer cannot run here): MapboxMap, the map controller. It keeps the camera and the
 * style: setStyle loads a Style for the URI on the main looper (as the real map does once the
 * style is fetched) without fetching it, camera updates take effect at once, and nothing is
 * rendered, so queryRenderedFeatures finds no feature.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MapboxMap {
    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection;
    private final List<OnMapClickListener> mapClickListeners = new CopyOnWriteArrayList<>();
    private final List<OnMapLongClickListener> mapLongClickListeners = new CopyOnWriteArrayList<>();
    private final List<OnCameraIdleListener> cameraIdleListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private double minZoom = 0;
    private double maxZoom = 25.5;
    private LatLngBounds cameraTargetBounds;
    private Style style;
    private final List<Style.OnStyleLoaded> styleWaiters = new ArrayList<>();

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
        this.projection = new Projection(this, mapView);
    }

    /** The loaded style, or null while none is loaded. */
    public Style getStyle() {
        return style != null && style.isFullyLoaded() ? style : null;
    }

    public void setStyle(String url, Style.OnStyleLoaded callback) {
        if (style != null) {
            style.setFullyLoaded(false);
        }
        Style newStyle = new Style(url);
        style = newStyle;
        mainHandler.post(() -> {
            if (style != newStyle || mapView.isDestroyed()) {
                return;
            }
            newStyle.setFullyLoaded(true);
            // As in the real map, the style's own callback and the getStyle waiters run first,
            // then the view's style listeners.
            if (callback != null) {
                callback.onStyleLoaded(newStyle);
            }
            List<Style.OnStyleLoaded> waiting = new ArrayList<>(styleWaiters);
            styleWaiters.clear();
            for (Style.OnStyleLoaded waiter : waiting) {
                waiter.onStyleLoaded(newStyle);
            }
            mapView.notifyStyleLoaded();
        });
    }

    /** Calls back at once when a style is loaded, otherwise once the next one is. */
    public void getStyle(Style.OnStyleLoaded onStyleLoaded) {
        if (getStyle() != null) {
            onStyleLoaded.onStyleLoaded(style);
        } else {
            styleWaiters.add(onStyleLoaded);
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        moveCamera(update, null);
    }

    public void moveCamera(CameraUpdate update, CancelableCallback callback) {
        CameraPosition target = update.getCameraPosition(this);
        double zoom = Math.max(minZoom, Math.min(maxZoom, target.zoom));
        LatLng center = target.target;
        if (cameraTargetBounds != null) {
            center = new LatLng(
                    Math.max(cameraTargetBounds.getLatSouth(), Math.min(cameraTargetBounds.getLatNorth(), center.getLatitude())),
                    Math.max(cameraTargetBounds.getLonWest(), Math.min(cameraTargetBounds.getLonEast(), center.getLongitude())));
        }
        cameraPosition = new CameraPosition(center, zoom, target.tilt, target.bearing);
        mapView.notifyCameraChanged();
        if (callback != null) {
            callback.onFinish();
        }
        for (OnCameraIdleListener listener : cameraIdleListeners) {
            listener.onCameraIdle();
        }
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update, callback);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update, callback);
    }

    public void setMinZoomPreference(double minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoomPreference(double maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        this.cameraTargetBounds = bounds;
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.add(listener);
    }

    public void removeOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.remove(listener);
    }

    public void addOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListeners.add(listener);
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListeners.add(listener);
    }

    /** A tap on the map view at the given screen point: the click listeners run in turn until one consumes it. */
    void onTap(PointF point) {
        LatLng latLng = projection.fromScreenLocation(point);
        for (OnMapClickListener listener : mapClickListeners) {
            if (listener.onMapClick(latLng)) {
                return;
            }
        }
    }

    /** A long press on the map view at the given screen point. */
    void onLongPress(PointF point) {
        LatLng latLng = projection.fromScreenLocation(point);
        for (OnMapLongClickListener listener : mapLongClickListeners) {
            if (listener.onMapLongClick(latLng)) {
                return;
            }
        }
    }

    public List<Feature> queryRenderedFeatures(PointF coordinates, String... layerIds) {
        return new ArrayList<>();
    }

    public List<Feature> queryRenderedFeatures(RectF coordinates, String... layerIds) {
        return new ArrayList<>();
    }

    public List<Feature> queryRenderedFeatures(RectF coordinates, Expression filter, String... layerIds) {
        return new ArrayList<>();
    }

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        boolean onMapLongClick(LatLng point);
    }
}
