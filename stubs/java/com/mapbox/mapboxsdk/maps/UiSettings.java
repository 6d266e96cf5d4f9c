/* Stand-in for the MapLibre GL Native Android 9.x map SDK (package com.mapbox.mapboxsdk; its
 * native renderer cannot run here): UiSettings, the map's own logo and attribution switches. The
 * stand-in map draws neither, so the switches have nothing to hide.
 */
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {
    public void setLogoEnabled(boolean enabled) {
    }

    public void setAttributionEnabled(boolean enabled) {
    }
}
