package com.bramerel.map.mapxusmap;

import android.text.TextUtils;

import androidx.core.graphics.Insets;

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.bramerel.map.mapxusmap.api.map.BramerelMap;
import com.bramerel.map.mapxusmap.api.map.interfaces.IBramerelMap;
import com.bramerel.map.mapxusmap.api.map.interfaces.IUiSettings;
import com.bramerel.map.mapxusmap.api.map.model.CameraPosition;
import com.bramerel.map.mapxusmap.api.map.model.IndoorBuilding;
import com.bramerel.map.mapxusmap.api.map.model.BramerelPointAnnotationOptions;
import com.bramerel.map.mapxusmap.api.map.model.overlay.BramerelPointAnnotation;
import com.bramerel.map.mapxusmap.api.map.utils.convert.ConvertUtils;
import com.bramerel.map.mapxusmap.api.services.BuildingSearch;
import com.bramerel.map.mapxusmap.api.services.model.Bbox;
import com.bramerel.map.mapxusmap.api.services.model.DetailSearchOption;
import com.bramerel.map.mapxusmap.api.services.model.building.BuildingDetailResult;
import com.bramerel.map.mapxusmap.impl.MapboxMapViewProvider;
import com.bramerel.map.mapxusmap.location.LocationLayerPlugin;
import com.bramerel.map.mapxusmap.positioning.IndoorLocationProvider;

import java.util.List;
import java.util.Map;

/**
 * The BramerelMap exposed to the user is implemented.
 */
public class BramerelMapImpl implements IBramerelMap {

  private MapboxMap mapboxMap;
  private MapUiSettings uiSettings;
  private MapView mapView;
  private LocationLayerPlugin locationPlugin;
  private MapboxMapViewProvider viewProvider;
  private BuildingFloorLayout selector;
  private MapOptions mapState;
  private FloorSelection buildingState;
  private MapClickDispatcher gestureListeners;
  private IndoorChangeDispatcher buildingListeners;
  private AnnotationManager annotationManager;

  public BramerelMapImpl(MapboxMap mapboxMap, MapView mapView,
      MapUiSettings uiSettings,
      MapboxMapViewProvider viewProvider, BuildingFloorLayout selector,
      MapOptions mapState,
      FloorSelection buildingState, IndoorChangeDispatcher buildingListeners,
      MapClickDispatcher gestureListeners) {

    this.mapboxMap = mapboxMap;
    this.mapView = mapView;
    this.uiSettings = uiSettings;
    this.viewProvider = viewProvider;
    this.selector = selector;
    this.mapState = mapState;
    this.buildingState = buildingState;
    this.buildingListeners = buildingListeners;
    this.gestureListeners = gestureListeners;

    initListeners();

  }

  public void initListeners() {

    // The annotation manager is registered for floor and building changes here and unregistered in
    // onDestroy.
    annotationManager = new AnnotationManager(mapboxMap, mapView);
    addOnFloorChangeListener(annotationManager);
    addOnBuildingChangeListener(annotationManager);
  }

  public AnnotationManager getAnnotationManager() {

    return annotationManager;
  }

  // ===========================================================
  // Getter&Setter
  // ===========================================================
  public MapboxMap getMapboxMap() {

    return mapboxMap;
  }

  public void setMapboxMap(MapboxMap mapboxMap) {

    this.mapboxMap = mapboxMap;
  }

  public void setUiSettings(MapUiSettings uiSettings) {

    this.uiSettings = uiSettings;
  }

  // ===========================================================
  // Methods
  // ===========================================================

  /**
   * Gets the current indoor building which the user has currently selected.
   *
   * @return IndoorBuilding picked.
   */
  @Override
  public IndoorBuilding getCurrentIndoorBuilding() {

    return mapState.getIndoorBuilding();
  }

  /**
   * Gets the current floor which the user has currently selected.
   *
   * @return The floor name picked, if any.
   */
  @Override
  public String getCurrentFloor() {

    return mapState.getSelectedFloor();
  }

  /**
   * Returns the UiSettings object that contains utility methods to query and adjust UI settings of
   * the map.
   */
  @Override
  public IUiSettings getUiSettings() {

    return uiSettings;
  }

  /**
   * Gets the current camera position.
   *
   * @return The CameraPosition object with a camera update.
   */
  @Override
  public CameraPosition getCameraPosition() {

    com.mapbox.mapboxsdk.camera.CameraPosition cameraPosition = mapboxMap.getCameraPosition();
    // The building id is an empty string when no building is selected. Floor and building come
    // from buildingState, not mapState.
    return new CameraPosition.Builder()
        .bearing(cameraPosition.bearing)
        .target(LatLngConverter.toBramerelLatLng(cameraPosition.target))
        .tilt(cameraPosition.tilt)
        .zoom(cameraPosition.zoom)
        .floor(buildingState.getFloorName())
        .buildingId(
            buildingState.getIndoorBuilding() == null ? "" : buildingState.getIndoorBuilding()
                .getBuildingId())
        .build();
  }

  /**
   * Selects a building.
   *
   * @param buildingId The building id to be selected.
   */
  @Override
  public void selectBuilding(String buildingId) {

    // The shorter overloads default to an animated camera move (1) with no padding.
    selectBuilding(buildingId, "", 1, null);
  }

  /**
   * Selects a building. If the argument floor is empty, the ground floor of the building is used.
   *
   * @param buildingId The building id to be selected.
   * @param floor      The floor name to be selected.
   */
  @Override
  public void selectBuilding(String buildingId, String floor) {

    selectBuilding(buildingId, floor, 1, null);
  }

  @Override
  public void selectBuilding(String buildingId, int mapMoveType, Insets insets) {

    selectBuilding(buildingId, "", mapMoveType, insets);
  }

  /**
   * Selects a building and zooms to the building. If the argument floor is empty and the building
   * has to be looked up, the ground floor of the building is used.
   *
   * @param buildingId   The building id to be selected.
   * @param floor        The floor name to be selected.
   * @param mapMoveType  0 selects without moving the camera, 1 animates the camera and 2 moves it
   *                     at once.
   * @param zoomInsetDip Padding values around the building bounds (left, top, right, bottom).
   */
  @Override
  public void selectBuilding(String buildingId, String floor, int mapMoveType, Insets zoomInsetDip) {

    if (buildingId == null || TextUtils.isEmpty(buildingId)) {
      return;
    }

    // A building that is already selected is reused without a lookup. Here an empty floor is
    // passed through as is and is not replaced by the ground floor. This branch relies on mapState
    // holding a building whenever its selected id matches.
    if (buildingId.equals(mapState.getSelectedBuildingId())) {
      zoomToBuilding(mapState.getIndoorBuilding(), mapState.getIndoorBuilding().getBbox(),
          mapMoveType, zoomInsetDip, floor);
    } else {
      // Otherwise the building is fetched asynchronously, and nothing changes until the result
      // arrives. Each call gets its own callback carrying its floor, move type and insets.
      BuildingSearch buildingSearch = BuildingSearch.newInstance();
      buildingSearch
          .setBuildingSearchResultListener(new BuildingDetailCallback(floor, mapMoveType,
              zoomInsetDip));
      DetailSearchOption option = new DetailSearchOption();
      option.id(buildingId);
      buildingSearch.searchBuildingDetail(option);
    }
  }

  /**
   * Selects a floor and moves the camera to the current building.
   *
   * @param floor The floor name to be selected.
   */
  @Override
  public void selectFloor(String floor) {

    selectFloor(floor, 1, null);
  }

  /**
   * Selects a floor. If there is a current building and mapMoveType is not 0, the camera is moved
   * to the building bounds first.
   *
   * @param floor        The floor to be selected.
   * @param mapMoveType  0 selects without moving the camera, 1 animates the camera and 2 moves it
   *                     at once.
   * @param zoomInsetDip Padding values around the building bounds (left, top, right, bottom).
   */
  @Override
  public void selectFloor(String floor, int mapMoveType, Insets zoomInsetDip) {

    // Without a current building, or with move type 0, only the selector changes. Otherwise the
    // floor is applied after the camera reaches the building.
    if (mapState.getIndoorBuilding() == null || mapMoveType == 0) {
      if (selector != null) {
        selector.selectFloorByName(floor);
      }
    } else {
      zoomToBuilding(mapState.getIndoorBuilding(), mapState.getIndoorBuilding().getBbox(),
          mapMoveType, zoomInsetDip, floor);
    }

  }


  /**
   * Adds a callback that's invoked when the indoor building change is detected.
   *
   * @param listener The callback that's invoked when the indoor building change is detected.
   */
  @Override
  public void addOnBuildingChangeListener(BramerelMap.OnBuildingChangeListener listener) {

    buildingListeners.addOnBuildingChangeListener(listener);
  }

  /**
   * Adds a callback that's invoked when the indoor building floor change is detected.
   *
   * @param listener The callback that's invoked when the indoor building floor change is detected.
   */
  @Override
  public void addOnFloorChangeListener(BramerelMap.OnFloorChangeListener listener) {

    buildingListeners.addOnFloorChangeListener(listener);
  }

  /**
   * @param listener The callback that's invoked when the central building collection changes.
   */
  @Override
  public void addOnCentralBuildingCollectionChangeListener(
      BramerelMap.OnCentralBuildingCollectionChangeListener listener) {

    buildingListeners.addOnCentralBuildingCollectionChangeListener(listener);
  }

  /**
   * Adds a callback that's invoked when a map point has been clicked.
   *
   * @param listener The callback that's invoked when a map point has been clicked.
   */
  @Override
  public void addOnMapClickListener(BramerelMap.OnMapClickListener listener) {

    gestureListeners.addOnMapClickListener(listener);
  }

  /**
   * Adds a callback that's invoked when a map point has been long clicked.
   *
   * @param onMapLongClickListener The callback that's invoked when a map point has been long
   *                               clicked.
   */
  @Override
  public void addOnMapLongClickListener(BramerelMap.OnMapLongClickListener onMapLongClickListener) {

    gestureListeners.addOnMapLongClickListener(onMapLongClickListener);
  }

  /**
   * Adds a callback that's invoked when the indoor poi has been clicked.
   *
   * @param listener The callback that's invoked when the indoor poi has been clicked.
   */
  @Override
  public void addOnIndoorPoiClickListener(BramerelMap.OnIndoorPoiClickListener listener) {

    gestureListeners.addOnIndoorPoiClickListener(listener);
  }

  /**
   * Removes a callback that's invoked when the indoor building change is detected.
   *
   * @param listener remove an existing Listener for the onBuildingChangeListener.
   */
  @Override
  public void removeOnBuildingChangeListener(BramerelMap.OnBuildingChangeListener listener) {

    buildingListeners.removeOnBuildingChangeListener(listener);
  }

  /**
   * Removes a callback that's invoked when the indoor building floor change is detected.
   *
   * @param listener remove an existing Listener for the onFloorChangeListener.
   */
  @Override
  public void removeOnFloorChangeListener(BramerelMap.OnFloorChangeListener listener) {

    buildingListeners.removeOnFloorChangeListener(listener);
  }

  /**
   * @param listener remove an existing Listener for the onCentralBuildingCollectionChangeListener.
   */
  @Override
  public void removeOnCentralBuildingCollectionChangeListener(
      BramerelMap.OnCentralBuildingCollectionChangeListener listener) {

    buildingListeners.removeOnCentralBuildingCollectionChangeListener(listener);
  }

  /**
   * Removes a callback that's invoked when a map point has been clicked.
   *
   * @param listener remove an existing Listener for the onMapClickListener.
   */
  @Override
  public void removeOnMapClickListener(BramerelMap.OnMapClickListener listener) {

    gestureListeners.removeOnMapClickListener(listener);
  }

  /**
   * Removes a callback that's invoked when a map point has been long clicked.
   *
   * @param listener remove an existing Listener for the onMapLongClickListener.
   */
  @Override
  public void removeOnMapLongClickListener(BramerelMap.OnMapLongClickListener listener) {

    gestureListeners.removeOnMapLongClickListener(listener);
  }

  /**
   * Removes a callback that's invoked when the indoor poi has been clicked.
   *
   * @param listener remove an existing Listener for the onIndoorPoiClickListener.
   */
  @Override
  public void removeOnIndoorPoiClickListener(BramerelMap.OnIndoorPoiClickListener listener) {

    gestureListeners.removeOnIndoorPoiClickListener(listener);
  }

  /**
   * Add the bramerel point annotation specified by the BramerelPointAnnotationOptions to the map view.
   *
   * @param bramerelPointAnnotationOptions Options for a marker.
   * @return A marker with an anchor and an icon.
   */
  @Override
  public BramerelPointAnnotation addBramerelPointAnnotation(
      BramerelPointAnnotationOptions bramerelPointAnnotationOptions) {

    return annotationManager.addAnnotation(bramerelPointAnnotationOptions);
  }

  /**
   * Add the bramerel point annotations specified by the BramerelPointAnnotationOptions list to the map
   * view.
   *
   * @param bramerelPointAnnotationOptionsList List of options for a marker list.
   * @return List of BramerelPointAnnotation.
   */
  @Override
  public List<BramerelPointAnnotation> addBramerelPointAnnotations(
      List<BramerelPointAnnotationOptions> bramerelPointAnnotationOptionsList) {

    return annotationManager.addAnnotations(bramerelPointAnnotationOptionsList);
  }

  /**
   * Remove bramerel point annotation
   *
   * @param annotation The pointAnnotation object
   */
  @Override
  public void removeBramerelPointAnnotation(BramerelPointAnnotation annotation) {

    annotationManager.removeAnnotation(annotation);
  }

  /**
   * Get all the added point annotations with their ID
   *
   * @return A setup of all id with their corresponding point annotations.
   */
  @Override
  public Map<String, BramerelPointAnnotation> getAllBramerelPointAnnotations() {

    return annotationManager.getAnnotations();
  }

  /**
   * Clear all the bramerel point annotations
   */
  @Override
  public void removeBramerelPointAnnotations() {

    annotationManager.clearAnnotations();
  }

  /**
   * Adds a callback that's invoked when the user clicks on a BramerelPointAnnotation.
   *
   * @param listener The callback that's invoked when the user clicks on a BramerelPointAnnotation.
   */
  @Override
  public void addOnBramerelPointAnnotationClickListener(
      BramerelMap.OnBramerelPointAnnotationClickListener listener) {

    annotationManager.addClickListener(listener);
  }

  /**
   * Removes an added click callback.
   *
   * @param listener The callback that's invoked when the user clicks on a BramerelPointAnnotation.
   */
  @Override
  public void removeOnBramerelPointAnnotationClickListener(
      BramerelMap.OnBramerelPointAnnotationClickListener listener) {

    annotationManager.removeClickListener(listener);
  }

  /**
   * Hide a BramerelPointAnnotation if present
   *
   * @see AnnotationManager
   */
  @Override
  public void hideBramerelPointAnnotation(BramerelPointAnnotation bramerelPointAnnotation) {

    annotationManager.hideAnnotation(bramerelPointAnnotation);
  }

  /**
   * Hide a list of BramerelPointAnnotation if present
   *
   * @see AnnotationManager
   */
  @Override
  public void hideBramerelPointAnnotations(List<BramerelPointAnnotation> bramerelPointAnnotations) {

    annotationManager.hideAnnotations(bramerelPointAnnotations);
  }

  /**
   * Show a BramerelPointAnnotation if present
   *
   * @see AnnotationManager
   */
  @Override
  public void showBramerelPointAnnotation(BramerelPointAnnotation bramerelPointAnnotation) {

    annotationManager.showAnnotation(bramerelPointAnnotation);
  }

  /**
   * Show a list of BramerelPointAnnotation if present
   *
   * @see AnnotationManager
   */
  @Override
  public void showBramerelPointAnnotations(List<BramerelPointAnnotation> bramerelPointAnnotations) {

    annotationManager.showAnnotations(bramerelPointAnnotations);
  }

  /**
   * Hide or show the outdoor map.
   *
   * @param isHiddenOutdoor The isHiddenOutdoor to set
   */
  @Override
  public void setHiddenOutdoor(boolean isHiddenOutdoor) {

    viewProvider.setHiddenOutdoor(isHiddenOutdoor);
  }

  /**
   * return the outdoor map is hidden or not.
   *
   * @return the isHiddenOutdoor
   */
  @Override
  public boolean isHiddenOutdoor() {

    return mapState.isHiddenOutdoor();
  }

  /**
   * Set the position mode of the camera. Has no effect before a location provider is set.
   *
   * @param followUserMode The desired mode of the camera position.
   */
  @Override
  public void setFollowUserMode(int followUserMode) {

    // The follow mode and location methods do nothing before a provider has been set, and
    // getFollowUserMode then reports 0.
    if (locationPlugin != null) {
      locationPlugin.setFollowUserMode(followUserMode);
    }
  }

  /**
   * Get the position mode of the camera.
   *
   * @return the current follow user mode, 0 when no location provider is set.
   */
  @Override
  public int getFollowUserMode() {

    if (locationPlugin == null) {
      return 0;
    }
    return locationPlugin.getFollowUserMode();
  }

  /**
   * Add on follow user mode changed listener.
   */
  @Override
  public void addOnFollowUserModeChangedListener(BramerelMap.OnFollowUserModeChangedListener listener) {

    if (locationPlugin != null) {
      locationPlugin.addOnFollowUserModeChangedListener(listener);
    }
  }

  /**
   * Remove on follow user mode changed listener.
   */
  @Override
  public void removeOnFollowUserModeChangedListener(BramerelMap.OnFollowUserModeChangedListener listener) {

    if (locationPlugin != null) {
      locationPlugin.removeOnFollowUserModeChangedListener(listener);
    }
  }

  @Override
  public void setLocationEnabled(boolean flag) {

    if (locationPlugin != null) {
      locationPlugin.setLocationLayerEnabled(flag);
    }
  }

  /**
   * Sets the location provider for the indoor tracking service.
   *
   * @param provider Location provider for the Bramerel indoor tracking service.
   */
  @Override
  public void setLocationProvider(IndoorLocationProvider provider) {

    // A null provider is ignored and leaves any existing plugin and source in place.
    if (provider == null) {
      return;
    }
    // The first provider creates the location plugin. Later providers swap its source and reapply
    // it. Either way the location layer ends up enabled.
    LocationProviderAdapter locationSource = new LocationProviderAdapter(provider);

    if (locationPlugin != null) {
      locationPlugin.setLocationSource(locationSource);
      locationPlugin.applyLocationSource();
    } else {
      locationPlugin = new LocationLayerPlugin(mapView, mapboxMap, this,
          viewProvider, locationSource);

    }

    locationPlugin.setLocationLayerEnabled(true);
  }

  @Override
  public void onResume() {

    // The plugin is started and stopped only while its layer is enabled.
    if (locationPlugin != null && locationPlugin.isLocationLayerEnabled()) {
      locationPlugin.onStart();
    }
  }

  @Override
  public void onPause() {

    if (locationPlugin != null && locationPlugin.isLocationLayerEnabled()) {
      locationPlugin.onStop();
    }
  }

  @Override
  public void onDestroy() {

    // Undoes the listener registration made in initListeners, then releases the annotation
    // manager.
    if (annotationManager != null) {
      removeOnFloorChangeListener(annotationManager);
      removeOnBuildingChangeListener(annotationManager);
      annotationManager.onDestroy();
    }
  }

  private void zoomToBuilding(IndoorBuilding indoorBuilding, Bbox bbox,
      int mapMoveType, Insets zoomInsetDip, final String floor) {

    // A missing building or bbox ends the call silently, so the requested floor is not selected.
    if (indoorBuilding == null) {
      return;
    }
    if (bbox == null) {
      return;
    }
    // Missing insets default to zero padding on every side.
    if (zoomInsetDip == null) {
      zoomInsetDip = Insets.of(0, 0, 0, 0);
    }

    // Building auto switch is turned off for the camera move and turned back on in both onFinish
    // and onCancel, so an interrupted move never leaves it off. The floor is selected only in
    // onFinish, so a cancelled move keeps the current floor.
    final MapboxMap.CancelableCallback cameraCancelableCallback = new MapboxMap.CancelableCallback() {
      @Override
      public void onCancel() {

        viewProvider.setBuildingAutoSwitch(true);
      }

      @Override
      public void onFinish() {

        viewProvider.setBuildingAutoSwitch(true);
        if (getSelector(BramerelMapImpl.this) != null) {
          getSelector(BramerelMapImpl.this).selectFloorByName(floor);
        }

      }
    };

    // 0: no camera move, 1: animated camera move, 2: immediate camera move
    switch (mapMoveType) {
      // Without a camera move the selector is updated directly. Auto switch is left untouched and
      // no callback runs.
      case 0:
        if (selector != null) {
          selector.showBuilding(indoorBuilding);
          selector.selectFloorByName(floor);
        }
        break;
      case 1:
        viewProvider.setBuildingAutoSwitch(false);
        // LatLngBounds.from takes north, east, south, west in that order. The animation runs for
        // 1800 ms.
        mapboxMap.animateCamera(
            CameraUpdateFactory.newLatLngBounds(LatLngBounds
                    .from(bbox.getMaxLat(), bbox.getMaxLon(), bbox.getMinLat(), bbox.getMinLon()),
                zoomInsetDip.left, zoomInsetDip.top, zoomInsetDip.right,
                zoomInsetDip.bottom),
            1800, cameraCancelableCallback);
        break;
      case 2:
        viewProvider.setBuildingAutoSwitch(false);
        mapboxMap.moveCamera(
            CameraUpdateFactory.newLatLngBounds(LatLngBounds
                    .from(bbox.getMaxLat(), bbox.getMaxLon(), bbox.getMinLat(), bbox.getMinLon()),
                zoomInsetDip.left, zoomInsetDip.top, zoomInsetDip.right,
                zoomInsetDip.bottom), cameraCancelableCallback);
        break;
      // Any other move type does nothing, so the floor is not selected either.
      default:
        break;
    }
  }

  public static void zoomToBuildingOf(BramerelMapImpl bramerelMap, IndoorBuilding indoorBuilding, Bbox bbox, int mapMoveType,
      Insets zoomInsetDip, String floor) {
    bramerelMap.zoomToBuilding(indoorBuilding, bbox, mapMoveType, zoomInsetDip, floor);
  }

  /**
   * The static accessors read the field when called, so inner callbacks see the current selector
   * and must null-check it.
   */
  public static BuildingFloorLayout getSelector(BramerelMapImpl bramerelMapImpl) {

    return bramerelMapImpl.selector;
  }

  public static MapboxMapViewProvider getViewProvider(BramerelMapImpl bramerelMapImpl) {

    return bramerelMapImpl.viewProvider;
  }

  // ===========================================================
  // Inner and Anonymous Class
  // ===========================================================
  public class BuildingDetailCallback extends BuildingSearch.BuildingSearchResultListenerAdapter {

    /**
     * Created once per lookup, so assigning the ground floor to the floor field affects only that
     * selection.
     */
    private String floor;
    private int mapMoveType;
    private Insets zoomInsetDip;

    public BuildingDetailCallback(String floor, int mapMoveType, Insets zoomInsetDip) {

      this.floor = floor;
      this.mapMoveType = mapMoveType;
      this.zoomInsetDip = zoomInsetDip;
    }

    @Override
    public void onGetBuildingDetailResult(BuildingDetailResult result) {

      // A null result or missing building info is ignored, and no building or floor gets selected.
      if (result == null || result.getIndoorBuildingInfo() == null) {
        return;
      }
      Bbox bbox = result.getIndoorBuildingInfo().getBbox();
      // Only a looked-up building has its empty floor replaced by the ground floor.
      if (floor == null || TextUtils.isEmpty(floor)) {
        floor = result.getIndoorBuildingInfo().getGroundFloor();
      }
      zoomToBuildingOf(BramerelMapImpl.this,
          ConvertUtils.convertIndoorBuildingInfo2IndoorBuilding(result.getIndoorBuildingInfo()),
          bbox, mapMoveType, zoomInsetDip, floor);
    }
  }


}
