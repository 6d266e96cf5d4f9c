/* Stand-in for the MapLibre GL Native Android 9.x map SDK (package com.mapbox.mapboxsdk; its
 * native renderer cannot run here): MapboxMapOptions, of which only the ideograph font family is
 * used.
 */
package com.mapbox.mapboxsdk.maps;

public class MapboxMapOptions {
    private String localIdeographFontFamily;

    public String getLocalIdeographFontFamily() {
        return localIdeographFontFamily;
    }

    public MapboxMapOptions localIdeographFontFamily(String fontFamily) {
        this.localIdeographFontFamily = fontFamily;
        return this;
    }
}
