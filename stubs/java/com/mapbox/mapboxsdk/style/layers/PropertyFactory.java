/* Stand-in for the MapLibre GL Native Android 9.x map SDK (package com.mapbox.mapboxsdk; its
 * native renderer cannot run here): PropertyFactory, which names layer properties. Each takes a
 * literal or an Expression.
 */
package com.mapbox.mapboxsdk.style.layers;

/**
 * Each method wraps any argument unchecked in a plain PropertyValue<Object>, whereas the library's
 * typed overloads take a literal of the property's type or an Expression and return paint or
 * layout property values.
 */
public final class PropertyFactory {
    private PropertyFactory() {
    }

    /**
     * A colour int stays an int here; the library's int overload of this, circleStrokeColor and
     * lineColor stores an rgba string.
     */
    public static PropertyValue<Object> circleColor(Object value) {
        return new PropertyValue<>("circle-color", value);
    }

    public static PropertyValue<Object> circleOpacity(Object value) {
        return new PropertyValue<>("circle-opacity", value);
    }

    public static PropertyValue<Object> circlePitchAlignment(Object value) {
        return new PropertyValue<>("circle-pitch-alignment", value);
    }

    public static PropertyValue<Object> circleRadius(Object value) {
        return new PropertyValue<>("circle-radius", value);
    }

    public static PropertyValue<Object> circleStrokeColor(Object value) {
        return new PropertyValue<>("circle-stroke-color", value);
    }

    public static PropertyValue<Object> fillOpacity(Object value) {
        return new PropertyValue<>("fill-opacity", value);
    }

    public static PropertyValue<Object> iconAllowOverlap(Object value) {
        return new PropertyValue<>("icon-allow-overlap", value);
    }

    public static PropertyValue<Object> iconAnchor(Object value) {
        return new PropertyValue<>("icon-anchor", value);
    }

    public static PropertyValue<Object> iconIgnorePlacement(Object value) {
        return new PropertyValue<>("icon-ignore-placement", value);
    }

    public static PropertyValue<Object> iconImage(Object value) {
        return new PropertyValue<>("icon-image", value);
    }

    public static PropertyValue<Object> iconOffset(Object value) {
        return new PropertyValue<>("icon-offset", value);
    }

    public static PropertyValue<Object> iconOpacity(Object value) {
        return new PropertyValue<>("icon-opacity", value);
    }

    public static PropertyValue<Object> iconRotate(Object value) {
        return new PropertyValue<>("icon-rotate", value);
    }

    public static PropertyValue<Object> iconRotationAlignment(Object value) {
        return new PropertyValue<>("icon-rotation-alignment", value);
    }

    public static PropertyValue<Object> iconSize(Object value) {
        return new PropertyValue<>("icon-size", value);
    }

    public static PropertyValue<Object> lineCap(Object value) {
        return new PropertyValue<>("line-cap", value);
    }

    public static PropertyValue<Object> lineColor(Object value) {
        return new PropertyValue<>("line-color", value);
    }

    public static PropertyValue<Object> lineDasharray(Object value) {
        return new PropertyValue<>("line-dasharray", value);
    }

    public static PropertyValue<Object> lineJoin(Object value) {
        return new PropertyValue<>("line-join", value);
    }

    public static PropertyValue<Object> lineOpacity(Object value) {
        return new PropertyValue<>("line-opacity", value);
    }

    public static PropertyValue<Object> lineWidth(Object value) {
        return new PropertyValue<>("line-width", value);
    }

    public static PropertyValue<Object> symbolPlacement(Object value) {
        return new PropertyValue<>("symbol-placement", value);
    }

    public static PropertyValue<Object> symbolSpacing(Object value) {
        return new PropertyValue<>("symbol-spacing", value);
    }

    public static PropertyValue<Object> textField(Object value) {
        return new PropertyValue<>("text-field", value);
    }

    public static PropertyValue<Object> visibility(Object value) {
        return new PropertyValue<>("visibility", value);
    }
}
