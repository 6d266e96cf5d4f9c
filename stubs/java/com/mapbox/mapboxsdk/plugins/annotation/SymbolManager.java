/* Stand-in for the MapLibre annotation plugin for Android 0.9 (package
 * com.mapbox.mapboxsdk.plugins.annotation; not served by the registry): SymbolManager, which keeps
 * point annotations in a GeoJSON source and a symbol layer of the style. A tap on the map reaches
 * the click listeners for the symbol nearest to it within 24 pixels, since the stand-in map
 * renders nothing to hit-test.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import com.mapbox.geojson.FeatureCollection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SymbolManager {
    private static int count;
    private static final float TAP_RADIUS = 24f;
    private final MapboxMap mapboxMap;
    private final Style style;
    private final SymbolLayer layer;
    private final String sourceId;
    private final Map<Long, Symbol> symbols = new LinkedHashMap<>();
    private final List<OnSymbolClickListener> clickListeners = new CopyOnWriteArrayList<>();
    private final MapboxMap.OnMapClickListener mapClickListener;
    private long nextId;
    private Expression filter;

    public SymbolManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        this.mapboxMap = mapboxMap;
        this.style = style;
        int index = count++;
        sourceId = "mapbox-android-symbol-source-" + index;
        layer = new SymbolLayer("mapbox-android-symbol-layer-" + index, sourceId);
        style.addSource(new GeoJsonSource(sourceId, FeatureCollection.fromFeatures(new ArrayList<>())));
        style.addLayerBelow(layer, null);
        mapClickListener = point -> {
            Symbol hit = symbolAt(mapboxMap.getProjection().toScreenLocation(point));
            if (hit == null) {
                return false;
            }
            for (OnSymbolClickListener listener : clickListeners) {
                if (listener.onAnnotationClick(hit)) {
                    return true;
                }
            }
            return false;
        };
        mapboxMap.addOnMapClickListener(mapClickListener);
    }

    private Symbol symbolAt(PointF tap) {
        Symbol nearest = null;
        double best = TAP_RADIUS;
        for (Symbol symbol : symbols.values()) {
            if (symbol.getLatLng() == null) {
                continue;
            }
            PointF p = mapboxMap.getProjection().toScreenLocation(symbol.getLatLng());
            double d = Math.hypot(p.x - tap.x, p.y - tap.y);
            if (d <= best) {
                best = d;
                nearest = symbol;
            }
        }
        return nearest;
    }

    public String getLayerId() {
        return layer.getId();
    }

    public Symbol create(SymbolOptions options) {
        Symbol symbol = new Symbol(nextId++, options);
        // Unlike the real plugin, which writes each created symbol into the GeoJSON source, this
        // stub only records it here, so the source keeps the empty collection it was made with;
        // update and delete likewise leave the source and layer untouched.
        symbols.put(symbol.getId(), symbol);
        return symbol;
    }

    /** The symbols come back in the order of the options. */
    public List<Symbol> create(List<SymbolOptions> optionsList) {
        List<Symbol> created = new ArrayList<>();
        for (SymbolOptions options : optionsList) {
            created.add(create(options));
        }
        return created;
    }

    public void update(Symbol symbol) {
        if (symbols.containsKey(symbol.getId())) {
            symbols.put(symbol.getId(), symbol);
        }
    }

    public void update(List<Symbol> symbolList) {
        for (Symbol symbol : symbolList) {
            update(symbol);
        }
    }

    public void delete(Symbol symbol) {
        if (symbol != null) {
            symbols.remove(symbol.getId());
        }
    }

    public void deleteAll() {
        symbols.clear();
    }

    public void addClickListener(OnSymbolClickListener listener) {
        clickListeners.add(listener);
    }

    public void setIconAllowOverlap(Boolean value) {
        layer.setProperties(PropertyFactory.iconAllowOverlap(value));
    }

    public void setIconIgnorePlacement(Boolean value) {
        layer.setProperties(PropertyFactory.iconIgnorePlacement(value));
    }

    public void setFilter(Expression expression) {
        // The real plugin applies this filter to the symbol layer; this stub only stores it, so
        // the layer never gets a filter and the tap lookup ignores it.
        this.filter = expression;
    }

    public void onDestroy() {
        mapboxMap.removeOnMapClickListener(mapClickListener);
        clickListeners.clear();
        if (style.isFullyLoaded()) {
            style.removeLayer(layer.getId());
            style.removeSource(sourceId);
        }
    }
}
