/* Stand-in for the MapLibre GL Native Android 9.x map SDK (package com.mapbox.mapboxsdk; its
 * native renderer cannot run here): Property, the constant values of layer properties.
 */
package com.mapbox.mapboxsdk.style.layers;

public final class Property {
    public static final String VISIBLE = "visible";
    public static final String NONE = "none";
    public static final String VISIBILITY_VISIBLE = VISIBLE;
    public static final String VISIBILITY_NONE = NONE;
    public static final String ICON_ANCHOR_CENTER = "center";
    public static final String ICON_ANCHOR_BOTTOM = "bottom";
    public static final String ICON_ROTATION_ALIGNMENT_MAP = "map";
    public static final String CIRCLE_PITCH_ALIGNMENT_MAP = "map";
    public static final String LINE_CAP_ROUND = "round";
    public static final String LINE_JOIN_ROUND = "round";
    public static final String SYMBOL_PLACEMENT_LINE = "line";

    private Property() {
    }
}
