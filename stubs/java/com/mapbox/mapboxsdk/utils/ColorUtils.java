/* Stand-in for the MapLibre GL Native Android 9.x map SDK (package com.mapbox.mapboxsdk; its
 * native renderer cannot run here): ColorUtils, of which only the colour-to-CSS-rgba conversion is
 * used.
 */
package com.mapbox.mapboxsdk.utils;

import android.graphics.Color;

import java.util.Locale;

public final class ColorUtils {
    private ColorUtils() {
    }

    /** For example 0x80FF0000 gives "rgba(255, 0, 0, 0.502)". */
    public static String colorToRgbaString(int color) {
        return String.format(Locale.US, "rgba(%d, %d, %d, %.3f)",
                Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0);
    }
}
