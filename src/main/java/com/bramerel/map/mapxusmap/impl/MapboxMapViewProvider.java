/*
 * Wraps a Mapbox MapView as the Bramerel map. Before requesting the map it widens the local
 * ideograph font list through reflection. Once the map is ready it restores any saved style and
 * builds the indoor services in a fixed order. Ready callbacks are held until the first style-load
 * event, then called with the BramerelMapImpl. Floor and building events from BuildingFloorLayout
 * flow through buildingSelectorListener into the renderer's level filter, mapState, floorSelection
 * and the change dispatcher. Gestures from IndoorMapController feed the layout and the click
 * dispatcher. mapState keeps the style, style URL, selected floor and outdoor visibility, and
 * these are reapplied after every style reload.
 */
package com.bramerel.map.mapxusmap.impl;

import android.content.Context;
import android.text.TextUtils;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.bramerel.map.mapxusmap.BuildingFloorLayout;
import com.bramerel.map.mapxusmap.api.map.MapViewProvider;
import com.bramerel.map.mapxusmap.api.map.interfaces.IBramerelMap;
import com.bramerel.map.mapxusmap.api.map.interfaces.OnImplementBramerelMapReadyCallback;
import com.bramerel.map.mapxusmap.api.map.model.IndoorBuilding;
import com.bramerel.map.mapxusmap.api.map.model.LatLng;
import com.bramerel.map.mapxusmap.api.map.model.BramerelMapOptions;
import com.bramerel.map.mapxusmap.api.map.model.Poi;
import com.bramerel.map.mapxusmap.BramerelUrlManager;
import com.bramerel.map.mapxusmap.BuildingSelectorListener;
import com.bramerel.map.mapxusmap.MapOptions;
import com.bramerel.map.mapxusmap.FloorSelection;
import com.bramerel.map.mapxusmap.SelectedFloor;
import com.bramerel.map.mapxusmap.IndoorChangeDispatcher;
import com.bramerel.map.mapxusmap.MapClickDispatcher;
import com.bramerel.map.mapxusmap.IndoorMapController;
import com.bramerel.map.mapxusmap.CacheVersionChecker;
import com.bramerel.map.mapxusmap.IndoorLayerRenderer;
import com.bramerel.map.mapxusmap.BramerelMapImpl;
import com.bramerel.map.mapxusmap.MapOptionsApplier;
import com.bramerel.map.mapxusmap.MapUiSettings;
import com.bramerel.map.mapxusmap.LanguageStyler;
import com.bramerel.map.mapxusmap.LogoView;
import com.bramerel.map.mapxusmap.FloorSelectorPagerView;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * mapbox 地图具体实现
 */
public class MapboxMapViewProvider extends MapViewProvider {
    private static final String TAG = "MapboxMapViewProvider";

    /**
     * Appended to the MapView's local ideograph font family as comma-separated names.
     */
    private static final String FONT_FAMILY = "Arial Unicode MS,Open Sans";
    private BramerelMapOptions mapOptions;
    private MapboxMap mapboxMap;
    private MapView mapView;

    /**
     * Wraps the selected building and its floor name, or is null when no building is selected.
     * Style reloads use it to reapply the level filter.
     */
    private SelectedFloor currentIndoorBuilding = null;

    /**
     * Holds callbacks registered before the first style load. The copy-on-write list lets
     * notifyMapReady iterate over a snapshot while more are added.
     */
    private CopyOnWriteArrayList<OnImplementBramerelMapReadyCallback> mapReadyCallbacks = new CopyOnWriteArrayList<>();
    //点击事件listener
    private MapClickDispatcher mapClickDispatcher = new MapClickDispatcher();
    private IndoorChangeDispatcher indoorChangeDispatcher = new IndoorChangeDispatcher();
    private FloorSelection floorSelection = new FloorSelection();
    /**
     * This one object is shared with the layout, BramerelMapImpl, renderer and controller, so a
     * change made through any of them is seen by all.
     */
    private MapOptions mapState = new MapOptions();

    private Context context;
    private BuildingFloorLayout buildingFloorLayout;
    private BramerelMapImpl bramerelMapImpl;
    private MapUiSettings mapUiSettings;
    private IndoorMapController indoorMapController;
    private IndoorLayerRenderer indoorLayerRenderer;
    private LanguageStyler languageStyler;
    /**
     * If the zoom drops below this value (14) while a building is selected, the floor layout's
     * building is cleared.
     */
    private static double minIndoorZoom = 14d;
    /**
     * Set false when the services are built and true on the first style-load event. It splits
     * callers into those queued and those called at once.
     */
    private AtomicBoolean styleLoaded = new AtomicBoolean(false);

    /**
     * Uses default options. init runs straight away, so the MapView must already be supplied.
     */
    public MapboxMapViewProvider(Context context, MapView mapboxMapview) {
        this.mapView = mapboxMapview;
        this.context = context;
        this.mapOptions = new BramerelMapOptions();
        init();
    }

    public MapboxMapViewProvider(Context context, MapView mapboxMapview, BramerelMapOptions bramerelMapOptions) {
        this.mapOptions = bramerelMapOptions;
        this.mapView = mapboxMapview;
        this.context = context;
        init();
    }

    @Override
    public void getImplMapAsync(final OnImplementBramerelMapReadyCallback onMapReadyCallback) {
        addMapReadyCallback(onMapReadyCallback);
    }

    @Override
    public Integer getStyle() {
        return mapState.getStyle();
    }

    @Override
    public void init() {
        // Runs before getMapAsync, so the font options are changed before the map is requested.
        applyIdeographFont(mapView);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                // mapboxMap is assigned only after this call. On the first ready callback the
                // field is still null, so setMapStyle skips the load, and for a numeric style only
                // the URL in mapState gets updated.
                restoreStyle();
                MapboxMapViewProvider.this.mapboxMap = mapboxMap;
                setupMapServices();
            }
        });
    }

    private void restoreStyle() {
        // A stored style URL, from a custom or a numeric style, takes priority over the numeric
        // style.
        if (!TextUtils.isEmpty(mapState.getStyleUrl())) {
            setMapStyle(mapState.getStyleUrl());
        } else if (mapState.getStyle() != null) {
            applyStyle(mapState.getStyle());
        }
    }

    @Override
    public void onDestroy() {
        if (bramerelMapImpl != null) {
            bramerelMapImpl.onDestroy();
        }
        // The Bramerel map is torn down before the MapView it listens to.
        mapView.onDestroy();
    }

    @Override
    public void setBuildingAutoSwitch(boolean open) {
        indoorMapController.setBuildingSelectionEnabled(open);
    }

    @Override
    public void setBuildingGestureSwitch(boolean open) {
        // The gesture switch toggles POI click handling in the controller.
        indoorMapController.setPoiClickEnabled(open);
    }

    @Override
    public void setCustomStyle(String customStyle) {
        if (mapView != null) {
            // No separator is inserted, so the URL is the server URL followed directly by
            // "api/v2/tiles/styles/" and the name. For the name "night" the URL ends in
            // "api/v2/tiles/styles/night".
            String url = String.format("%s%s", BramerelUrlManager.getInstance().getMapServerUrl(), "api/v2/tiles/styles/" + customStyle);
            // Stored before loading, so restoreStyle and the style-load listener's URI check see
            // the same URL.
            mapState.setStyleUrl(url);
            setMapStyle(url);
        }
    }

    @Override
    public void setLanguage(String language) {
        languageStyler.applyLanguage(language);
    }

    @Override
    public void setStyle(Integer style) {
        // Recorded even without a view, so getStyle returns it and restoreStyle can apply it
        // later.
        mapState.setStyle(style);
        if (mapView != null) {
            applyStyle(style);
        }
    }

    private void setupMapServices() {
        new CacheVersionChecker(context).checkVersion();
        // Makes the next style-load event count as the first one for this map, which triggers the
        // one-time init and notifies the callbacks.
        styleLoaded.set(false);
        UiSettings uiSettings = mapboxMap.getUiSettings();
        // Mapbox's own attribution and logo are switched off and replaced by LogoView, attached to
        // the MapView.
        uiSettings.setAttributionEnabled(false);
        uiSettings.setLogoEnabled(false);
        LogoView logoView = new LogoView(context);
        logoView.attachTo(mapView);

        buildingFloorLayout = new BuildingFloorLayout(context);
        mapUiSettings = new MapUiSettings(mapboxMap.getUiSettings(), mapView, buildingFloorLayout, logoView);

        mapUiSettings.setBramerelFloorSelector(new FloorSelectorPagerView(context));

        // The layout must be attached before BramerelMapImpl and MapOptionsApplier receive it. The
        // applier also needs bramerelMapImpl and indoorLayerRenderer, so it must come after
        // both.
        buildingFloorLayout.attach(mapState, mapView, buildingSelectorListener);
        bramerelMapImpl = new BramerelMapImpl(mapboxMap, mapView, mapUiSettings,
                this, buildingFloorLayout, mapState, floorSelection, indoorChangeDispatcher, mapClickDispatcher);

        indoorLayerRenderer = new IndoorLayerRenderer(mapboxMap, mapState, context);

        new MapOptionsApplier(context, mapView, mapboxMap, bramerelMapImpl,
                this, indoorLayerRenderer).applyOptions(mapOptions);
        // The controller sends zoom, building, POI and click events to indoorGestureListener once
        // its listeners are registered.
        indoorMapController = new IndoorMapController(mapView, mapboxMap, mapState, indoorGestureListener);
        indoorMapController.registerListeners();

        languageStyler = new LanguageStyler(mapboxMap);
        // The first event runs the one-time setup and notifies callbacks. Every event then
        // compares the loaded style's URI with mapState's URL and, when they differ, rebuilds the
        // layers, outdoor visibility and level filter. On the first event both branches can run,
        // so initLayers may run twice.
        mapView.addOnDidFinishLoadingStyleListener(() -> {
            if (!styleLoaded.get()) {
                styleLoaded.set(true);

                indoorLayerRenderer.initLayers();
                languageStyler.applyLanguage(null);
                notifyMapReady(bramerelMapImpl); //style加载完

            }
            if (mapboxMap.getStyle() != null) {
                if (!mapboxMap.getStyle().getUri().equals(mapState.getStyleUrl())) {
                    indoorLayerRenderer.initLayers();
                    if (indoorLayerRenderer != null) {
                        indoorLayerRenderer.setOutdoorHidden(mapState.isHiddenOutdoor());
                    }
                    if (currentIndoorBuilding != null) {
                        // The floor name is turned into a floor id through the building's
                        // name-to-id map. An unknown name gives null from get.
                        indoorLayerRenderer.applyLevelFilter(currentIndoorBuilding.getIndoorBuilding().getBuildingId(), currentIndoorBuilding.getIndoorBuilding().getFloorNameIdMap().get(currentIndoorBuilding.getFloorName()));
                    }

                }

            }

        });
    }

    private static double getMinIndoorZoom() {
        return minIndoorZoom;
    }

    /**
     * Receives floor and building events from buildingFloorLayout, which gets this listener when
     * it is attached.
     */
    private BuildingSelectorListener buildingSelectorListener = new BuildingSelectorListener() {

        @Override
        public void onFloorChanged(int old, int current) {
            // With no building or no floor names, the floor selection is cleared and nothing else
            // changes.
            if (currentIndoorBuilding == null || currentIndoorBuilding.getIndoorBuilding().getFloorNames() == null) {
                floorSelection.setFloorName((String) null);
                return;
            }
            String[] floorNames = currentIndoorBuilding.getIndoorBuilding().getFloorNames();
            // An index past the end is ignored. With three floor names, current 3 returns with no
            // change.
            if (current >= floorNames.length) {
                return;
            }
            String floor = floorNames[current];
            // The filter changes first. The stored floor follows, then listeners are notified, so
            // they see the updated state.
            indoorLayerRenderer.applyLevelFilter(currentIndoorBuilding.getIndoorBuilding().getBuildingId(), currentIndoorBuilding.getIndoorBuilding().getFloorNameIdMap().get(floor));
            currentIndoorBuilding.setFloorName(floor);
            mapState.setSelectedFloor(floor);
            floorSelection.setFloorName(floor);
            indoorChangeDispatcher.notifyFloorChange(currentIndoorBuilding.getIndoorBuilding(), floor);
        }

        @Override
        public void onBuildingSelected(IndoorBuilding selectionBuilding) {

        }

        @Override
        public void onBuildingDeselected(IndoorBuilding building) {
            // A non-null building becomes the current selection in a fresh SelectedFloor, with no
            // floor name carried over. Null clears it. In both cases floorSelection is updated and
            // listeners are notified.
            if (building == null) {
                currentIndoorBuilding = null;
            } else {
                currentIndoorBuilding = new SelectedFloor(building);
            }
            floorSelection.setIndoorBuilding(building);
            indoorChangeDispatcher.notifyBuildingChange(building);
        }

        @Override
        public void onCentralBuildingCollectionChange(Collection<IndoorBuilding> centralBuildings) {
            indoorChangeDispatcher.notifyCentralBuildingCollectionChange(centralBuildings);
        }
    };

    private IndoorMapController.IndoorGestureListener indoorGestureListener = new IndoorMapController.IndoorGestureListener() {
        @Override
        public void onZoomChanged(double value) {
            // At zoom 13.5 with a building selected, the layout's building is set to null. At
            // exactly 14 nothing changes.
            if (value < getMinIndoorZoom() && currentIndoorBuilding != null) {
                buildingFloorLayout.setBuilding((IndoorBuilding) null);
            }
        }

        @Override
        public void onBuildingSelected(IndoorBuilding building) {
            buildingFloorLayout.setBuilding(building);
        }

        @Override
        public void onCentralBuildingCollectionChange(Collection<IndoorBuilding> buildings) {
            buildingFloorLayout.setBuildings(buildings);
        }

        @Override
        public void onIndoorPoiClick(Poi poi) {
            mapClickDispatcher.notifyIndoorPoiClick(poi);
        }


        @Override
        public void onMapClick(LatLng latLng, String floor, String buildingId, String floorId) {
            mapClickDispatcher.notifyMapClick(latLng, floor, buildingId, floorId);
        }

        @Override
        public void onMapLongClick(LatLng latLng, String floor, String buildingId, String floorId) {
            mapClickDispatcher.notifyMapLongClick(latLng, floor, buildingId, floorId);
        }
    };

    /**
     * Reads the MapView's private mapboxMapOptions field through reflection. An empty family
     * becomes FONT_FAMILY. A family of "Noto Sans" becomes "Noto Sans,Arial Unicode MS,Open Sans".
     * If the field is missing or inaccessible, the exception is swallowed and the font is left
     * unchanged.
     */
    private void applyIdeographFont(MapView mapboxMapview) {
        Class mapViewClass = mapboxMapview.getClass();
        try {
            Field mapboxMapOptionsField = mapViewClass.getDeclaredField("mapboxMapOptions");
            mapboxMapOptionsField.setAccessible(true);
            MapboxMapOptions mapOptions = (MapboxMapOptions) mapboxMapOptionsField.get(mapboxMapview);
            String ideographFontFamily = mapOptions.getLocalIdeographFontFamily();
            if (TextUtils.isEmpty(ideographFontFamily)) {
                mapOptions.localIdeographFontFamily(FONT_FAMILY);
            } else {
                mapOptions.localIdeographFontFamily(ideographFontFamily
                        .concat(",")
                        .concat(FONT_FAMILY));
            }
        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        }

    }

    public void addMapReadyCallback(OnImplementBramerelMapReadyCallback onImplementBramerelMapReadyCallback) {
        // notifyMapReady runs only on the first style load after setup. A callback added after
        // that load is called at once, and a callback added twice is called twice.
        if (styleLoaded.get()) {
            if (onImplementBramerelMapReadyCallback != null) {
                onImplementBramerelMapReadyCallback.onBramerelMapReady(bramerelMapImpl);
            }
            return;
        }
        // Null callbacks are stored too, but notifyMapReady skips them.
        mapReadyCallbacks.add(onImplementBramerelMapReadyCallback);
    }

    private void notifyMapReady(IBramerelMap bramerelMap) {
        for (OnImplementBramerelMapReadyCallback callback : mapReadyCallbacks) {
            if (callback != null) {
                callback.onBramerelMapReady(bramerelMap);
            }
        }
    }

    private void applyStyle(Integer style) {
        // The numeric style is resolved to a URL and recorded in mapState before loading. The
        // style-load listener's URI check then treats this load as expected.
        String url = BramerelUrlManager.getInstance().getStyleUrl(style);
        mapState.setStyleUrl(url);
        setMapStyle(url);
    }

    private void setMapStyle(String url) {
        // Does nothing until the map is ready, apart from whatever the caller has already stored
        // in mapState.
        if (mapboxMap != null) {
            mapboxMap.setStyle(url, style1 -> {
                // After a style change the layers, outdoor visibility and floor filter are
                // rebuilt. bramerelMapImpl is then torn down and its listeners are registered
                // again against the new style.
                indoorLayerRenderer.initLayers();
                if (indoorLayerRenderer != null) {
                    indoorLayerRenderer.setOutdoorHidden(mapState.isHiddenOutdoor());
                }
                if (currentIndoorBuilding != null) {
                    indoorLayerRenderer.applyLevelFilter(currentIndoorBuilding.getIndoorBuilding().getBuildingId(), currentIndoorBuilding.getIndoorBuilding().getFloorNameIdMap().get(currentIndoorBuilding.getFloorName()));
                }
                bramerelMapImpl.onDestroy();
                bramerelMapImpl.initListeners();

            });
        }
    }

    public void setHiddenOutdoor(boolean hidden) {
        // Only the renderer changes here. Style reloads reapply mapState.isHiddenOutdoor()
        // instead.
        indoorLayerRenderer.setOutdoorHidden(hidden);
    }
}
