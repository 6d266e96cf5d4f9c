package com.bramerel.map.mapxusmap.api.map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;

import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.bramerel.map.mapxusmap.api.map.interfaces.IBramerelMap;
import com.bramerel.map.mapxusmap.api.map.model.CameraPosition;
import com.bramerel.map.mapxusmap.api.map.model.IndoorBuilding;
import com.bramerel.map.mapxusmap.api.map.model.LatLng;
import com.bramerel.map.mapxusmap.api.map.model.BramerelPointAnnotationOptions;
import com.bramerel.map.mapxusmap.api.map.model.Poi;
import com.bramerel.map.mapxusmap.api.map.model.overlay.BramerelPointAnnotation;
import com.bramerel.map.mapxusmap.positioning.IndoorLocationProvider;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Bramerel SDK
 */
public final class BramerelMap {

  /**
   * Every public call is forwarded to this delegate.
   */
  private final IBramerelMap bramerelMap;
  /**
   * Built lazily on the first getBramerelMapUiSettings call and then reused.
   */
  private BramerelUiSettings bramerelUiSettings;

  /**
   * Interface definition for a callback to be invoked when the map or an overlay is clicked.
   */
  public interface OnMapClickListener {

    /**
     * Called when the map is clicked.
     *
     * @param coord      The point on the map that was clicked
     * @param floor      The floor id of the position
     * @param buildingId The building id of the position
     * @param poiId      The POI id of the position
     */
    void onMapClick(LatLng coord, String floor, String buildingId, String poiId);
  }

  /**
   * Interface definition for a callback to be invoked when the map or an overlay is long clicked.
   */
  public interface OnMapLongClickListener {

    /**
     * Called when the map is long clicked.
     *
     * @param coord      The point on the map that was long clicked
     * @param floor      The floor id of the position
     * @param buildingId The building id of the position
     * @param poiId      The POI id of the position
     */
    void onMapLongClick(LatLng coord, String floor, String buildingId, String poiId);
  }

  /**
   * Used to notify when an indoor POI is clicked
   */
  public interface OnIndoorPoiClickListener {

    /**
     * Call when an indoor POI is clicked
     *
     * @param indoorPoi The POI that was clicked
     */
    void onIndoorPoiClick(Poi indoorPoi);
  }

  /**
   * Notified when the follow user mode changes. The mode is one of the CameraMode constants.
   */
  public interface OnFollowUserModeChangedListener {

    /**
     * Call when the follow user mode is changed:
     * {@link com.mapbox.mapboxsdk.location.modes.CameraMode#NONE},
     * {@link com.mapbox.mapboxsdk.location.modes.CameraMode#TRACKING},
     * {@link com.mapbox.mapboxsdk.location.modes.CameraMode#TRACKING_COMPASS},
     * {@link com.mapbox.mapboxsdk.location.modes.CameraMode#NONE_COMPASS}
     *
     * @param mode {@link com.mapbox.mapboxsdk.location.modes.CameraMode}
     */
    void OnFollowUserModeChanged(@CameraMode.Mode int mode);
  }

  /**
   * Used to notify when a BramerelPointAnnotation is clicked
   */
  public interface OnBramerelPointAnnotationClickListener {

    /**
     * Call when a BramerelPointAnnotation is clicked. Get the data of BramerelPointAnnotation through {@link BramerelPointAnnotation#getExtraData()}.
     *
     * @param bramerelPointAnnotation BramerelPointAnnotation instance
     * @see BramerelPointAnnotation#getExtraData()
     */
    void OnBramerelPointAnnotationClick(BramerelPointAnnotation bramerelPointAnnotation);
  }

  /**
   * Used to notify when the floor level is changed.
   */
  public interface OnFloorChangeListener {

    /**
     * Call when the floor level is changed.
     *
     * @param indoorBuilding The buildings which is displayed in the center of the map view
     * @param floor          The current displayed floor
     */
    void onFloorChange(IndoorBuilding indoorBuilding, String floor);
  }

  /**
   * Used to notify when the displayed building is changed.
   */
  public interface OnBuildingChangeListener {

    /**
     * Call when the displayed building is changed.
     *
     * @param indoorBuilding The buildings which is displayed in the center of the map view
     */
    void onBuildingChange(IndoorBuilding indoorBuilding);
  }

  /**
   * Used to notify when the displayed central buildings are changed.
   */
  public interface OnCentralBuildingCollectionChangeListener {

    /**
     * Call when the displayed central buildings are changed.
     *
     * @param indoorBuildingCollection The buildings which is displayed in the center of the map view
     */
    void onCentralBuildingCollectionChange(Collection<IndoorBuilding> indoorBuildingCollection);
  }

  /**
   * Wraps the given implementation. No null check is made here, so a null delegate fails on the
   * first call.
   */
  public BramerelMap(IBramerelMap bramerelMap) {
    this.bramerelMap = bramerelMap;
  }

  /**
   * Get the camera position of the map.
   *
   * @return CameraPosition of the map
   */
  @NonNull
  public final CameraPosition getCameraPosition() {
    return bramerelMap.getCameraPosition();
  }

  /**
   * Get the displayed building.
   *
   * @return the displayed building
   */
  public IndoorBuilding getCurrentIndoorBuilding() {
    return bramerelMap.getCurrentIndoorBuilding();
  }

  /**
   * Get the displayed floor
   *
   * @return the displayed floor
   */
  public String getCurrentFloor() {
    return bramerelMap.getCurrentFloor();
  }

  /**
   * Remove a BramerelPointAnnotation on the map
   *
   * @param bramerelPointAnnotation The BramerelPointAnnotation to be removed
   */
  public void removeBramerelPointAnnotation(BramerelPointAnnotation bramerelPointAnnotation) {
    bramerelMap.removeBramerelPointAnnotation(bramerelPointAnnotation);
  }

  /**
   * Remove all BramerelPointAnnotation on the map
   */
  public void removeBramerelPointAnnotations() {
    bramerelMap.removeBramerelPointAnnotations();
  }

  /**
   * Add a BramerelPointAnnotation on the map
   *
   * @param bramerelPointAnnotationOptions The BramerelPointAnnotation to be added
   * @return An BramerelPointAnnotation instance
   */
  public BramerelPointAnnotation addBramerelPointAnnotation(final BramerelPointAnnotationOptions bramerelPointAnnotationOptions) {
    return bramerelMap.addBramerelPointAnnotation(bramerelPointAnnotationOptions);
  }

  /**
   * Add multi BramerelPointAnnotation on the map
   *
   * @param bramerelPointAnnotationOptions The BramerelPointAnnotations to be added
   * @return An List of BramerelPointAnnotation instance
   */
  public List<BramerelPointAnnotation> addBramerelPointAnnotations(final List<BramerelPointAnnotationOptions> bramerelPointAnnotationOptions) {
    return bramerelMap.addBramerelPointAnnotations(bramerelPointAnnotationOptions);
  }

  /**
   * Hide a BramerelPointAnnotation on the map
   *
   * @param bramerelPointAnnotation The BramerelPointAnnotation to be hidden
   */
  public void hideBramerelPointAnnotation(BramerelPointAnnotation bramerelPointAnnotation) {
    bramerelMap.hideBramerelPointAnnotation(bramerelPointAnnotation);
  }

  /**
   * Show a BramerelPointAnnotation on the map
   *
   * @param bramerelPointAnnotation The BramerelPointAnnotation to be show
   */
  public void showBramerelPointAnnotation(BramerelPointAnnotation bramerelPointAnnotation) {
    bramerelMap.showBramerelPointAnnotation(bramerelPointAnnotation);
  }

  /**
   * Hide multi BramerelPointAnnotations on the map
   *
   * @param bramerelPointAnnotations The BramerelPointAnnotations to be hide
   */
  public void hideBramerelPointAnnotations(List<BramerelPointAnnotation> bramerelPointAnnotations) {
    bramerelMap.hideBramerelPointAnnotations(bramerelPointAnnotations);
  }

  /**
   * Show multi BramerelPointAnnotations on the map
   *
   * @param bramerelPointAnnotations The BramerelPointAnnotations to be show
   */
  public void showBramerelPointAnnotations(List<BramerelPointAnnotation> bramerelPointAnnotations) {
    bramerelMap.showBramerelPointAnnotations(bramerelPointAnnotations);
  }

  /**
   * Get all current BramerelPointAnnotations on the map.
   *
   * @return Map of BramerelPointAnnotations
   */
  @NonNull
  public Map<String, BramerelPointAnnotation> getAllBramerelPointAnnotations() {
    return bramerelMap.getAllBramerelPointAnnotations();
  }

  /**
   * Get {@link BramerelUiSettings} to get the settings to control the UI elements
   *
   * @return an {@link BramerelUiSettings} object, or null if it could not be created
   */
  public final BramerelUiSettings getBramerelUiSettings() {
    // Any Throwable, including errors, is printed and swallowed. The method then returns null and
    // the field stays null, so the next call tries again.
    try {
      if (bramerelUiSettings == null) {
        bramerelUiSettings = new BramerelUiSettings(bramerelMap.getUiSettings());
      }
      return bramerelUiSettings;
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
    return null;
  }

  /**
   * Set a new Location provider implemented by developer instead of default implemented one
   *
   * @param locationProvider The implemented provider
   */
  public final void setLocationProvider(@Nullable IndoorLocationProvider locationProvider) {
    bramerelMap.setLocationProvider(locationProvider);
  }

  /**
   * This method is used to display follow user mode
   *
   * @param mode CameraMode.NONE, CameraMode.TRACKING, CameraMode.TRACKING_COMPASS, CameraMode.NONE_COMPASS
   */
  public final void setFollowUserMode(@CameraMode.Mode int mode) {
    bramerelMap.setFollowUserMode(mode);
  }

  /**
   * Get the follow user mode
   *
   * @return CameraMode.NONE, CameraMode.TRACKING, CameraMode.TRACKING_COMPASS, CameraMode.NONE_COMPASS
   */
  public final int getFollowUserMode() {
    return bramerelMap.getFollowUserMode();
  }

  /**
   * Enables or disables the location display on the map.
   *
   * @param enabled true if the location provider is enabled on the map
   */
  public final void setLocationEnabled(boolean enabled) {
    bramerelMap.setLocationEnabled(enabled);
  }

  /**
   * Register a callback to be invoked when the building is changed.
   *
   * @param onBuildingChangeListener The callback that's invoked on displayed building is changed
   */
  public final void addOnBuildingChangeListener(@Nullable BramerelMap.OnBuildingChangeListener onBuildingChangeListener) {
    // Like every add and remove listener method here, failures from the delegate are printed and
    // not rethrown. Callers cannot tell whether registration succeeded. Null is passed through
    // unchanged.
    try {
      bramerelMap.addOnBuildingChangeListener(onBuildingChangeListener);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Remove an {@link BramerelMap.OnBuildingChangeListener} that was previously added via {@link #addOnBuildingChangeListener(com.bramerel.map.mapxusmap.api.map.BramerelMap.OnBuildingChangeListener)}.
   *
   * @param onBuildingChangeListener The previously added {@link BramerelMap.OnBuildingChangeListener} to remove
   */
  public final void removeOnBuildingChangeListener(@Nullable BramerelMap.OnBuildingChangeListener onBuildingChangeListener) {
    try {
      bramerelMap.removeOnBuildingChangeListener(onBuildingChangeListener);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Register a callback to be invoked when the central buildings are changed.
   *
   * @param onCentralBuildingCollectionChangeListener The callback that's invoked on central buildings are changed
   */
  public final void addOnCentralBuildingCollectionChangeListener(@Nullable BramerelMap.OnCentralBuildingCollectionChangeListener onCentralBuildingCollectionChangeListener) {
    try {
      bramerelMap.addOnCentralBuildingCollectionChangeListener(onCentralBuildingCollectionChangeListener);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Remove an {@link BramerelMap.OnCentralBuildingCollectionChangeListener} that was previously added via {@link #addOnCentralBuildingCollectionChangeListener(com.bramerel.map.mapxusmap.api.map.BramerelMap.OnCentralBuildingCollectionChangeListener)}
   *
   * @param onCentralBuildingCollectionChangeListener The previously added {@link BramerelMap.OnCentralBuildingCollectionChangeListener} to remove
   */
  public final void removeOnCentralBuildingCollectionChangeListener(@Nullable BramerelMap.OnCentralBuildingCollectionChangeListener onCentralBuildingCollectionChangeListener) {
    try {
      bramerelMap.removeOnCentralBuildingCollectionChangeListener(onCentralBuildingCollectionChangeListener);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Register a callback to be invoked when the floor level is changed.
   *
   * @param onFloorChangeListener The callback that's invoked on floor level is changed
   */
  public final void addOnFloorChangeListener(@Nullable BramerelMap.OnFloorChangeListener onFloorChangeListener) {
    try {
      bramerelMap.addOnFloorChangeListener(onFloorChangeListener);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Remove an {@link BramerelMap.OnFloorChangeListener} that was previously added via {@link #addOnFloorChangeListener(com.bramerel.map.mapxusmap.api.map.BramerelMap.OnFloorChangeListener)}.
   *
   * @param onFloorChangeListener The previously added {@link BramerelMap.OnFloorChangeListener} to remove
   */
  public final void removeOnFloorChangeListener(@Nullable BramerelMap.OnFloorChangeListener onFloorChangeListener) {
    try {
      bramerelMap.removeOnFloorChangeListener(onFloorChangeListener);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Registers a callback for follow user mode changes. Failures are printed and swallowed.
   */
  public void addOnFollowUserModeChangedListener(@Nullable BramerelMap.OnFollowUserModeChangedListener onFollowUserModeChangedListener) {
    try {
      bramerelMap.addOnFollowUserModeChangedListener(onFollowUserModeChangedListener);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Removes a callback added with addOnFollowUserModeChangedListener. Failures are printed and
   * swallowed.
   */
  public void removeOnFollowUserModeChangedListener(@Nullable BramerelMap.OnFollowUserModeChangedListener onFollowUserModeChangedListener) {
    try {
      bramerelMap.removeOnFollowUserModeChangedListener(onFollowUserModeChangedListener);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Register a callback to be invoked when the map is clicked.
   *
   * @param onMapClickListener The callback that's invoked on the map click
   */
  public final void addOnMapClickListener(@Nullable BramerelMap.OnMapClickListener onMapClickListener) {
    try {
      bramerelMap.addOnMapClickListener(onMapClickListener);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Register a callback to be invoked when the map is long clicked.
   *
   * @param onMapLongClickListener The callback that's invoked on the map with a long click
   */
  public final void addOnMapLongClickListener(@Nullable BramerelMap.OnMapLongClickListener onMapLongClickListener) {
    try {
      bramerelMap.addOnMapLongClickListener(onMapLongClickListener);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Remove an {@link BramerelMap.OnMapClickListener} that was previously added via {@link #addOnMapClickListener(com.bramerel.map.mapxusmap.api.map.BramerelMap.OnMapClickListener)}.
   *
   * @param onMapClickListener The previously added {@link BramerelMap.OnMapClickListener} to remove
   */
  public final void removeOnMapClickListener(@Nullable BramerelMap.OnMapClickListener onMapClickListener) {
    try {
      bramerelMap.removeOnMapClickListener(onMapClickListener);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Remove an {@link BramerelMap.OnMapLongClickListener} that was previously added via {@link #addOnMapLongClickListener(com.bramerel.map.mapxusmap.api.map.BramerelMap.OnMapLongClickListener)}.
   *
   * @param onMapLongClickListener The previously added {@link BramerelMap.OnMapLongClickListener} to remove
   */
  public final void removeOnMapLongClickListener(@Nullable BramerelMap.OnMapLongClickListener onMapLongClickListener) {
    try {
      bramerelMap.removeOnMapLongClickListener(onMapLongClickListener);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Register a callback to be invoked when the POI is clicked.
   *
   * @param onIndoorPoiClickListener The callback that's invoked on the POI click
   */
  public final void addOnIndoorPoiClickListener(@Nullable BramerelMap.OnIndoorPoiClickListener onIndoorPoiClickListener) {
    try {
      bramerelMap.addOnIndoorPoiClickListener(onIndoorPoiClickListener);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Remove an {@link BramerelMap.OnIndoorPoiClickListener} that was previously added via {@link #addOnIndoorPoiClickListener(com.bramerel.map.mapxusmap.api.map.BramerelMap.OnIndoorPoiClickListener)}.
   *
   * @param onIndoorPoiClickListener The previously added {@link BramerelMap.OnIndoorPoiClickListener} to remove
   */
  public final void removeOnIndoorPoiClickListener(@Nullable BramerelMap.OnIndoorPoiClickListener onIndoorPoiClickListener) {
    try {
      bramerelMap.removeOnIndoorPoiClickListener(onIndoorPoiClickListener);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Register a callback to be invoked when a bramerel point annotation is clicked.
   *
   * @param onBramerelPointAnnotationClickListener The callback that's invoked on the bramerel point annotation clicked
   */
  public final void addOnBramerelPointAnnotationClickListener(@Nullable BramerelMap.OnBramerelPointAnnotationClickListener onBramerelPointAnnotationClickListener) {
    try {
      bramerelMap.addOnBramerelPointAnnotationClickListener(onBramerelPointAnnotationClickListener);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Remove an {@link OnBramerelPointAnnotationClickListener} that was previously added via {@link #addOnBramerelPointAnnotationClickListener(com.bramerel.map.mapxusmap.api.map.BramerelMap.OnBramerelPointAnnotationClickListener)}.
   *
   * @param onBramerelPointAnnotationClickListener The previously added {@link OnBramerelPointAnnotationClickListener} to remove
   */
  public final void removeOnBramerelPointAnnotationClickListener(@Nullable BramerelMap.OnBramerelPointAnnotationClickListener onBramerelPointAnnotationClickListener) {
    try {
      bramerelMap.removeOnBramerelPointAnnotationClickListener(onBramerelPointAnnotationClickListener);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Select one building to display on the map.
   * If the building has been selected, only the floor map of the building is visibility.
   *
   * @param buildingId The id of the building
   */
  public void selectBuilding(String buildingId) {
    // The select, outdoor and lifecycle methods have no try block, so exceptions from the delegate
    // reach the caller, unlike the listener methods.
    bramerelMap.selectBuilding(buildingId);
  }

  /**
   * Select one floor containing in the building selected to display on the map.
   * If the building has been selected, only the floor map of the building is visibility.
   *
   * @param floorLocalizedName The localized name of the floor
   */
  public void selectFloor(String floorLocalizedName) {
    // The floor is matched by its localized name, not by a floor id.
    bramerelMap.selectFloor(floorLocalizedName);
  }

  /**
   * Select one building to display on the map.
   * If the building has been selected, only the floor map of the building is visibility.
   *
   * @param buildingId The ID of the building to be selected
   * @param padding    The padding with 4 directions where the building will fit
   * @param zoomMode   The zoom mode used when moving the map
   */
  public void selectBuilding(String buildingId, int zoomMode, Insets padding) {
    // zoomMode and padding are passed to the delegate without checks.
    bramerelMap.selectBuilding(buildingId, zoomMode, padding);
  }

  /**
   * Select one floor of the building to display on the map.
   *
   * @param floorLocalizedName The localized name of the floor
   * @param padding            The padding with 4 directions where the floor will fit.
   * @param zoomMode           The zoom mode used when moving the map
   */
  public void selectFloor(String floorLocalizedName, int zoomMode, Insets padding) {
    bramerelMap.selectFloor(floorLocalizedName, zoomMode, padding);
  }

  /**
   * Select one building to display on the map with default zoom and padding.
   * If the building has been selected, only the floor map of the building is visibility.
   *
   * @param buildingId The ID of the building to be selected
   * @param floor      The localized name of the selected floor
   */
  public void selectBuilding(String buildingId, String floor) {
    // Selects the building and the named floor in one call.
    bramerelMap.selectBuilding(buildingId, floor);
  }

  /**
   * Select one building to display on the map with customized zoom and padding.
   * If the building has been selected, only the floor map of the building is visibility.
   *
   * @param buildingId The ID of the building to be selected
   * @param floor      The localized name of the selected floor
   * @param padding    The padding with 4 directions where the selected building will fit
   * @param zoomMode   The zoom mode used when moving the map
   */
  public void selectBuilding(String buildingId, String floor, int zoomMode, Insets padding) {
    bramerelMap.selectBuilding(buildingId, floor, zoomMode, padding);
  }

  /**
   * Set whether to hide the outdoor map
   *
   * @param hidden true: Hide the outdoor map, keep indoor map only
   */
  public void setHiddenOutdoor(boolean hidden) {
    // Hiding the outdoor map leaves only the indoor map visible.
    bramerelMap.setHiddenOutdoor(hidden);
  }

  /**
   * Check whether the outdoor map is hidden
   *
   * @return true: Indicate whether the outdoor map is hidden.
   */
  public boolean isHiddenOutdoor() {
    return bramerelMap.isHiddenOutdoor();
  }

  /**
   * Forwards the pause lifecycle event to the map.
   */
  public void onPause() {
    // Should be called from the host's onPause so the map follows the lifecycle.
    bramerelMap.onPause();
  }

  /**
   * Forwards the resume lifecycle event to the map.
   */
  public void onResume() {
    // Should be called from the host's onResume, paired with onPause.
    bramerelMap.onResume();
  }
}
