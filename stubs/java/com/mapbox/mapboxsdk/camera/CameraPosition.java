/* Stand-in for the MapLibre GL Native Android 9.x map SDK (package com.mapbox.mapboxsdk; its
 * native renderer cannot run here): CameraPosition, the map camera's target, zoom, bearing and
 * tilt.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraPosition {
    public final LatLng target;
    public final double zoom;
    public final double bearing;
    public final double tilt;

    public CameraPosition(LatLng target, double zoom, double tilt, double bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
