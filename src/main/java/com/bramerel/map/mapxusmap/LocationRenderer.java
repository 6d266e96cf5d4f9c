/*
 * Draws the user's location on the current Mapbox style from one GeoJSON feature whose properties
 * drive every location layer. Construction resolves the feature, adds the source, adds five layers
 * in a fixed stack and registers icon images. It also writes options such as icon names, accuracy
 * color and alpha into the feature. Later updates arrive through the PointUpdateListener callbacks
 * and public setters. Each one changes a feature property and calls updateSource to push the whole
 * feature to the source. Per-mode layer visibility is applied by setRenderMode only while the
 * enabled flag is false.
 */
package com.bramerel.map.mapxusmap;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.utils.ColorUtils;
import com.bramerel.map.mapxusmap.api.map.BramerelMapContext;
import com.bramerel.map.mapxusmap.api.services.model.IndoorLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders the user location symbol and accuracy circle on the current map style.
 */
@SuppressWarnings( {"PMD.TooManyMethods", "PMD.ExcessiveImports"})
public final class LocationRenderer implements AnimatorHost.PointUpdateListener {

    // Ids of layers that were actually added, in stacking order. addLayerBelow is the only place
    // that fills it, and only when a style is present.
    private final List<String> layerIds = new ArrayList<>();

    private final MapboxMap map;

    private final LayerSourceProvider layerProvider;

    private final IconBitmapProvider bitmapProvider;
    // updateSource writes to this instance after checking only that a source with this id exists
    // in the style.
    private GeoJsonSource locationSource;
    // Replaced by updateLocation and mutated in place by the property setters. Every change
    // reaches the map only through updateSource.
    private Feature feature;
    private int renderMode;
    // Set by applyOptions. setRenderMode and setStale dereference it, so they depend on initialize
    // having run first.
    private LocationOptions options;
    private boolean enabled = true;

    public LocationRenderer(MapboxMap map, LayerSourceProvider layerProvider,
            LocationFeatureProvider featureProvider, IconBitmapProvider bitmapProvider,
            LocationOptions options) {
        this.map = map;
        this.layerProvider = layerProvider;
        this.bitmapProvider = bitmapProvider;
        // The feature field is still null here, so the resolver receives null as the current
        // feature.
        this.feature = featureProvider.resolveLocationFeature(feature, options);
        // With enabled still true, initialize hides all layers through showAllLayers. The
        // following setRenderMode(NORMAL) then only stores the mode and returns early.
        initialize(options);
        // Start in normal render mode
        setRenderMode(RenderMode.NORMAL);
    }

    private void addLocationSource() {
        locationSource = layerProvider.createLocationSource(feature);
        if (map != null) {
            Style style = map.getStyle();
            if (style != null) {
                style.addSource(locationSource);
            }
        }
    }

    private void updateSource() {
        if (map != null) {
            Style style = map.getStyle();
            if (style != null) {
                // If a style reload dropped the source, updates are skipped until it is added
                // again.
                GeoJsonSource styleSource = style.getSourceAs("bramerel-location-source");
                if (styleSource != null) {
                    locationSource.setGeoJson(feature);
                }
            }
        }
    }

    private void addShadowIcon(LocationOptions options) {
        if (map != null) {
            Style style = map.getStyle();
            if (style != null) {
                style.addImage("bramerel-location-shadow-icon", bitmapProvider.createUserIconBitmap(options));
            }
        }
    }

    public void applyOptions(LocationOptions options) {
        this.options = options;
        // Shadow
        if (options.getShadowElevation() > 0) {
            addShadowIcon(options);
        }

        // Location
        addLocationIcons(options);
        // Images are registered before updateIconProperties writes their names into the feature.
        addStrokeIcons(options);
        // Bearing
        addBearingIcon(options);
        // Style
        updateAccuracyStyle(options.getAccuracyAlpha(), options.getAccuracyColor());
        // Icon scaling by zoom
        updateIconSize(options);
        // Icon
        updateIconProperties(options);
    }

    public void initialize(LocationOptions options) {
        addLocationSource();
        // Layers are stacked before applyOptions, so updateIconSize finds them in layerIds.
        stackLayers(options.getLayerBelow());
        applyOptions(options);

        if (enabled) {
            showAllLayers();
        } else {
            hideAllLayers();
        }
    }

    // Sets the flag and makes every location layer invisible; hideAllLayers() shows them again for the render mode.
    public void showAllLayers() {
        enabled = true;
        for (String layerId : layerIds) {
            setLayerVisibility(layerId, false);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    // Clears the flag so that the reapplied render mode passes setRenderMode's early return and
    // sets per-mode visibility.
    public void hideAllLayers() {
        enabled = false;
        setRenderMode(renderMode);
    }

    public void setBearing(float bearing) {
        // Writes the GPS bearing in every mode except GPS. In GPS mode, onFloatUpdate supplies
        // that value instead.
        if (renderMode != RenderMode.GPS) {
            setBearingProperty("bramerel-property-gps-bearing", bearing);
        }
    }

    private void updateIconSize(LocationOptions options) {
        if (map != null) {
            for (String layerId : layerIds) {
                Style style = map.getStyle();
                if (style != null) {
                    Layer styleLayer = style.getLayer(layerId);
                    if (styleLayer instanceof SymbolLayer) {
                        SymbolLayer symbolLayer = (SymbolLayer) styleLayer;
                        // Icon size interpolates linearly between the two zoom stops. For example,
                        // min zoom 2 at scale 0.6 and max zoom 22 at scale 1.0 gives 0.8 at zoom
                        // 12. The accuracy CircleLayer is skipped by the instanceof check.
                        symbolLayer.setProperties(
                                PropertyFactory.iconSize(Expression.interpolate(
                                        Expression.linear(),
                                        Expression.zoom(),
                                        Expression.stop(Double.valueOf(options.getMinZoom()),
                                                Float.valueOf(options.getMinZoomIconScale())),
                                        Expression.stop(Double.valueOf(options.getMaxZoom()),
                                                Float.valueOf(options.getMaxZoomIconScale()))
                                ))
                        );
                    }
                }
            }
        }
    }

    @Override
    public void onFloatEnd(float accuracyRadiusValue) {
        updateAccuracyRadius(accuracyRadiusValue);
    }

    private void updateAccuracyRadius(float accuracy) {
        // In GPS mode the radius is dropped. The value is converted by DensityUtils.toPixels and
        // stored as a whole number for circleRadius.
        if (renderMode == RenderMode.COMPASS || renderMode == RenderMode.NORMAL) {
            int pixelAccuracy = DensityUtils.toPixels(BramerelMapContext.getContext(), accuracy);
            feature.addNumberProperty("bramerel-property-accuracy-radius", pixelAccuracy);
            updateSource();
        }
    }

    private void addBearingIcon(LocationOptions options) {
        Bitmap bearingBitmap = bitmapProvider.createTintedBitmap(options.getBearingDrawable(),
                options.getBearingTintColor());
        if (map != null) {
            Style style = map.getStyle();
            if (style != null) {
                // Registered under the default name that updateIconProperties falls back to when
                // the options give no bearing name.
                style.addImage("bramerel-location-bearing-icon", bearingBitmap);
            }
        }
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(int mode) {
        // The mode is stored before the early return, so hideAllLayers can reapply it later.
        renderMode = mode;
        if (enabled) {
            return;
        }
        boolean isLocationStale = feature.getBooleanProperty("bramerel-property-location-stale");
        // COMPASS shows every layer. NORMAL hides the bearing layer. GPS shows only the location
        // and stroke layers. In COMPASS and NORMAL the accuracy circle is hidden while the
        // location is stale.
        switch (mode) {
            case RenderMode.COMPASS:
                // Images are re-registered because addLocationIcons picks the GPS drawable only in
                // GPS mode.
                addLocationIcons(options);
                setLayerVisibility("bramerel-location-shadow", true);
                setLayerVisibility("bramerel-location-layer", true);
                setLayerVisibility("bramerel-location-stroke-layer", true);
                setLayerVisibility("bramerel-location-accuracy-layer", !isLocationStale);
                setLayerVisibility("bramerel-location-bearing-layer", true);
                break;

            case RenderMode.NORMAL:
                addLocationIcons(options);
                setLayerVisibility("bramerel-location-shadow", true);
                setLayerVisibility("bramerel-location-layer", true);
                setLayerVisibility("bramerel-location-stroke-layer", true);
                setLayerVisibility("bramerel-location-accuracy-layer", !isLocationStale);
                setLayerVisibility("bramerel-location-bearing-layer", false);
                break;

            case RenderMode.GPS:
                addLocationIcons(options);
                setLayerVisibility("bramerel-location-shadow", false);
                setLayerVisibility("bramerel-location-layer", true);
                setLayerVisibility("bramerel-location-stroke-layer", true);
                setLayerVisibility("bramerel-location-accuracy-layer", false);
                setLayerVisibility("bramerel-location-bearing-layer", false);
                break;

            // An unknown mode leaves visibility as it is, but icon properties are still refreshed
            // below.
            default:
                // Do nothing
        }

        // Apply updated icon properties
        updateIconProperties(options);
    }

    // Foreground uses the GPS name in GPS mode. Any null name falls back to the default image
    // registered by addLocationIcons, addStrokeIcons or addBearingIcon. The bearing name goes into
    // "bramerel-property-shadow-icon", which the bearing layer reads.
    private void updateIconProperties(LocationOptions options) {
        // For example, in GPS mode with a null GPS name the foreground property becomes
        // "bramerel-location-icon". addLocationIcons has filled that image with the GPS drawable.
        String locationBitmap = selectIconName(renderMode == RenderMode.GPS
                ? options.getGpsName() : options.getForegroundName(), "bramerel-location-icon");
        String staleLocationBitmap = selectIconName(options.getForegroundStaleName(),
                "bramerel-location-stale-icon");
        String backgroundBitmap = selectIconName(options.getBackgroundName(), "bramerel-location-stroke-icon");
        String staleBackgroundBitmap = selectIconName(options.getBackgroundStaleName(),
                "bramerel-location-background-stale-icon");
        String bearingBitmap = selectIconName(options.getBearingName(), "bramerel-location-bearing-icon");
        // Set properties
        feature.addStringProperty("bramerel-property-foreground-icon", locationBitmap);
        feature.addStringProperty("bramerel-property-background-icon", backgroundBitmap);
        feature.addStringProperty("bramerel-property-foreground-stale-icon", staleLocationBitmap);
        feature.addStringProperty("bramerel-property-background-stale-icon", staleBackgroundBitmap);
        feature.addStringProperty("bramerel-property-shadow-icon", bearingBitmap);
        updateSource();
    }

    private String selectIconName(String userBitmap, String defaultBitmap) {
        if (userBitmap != null) {
            return userBitmap;
        }

        return defaultBitmap;
    }

    @Override
    public void onLatLngUpdate(IndoorLatLng latLng) {
        // Point.fromLngLat takes longitude first.
        updateLocation(Point.fromLngLat(latLng.getLon(), latLng.getLat()),
                latLng.getFloor(), latLng.getBuildingId());
    }

    private void updateLocation(Point updatedLocation, String floor, String buildingId) {
        JsonObject properties = feature.properties();
        // A feature without a properties object ignores the update, so the position stays
        // unchanged.
        if (properties != null) {
            // Bind variable to properties
            properties.addProperty("bramerel-property-location-floor", floor == null ? "" : floor);
            properties.addProperty("bramerel-property-location-building", buildingId == null ? "" : buildingId);
            // Building "B1" and floor "L2" give "B1-L2". A null building gives "-L2".
            properties.addProperty("bramerel-property-location-building-floor", (buildingId == null ? ""
                    : buildingId) + "-"
                    + (floor == null ? "" : floor));
            // Bind updated location to feature
            feature = Feature.fromGeometry(updatedLocation, properties);
            updateSource();
        }
    }

    @Override
    public void onFloatStart(float compassBearing) {
        // The compass bearing is stored only in COMPASS mode, and only the bearing layer reads it.
        if (renderMode == RenderMode.COMPASS) {
            setBearingProperty("bramerel-property-compass-bearing", compassBearing);
        }
    }

    public void updateIconOffset(double tilt) {
        // Scale icon offset
        JsonArray locationOffsetIcon = new JsonArray();
        locationOffsetIcon.add(0f);
        // The foreground and shadow shift in opposite directions with tilt. For example, a tilt of
        // 40 gives a foreground offset of [0, -2] and a shadow offset of [0, 2].
        locationOffsetIcon.add((float) (-0.05 * tilt));
        feature.addProperty("bramerel-property-foreground-icon-offset", locationOffsetIcon);
        // Set shadow offset
        JsonArray shadowOffsetIcon = new JsonArray();
        shadowOffsetIcon.add(0f);
        shadowOffsetIcon.add((float) (tilt * 0.05));
        feature.addProperty("bramerel-property-shadow-icon-offset", shadowOffsetIcon);
        updateSource();
    }

    private void setLayerVisibility(String layerId, boolean visible) {
        if (map != null) {
            Style style = map.getStyle();
            if (style != null) {
                Layer layer = style.getLayer(layerId);
                if (layer != null) {
                    String showLocation = visible ? Property.VISIBLE : Property.NONE;
                    String currentVisibility = layer.getVisibility().value;
                    // The property is written only when the visibility actually changes.
                    if (!currentVisibility.equals(showLocation)) {
                        String visibility = !visible ? Property.NONE : Property.VISIBLE;
                        layer.setProperties(PropertyFactory.visibility(visibility));
                    }
                }
            }
        }
    }

    // Each layer is inserted below one added just before it, so every anchor must already exist.
    // This gives, from top to bottom: bearing, location, stroke, accuracy, shadow. Accuracy ends
    // up above shadow because it is inserted directly under stroke after shadow.
    private void stackLayers(String idBelowLayer) {
        moveLayerBelow("bramerel-location-bearing-layer", idBelowLayer);
        moveLayerBelow("bramerel-location-layer", "bramerel-location-bearing-layer");
        moveLayerBelow("bramerel-location-stroke-layer", "bramerel-location-layer");
        moveLayerBelow("bramerel-location-shadow", "bramerel-location-stroke-layer");
        addAccuracyLayer();
    }

    private void moveLayerBelow(String currentLayerId, String belowLayerId) {
        // Creates a new layer with this id from the provider and inserts it below the anchor.
        Layer layer = layerProvider.createLocationLayer(currentLayerId);
        addLayerBelow(layer, belowLayerId);
    }

    private void addAccuracyLayer() {
        Layer layer = layerProvider.createAccuracyLayer();
        addLayerBelow(layer, "bramerel-location-stroke-layer");
    }

    private void addLayerBelow(Layer layer, String idBelowLayer) {
        if (map != null) {
            Style style = map.getStyle();
            if (style != null) {
                style.addLayerBelow(layer, idBelowLayer);
                layerIds.add(layer.getId());
            }
        }
    }

    @Override
    public void onFloatUpdate(float gpsBearing) {
        // The GPS bearing comes from this callback only in GPS mode.
        if (renderMode == RenderMode.GPS) {
            setBearingProperty("bramerel-property-gps-bearing", gpsBearing);
        }
    }

    private void setBearingProperty(String bearingPropertyName, float bearing) {
        feature.addNumberProperty(bearingPropertyName, bearing);
        updateSource();
    }

    public void setStale(boolean isStale) {
        // When stale handling is off in the options, the flag and all layers stay untouched.
        if (!options.isStaleStateEnabled()) {
            return;
        }
        feature.addBooleanProperty("bramerel-property-location-stale", isStale);
        updateSource();
        // In GPS mode setRenderMode keeps the accuracy layer hidden, so the stale state does not
        // change it there.
        if (renderMode != RenderMode.GPS) {
            setLayerVisibility("bramerel-location-accuracy-layer", !isStale);
        }
    }

    public boolean isLocationVisibleAt(LatLng latLng) {
        // The shadow and accuracy layers are left out of the query, so only the icon layers count
        // as the location being visible at that screen point.
        PointF point = map.getProjection().toScreenLocation(latLng);
        List<Feature> features = map.queryRenderedFeatures(point, "bramerel-location-stroke-layer",
                "bramerel-location-layer", "bramerel-location-bearing-layer");
        return !features.isEmpty();
    }

    private void updateAccuracyStyle(float alpha, int color) {
        feature.addNumberProperty("bramerel-property-accuracy-alpha", alpha);
        // The color is stored as an RGBA string because circleColor reads it from a feature
        // property.
        feature.addStringProperty("bramerel-property-accuracy-color", ColorUtils.colorToRgbaString(color));
        updateSource();
    }

    private void addLocationIcons(LocationOptions options) {
        Bitmap locationBitmap = bitmapProvider.createTintedBitmap(options.getForegroundDrawable(),
                options.getForegroundTintColor());
        Bitmap staleLocationBitmap = bitmapProvider.createTintedBitmap(options.getForegroundStaleDrawable(),
                options.getForegroundStaleTintColor());
        // GPS mode swaps both foreground images to the GPS drawable and keeps the normal and stale
        // tint colors.
        if (renderMode == RenderMode.GPS) {
            locationBitmap = bitmapProvider.createTintedBitmap(options.getGpsDrawable(),
                    options.getForegroundTintColor());
            staleLocationBitmap = bitmapProvider.createTintedBitmap(options.getGpsDrawable(),
                    options.getForegroundStaleTintColor());
        }
        if (map != null) {
            Style style = map.getStyle();
            if (style != null) {
                style.addImage("bramerel-location-icon", locationBitmap);
                style.addImage("bramerel-location-stale-icon", staleLocationBitmap);
            }
        }
    }

    private void addStrokeIcons(LocationOptions options) {
        Bitmap backgroundBitmap = bitmapProvider.createTintedBitmap(options.getBackgroundDrawable(),
                options.getBackgroundTintColor());
        Bitmap staleBackgroundBitmap = bitmapProvider.createTintedBitmap(options.getBackgroundStaleDrawable(),
                options.getBackgroundStaleTintColor());
        if (map != null) {
            Style style = map.getStyle();
            if (style != null) {
                // These names are the defaults for the stroke layer's normal and stale images when
                // the options give none.
                style.addImage("bramerel-location-stroke-icon", backgroundBitmap);
                style.addImage("bramerel-location-background-stale-icon", staleBackgroundBitmap);
            }
        }
    }
}
