/* Stand-in for the MapLibre annotation plugin for Android 0.9 (package
 * com.mapbox.mapboxsdk.plugins.annotation; not served by the registry): OnSymbolClickListener,
 * told when a symbol is tapped.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

public interface OnSymbolClickListener {
    boolean onAnnotationClick(Symbol symbol);
}
