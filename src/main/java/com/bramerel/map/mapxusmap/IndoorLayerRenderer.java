/*
 * Controls visibility and filters of Mapbox style layers so that indoor data shows one level of
 * one building. initLayers must run once the style is loaded and before applyLevelFilter, because
 * it gathers the "bramerel"-prefixed layer ids and stores each layer's base filter.
 * applyLevelFilter then narrows most of those layers to a building and level and adjusts opacity
 * on two building outline layers. setOutdoorHidden switches layers drawn from the "composite"
 * source on or off and records the choice in MapOptions. Filters and source ids are read and
 * written through reflection on the concrete layer class.
 */
package com.bramerel.map.mapxusmap;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.BackgroundLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Toggles outdoor composite layers and applies building/level filters.
 */
public class IndoorLayerRenderer {

    private static final String TAG = "MapIndoorRenderer";

    private static final String PREFIX = "bramerel";

    private static final String BUILDING = "building";

    private static final String COMPOSITE_SOURCE = "composite";

    private static final String REF_LEVEL = "ref:level";

    private static final String REF_BUILDING = "ref:building";

    /**
     * Zoom at which the building opacity step switches from "all opaque" to "selected building
     * transparent".
     */
    private static final double ZOOM_THRESHOLD = 15.6;

    private MapboxMap map;

    private Context context;

    private MapOptions mapState;

    private PropertyValue<String> outdoorVisibility = null;

    private PropertyValue<String> indoorVisibility = null;

    /**
     * Base filter of each prefixed layer, keyed by id. It is captured by initLayers after the
     * building filter has been applied.
     */
    private Map<String, Expression> layerFilters = new HashMap<>();

    /**
     * Ids are matched case-sensitively on the "bramerel" prefix when collected.
     */
    private List<String> bramerelLayerIds = new ArrayList<>();

    public IndoorLayerRenderer(MapboxMap map, MapOptions bramerelMapState, Context mContext) {
        this.map = map;
        this.context = mContext;
        this.mapState = bramerelMapState;
    }

    private void showCompositeLayers() {
        for (Layer layer : map.getStyle().getLayers()) {
            // Background layers are skipped before the reflective source lookup, since they are
            // not checked for a source.
            if (layer instanceof BackgroundLayer) {
                continue;
            }
            if (isCompositeLayer(layer)) {
                map.getStyle().getLayer(layer.getId()).setProperties(PropertyFactory.visibility(Property.VISIBLE));
            }
        }
    }

    public void setOutdoorHidden(boolean hidden) {
        if(hidden) {
            hideCompositeLayers();
        } else {
            showCompositeLayers();
        }
        // The flag is recorded whether or not any layer actually changed.
        mapState.setHiddenOutdoor(hidden);
    }

    public void initLayers() {
        // Rebuilt on each call, so running initLayers again after a style change drops ids from
        // the previous style.
        bramerelLayerIds = new ArrayList<>();
        for (Layer layer : map.getStyle().getLayers()) {
            if (layer.getId().startsWith(PREFIX)) {
                bramerelLayerIds.add(layer.getId());
            }
        }

        for (String layerId : bramerelLayerIds) {
            // A case-insensitive match on "building" gives the layer a filter that keeps only
            // features with a "building" property. This replaces whatever filter the style gave
            // it.
            if (layerId.toLowerCase().contains(BUILDING)) {
                setLayerFilter(map.getStyle().getLayer(layerId), Expression.has(BUILDING));
            }
        }

        // Captured after the step above, so building layers store has("building") as their base.
        layerFilters = new HashMap<>();
        for (String layerId : bramerelLayerIds) {
            Layer layer = map.getStyle().getLayer(layerId);
            layerFilters.put(layerId, getLayerFilter(layer));
        }
    }

    private void hideCompositeLayers() {
        for (Layer layer : map.getStyle().getLayers()) {
            if (layer instanceof BackgroundLayer) {
                continue;
            }
            if (isCompositeLayer(layer)) {
                map.getStyle().getLayer(layer.getId()).setProperties(PropertyFactory.visibility(Property.NONE));
            }
        }
    }

    private boolean isCompositeLayer(Layer layer) {
        return COMPOSITE_SOURCE.equals(getLayerSourceId(layer));
    }

    // Layer has no common filter accessor, so the concrete layer's method is called reflectively.
    private void setLayerFilter(Layer layer, Expression filter) {
        java.lang.reflect.Method setFilter;
        Class<?> layerClass = layer.getClass();

        try {
            // getMethod finds only public methods. Any exception, such as a missing method or a
            // failed invoke, is swallowed and leaves the layer's filter as it was.
            setFilter = layerClass.getMethod("setFilter", Expression.class);
            setFilter.invoke(layer, filter);
        } catch (Exception e) {
        }
    }

    private Expression getLayerFilter(Layer layer) {
        java.lang.reflect.Method getFilter;
        Expression filter;
        Class<?> layerClass = layer.getClass();
        try {
            getFilter = layerClass.getMethod("getFilter");
            filter = (Expression) getFilter.invoke(layer);
        } catch (Exception e) {
            // On failure a wrapper around a null operator is returned rather than null, so
            // applyLevelFilter's null check does not catch this case.
            return new Expression(null);
        }
        return filter;
    }

    private String getLayerSourceId(Layer layer) {
        java.lang.reflect.Method getSource;
        String sourceId;
        Class<?> layerClass = layer.getClass();
        try {
            getSource = layerClass.getMethod("getSourceId");
            sourceId = (String) getSource.invoke(layer);
        } catch (Exception e) {
            // A null id makes isCompositeLayer false, so layers without getSourceId are never
            // toggled.
            return null;
        }
        return sourceId;
    }

    /**
     * Non-building, non-venue layers are filtered to one level of one building. "bramerel-level..."
     * layers compare the level with their own "id", the others with "ref:level". Example: building
     * "B1", level "L2" gives all(base, ref:level == "L2", ref:building == "B1"). A null level
     * puts each such layer back on its stored base filter, when it has one.
     */
    public void applyLevelFilter(String buildingId, String level) {
        if (map != null) {
            for (String layId : bramerelLayerIds) {
                // Layers whose lowercased id contains "building" or "venue" take the else branch
                // and are not filtered by level.
                if (layId.toLowerCase().startsWith(PREFIX) && !layId.toLowerCase().contains(BUILDING)
                        && !layId.toLowerCase().contains("venue")) {
                    String levelRef;
                    // A case-sensitive prefix check. For example, "bramerel-level-fill" compares
                    // against "id", while "bramerel-room" compares against "ref:level".
                    if (layId.startsWith("bramerel-level")) {
                        levelRef = "id";
                    } else {
                        levelRef = REF_LEVEL;
                    }
                    Expression stdLevelFilter;
                    Expression layerFilter = layerFilters.get(layId);
                    // The base is null when the layer's getFilter returned null, so the level
                    // filter then has just the two equality checks.
                    if (layerFilter == null) {
                        stdLevelFilter = Expression.all(Expression.eq(Expression.get(levelRef), level), Expression.eq(Expression.get(REF_BUILDING), buildingId));
                    } else {
                        stdLevelFilter = Expression.all(layerFilters.get(layId), Expression.eq(Expression.get(levelRef), level), Expression.eq(Expression.get(REF_BUILDING), buildingId));
                    }

                    // The layer may have left the style since initLayers ran, so it is looked up
                    // again.
                    if (map.getStyle() != null && map.getStyle().getLayer(layId) != null) {
                            if(level != null) {
                                setLayerFilter(map.getStyle().getLayer(layId), stdLevelFilter);
                            } else if (layerFilter != null) {
                                setLayerFilter(map.getStyle().getLayer(layId), layerFilter);
                            }
                    }
                } else {
                    // Only the two exact building outline ids are changed there. Venue layers and
                    // other building layers reach this branch but stay as they are.
                    applyBuildingOpacity(buildingId, layId);
                }
            }
        }
    }

    private void applyBuildingOpacity(String buildingId, String layId) {
        if (map.getStyle() != null) {
            if (layId.equalsIgnoreCase("bramerel-building-line")) {
                FillLayer fillLayer = (FillLayer) map.getStyle().getLayer(layId);
                if (fillLayer != null) {
                    // Below zoom 15.6 every feature has opacity 1. At or above it, a feature whose
                    // "id" equals buildingId gets 0 and the rest get 1. For example, with "B1" at
                    // zoom 17, feature "B1" is hidden and "B2" stays opaque.
                    fillLayer.setProperties(PropertyFactory.fillOpacity(Expression.step(Expression.zoom(), Expression.literal(1.0f), Expression.stop(
                            ZOOM_THRESHOLD,
                            Expression.match(Expression.get("id"), Expression.literal(1.0f), Expression.stop(buildingId, 0f)))))
                    );
                }
            }

            if (layId.equalsIgnoreCase("bramerel-building-line-color")) {
                LineLayer lineLayer = (LineLayer) map.getStyle().getLayer(layId);

                if (lineLayer != null) {
                    // Same zoom step and building match as the fill above, applied to line
                    // opacity.
                    lineLayer.setProperties(PropertyFactory.lineOpacity(Expression.step(Expression.zoom(), Expression.literal(1.0f), Expression.stop(
                            ZOOM_THRESHOLD,
                            Expression.match(Expression.get("id"), Expression.literal(1.0f), Expression.stop(buildingId, 0f)))))
                    );
                }
            }
        }
    }
}
