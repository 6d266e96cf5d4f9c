/* Stand-in for the MapLibre GL Native Android 9.x map SDK (package com.mapbox.mapboxsdk; its
 * native renderer cannot run here): CameraUpdateFactory. A bounds update centres the camera on the
 * box and keeps the zoom, since the stand-in map has no screen size to fit it into.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, double zoom) {
        return map -> new CameraPosition(latLng, zoom, map.getCameraPosition().tilt, map.getCameraPosition().bearing);
    }

    public static CameraUpdate bearingTo(double bearing) {
        return map -> new CameraPosition(map.getCameraPosition().target, map.getCameraPosition().zoom,
                map.getCameraPosition().tilt, bearing);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBounds(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop,
                                               int paddingRight, int paddingBottom) {
        return map -> new CameraPosition(bounds.getCenter(), map.getCameraPosition().zoom,
                map.getCameraPosition().tilt, map.getCameraPosition().bearing);
    }
}
