/* Stand-in for the MapLibre GL Native Android 9.x map SDK (package com.mapbox.mapboxsdk; its
 * native renderer cannot run here): MapView, the view that holds the map. It draws a plain
 * background (no tiles), hands out its MapboxMap at once, turns taps and long presses into map
 * clicks and tells its listeners when a style has loaded or the camera has moved.
 */
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapView extends FrameLayout {
    /** Read by reflection by the indoor map layer. */
    private final MapboxMapOptions mapboxMapOptions = new MapboxMapOptions();
    private final List<OnDidFinishLoadingStyleListener> styleListeners = new CopyOnWriteArrayList<>();
    private final List<OnCameraDidChangeListener> cameraListeners = new CopyOnWriteArrayList<>();
    private final List<OnDidBecomeIdleListener> idleListeners = new CopyOnWriteArrayList<>();
    private final List<OnDidFinishLoadingMapListener> loadingMapListeners = new CopyOnWriteArrayList<>();
    private final GestureDetector gestureDetector;
    private MapboxMap mapboxMap;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE0));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mapboxMap != null) {
                    mapboxMap.onTap(new PointF(e.getX(), e.getY()));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mapboxMap != null) {
                    mapboxMap.onLongPress(new PointF(e.getX(), e.getY()));
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (destroyed) {
            return;
        }
        if (mapboxMap == null) {
            mapboxMap = new MapboxMap(this);
        }
        callback.onMapReady(mapboxMap);
    }

    public void onDestroy() {
        destroyed = true;
        styleListeners.clear();
        cameraListeners.clear();
        idleListeners.clear();
        loadingMapListeners.clear();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    void notifyStyleLoaded() {
        for (OnDidFinishLoadingStyleListener listener : styleListeners) {
            listener.onDidFinishLoadingStyle();
        }
        for (OnDidFinishLoadingMapListener listener : loadingMapListeners) {
            listener.onDidFinishLoadingMap();
        }
        for (OnDidBecomeIdleListener listener : idleListeners) {
            listener.onDidBecomeIdle();
        }
    }

    void notifyCameraChanged() {
        for (OnCameraDidChangeListener listener : cameraListeners) {
            listener.onCameraDidChange(false);
        }
        for (OnDidBecomeIdleListener listener : idleListeners) {
            listener.onDidBecomeIdle();
        }
    }

    public void addOnDidFinishLoadingStyleListener(OnDidFinishLoadingStyleListener listener) {
        styleListeners.add(listener);
    }

    public void removeOnDidFinishLoadingStyleListener(OnDidFinishLoadingStyleListener listener) {
        styleListeners.remove(listener);
    }

    public void addOnCameraDidChangeListener(OnCameraDidChangeListener listener) {
        cameraListeners.add(listener);
    }

    public void addOnDidBecomeIdleListener(OnDidBecomeIdleListener listener) {
        idleListeners.add(listener);
    }

    public void addOnDidFinishLoadingMapListener(OnDidFinishLoadingMapListener listener) {
        loadingMapListeners.add(listener);
    }

    /** Nothing fails to load in the stand-in, so the listener is never called. */
    public void addOnDidFailLoadingMapListener(OnDidFailLoadingMapListener listener) {
    }

    /** Nothing is rendered in the stand-in, so the listener is never called. */
    public void addOnDidFinishRenderingFrameListener(OnDidFinishRenderingFrameListener listener) {
    }

    /** Nothing is rendered in the stand-in, so the listener is never called. */
    public void addOnDidFinishRenderingMapListener(OnDidFinishRenderingMapListener listener) {
    }

    /** The stand-in loads the map with its first style, which OnDidFinishLoadingStyleListener reports. */
    public void addOnWillStartLoadingMapListener(OnWillStartLoadingMapListener listener) {
    }

    public interface OnDidFinishLoadingStyleListener {
        void onDidFinishLoadingStyle();
    }

    public interface OnCameraDidChangeListener {
        void onCameraDidChange(boolean animated);
    }

    public interface OnDidBecomeIdleListener {
        void onDidBecomeIdle();
    }

    public interface OnDidFailLoadingMapListener {
        void onDidFailLoadingMap(String errorMessage);
    }

    public interface OnDidFinishLoadingMapListener {
        void onDidFinishLoadingMap();
    }

    public interface OnDidFinishRenderingFrameListener {
        void onDidFinishRenderingFrame(boolean fully);
    }

    public interface OnDidFinishRenderingMapListener {
        void onDidFinishRenderingMap(boolean fully);
    }

    public interface OnWillStartLoadingMapListener {
        void onWillStartLoadingMap();
    }
}
