/*
 * Builds the single GeoJSON source for the user's location and the layers that draw it. Every
 * visual value in these layers is a data expression over properties of that one feature. A caller
 * can therefore change icons, bearing, offsets and accuracy styling by editing the feature's
 * properties and resetting the source, without rebuilding any layer. The location, stroke, shadow
 * and bearing layers share one SymbolLayer shape, and a match on the layer's own id picks which
 * property each of them reads.
 */
package com.bramerel.map.mapxusmap;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

/**
 * Creates GeoJSON sources and expression-driven layers used by the user location indicator.
 */
public class LayerSourceProvider {

    /**
     * Image name used when the layer id matches none of the four known ids.
     */
    private static final String EMPTY = "";

    public GeoJsonSource createLocationSource(Feature locationFeature) {
        // The id must equal the one the layers below bind to and the one LocationRenderer looks up
        // before pushing updates.
        return new GeoJsonSource("bramerel-location-source", locationFeature, new GeoJsonOptions());
    }

    @SuppressWarnings( {"PMD.LinguisticNaming", "PMD.AvoidLiteralsInIfCondition"})
    public Layer createLocationLayer(String id) {
        // Each match tests the literal id, so the branch is fixed when the layer is created. An
        // unknown id gets rotation 0, the fallback image and offset [0, 0]. The location and
        // stroke layers pick their stale or normal image from the "location-stale" flag. For
        // example, the stroke layer with the flag set reads
        // "bramerel-property-background-stale-icon".
        SymbolLayer locationLayer = new SymbolLayer(id, "bramerel-location-source");
        // The bearing layer turns with the compass bearing and takes its image from the
        // shadow-icon property. The shadow layer uses the fixed image name
        // "bramerel-location-shadow-icon". Only the location and shadow layers read an offset.
        locationLayer.setProperties(
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconIgnorePlacement(true),
                PropertyFactory.iconRotationAlignment(Property.ICON_ROTATION_ALIGNMENT_MAP),
                PropertyFactory.iconRotate(
                        Expression.match(Expression.literal(id), Expression.literal(0f),
                                Expression.stop("bramerel-location-layer",
                                        Expression.get("bramerel-property-gps-bearing")),
                                Expression.stop("bramerel-location-stroke-layer",
                                        Expression.get("bramerel-property-gps-bearing")),
                                Expression.stop("bramerel-location-shadow",
                                        Expression.get("bramerel-property-gps-bearing")),
                                Expression.stop("bramerel-location-bearing-layer",
                                        Expression.get("bramerel-property-compass-bearing")))
                ),
                PropertyFactory.iconImage(
                        Expression.match(Expression.literal(id), Expression.literal(EMPTY),
                                Expression.stop("bramerel-location-layer",
                                        Expression.switchCase(
                                                Expression.get("bramerel-property-location-stale"),
                                                Expression.get("bramerel-property-foreground-stale-icon"),
                                                Expression.get("bramerel-property-foreground-icon")
                                        )),
                                Expression.stop("bramerel-location-stroke-layer",
                                        Expression.switchCase(
                                                Expression.get("bramerel-property-location-stale"),
                                                Expression.get("bramerel-property-background-stale-icon"),
                                                Expression.get("bramerel-property-background-icon")
                                        )),
                                Expression.stop("bramerel-location-shadow",
                                        Expression.literal("bramerel-location-shadow-icon")),
                                Expression.stop("bramerel-location-bearing-layer",
                                        Expression.get("bramerel-property-shadow-icon")))
                ),
                PropertyFactory.iconOffset(
                        Expression.match(Expression.literal(id),
                                Expression.literal(new Float[] {0f, 0f}),
                                Expression.stop(Expression.literal("bramerel-location-layer"),
                                        Expression.get("bramerel-property-foreground-icon-offset")),
                                Expression.stop(Expression.literal("bramerel-location-shadow"),
                                        Expression.get("bramerel-property-shadow-icon-offset"))
                        )
                )
        );
        return locationLayer;
    }

    /**
     * Radius, color and opacity come from feature properties, and the stroke reuses the fill
     * color. Map pitch alignment keeps the circle lying on the map plane when the camera is
     * tilted.
     */
    public Layer createAccuracyLayer() {
        return new CircleLayer("bramerel-location-accuracy-layer", "bramerel-location-source").withProperties(
                PropertyFactory.circleRadius(Expression.get("bramerel-property-accuracy-radius")),
                PropertyFactory.circleColor(Expression.get("bramerel-property-accuracy-color")),
                PropertyFactory.circleOpacity(Expression.get("bramerel-property-accuracy-alpha")),
                PropertyFactory.circleStrokeColor(Expression.get("bramerel-property-accuracy-color")),
                PropertyFactory.circlePitchAlignment(Property.CIRCLE_PITCH_ALIGNMENT_MAP)
        );
    }
}
