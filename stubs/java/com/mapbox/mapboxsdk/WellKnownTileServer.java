/* Stand-in for the MapLibre GL Native Android 9.x map SDK (package com.mapbox.mapboxsdk; its
 * native renderer cannot run here): WellKnownTileServer, the tile server family given to
 * Mapbox.getInstance.
 */
package com.mapbox.mapboxsdk;

public enum WellKnownTileServer {
    MapLibre
}
