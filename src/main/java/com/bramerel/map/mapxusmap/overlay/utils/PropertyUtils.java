/*
 * Builds Mapbox opacity paint values that emphasise route features on one building floor, or with
 * one instruction sequence, and dim or hide the rest. Each builds a match expression on a property
 * written by FeatureUtils. Matching features get 1, and all others get the literal fallback. The
 * "-" stop keeps features that have neither building nor floor, such as outdoor ones, fully opaque
 * whatever floor is chosen.
 */
package com.bramerel.map.mapxusmap.overlay.utils;

import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;

import static com.mapbox.mapboxsdk.style.expressions.Expression.literal;
import static com.mapbox.mapboxsdk.style.expressions.Expression.stop;

public class PropertyUtils {

    public static PropertyValue getConnectorLayerOpacityProperty(String targetBuildingId, String targetFloor) {
        // Connector icons on other floors get 0, so they are hidden, not dimmed.
        return PropertyFactory.iconOpacity(Expression.match(Expression.get("maphive-building-floor"), literal(0f), stop("-", 1.0f), stop(targetBuildingId + "-" + targetFloor, 1.0f)));
    }

    public static PropertyValue getLineLayerOpacityProperty(String targetBuildingId, String targetFloor, boolean hiddenTranslucentPaths) {
        // When hiddenTranslucentPaths is true, lines on other floors are hidden. Otherwise they
        // are drawn at 0.3.
        return PropertyFactory.lineOpacity(Expression.match(Expression.get("maphive-building-floor"), literal(hiddenTranslucentPaths ? 0f : 0.3f), stop("-", 1), stop(targetBuildingId + "-" + targetFloor, 1)));
    }

    public static PropertyValue getLineSequenceLayerOpacityProperty(int sequence) {
        // Only the line whose sequence equals the argument is fully opaque, and the rest are drawn
        // at 0.3.
        return PropertyFactory.lineOpacity(Expression.match(Expression.get("sequence"), literal(0.3f), stop(sequence, 1)));
    }

    public static PropertyValue getStartEndLayerOpacityProperty(String targetBuildingId, String targetFloor) {
        // Start and end icons on other floors are only dimmed to 0.3 and never hidden.
        return PropertyFactory.iconOpacity(Expression.match(Expression.get("maphive-building-floor"), literal(0.3f), stop("-", 1.0f), stop(targetBuildingId + "-" + targetFloor, 1.0f)));
    }

    public static PropertyValue getSymbolLayerOpacityProperty(String targetBuildingId, String targetFloor, boolean hiddenTranslucentPaths) {
        // This is the icon version of the line rule: 0 or 0.3 off the target floor, depending on
        // hiddenTranslucentPaths.
        return PropertyFactory.iconOpacity(Expression.match(Expression.get("maphive-building-floor"), literal(hiddenTranslucentPaths ? 0f : 0.3f), stop("-", 1f), stop(targetBuildingId + "-" + targetFloor, 1f)));
    }

    public static PropertyValue getConnectorLayerOpacityProperty(int sequence){
        // Only connector icons whose sequence equals the argument are visible, and every other
        // connector gets 0.
        return PropertyFactory.iconOpacity(Expression.match(Expression.get("sequence"), literal(0f), stop(sequence, 1)));
    }

}
