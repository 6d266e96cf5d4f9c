/* Stand-in for the MapLibre annotation plugin for Android 0.9 (package
 * com.mapbox.mapboxsdk.plugins.annotation; not served by the registry): Symbol, one point
 * annotation of a SymbolManager.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonElement;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class Symbol {
    private final long id;
    private LatLng latLng;
    private Float iconSize;
    private String iconImage;
    private JsonElement data;

    Symbol(long id, SymbolOptions options) {
        this.id = id;
        this.latLng = options.latLng;
        this.iconSize = options.iconSize;
        this.iconImage = options.iconImage;
        this.data = options.data;
    }

    public long getId() {
        return id;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    /** 0 when no size was given, as the plugin reports an unset icon size. */
    public Float getIconSize() {
        return iconSize == null ? 0f : iconSize;
    }

    public void setIconSize(Float iconSize) {
        this.iconSize = iconSize;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }
}
