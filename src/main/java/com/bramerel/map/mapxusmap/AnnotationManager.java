/*
 * Keeps point annotations on a Mapbox map as symbols in one SymbolManager, held in two maps keyed
 * by the same annotation id. Each symbol's JSON data carries that id plus building, floor, title,
 * snippet and a visible flag. updateFilter turns the current FloorSelection into a layer filter
 * over that data, so showing, hiding and floor changes edit data and refilter instead of deleting
 * symbols. Tapping a symbol notifies click listeners and may open a bubble bitmap in a second
 * SymbolManager, tracked by selectedId. Both managers exist only after the style has loaded.
 */
package com.bramerel.map.mapxusmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.annotations.BubbleLayout;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.utils.BitmapUtils;
import com.bramerel.map.mapxusmap.api.map.BramerelMap;
import com.bramerel.map.mapxusmap.api.map.BramerelMapContext;
import com.bramerel.map.mapxusmap.api.map.model.IndoorBuilding;
import com.bramerel.map.mapxusmap.api.map.model.BramerelPointAnnotationOptions;
import com.bramerel.map.mapxusmap.api.map.model.overlay.BramerelPointAnnotation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The type Annotation manager.
 *
 */
public class AnnotationManager implements BramerelMap.OnBuildingChangeListener, BramerelMap.OnFloorChangeListener {
    /**
     * The constant PROPERTY_ID_KEY
     */
    private static final String PROPERTY_ID_KEY = "bramerel_annotation_property_id";
    /**
     * The constant BUILDING_ID_KEY
     */
    private static final String BUILDING_ID_KEY = "bramerel_annotation_building_id";
    /**
     * The constant FLOOR_ID_KEY
     */
    private static final String FLOOR_ID_KEY = "bramerel_annotation_floor_id";
    /**
     * The constant TITLE_ID_KEY
     */
    private static final String TITLE_ID_KEY = "bramerel_annotation_title_id";

    /**
     * The constant SNIPPET_ID_KEY
     */
    private static final String SNIPPET_ID_KEY = "bramerel_annotation_snippet_id";
    /**
     * The constant VISIBLE_ID_KEY
     */
    private static final String VISIBLE_ID_KEY = "bramerel_annotation_is_visable_id";
    /**
     * The constant CUSTOM_DATA_KEY
     */
    private static final String CUSTOM_DATA_KEY = "custom_data";
    /**
     * The constant DEFAULT_ICON_ID
     */
    private static final String DEFAULT_ICON_ID = "bramerel_annotation_default_icon_id";
    /**
     * The constant INFO_WINDOW_ICON_ID
     */
    private static final String INFO_WINDOW_ICON_ID = "bramerel_info_window_icon_id";
    /**
     * The current building and floor state
     */
    private final FloorSelection state = new FloorSelection();
    /**
     * The executors
     */
    private ExecutorPool executors = new ExecutorPool();
    /**
     * The annotations by annotation id
     */
    private final Map<String, BramerelPointAnnotation> annotations = new ConcurrentHashMap<>();

    /**
     * The symbols by annotation id
     */
    private final Map<String, Symbol> symbols = new ConcurrentHashMap<>();
    /**
     * The id of the annotation whose info window is shown
     */
    private String selectedId = "";
    /**
     * The click listeners
     */
    private final List<BramerelMap.OnBramerelPointAnnotationClickListener> clickListeners = new CopyOnWriteArrayList<>();

    /**
     * SymbolManager
     */
    private SymbolManager pointManager;
    /**
     * Holds the info window symbol; the click path clears it through hideInfoWindow before each
     * new one is created.
     */
    private SymbolManager infoManager;
    /**
     * Set in the style callback and null until then; the map-click handler and setIconOffset do
     * nothing while it is null.
     */
    private Style style;

    /**
     * Used for projection and rendered-feature queries in the map-click handler.
     */
    private final MapboxMap mapboxMap;

    /**
     * AnnotationManager constructor
     *  @param mapboxMap mapboxMap
     * @param mapView   mapView
     */
    public AnnotationManager(MapboxMap mapboxMap, MapView mapView) {
        // Both listeners are registered here, but the managers they use are built in the getStyle
        // callback below, which may run later.
        this.mapboxMap = mapboxMap;
        mapboxMap.addOnMapClickListener(point -> {
            if (style != null) {
                PointF pointF = this.mapboxMap.getProjection().toScreenLocation(point);
                // The query box is 120 screen pixels wide, reaching 60 on each side of the tap
                // point.
                float pickRadius = 60;
                RectF rectF = new RectF(pointF.x - pickRadius, pointF.y - pickRadius, pointF.x + pickRadius, pointF.y + pickRadius);
                // Querying the info window layer as well means a tap on an open bubble finds a
                // feature and keeps it open; only a tap with neither layer under it closes the
                // window.
                final List<Feature> features = this.mapboxMap.queryRenderedFeatures(rectF, pointManager.getLayerId(), infoManager.getLayerId());
                final boolean empty = features.isEmpty();
                if (empty) {
                    hideInfoWindow();
                }
            }
            // Returning false leaves the click unconsumed, so other map click listeners still
            // receive it.
            return false;
        });

        // Runs once the style is loaded; all manager setup lives here, so pointManager and
        // infoManager stay null until it has run.
        mapboxMap.getStyle(style -> {
            this.style = style;
            // The fallback icon, used by toSymbolOptions for annotations with no icon resource, is
            // registered under DEFAULT_ICON_ID.
            Bitmap markIcon = BitmapFactory.decodeResource(BramerelMapContext.getContext().getResources(), R.drawable.mapbox_markerview_icon_default);
            this.style.addImage(DEFAULT_ICON_ID, markIcon);
            pointManager = new SymbolManager(mapView, mapboxMap, style);
            // These two settings make icons draw even where they collide, instead of being dropped
            // by collision detection.
            pointManager.setIconAllowOverlap(true);
            pointManager.setIconIgnorePlacement(true);
            final String layerId = pointManager.getLayerId();
            // Lifts point icons by 10, and by 15 from zoom 18, through the step expression in
            // setIconOffset; the style and layer exist by now, so the call is not skipped.
            setIconOffset(layerId, 0, -10);

            infoManager = new SymbolManager(mapView, mapboxMap, style);
            infoManager.setIconAllowOverlap(true);
            infoManager.setIconIgnorePlacement(true);
            // Reads the annotation id from the data written by toSymbolOptions and
            // updateSymbolData; a symbol without the id key is ignored.
            pointManager.addClickListener(symbol -> {
                final JsonElement data = symbol.getData();
                if (data != null) {
                    final JsonObject custom = data.getAsJsonObject();
                    if (custom != null && !custom.isJsonNull()) {
                        final JsonElement property = custom.get(PROPERTY_ID_KEY);
                        if (property != null && !property.isJsonNull()) {
                            // Listeners are told of every tap on a tagged symbol, before and
                            // whether or not an info window opens.
                            notifyAnnotationClick(annotations.get(property.getAsString()));
                            final JsonElement titleElement = custom.get(TITLE_ID_KEY);
                            String title = null;
                            if (titleElement != null && !titleElement.isJsonNull()) {
                                title = titleElement.getAsString();
                            }
                            String snippet = null;
                            final JsonElement snippetElement = custom.get(SNIPPET_ID_KEY);
                            if (snippetElement != null && !snippetElement.isJsonNull()) {
                                snippet = snippetElement.getAsString();
                            }
                            // Gson stores a null title or snippet as JsonNull, so an annotation
                            // with neither opens no window and leaves any open one as it is.
                            if (title != null || snippet != null) {
                                // Tapping the annotation whose window is open closes it; tapping
                                // another closes the old window and opens a new one.
                                if (!selectedId.equals(property.getAsString())) {
                                    hideInfoWindow();
                                    // Every bubble is registered under INFO_WINDOW_ICON_ID, so
                                    // only one bubble image exists in the style at a time.
                                    style.addImage(INFO_WINDOW_ICON_ID, createInfoWindowBitmap(title, snippet));
                                    // Anchored at its bottom on the tapped symbol's position, so
                                    // the bubble sits above the point before the offset below is
                                    // applied.
                                    infoManager.create(new SymbolOptions()
                                            .withIconImage(INFO_WINDOW_ICON_ID).withIconAnchor(Property.ICON_ANCHOR_BOTTOM)
                                            .withLatLng(symbol.getLatLng()));

                                    // If the size reads as 0 or reading it throws, the factor
                                    // stays 1.0.
                                    float iconSize = 1.0f;
                                    try {
                                        if (symbol.getIconSize() != 0.0f) {
                                            iconSize = symbol.getIconSize();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // The offset applies to the whole layer and scales with the
                                    // tapped icon: size 2 gives y = -70, and -75 from zoom 18
                                    // through setIconOffset's step; x = -3 moves the bubble
                                    // slightly left.
                                    setIconOffset(infoManager.getLayerId(), -3, -35.0f * iconSize);
                                    // Recorded after the window is built so the next tap on this
                                    // id takes the close branch.
                                    selectedId = property.getAsString();
                                } else {
                                    hideInfoWindow();
                                }
                            }
                        }
                    }
                }
                // Returning false reports the symbol click as not handled.
                return false;
            });
        });
    }

    /**
     * Get Layer id
     *
     * @return string
     */
    public String getLayerId() {
        // Needs the style to have loaded; before that pointManager is null.
        return pointManager.getLayerId();
    }

    /**
     * Get annotations
     *
     * @return the annotations
     */
    public Map<String, BramerelPointAnnotation> getAnnotations() {
        // Returns the live map, not a copy, so changes made through it alter the lookups every
        // method here relies on.
        return annotations;
    }

    /**
     * Show the annotations
     *
     * @param result the list to show
     */
    public void showAnnotations(List<BramerelPointAnnotation> result) {
        // Symbol data is edited on the main thread, where clicks read it, and the pointManager
        // update runs there too. Ids not in annotations are skipped. annotations and symbols are
        // kept with the same keys, so a known id has a symbol here.
        executors.getMainThread().execute(() -> {
            final List<Symbol> symbolsToShow = new ArrayList<>();
            for (BramerelPointAnnotation bramerelPointAnnotation : result) {
                final String annoId = bramerelPointAnnotation.getAnnotationId();
                final BramerelPointAnnotation annotation = this.annotations.get(bramerelPointAnnotation.getAnnotationId());
                if (annotation != null) {
                    final Symbol symbol = updateSymbolData(annoId, true, VISIBLE_ID_KEY);
                    symbolsToShow.add(symbol);
                    symbols.put(annoId, symbol);
                }
            }
            executors.getMainThread().execute(() -> {
                // Nothing is sent or refiltered when no id in result was known.
                if (symbolsToShow.size() > 0) {
                    pointManager.update(symbolsToShow);
                    updateFilter();
                }
            });
        });
    }

    @Override
    public void onBuildingChange(IndoorBuilding building) {
        // A non-null building is only stored, and its filter is built by a later onFloorChange or
        // other updateFilter caller; a null building refilters at once with the no-building branch
        // of updateFilter.
        state.setIndoorBuilding(building);
        if(building == null) {
            updateFilter();
        }
    }

    @Override
    public void onFloorChange(IndoorBuilding building, String floor) {
        // The building argument is not used; the building comes from the last onBuildingChange.
        // With no annotations stored, neither the filter nor the info window is touched.
        state.setFloorName(floor);
        if (annotations.size() > 0) {
            updateFilter();
            hideInfoWindow();
        }
    }

    /**
     * Hide annotations
     *
     * @param result the list to hide
     */
    public void hideAnnotations(List<BramerelPointAnnotation> result) {

        // Follows the same two-step main-thread scheme as showAnnotations, writing false to the
        // visible flag so updateFilter's bool check drops the symbols.
        executors.getMainThread().execute(() -> {
            final List<Symbol> symbolsToShow = new ArrayList<>();
            for (BramerelPointAnnotation bramerelPointAnnotation : result) {
                final String annoId = bramerelPointAnnotation.getAnnotationId();
                final BramerelPointAnnotation annotation = this.annotations.get(annoId);

                if (annotation != null) {
                    final Symbol symbol = updateSymbolData(annoId, false, VISIBLE_ID_KEY);
                    symbolsToShow.add(symbol);
                    symbols.put(annoId, symbol);
                }
            }
            executors.getMainThread().execute(() -> {
                if (symbolsToShow.size() > 0) {
                    pointManager.update(symbolsToShow);
                    updateFilter();
                    // Closes whatever info window is open, even one belonging to an annotation not
                    // in result.
                    hideInfoWindow();
                }
            });
        });
    }

    /**
     * Convert to annotation impl bramerel point annotation impl
     *
     * @param bramerelPointAnnotationOption the bramerel point annotation option
     * @return the bramerel point annotation impl
     */
    private PointAnnotationImpl toAnnotationImpl(BramerelPointAnnotationOptions bramerelPointAnnotationOption) {
        // Copies the option fields onto a new impl; the id used as the key in both maps is read
        // from the impl later, not set here from the options.
        final PointAnnotationImpl annotation = new PointAnnotationImpl(this);
        annotation.setBuildingId(bramerelPointAnnotationOption.getBuildingId());
        annotation.setFloor(bramerelPointAnnotationOption.getFloor());
        annotation.setIcon(bramerelPointAnnotationOption.getIcon());
        annotation.setPosition(bramerelPointAnnotationOption.getPosition());
        annotation.setObject(bramerelPointAnnotationOption.getObject());
        annotation.setSnippet(bramerelPointAnnotationOption.getSnippet());
        annotation.setTitle(bramerelPointAnnotationOption.getTitle());
        annotation.setIconSize(bramerelPointAnnotationOption.getIconSize());
        return annotation;
    }


    /**
     * Clear annotations
     */
    public void clearAnnotations() {
        // Empties both maps and both managers; needs the style loaded, since the managers are null
        // before that.
        annotations.clear();
        symbols.clear();
        pointManager.deleteAll();
        infoManager.deleteAll();
    }


    /**
     * Show annotation
     *
     * @param annotation the BramerelPointAnnotation
     */
    public void showAnnotation(BramerelPointAnnotation annotation) {
        // Unknown ids are ignored. Sets the visible flag to true, pushes the symbol and refilters
        // on the calling thread, unlike the batched showAnnotations.
        final String annoId = annotation.getAnnotationId();
        final BramerelPointAnnotation ann = this.annotations.get(annoId);
        if (ann != null) {
            final Symbol symbol = updateSymbolData(annoId, true, VISIBLE_ID_KEY);
            updateSymbol(annoId, symbol);
            updateFilter();
        }
    }

    /**
     * Set the title for the point annotation represented by the specified id.
     *
     * @param id    id of the annotation.
     * @param title title of the annotation.
     */
    public void setTitle(String id, String title) {
        // The new title is used the next time this annotation's info window is drawn.
        final Symbol symbol = updateSymbolData(id, title, TITLE_ID_KEY);
        updateSymbol(id, symbol);
    }

    /**
     * Set the snippet for the point annotation represented by the specified id.
     *
     * @param id      id of the annotation.
     * @param snippet snippet of the annotation.
     */
    public void setSnippet(String id, String snippet) {
        // As with setTitle, the new snippet appears the next time the window is drawn.
        final Symbol symbol = updateSymbolData(id, snippet, SNIPPET_ID_KEY);
        updateSymbol(id, symbol);
    }


    /**
     * Does nothing before the style has loaded; both filters read the keys from the data object
     * under CUSTOM_DATA_KEY and also require its visible flag to be boolean true.
     */
    private void updateFilter() {
        // apply filter
        final IndoorBuilding building = state.getIndoorBuilding();
        final String floorName = state.getFloorName();
        if (pointManager != null) {
            if (building != null) {
                // With a building selected, a symbol shows when its building and floor match the
                // current ones, when both are empty, or when its building differs: for building B1
                // on floor L2, B1/L2, B2/L1 and empty/empty show, B1/L1 does not. A null floor
                // name or building id compares as the empty string.
                pointManager.setFilter(Expression.all(Expression.any(Expression.all(Expression.eq(Expression.get(FLOOR_ID_KEY, Expression.get(CUSTOM_DATA_KEY)), floorName == null ? "" : floorName), Expression.eq(Expression.get(BUILDING_ID_KEY, Expression.get(CUSTOM_DATA_KEY)), building.getBuildingId() != null ? building.getBuildingId() : "")), Expression.all(Expression.eq(Expression.get(FLOOR_ID_KEY, Expression.get(CUSTOM_DATA_KEY)), ""), Expression.eq(Expression.get(BUILDING_ID_KEY, Expression.get(CUSTOM_DATA_KEY)), "")), Expression.neq(Expression.get(BUILDING_ID_KEY, Expression.get(CUSTOM_DATA_KEY)), building.getBuildingId() != null ? building.getBuildingId() : "")), Expression.bool(Expression.get(VISIBLE_ID_KEY, Expression.get(CUSTOM_DATA_KEY)))));
            } else {
                // With no building, a symbol shows when its building and floor are both set or
                // both empty, so only a half-set pair is filtered out.
                pointManager.setFilter(Expression.all(Expression.any(Expression.all(Expression.neq(Expression.get(FLOOR_ID_KEY, Expression.get(CUSTOM_DATA_KEY)), ""), Expression.neq(Expression.get(BUILDING_ID_KEY, Expression.get(CUSTOM_DATA_KEY)), "")), Expression.all(Expression.eq(Expression.get(FLOOR_ID_KEY, Expression.get(CUSTOM_DATA_KEY)), ""), Expression.eq(Expression.get(BUILDING_ID_KEY, Expression.get(CUSTOM_DATA_KEY)), ""))), Expression.bool(Expression.get(VISIBLE_ID_KEY, Expression.get(CUSTOM_DATA_KEY)))));
            }
        }
    }

    private void hideInfoWindow() {
        // An empty selectedId means no window is open, so nothing is deleted.
        if (!TextUtils.isEmpty(selectedId)) {
            infoManager.deleteAll();
            // The image is removed only when the style is fully loaded and still holds it;
            // otherwise the next open overwrites it under the same id.
            if (style != null && style.isFullyLoaded() && style.getImage(INFO_WINDOW_ICON_ID) != null) {
                style.removeImage(INFO_WINDOW_ICON_ID);
            }
            selectedId = "";
        }
    }

    /**
     * Set the building id for the point annotation
     *
     * @param id         id of the annotation.
     * @param buildingId building id of the annotation.
     */
    public void setBuildingId(String id, String buildingId) {
        // Writes the building id as a string and pushes the symbol; the filter reads the new value
        // when updateFilter next runs.
        final Symbol symbol = updateSymbolData(id, buildingId, BUILDING_ID_KEY);
        updateSymbol(id, symbol);
    }

    /**
     * Remove the annotation
     *
     * @param bramerelPointAnnotation the BramerelPointAnnotation
     */
    public void removeAnnotation(BramerelPointAnnotation bramerelPointAnnotation) {
        // Removes the entries from both maps and the symbol from the layer, and closes any open
        // info window, whichever annotation it showed.
        final String id = bramerelPointAnnotation.getAnnotationId();
        annotations.remove(id);
        final Symbol symbol = symbols.get(bramerelPointAnnotation.getAnnotationId());
        pointManager.delete(symbol);
        symbols.remove(bramerelPointAnnotation.getAnnotationId());
        infoManager.deleteAll();
        selectedId = "";
    }

    /**
     * Remove the click listener
     *
     * @param onBramerelPointAnnotationClickListener the listener to remove
     */
    public void removeClickListener(BramerelMap.OnBramerelPointAnnotationClickListener onBramerelPointAnnotationClickListener) {
        clickListeners.remove(onBramerelPointAnnotationClickListener);
    }

    /**
     * Notify the clickListeners the PointAnnotation is clicked
     *
     * @param annotation the PointAnnotation
     */
    public void notifyAnnotationClick(BramerelPointAnnotation annotation) {
        // Iteration runs over a snapshot of the CopyOnWriteArrayList, so a listener may add or
        // remove listeners during the callback; null entries are skipped.
        for (BramerelMap.OnBramerelPointAnnotationClickListener clickListener : clickListeners) {
            if (clickListener != null) {
                clickListener.OnBramerelPointAnnotationClick(annotation);
            }
        }
    }

    /**
     * Set the floor for the point annotation represented by the specified id.
     *
     * @param id    id of the annotation.
     * @param floor floor of the annotation.
     */
    public void setFloor(String id, String floor) {
        // Same as setBuildingId for the floor key; visibility follows at the next updateFilter
        // call.
        final Symbol symbol = updateSymbolData(id, floor, FLOOR_ID_KEY);
        updateSymbol(id, symbol);
    }

    /**
     * Set the icon offset for the symbols of the specified layer.
     *
     * @param layer layer of the point annotation.
     * @param x     the x to set
     * @param y     the y to set
     */
    private void setIconOffset(String layer, float x, float y) {
        // Skipped while the style or the layer is missing. The step expression uses (x, y) below
        // zoom 18 and (x, y - 5) from 18 up, so (0, -10) becomes (0, -15).
        if (style != null) {
            final SymbolLayer handle = ((SymbolLayer) style.getLayerAs(layer));
            if (handle != null) {
                handle.setProperties(PropertyFactory.iconOffset(Expression.step(Expression.zoom(), Expression.literal(new Float[]{x, y}), Expression.stop(Integer.valueOf(18), new Float[]{x, y - 5f}))));
            }
        }
    }

    /**
     * Hide the specified BramerelPointAnnotation
     *
     * @param annotation the BramerelPointAnnotation.
     */
    public void hideAnnotation(BramerelPointAnnotation annotation) {
        // Unknown ids are ignored. The info window is closed only when it belongs to this
        // annotation.
        final String annoId = annotation.getAnnotationId();
        final BramerelPointAnnotation ann = this.annotations.get(annoId);
        if (ann != null) {
            final Symbol symbol = updateSymbolData(annoId, false, VISIBLE_ID_KEY);
            updateSymbol(annoId, symbol);
            updateFilter();

            if (selectedId.equals(annoId)) {
                hideInfoWindow();
            }
        }
    }

    /**
     * Add an annotation
     *
     * @param bramerelPointAnnotationOption the BramerelPointAnnotationOptions
     * @return the BramerelPointAnnotation
     */
    public BramerelPointAnnotation addAnnotation(BramerelPointAnnotationOptions bramerelPointAnnotationOption) {
        // XOR is true when exactly one of building and floor is empty: building B1 with an empty
        // floor throws, while both empty or both set pass.
        if (TextUtils.isEmpty(bramerelPointAnnotationOption.getBuildingId()) ^ TextUtils.isEmpty(bramerelPointAnnotationOption.getFloor())) {
            throw new IllegalArgumentException("buildingId and floor must both are empty or both are not");
        }
        // The icon image is registered before the symbol is created so the resource-id image name
        // it gets from toSymbolOptions resolves.
        ensureIconImage(bramerelPointAnnotationOption.getIcon());
        final PointAnnotationImpl pointAnnotation = toAnnotationImpl(bramerelPointAnnotationOption);
        // Needs the style loaded, because pointManager is null until then.
        final Symbol symbol = pointManager.create(toSymbolOptions(pointAnnotation));
        final BramerelPointAnnotation annotation = new BramerelPointAnnotation(pointAnnotation);
        final String id = pointAnnotation.getId();
        annotations.put(id, annotation);
        symbols.put(id, symbol);
        pointAnnotation.setOriginal(symbol);
        // Refilters so the new symbol follows the current building and floor at once.
        updateFilter();
        return annotation;
    }

    /**
     * Add annotations
     *
     * @param bramerelPointAnnotationOptions the BramerelPointAnnotationOptions
     * @return the list of BramerelPointAnnotation
     */
    public List<BramerelPointAnnotation> addAnnotations(List<BramerelPointAnnotationOptions> bramerelPointAnnotationOptions) {
        // This local list shadows the annotations field, which is reached below as
        // this.annotations.
        final List<BramerelPointAnnotation> annotations = new ArrayList<>();
        final List<SymbolOptions> options = new ArrayList<>();
        final List<PointAnnotationImpl> annotationImpls = new ArrayList<>();
        HashMap<String, Bitmap> images = new HashMap<>();
        // Every option is checked and converted before anything is created, so one invalid option
        // throws with no symbol or image added.
        for (BramerelPointAnnotationOptions bramerelPointAnnotationOption : bramerelPointAnnotationOptions) {
            if (TextUtils.isEmpty(bramerelPointAnnotationOption.getBuildingId()) ^ TextUtils.isEmpty(bramerelPointAnnotationOption.getFloor())) {
                throw new IllegalArgumentException("buildingId and floor must both are empty or both are not");
            }
            final PointAnnotationImpl annotation = toAnnotationImpl(bramerelPointAnnotationOption);

            options.add(toSymbolOptions(annotation));
            annotationImpls.add(annotation);

            if (bramerelPointAnnotationOption.getIcon() != null) {
                // Icons are decoded only when the style is fully loaded and lacks the image;
                // keying by the resource-id string keeps one bitmap per icon, all registered in
                // one addImages call.
                if (style != null && style.isFullyLoaded() && style.getImage(bramerelPointAnnotationOption.getIcon().toString()) == null) {
                    Bitmap bitmap = BitmapUtils.getBitmapFromDrawable(ResourcesCompat.getDrawable(BramerelMapContext.getContext().getResources(), bramerelPointAnnotationOption.getIcon(), null));
                    if (bitmap != null) {
                        images.put(bramerelPointAnnotationOption.getIcon().toString(), bitmap);
                    }
                }
            }
        }
        if (!images.isEmpty() && style != null) {
            style.addImages(images);
        }
        // The plugin returns symbols in option order, so each symbol's index matches its impl in
        // annotationImpls.
        final List<Symbol> symbols = pointManager.create(options);
        // The filter reads symbol data, not the maps, so it can be set before the maps are filled.
        updateFilter();
        for (Symbol symbol : symbols) {
            PointAnnotationImpl impl = annotationImpls.get(symbols.indexOf(symbol));
            final String id = impl.getId();
            final BramerelPointAnnotation annotation = new BramerelPointAnnotation(impl);
            impl.setOriginal(symbol);

            this.annotations.put(id, annotation);

            this.symbols.put(id, symbol);

            annotations.add(annotation);
        }
        return annotations;
    }

    /**
     * bramerelPointAnnotationImpl convert to  SymbolOptions
     *
     * @param bramerelPointAnnotationImpl the bramerelPointAnnotationImpl
     * @return the SymbolOptions
     */
    private SymbolOptions toSymbolOptions(PointAnnotationImpl bramerelPointAnnotationImpl) {
        // Null building and floor are stored as the empty string so the filters' empty comparisons
        // match them; a null title or snippet becomes JsonNull, which the click handler treats as
        // absent. The visible flag starts true.
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(PROPERTY_ID_KEY, bramerelPointAnnotationImpl.getId());
        jsonObject.addProperty(BUILDING_ID_KEY, bramerelPointAnnotationImpl.getBuildingId() == null ? "" : bramerelPointAnnotationImpl.getBuildingId());
        jsonObject.addProperty(FLOOR_ID_KEY, bramerelPointAnnotationImpl.getFloor() != null ? bramerelPointAnnotationImpl.getFloor() : "");
        jsonObject.addProperty(TITLE_ID_KEY, bramerelPointAnnotationImpl.getTitle());
        jsonObject.addProperty(SNIPPET_ID_KEY, bramerelPointAnnotationImpl.getSnippet());
        jsonObject.addProperty(VISIBLE_ID_KEY, true);

        // The icon image name is the drawable resource id as a decimal string, the same name
        // ensureIconImage registers, or DEFAULT_ICON_ID when there is no icon.
        return new SymbolOptions()
                .withLatLng(new LatLng(bramerelPointAnnotationImpl.getPosition().getLatitude(), bramerelPointAnnotationImpl.getPosition().getLongitude()))
                .withIconSize(bramerelPointAnnotationImpl.getIconSize())
                .withIconImage(bramerelPointAnnotationImpl.getIcon() != null ? bramerelPointAnnotationImpl.getIcon().toString() : DEFAULT_ICON_ID)
                .withData(jsonObject);
    }

    /**
     * Set the icon for the point annotation represented by the specified id.
     *
     * @param id       id of the annotation.
     * @param iconresource icon id of the drawable.
     */
    public void setIcon(String id, Integer iconresource) {
        // Unknown ids are ignored; iconresource must not be null, since its string form is the
        // image name.
        Symbol symbol = symbols.get(id);
        if (symbol != null) {
            symbol.setIconImage(iconresource.toString());
            ensureIconImage(iconresource);
            updateSymbol(id, symbol);
        }
    }

    /**
     * Registers the drawable under its id string; a null resource, a style not fully loaded, an
     * image already present or a drawable that gives no bitmap each leave the style unchanged.
     */
    public void ensureIconImage(Integer iconResource) {
        if (iconResource != null) {
            if (style != null && style.isFullyLoaded() && style.getImage(iconResource.toString()) == null) {
                final Bitmap bitmapFromDrawable = BitmapUtils.getBitmapFromDrawable(ResourcesCompat.getDrawable(BramerelMapContext.getContext().getResources(), iconResource, null));
                if (bitmapFromDrawable != null) {
                    style.addImage(iconResource.toString(), bitmapFromDrawable);
                }
            }
        }
    }

    /**
     * Set the iconSize for the point annotation represented by the specified id.
     *
     * @param id       id of the annotation.
     * @param iconSize icon size of the annotation.
     */
    public void setIconSize(String id, Float iconSize) {
        // Unknown ids are ignored; the new size reaches the map at once through updateSymbol.
        Symbol symbol = symbols.get(id);
        if (symbol != null) {
            symbol.setIconSize(iconSize);
            updateSymbol(id, symbol);
        }
    }

    /**
     * Writes one key into the symbol's data object and returns the symbol, or null for an unknown
     * id; nothing reaches the map until the symbol is passed to pointManager.update. Booleans are
     * stored as JSON booleans, which the filter's bool check needs, and all other values as
     * strings through toString, so newData must not be null.
     */
    private Symbol updateSymbolData(String id, Object newData, String prop) {
        Symbol symbol = symbols.get(id);
        if (symbol != null) {
            final JsonElement data = symbol.getData();
            if (data != null) {
                final JsonObject jsonObject = data.getAsJsonObject();
                if (newData instanceof Boolean) {
                    jsonObject.addProperty(prop, Boolean.valueOf(newData.toString()));
                } else {
                    jsonObject.addProperty(prop, newData.toString());
                }
                symbol.setData(jsonObject);
            }
        }
        return symbol;
    }

    /**
     * Set the position for the point annotation represented by the specified id.
     *
     * @param id          id of the annotation.
     * @param newPosition position
     */
    public void setPosition(String id, LatLng newPosition) {
        // Unknown ids are ignored; the new position is pushed to the layer through updateSymbol.
        Symbol symbol = symbols.get(id);
        if (symbol != null) {
            symbol.setLatLng(newPosition);
            updateSymbol(id, symbol);
        }
    }

    /**
     * A null symbol, as updateSymbolData returns for an unknown id, is skipped; otherwise the
     * change is pushed to the layer and the entry is put back under the same id.
     */
    private void updateSymbol(String id, Symbol symbol) {
        if (symbol == null) {
            return;
        }
        pointManager.update(symbol);
        symbols.put(id, symbol);
    }


    private Bitmap createInfoWindowBitmap(String title, String snippet) {
        // Inflate the info window layout and render it into a bitmap
        BubbleLayout mapboxInfowindow = (BubbleLayout) LayoutInflater.from(BramerelMapContext.getContext()).inflate(R.layout.bramerel_infowindow_content, null);
        TextView titleTextView = mapboxInfowindow.findViewById(R.id.infowindow_title);
        titleTextView.setText(title);

        TextView descriptionTextView = mapboxInfowindow.findViewById(R.id.infowindow_description);
        descriptionTextView.setText(snippet);
        int symbolWindowSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED lets the bubble take its natural size from the two texts.
        mapboxInfowindow.measure(symbolWindowSpec, symbolWindowSpec);
        float measuredWidth = mapboxInfowindow.getMeasuredWidth();
        // The arrow sits at the centre less 5, so a 200 px wide bubble puts it at 95.
        mapboxInfowindow.setArrowPosition(measuredWidth / 2 - 5);
        int measuredHeight = mapboxInfowindow.getMeasuredHeight();
        // Layout must run before draw, or the child views have no positions to draw at.
        mapboxInfowindow.layout(0, 0, (int) measuredWidth, measuredHeight);
        final Bitmap bitmap = Bitmap.createBitmap((int) measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        // Clearing to transparent leaves only the bubble visible on the map.
        bitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(bitmap);
        mapboxInfowindow.draw(canvas);
        return bitmap;
    }


    /**
     * On destroy
     */
    public void onDestroy() {
        // Both managers are null-checked because the style may never have loaded.
        if (pointManager != null) {
            pointManager.onDestroy();
        }
        if (infoManager != null) {
            infoManager.onDestroy();
        }
    }


    /**
     * Add click listener
     *
     * @param onBramerelPointAnnotationClickListener the on bramerel annotation click listener
     */
    public void addClickListener(BramerelMap.OnBramerelPointAnnotationClickListener onBramerelPointAnnotationClickListener) {
        clickListeners.add(onBramerelPointAnnotationClickListener);
    }


}
