/* Stand-in for the MapLibre GL Native Android 9.x map SDK (package com.mapbox.mapboxsdk; its
 * native renderer cannot run here): GeoJsonOptions, the options of a GeoJsonSource (none are set
 * here).
 */
package com.mapbox.mapboxsdk.style.sources;

public class GeoJsonOptions {
}
