/*
 * Tracks which indoor building the map is showing and turns taps on the map into building, POI and
 * map-click events for an IndoorGestureListener. Map rendering, loading and camera events are
 * debounced through a Handler into onCameraIdle, which queries features rendered in the building
 * layers, parses them into IndoorBuilding models and picks a building to report. Taps run building
 * selection, then POI lookup, then a plain map click only if no POI was resolved. The current
 * selection is read from the shared MapOptions. Nothing happens until registerListeners is called.
 */
package com.bramerel.map.mapxusmap;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.bramerel.map.mapxusmap.api.map.model.IndoorBuilding;
import com.bramerel.map.mapxusmap.api.map.model.Poi;
import com.bramerel.map.mapxusmap.api.services.model.Bbox;
import com.bramerel.map.mapxusmap.api.services.model.building.Address;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndoorMapController {
    /**
     * Layers queried whenever buildings are looked up; parseBuildings then keeps only features
     * that carry every building property checked in isBuildingFeature.
     */
    private static final String[] BUILDING_LAYER_IDS = {"bramerel-building-name", "bramerel-venue-fill", "bramerel-building-line"};
    private static final String ID_KEY = "id";
    private static final String NAME_KEY = "name";
    /**
     * Property that level fills and POI symbols use to point at the id of the building they belong
     * to.
     */
    private static final String REF_BUILDING_KEY = "ref:building";
    private static final String BUILDING_KEY = "building";
    private static final String NAME_PROPERTY = "name";
    private static final String LEVEL_NAMES_KEY = "level_names";
    private static final String LEVEL_IDS_KEY = "level_ids";
    private static final String ORDINALS_KEY = "ordinals";
    private static final String REF_VENUE_KEY = "ref:venue";
    private static final String STREET_KEY = "addr:street";
    private static final String HOUSE_NUMBER_KEY = "addr:housenumber";
    private static final String VENUE_KEY = "venue";
    private static final String TYPE_KEY = "type";
    private static final String PLACE_KEY = "place";
    private static final String OSM_REF_KEY = "osm:ref";
    private static final String REF_LEVEL_KEY = "ref:level";
    private static final String ACCESSIBILITY_DETAIL_KEY = "accessibility_detail";
    /**
     * Layers whose ids start with this prefix block clicks: a feature in them within 60 px of a
     * tap stops both the POI notification and the plain map click.
     */
    private static final String SYMBOL_LAYER_PREFIX = "mapbox-android-symbol-layer";
    /**
     * Debounce window: events closer together than this cancel the pending refresh, so only the
     * last one in a burst runs onCameraIdle.
     */
    private static final long REFRESH_INTERVAL_MS = 50;
    /**
     * Half-width of the tap box, giving a 40x40 px box. The screen-centre box uses half of it (20
     * / 2 = 10 in integer maths, so 20x20 px), and the symbol check uses three times it (a 120x120
     * px box).
     */
    private static final int TOUCH_RADIUS_PX = 20;
    /**
     * Below this zoom, every refresh clears the building selection, and taps skip building
     * selection and POI lookup.
     */
    private static final double MIN_INDOOR_ZOOM = 15.6;
    /**
     * Fill layer holding one feature per floor; its id, name and ref:building give the floor under
     * a tap and show whether a building is still drawn.
     */
    private static final String LEVEL_FILL_LAYER = "bramerel-level-fill";

    /**
     * Assigned only while building selection is disabled. Each refresh with selection enabled
     * resets it to null.
     */
    private IndoorBuilding currentBuilding;
    private boolean hasNotifiedBuilding = false;
    /**
     * Buildings found in the middle half of the view on an earlier refresh. They are compared with
     * new results so an unchanged set does not trigger a new selection.
     */
    private List<IndoorBuilding> centralBuildings = new ArrayList<>();
    private MapView mapView;
    private MapboxMap mapboxMap;
    private MapOptions mapState;
    private boolean buildingSelectionEnabled = true;
    private boolean poiClickEnabled = true;
    /**
     * Set by handlePoiClick once it has built a Poi. The click listener reads it to decide whether
     * the plain map click still fires.
     */
    private boolean poiClicked = false;
    private IndoorGestureListener gestureListener;
    /**
     * Starts at 0, so the first refresh at any non-zero zoom reports the zoom.
     */
    private double lastZoom = 0;

    /**
     * A long press sends the long-click event first and then, when zoomed in far enough, selects a
     * building. POI lookup is never done here. Returning false leaves the event to other
     * listeners.
     */
    private MapboxMap.OnMapLongClickListener longClickListener = new MapboxMap.OnMapLongClickListener() {
        @Override
        public boolean onMapLongClick(LatLng latLng) {
            PointF pointF = mapboxMap.getProjection().toScreenLocation(latLng);
            IndoorMapController.this.handleMapClick(pointF.x, pointF.y, true);
            if (mapboxMap.getCameraPosition().zoom >= MIN_INDOOR_ZOOM) {
                IndoorMapController.this.selectBuildingAt(pointF.x, pointF.y);
            }
            return false;
        }
    };

    private MapboxMap.OnMapClickListener clickListener = new MapboxMap.OnMapClickListener() {
        @Override
        public boolean onMapClick(LatLng latLng) {
            PointF pointF = mapboxMap.getProjection().toScreenLocation(latLng);
            // Reset before the lookup so that a POI resolved on an earlier tap cannot suppress
            // this tap's map click.
            poiClicked = false;

            // Building selection runs before the POI lookup because handlePoiClick only acts when
            // MapOptions holds a selected building, and it needs that building's id and floor
            // data.
            if (mapboxMap.getCameraPosition().zoom >= MIN_INDOOR_ZOOM) {
                IndoorMapController.this.selectBuildingAt(pointF.x, pointF.y);
                IndoorMapController.this.handlePoiClick(pointF.x, pointF.y, latLng);
            }
            if (!poiClicked) {
                IndoorMapController.this.handleMapClick(pointF.x, pointF.y, false);
            }
            return false;
        }
    };

    /**
     * Every delayed message runs the same refresh; the message's what value only lets
     * scheduleDelayedUpdate cancel the pending one.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Skips the refresh once the view is destroyed, since its queries read the view and
            // the map.
            if (!mapView.isDestroyed()) {
                IndoorMapController.this.onCameraIdle();
            }
            return true;
        }
    });

    /**
     * Time of the last scheduleDelayedUpdate call, used to detect bursts.
     */
    private long lastUpdateTime = 0;
    /**
     * What value of the most recently queued refresh message; it is incremented for each new
     * message.
     */
    private int messageWhat = 1;
    private MapboxMap.OnCameraIdleListener cameraIdleListener = this::onCameraIdle;

    /**
     * Stores the collaborators only. No listener is attached until registerListeners runs.
     */
    public IndoorMapController(MapView mapboxMapview, MapboxMap mapboxMap, MapOptions bramerelMapState, IndoorGestureListener indoorGestureDetectorListener) {
        this.mapView = mapboxMapview;
        this.mapboxMap = mapboxMap;
        this.mapState = bramerelMapState;
        this.gestureListener = indoorGestureDetectorListener;
    }

    public void setPoiClickEnabled(boolean open) {
        this.poiClickEnabled = open;
    }

    /**
     * Routes every loading, rendering and camera-change event through the debounce, while camera
     * idle calls onCameraIdle directly without delay. Each call adds another set of listeners, so
     * calling it twice doubles every event.
     */
    public void registerListeners() {
        mapView.addOnDidFinishRenderingFrameListener(fully -> scheduleDelayedUpdate());
        mapView.addOnWillStartLoadingMapListener(this::scheduleDelayedUpdate);
        mapView.addOnDidFinishLoadingMapListener(this::scheduleDelayedUpdate);
        mapView.addOnDidFinishRenderingMapListener(fully -> scheduleDelayedUpdate());
        mapView.addOnDidFailLoadingMapListener(errorMessage -> scheduleDelayedUpdate());
        mapView.addOnCameraDidChangeListener(animated -> scheduleDelayedUpdate());
        mapView.addOnDidBecomeIdleListener(this::scheduleDelayedUpdate);
        mapboxMap.addOnCameraIdleListener(cameraIdleListener);
        mapboxMap.addOnMapClickListener(clickListener);
        mapboxMap.addOnMapLongClickListener(longClickListener);
    }

    public void setBuildingSelectionEnabled(boolean open) {
        this.buildingSelectionEnabled = open;
    }

    /**
     * Uses two rendered-feature queries. The wide one covers the middle half of the view, for
     * example (270,480)-(810,1440) on a 1080x1920 view. The narrow one is a 20x20 px box at the
     * centre, (530,950)-(550,970) on the same view. The first gives the candidate buildings; the
     * second says which one sits under the centre.
     */
    private void updateCurrentBuilding() {
        int screenWidth = mapView.getWidth();
        int screenHeight = mapView.getHeight();
        float widthMargin = screenWidth / 4.0F;
        float heightMargin = screenHeight / 4.0F;

        RectF queryRect = new RectF(widthMargin, heightMargin, screenWidth - widthMargin, screenHeight - heightMargin);
        List<Feature> buildingFeatures = mapboxMap.queryRenderedFeatures(queryRect, BUILDING_LAYER_IDS);

        // Integer division, so an odd width such as 1081 puts the centre at 540.
        PointF center = new PointF(screenWidth / 2, screenHeight / 2);
        RectF centerRect = new RectF(center.x - TOUCH_RADIUS_PX / 2, center.y - TOUCH_RADIUS_PX / 2, center.x + TOUCH_RADIUS_PX / 2, center.y + TOUCH_RADIUS_PX / 2);
        List<Feature> centralFeatures = mapboxMap.queryRenderedFeatures(centerRect, BUILDING_LAYER_IDS);

        // The check comes after both queries, so they run even when zoomed out.
        if (mapboxMap.getCameraPosition().zoom < MIN_INDOOR_ZOOM) {
            String.format("queryBuilding: mMapboxMap zoom level < %f,current level is %f  ", MIN_INDOOR_ZOOM, mapboxMap.getCameraPosition().zoom);
            notifyBuildingSelected(null);
            return;
        }
        // With no building in the middle half, the selection is cleared only if the selected
        // building is no longer drawn anywhere in the view. A building still visible near the edge
        // stays selected.
        if (buildingFeatures.isEmpty()) {
            if (mapState.getIndoorBuilding() != null && isBuildingNotVisible(mapState.getIndoorBuilding().getBuildingId())) {
                notifyBuildingSelected(null);
            }
            return;
        }

        List<IndoorBuilding> indoorBuildings = parseBuildings(buildingFeatures);
        List<IndoorBuilding> centralIndoorBuildings = parseBuildings(centralFeatures);
        // Features can all be dropped by parseBuildings (for example, none has a street), and then
        // nothing changes.
        if (indoorBuildings.isEmpty()) {
            return;
        }
        Collections.sort(indoorBuildings, (o1, o2) -> 0);
        // The middle-half set is reported on every refresh that reaches here, whichever selection
        // mode is on.
        notifyCentralBuildings(indoorBuildings);
        // With selection disabled, the building held in MapOptions wins and is re-announced only
        // when it differs from currentBuilding. With none held, currentBuilding (possibly null) is
        // announced again.
        if (!buildingSelectionEnabled) {
            if (mapState.getIndoorBuilding() != null && !mapState.getIndoorBuilding().equals(currentBuilding)) {
                currentBuilding = mapState.getIndoorBuilding();
                notifyBuildingSelected(mapState.getIndoorBuilding());
            } else if (mapState.getIndoorBuilding() == null) {
                notifyBuildingSelected(currentBuilding);
            }
        } else {
            IndoorBuilding selectedBuilding;
            currentBuilding = null;
            // No building selected yet: pick the one whose id matches the selected id. Otherwise
            // pick the first building under the screen centre, and otherwise the first in the
            // middle half.
            if (mapState.getIndoorBuilding() == null) {
                centralBuildings = indoorBuildings;
                selectedBuilding = null;

                // 查找与已选建筑 ID 相同的建筑物
                if (!TextUtils.isEmpty(mapState.getSelectedBuildingId())) {
                    String finalSelectedBuildingId = mapState.getSelectedBuildingId();
                    for (IndoorBuilding building : indoorBuildings) {
                        if (building.getBuildingId().equals(finalSelectedBuildingId)) {
                            selectedBuilding = building;

                            break;
                        }
                    }
                }

                if (selectedBuilding != null) {
                    notifyBuildingSelected(selectedBuilding);
                } else {
                    if (!centralIndoorBuildings.isEmpty()) {
                        notifyBuildingSelected(centralIndoorBuildings.get(0));
                    } else {
                        // Safe because centralBuildings was just set to indoorBuildings, which is
                        // known to be non-empty.
                        notifyBuildingSelected(centralBuildings.get(0));
                    }
                }
            } else {
                // A building is already selected: act only when the visible set changed, so
                // panning within the same set leaves the selection alone.
                if (!CollectionUtils.containsSameElements(indoorBuildings, centralBuildings)) {
                    centralBuildings = indoorBuildings;

                    // The selected building has left the middle half. If it is still drawn
                    // anywhere, it is added back to the list. If not, selection moves to the first
                    // building in the new set.
                    if (!centralBuildings.contains(mapState.getIndoorBuilding())) {
                        if (!isBuildingNotVisible(mapState.getSelectedBuildingId())) {
                            // centralBuildings and indoorBuildings are the same list object here,
                            // so this adds to the list passed to notifyCentralBuildings as well.
                            centralBuildings.add(mapState.getIndoorBuilding());
                            Collections.sort(centralBuildings, (o1, o2) -> 0);
                        } else {
                            notifyBuildingSelected(centralBuildings.get(0));
                        }
                    }
                }
            }
        }
    }

    /**
     * Exceptions from the building query are caught so that zoom tracking below still runs. Zoom
     * is reported only when it differs from the last reported value.
     */
    private void onCameraIdle() {
        try {
            updateCurrentBuilding();
        } catch (Exception e) {
        }
        double currentZoom = mapboxMap.getCameraPosition().zoom;
        if (currentZoom != lastZoom) {
            lastZoom = currentZoom;
            notifyZoomChanged(currentZoom);
        }
    }

    /**
     * Debounce trace, starting with messageWhat at 1. A call at t=0 queues refresh 2 for t=50. A
     * call at t=30 is within 50 ms, so it removes refresh 2 and queues refresh 3 for t=80, and
     * only that one runs. When zoom is disabled these events queue nothing, though camera idle
     * still refreshes directly.
     */
    private void scheduleDelayedUpdate() {
        if (mapState.isZoomDisabled()) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastUpdateTime;

        if (timeDiff < REFRESH_INTERVAL_MS) {
            handler.removeMessages(messageWhat);
        }
        // Wraps the counter before the increment below could overflow int.
        if (messageWhat >= Integer.MAX_VALUE - 2) {
            messageWhat = 1;
        }
        messageWhat++;
        handler.sendEmptyMessageDelayed(messageWhat, REFRESH_INTERVAL_MS);
        lastUpdateTime = currentTime;
    }

    /**
     * All five keys must be present, because applyFloorInfo splits level_names, level_ids and
     * ordinals without checking them.
     */
    private boolean isBuildingFeature(Feature feature) {
        return feature.hasProperty(BUILDING_KEY) && feature.hasProperty(NAME_PROPERTY) && feature.hasProperty(ORDINALS_KEY) && feature.hasProperty(LEVEL_NAMES_KEY) && feature.hasProperty(LEVEL_IDS_KEY);
    }

    /**
     * Returns null both when the key is absent and when its value is JSON null. Used for the
     * building and venue ids.
     */
    private String getNullableStringProperty(Feature feature, String key) {
        return feature.hasNonNullValueForProperty(key) ? feature.getStringProperty(key) : null;
    }

    /**
     * Address values carry forward. A feature with addr:street sets street, house number,
     * localized streets, venue and type, and these apply to that feature and to every later
     * building feature until another street feature replaces them. For features [A with street S,
     * B without street], B gets S. Building features seen before any street are dropped.
     */
    private List<IndoorBuilding> parseBuildings(List<Feature> features) {
        List<IndoorBuilding> list = new ArrayList<>();

        String addrStreet = "";
        String houseNumber = "";
        String en = "";
        String zhHans = "";
        String zhHant = "";
        String ja = "";
        String ko = "";
        String buildingType = "";
        String type = "";
        for (Feature feature : features) {
            if (feature.hasProperty(STREET_KEY)) {
                addrStreet = getStringPropertyOrEmpty(feature, STREET_KEY);
                en = getStringPropertyOrEmpty(feature, String.format("%s:en", STREET_KEY));
                zhHans = getStringPropertyOrEmpty(feature, String.format("%s:zh-Hans", STREET_KEY));
                zhHant = getStringPropertyOrEmpty(feature, String.format("%s:zh-Hant", STREET_KEY));
                ja = getStringPropertyOrEmpty(feature, String.format("%s:ja", STREET_KEY));
                ko = getStringPropertyOrEmpty(feature, String.format("%s:ko", STREET_KEY));


                houseNumber = getStringPropertyOrEmpty(feature, HOUSE_NUMBER_KEY);
                buildingType = getStringPropertyOrEmpty(feature, VENUE_KEY);
                type = getStringPropertyOrEmpty(feature, TYPE_KEY);
            }
            // The street is read before this check, so a feature that is both a street carrier and
            // a building uses its own address.
            if (isBuildingFeature(feature)) {
                IndoorBuilding indoorBuilding = toIndoorBuilding(feature);
                if (!TextUtils.isEmpty(addrStreet)) {
                    indoorBuilding.setAddrName(new Address(houseNumber, addrStreet));
                    indoorBuilding.setAddrNameEn(new Address(houseNumber, en));
                    indoorBuilding.setAddrNameCn(new Address(houseNumber, zhHans));
                    indoorBuilding.setAddrNameZh(new Address(houseNumber, zhHant));
                    indoorBuilding.setAddrNameJa(new Address(houseNumber, ja));
                    indoorBuilding.setAddrNameKo(new Address(houseNumber, ko));
                    indoorBuilding.setBuildingType(buildingType);
                    indoorBuilding.setType(type);
                }
                // Keeps only buildings that received a street address. Duplicates are judged by
                // IndoorBuilding's equals through list.contains.
                if (!list.contains(indoorBuilding) && indoorBuilding.getAddrName() != null && !TextUtils.isEmpty(indoorBuilding.getAddrName().getStreet())) {
                    list.add(indoorBuilding);
                }
            }
        }
        return list;
    }

    /**
     * Also gated by the POI-click flag. If the selected building is among those parsed from the
     * 40x40 box, and some feature exactly under the tap refers to it through ref:building, the tap
     * keeps the current selection. Otherwise the second parsed building is announced when there
     * are several, and the only one when there is one.
     */
    private void selectBuildingAt(float screenX, float screenY) {
        if (!poiClickEnabled) {
            return;
        }
        RectF touchArea = new RectF(screenX - TOUCH_RADIUS_PX, screenY - TOUCH_RADIUS_PX, screenX + TOUCH_RADIUS_PX, screenY + TOUCH_RADIUS_PX);
        List<Feature> clickBuildingFeatures = mapboxMap.queryRenderedFeatures(touchArea, BUILDING_LAYER_IDS);
        if (clickBuildingFeatures.isEmpty()) {
            return;
        }

        List<IndoorBuilding> indoorBuildings = parseBuildings(clickBuildingFeatures);
        if (indoorBuildings.isEmpty()) {
            return;
        }

        List<String> buildings = new ArrayList<>();
        // Point query with no layer filter, so features from every layer under the tap count.
        List<Feature> point = mapboxMap.queryRenderedFeatures(new PointF(screenX, screenY));

        for (Feature feature : point) {
            String buildingId = getStringPropertyOrEmpty(feature, REF_BUILDING_KEY);
            if (!TextUtils.isEmpty(buildingId)) {
                buildings.add(buildingId);
            }
        }

        for (IndoorBuilding indoorBuilding : indoorBuildings) {
            if (mapState != null && indoorBuilding.getBuildingId().equals(mapState.getSelectedBuildingId()) && buildings.contains(mapState.getSelectedBuildingId())) {
                return;
            }
        }

        if (indoorBuildings.size() > 1) {
            notifyBuildingSelected(indoorBuildings.get(1));
        } else {
            notifyBuildingSelected(indoorBuildings.get(0));
        }
    }

    /**
     * Acts only while a building is selected. The first symbol feature in the 40x40 box is used,
     * and only if its ref:building matches the selected building. A failing query leaves the list
     * empty, which ends the lookup.
     */
    private void handlePoiClick(float screenX, float screenY, LatLng latLng) {
        poiClicked = false;
        if (mapState.getIndoorBuilding() == null) {
            return;
        }

        List<Feature> pointFeatures = new ArrayList<>();
        try {
            RectF touchArea = new RectF(screenX - TOUCH_RADIUS_PX, screenY - TOUCH_RADIUS_PX, screenX + TOUCH_RADIUS_PX, screenY + TOUCH_RADIUS_PX);
            pointFeatures = mapboxMap.queryRenderedFeatures(touchArea, SymbolLayerUtils.getSymbolLayerIds(mapboxMap));
        } catch (Exception e) {
        }
        if (pointFeatures.isEmpty()) {
            return;
        }

        Feature feature = pointFeatures.get(0);
        if (!mapState.getIndoorBuilding().getBuildingId().equals(getStringPropertyOrEmpty(feature, REF_BUILDING_KEY))) {
            return;
        }

        Poi poi = new Poi();
        String refLevel = getStringPropertyOrEmpty(feature, REF_LEVEL_KEY);
        String floorName = "";

        if (!TextUtils.isEmpty(refLevel)) {
            // Reverse lookup of floor name by level id. If several names map to the same id,
            // whichever the HashMap yields last wins.
            for (Map.Entry<String, String> entry : mapState.getIndoorBuilding().getFloorNameIdMap().entrySet()) {
                if (entry.getValue().equals(refLevel)) {
                    floorName = entry.getKey();
                }
            }

            // Ordinals are stored in source order but floor names reversed (see applyFloorInfo),
            // so they are flipped to line up. For level_names "B1,G,1" and ordinals "-1,0,1", the
            // floor names are [1,G,B1] and the flipped ordinals are [1,0,-1]. Floor "G" is at
            // index 1, giving ordinal "0".
            String[] localOrdinals = mapState.getIndoorBuilding().getOrdinals();
            String[] originalOrdinals = new String[localOrdinals.length];
            for (int i = 0; i < localOrdinals.length; i++) {
                originalOrdinals[localOrdinals.length - i - 1] = localOrdinals[i];
            }
            int floorIndex = Arrays.asList(mapState.getIndoorBuilding().getFloorNames()).indexOf(floorName);
            if (floorIndex >= 0 && floorIndex < originalOrdinals.length) {
                poi.setOrdinal(originalOrdinals[floorIndex]);
            }
        }

        poi.setName(getStringPropertyOrEmpty(feature, NAME_KEY));
        poi.setNameCn(getStringPropertyOrEmpty(feature, NAME_KEY + ":zh-Hans"));
        poi.setNameZh(getStringPropertyOrEmpty(feature, NAME_KEY + ":zh-Hant"));
        poi.setNameEn(getStringPropertyOrEmpty(feature, NAME_KEY + ":en"));
        poi.setNameJa(getStringPropertyOrEmpty(feature, NAME_KEY + ":ja"));
        poi.setNameKo(getStringPropertyOrEmpty(feature, NAME_KEY + ":ko"));
        poi.setId(getStringPropertyOrEmpty(feature, OSM_REF_KEY));
        poi.setBuildingId(mapState.getIndoorBuilding().getBuildingId());
        poi.setFloor(refLevel);
        poi.setFloorName(floorName);
        poi.setType(getStringPropertyOrEmpty(feature, PLACE_KEY));
        // The tap position is the default. It is replaced below when the feature's geometry parses
        // as a Point.
        poi.setLatitude(latLng.getLatitude());
        poi.setLongitude(latLng.getLongitude());
        poi.setAccessibilityDetail(getStringPropertyOrEmpty(feature, ACCESSIBILITY_DETAIL_KEY));
        poi.setAccessibilityDetailEn(getStringPropertyOrEmpty(feature, ACCESSIBILITY_DETAIL_KEY + ":en"));
        poi.setAccessibilityDetailZh(getStringPropertyOrEmpty(feature, ACCESSIBILITY_DETAIL_KEY + ":zh-Hant"));
        poi.setAccessibilityDetailCn(getStringPropertyOrEmpty(feature, ACCESSIBILITY_DETAIL_KEY + ":zh-Hans"));
        poi.setAccessibilityDetailJa(getStringPropertyOrEmpty(feature, ACCESSIBILITY_DETAIL_KEY + ":ja"));
        poi.setAccessibilityDetailKo(getStringPropertyOrEmpty(feature, ACCESSIBILITY_DETAIL_KEY + ":ko"));

        Point point = null;
        try {
            if (feature.geometry() == null) {
                point = null;
            } else {
                point = Point.fromJson(feature.geometry().toJson());
            }
        } catch (Exception e) {
            point = null;
        }


        if (point != null) {
            poi.setLatitude(point.latitude());
            poi.setLongitude(point.longitude());
        }

        // Set before the symbol check, so when a nearby symbol suppresses the POI event, the plain
        // map click is skipped too.
        poiClicked = true;
        Style style = mapboxMap.getStyle();
        if (style != null) {
            List<String> symbolLayerIds = new ArrayList<>();
            for (Layer layer : style.getLayers()) {
                if (layer.getId().startsWith(SYMBOL_LAYER_PREFIX)) {
                    symbolLayerIds.add(layer.getId());
                }
            }

            if (!symbolLayerIds.isEmpty()) {
                // 120x120 px box around the tap, searched only in layers whose ids start with the
                // symbol prefix.
                RectF notifyRect = new RectF(screenX - TOUCH_RADIUS_PX * 3, screenY - TOUCH_RADIUS_PX * 3, screenX + TOUCH_RADIUS_PX * 3, screenY + TOUCH_RADIUS_PX * 3);
                List<Feature> notifyFeatures = mapboxMap.queryRenderedFeatures(notifyRect, symbolLayerIds.toArray(new String[0]));
                if (!notifyFeatures.isEmpty()) {
                    return;
                }
            }
        }
        notifyPoiClick(poi);

    }

    /**
     * Missing keys give "", which the callers' TextUtils.isEmpty checks treat as absent.
     */
    private String getStringPropertyOrEmpty(Feature feature, String key) {
        return feature.hasProperty(key) ? feature.getProperty(key).getAsString() : "";
    }

    /**
     * Symbol features within 60 px cancel the click entirely. With no building selected, the click
     * carries no floor data. Otherwise the level fill exactly under the tap supplies the floor
     * name, building id and level id, but only while POI clicks are enabled.
     */
    private void handleMapClick(float screenX, float screenY, boolean isLongClick) {
        PointF point = new PointF(screenX, screenY);
        // Converts the screen point back to a map position, since callers pass screen coordinates.
        com.mapbox.mapboxsdk.geometry.LatLng mapClickLatLng = mapboxMap.getProjection().fromScreenLocation(point);

        Style style = mapboxMap.getStyle();
        if (style != null) {
            List<String> symbolLayerIds = new ArrayList<>();
            for (Layer layer : style.getLayers()) {
                if (layer.getId().startsWith(SYMBOL_LAYER_PREFIX)) {
                    symbolLayerIds.add(layer.getId());
                }
            }

            if (!symbolLayerIds.isEmpty()) {
                RectF touchArea = new RectF(screenX - TOUCH_RADIUS_PX * 3, screenY - TOUCH_RADIUS_PX * 3, screenX + TOUCH_RADIUS_PX * 3, screenY + TOUCH_RADIUS_PX * 3);
                List<Feature> clickedFeatures = mapboxMap.queryRenderedFeatures(touchArea, symbolLayerIds.toArray(new String[0]));
                if (!clickedFeatures.isEmpty()) {
                    return;
                }
            }
        }

        if (mapState.getIndoorBuilding() == null) {
            dispatchClick(isLongClick, mapClickLatLng, null, null, null);
            return;
        }


        List<Feature> features = mapboxMap.queryRenderedFeatures(point, LEVEL_FILL_LAYER);
        if (!features.isEmpty() && poiClickEnabled) {
            Feature feature = features.get(0);
            String levelId = getStringPropertyOrEmpty(feature, ID_KEY);
            dispatchClick(isLongClick, mapClickLatLng, getStringPropertyOrEmpty(feature, NAME_KEY), getStringPropertyOrEmpty(feature, REF_BUILDING_KEY), levelId);
        } else {
            dispatchClick(isLongClick, mapClickLatLng, null, null, null);
        }
    }

    /**
     * Chooses the long-click or click callback and converts to the API LatLng. Floor data is
     * passed through unchanged, including nulls.
     */
    private void dispatchClick(boolean isLongClick, LatLng clickLatLng, String floorName, String buildingId, String floorId) {
        if (isLongClick) {
            notifyMapLongClick(LatLngConverter.toBramerelLatLng(clickLatLng), floorName, buildingId, floorId);
        } else {
            notifyMapClick(LatLngConverter.toBramerelLatLng(clickLatLng), floorName, buildingId, floorId);
        }
    }

    /**
     * True only when neither a level fill referencing the id nor a building feature with that id
     * is rendered anywhere in the view.
     */
    private boolean isBuildingNotVisible(String buildingId) {
        RectF mapViewRect = new RectF(0, 0, mapView.getWidth(), mapView.getHeight());
        Expression byRefBuilding = Expression.eq(Expression.get(REF_BUILDING_KEY), buildingId);
        Expression buildingById = Expression.eq(Expression.get(ID_KEY), buildingId);

        List<Feature> levelFeatures = mapboxMap.queryRenderedFeatures(mapViewRect, byRefBuilding, LEVEL_FILL_LAYER);
        List<Feature> buildingFeatures = mapboxMap.queryRenderedFeatures(mapViewRect, buildingById, BUILDING_LAYER_IDS);

        return levelFeatures.isEmpty() && buildingFeatures.isEmpty();
    }

    /**
     * For Polygon and MultiPolygon geometry, the box is the min and max latitude and longitude
     * over every vertex of every ring. The label centre is its midpoint: latitudes 22.0 to 22.2
     * and longitudes 114.0 to 114.4 give (22.1, 114.2). Other geometry types leave both unset.
     */
    private IndoorBuilding toIndoorBuilding(Feature feature) {
        IndoorBuilding building = new IndoorBuilding();
        String buildingId = getNullableStringProperty(feature, ID_KEY);
        String venueId = getNullableStringProperty(feature, REF_VENUE_KEY);

        // instanceof already rejects null.
        if (feature.geometry() != null && feature.geometry() instanceof Polygon) {
            double minLat = Double.MAX_VALUE;
            double minLng = Double.MAX_VALUE;
            double maxLat = -Double.MAX_VALUE;
            double maxLng = -Double.MAX_VALUE;

            Polygon polygon = Polygon.fromJson(feature.geometry().toJson());
            if (polygon.coordinates().size() > 0) {
                List<List<Point>> coordinates = polygon.coordinates();
                for (List<Point> points : coordinates) {
                    if (points != null && points.size() > 0) {
                        for (Point p : points) {
                            double lat = p.latitude();
                            double lng = p.longitude();

                            if (lat < minLat) {
                                minLat = lat;
                            }
                            if (lng < minLng) {
                                minLng = lng;
                            }
                            if (lat > maxLat) {
                                maxLat = lat;
                            }
                            if (lng > maxLng) {
                                maxLng = lng;
                            }
                        }
                    }
                }

                // Bbox takes its arguments in the order max latitude, max longitude, min latitude,
                // min longitude.
                building.setBbox(new Bbox(maxLat, maxLng, minLat, minLng));
                building.setLabelCenter(new com.bramerel.map.mapxusmap.api.map.model.LatLng((maxLat + minLat) / 2, (maxLng + minLng) / 2));
            }
        }

        if (feature.geometry() != null && feature.geometry() instanceof MultiPolygon) {
            double minLat = Double.MAX_VALUE;
            double minLng = Double.MAX_VALUE;
            double maxLat = -Double.MAX_VALUE;
            double maxLng = -Double.MAX_VALUE;

            MultiPolygon multiPolygon = MultiPolygon.fromJson(feature.geometry().toJson());
            if (multiPolygon.coordinates().size() > 0) {
                List<List<List<Point>>> coordinates = multiPolygon.coordinates();

                for (List<List<Point>> polygonPoints : coordinates) {
                    for (List<Point> points : polygonPoints) {
                        if (points != null && points.size() > 0) {
                            for (Point p : points) {
                                double lat = p.latitude();
                                double lng = p.longitude();

                                if (lat < minLat) {
                                    minLat = lat;
                                }
                                if (lng < minLng) {
                                    minLng = lng;
                                }
                                if (lat > maxLat) {
                                    maxLat = lat;
                                }
                                if (lng > maxLng) {
                                    maxLng = lng;
                                }
                            }
                        }
                    }
                }
                building.setBbox(new Bbox(maxLat, maxLng, minLat, minLng));
                building.setLabelCenter(new com.bramerel.map.mapxusmap.api.map.model.LatLng((maxLat + minLat) / 2, (maxLng + minLng) / 2));
            }
        }

        building.setBuildingId(buildingId);
        building.setVenueId(venueId);
        building.setNameCn(getStringPropertyOrEmpty(feature, String.format("%s:zh-Hans", NAME_KEY)));
        building.setNameEn(getStringPropertyOrEmpty(feature, String.format("%s:en", NAME_KEY)));
        building.setNameZh(getStringPropertyOrEmpty(feature, String.format("%s:zh-Hant", NAME_KEY)));
        building.setNameJa(getStringPropertyOrEmpty(feature, String.format("%s:ja", NAME_KEY)));
        building.setNameKo(getStringPropertyOrEmpty(feature, String.format("%s:ko", NAME_KEY)));
        building.setBuildingName(getStringPropertyOrEmpty(feature, NAME_KEY));
        applyFloorInfo(building, feature);
        return building;
    }

    /**
     * The three comma-separated lists run in parallel. Only when their lengths match are the
     * name-to-id map, the reversed names and the ground floor (the name whose ordinal is "0")
     * filled. Otherwise the names array stays all null, the map stays empty and the ground floor
     * is the first name. Ordinals are stored unreversed.
     */
    private void applyFloorInfo(IndoorBuilding indoorBuilding, Feature feature) {
        String[] floors = feature.getStringProperty(LEVEL_NAMES_KEY).split(",");
        String[] levelIds = feature.getStringProperty(LEVEL_IDS_KEY).split(",");
        String[] ordinals = feature.getStringProperty(ORDINALS_KEY).split(",");
        String groundFloor = floors[0];

        Map<String, String> idMap = new HashMap<>();
        String[] reverseFloors = new String[floors.length];
        if (floors.length == levelIds.length && levelIds.length == ordinals.length) {
            for (int i = 0; i < floors.length; i++) {
                idMap.put(floors[i], levelIds[i]);
                if ("0".equals(ordinals[i])) {
                    groundFloor = floors[i];
                }
                reverseFloors[floors.length - i - 1] = floors[i];
            }
        }

        indoorBuilding.setFloorNames(reverseFloors);
        indoorBuilding.setOrdinals(ordinals);
        indoorBuilding.setFloorNameIdMap(idMap);
        indoorBuilding.setGroundFloor(groundFloor);
    }

    /**
     * Every notify method checks gestureListener for null, so the controller works without one.
     */
    private void notifyBuildingSelected(IndoorBuilding indoorBuilding) {
        if (gestureListener != null) {
            gestureListener.onBuildingSelected(indoorBuilding);
        }
        if (!hasNotifiedBuilding) {
            hasNotifiedBuilding = true;
        }
    }

    private void notifyCentralBuildings(Collection<IndoorBuilding> buildings) {
        if (gestureListener != null) {
            gestureListener.onCentralBuildingCollectionChange(buildings);
        }
    }

    private void notifyPoiClick(Poi poi) {
        if (gestureListener != null) {
            gestureListener.onIndoorPoiClick(poi);
        }
    }

    private void notifyZoomChanged(double zoom) {
        if (gestureListener != null) {
            gestureListener.onZoomChanged(zoom);
        }
    }


    private void notifyMapClick(com.bramerel.map.mapxusmap.api.map.model.LatLng latLng, String floor, String buildingId, String floorId) {
        if (gestureListener != null) {
            gestureListener.onMapClick(latLng, floor, buildingId, floorId);
        }
    }

    private void notifyMapLongClick(com.bramerel.map.mapxusmap.api.map.model.LatLng latLng, String floor, String buildingId, String floorId) {
        if (gestureListener != null) {
            gestureListener.onMapLongClick(latLng, floor, buildingId, floorId);
        }
    }

    /**
     * Receives every event this controller produces. For map clicks, floor, building and level are
     * the floor name, building id and level id under the tap, or all null when none applies.
     */
    public interface IndoorGestureListener {
        void onBuildingSelected(IndoorBuilding indoorBuilding);

        void onCentralBuildingCollectionChange(Collection<IndoorBuilding> buildings);

        void onZoomChanged(double zoom);

        void onIndoorPoiClick(Poi poi);

        void onMapLongClick(com.bramerel.map.mapxusmap.api.map.model.LatLng latLng, String floor, String building, String level);

        void onMapClick(com.bramerel.map.mapxusmap.api.map.model.LatLng latLng, String floor, String building, String level);
    }

}
