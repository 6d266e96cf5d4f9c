/* Stand-in for the MapLibre GL Native Android 9.x map SDK (package com.mapbox.mapboxsdk; its
 * native renderer cannot run here): CameraUpdate, a camera move that MapboxMap applies.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {
    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
