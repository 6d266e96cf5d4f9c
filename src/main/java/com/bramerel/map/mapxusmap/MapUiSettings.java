/*
 * Implements IUiSettings by forwarding each setting to the floor selector widget or the logo
 * widget given to the constructor. Only the two enabled flags are kept here, so their getters
 * report the last value set through this class rather than reading the widgets.
 */
package com.bramerel.map.mapxusmap;

import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.bramerel.map.mapxusmap.api.map.interfaces.IUiSettings;

/**
 * Controls the floor selector and the logo widgets of the map.
 */
public class MapUiSettings implements IUiSettings {
  private UiSettings uiSettings;
  private MapView mapView;
  private BuildingFloorLayout floorSelector;
  private LogoView logoWidget;
  /**
   * Both flags start true whatever the widgets' initial state, until a setter changes them.
   */
  private boolean selectorEnabled = true;
  private boolean buildingSelectorEnabled = true;

  /**
   * The widgets are dereferenced only in the setters, so a null widget fails at the first setter
   * call that uses it, not here.
   */
  public MapUiSettings(UiSettings mapboxUiSettings, MapView mapView, BuildingFloorLayout floorSelector, LogoView logoWidget) {
    this.uiSettings = mapboxUiSettings;
    this.mapView = mapView;
    this.floorSelector = floorSelector;
    this.logoWidget = logoWidget;
  }

  @Override
  public boolean isBuildingSelectorEnabled() {
    return buildingSelectorEnabled;
  }

  @Override
  public boolean isSelectorEnabled() {
    return selectorEnabled;
  }

  @Override
  public void setBuildingSelectorEnabled(boolean enable) {
    buildingSelectorEnabled = enable;
    floorSelector.setBuildingSelectorEnable(enable);
  }

  @Override
  public void setFontColor(int fontColor) {
    floorSelector.setFontColor(fontColor);
  }

  @Override
  public void setLogoBottomMargin(int logoBottomMargin) {
    logoWidget.setLogoBottomMargin(logoBottomMargin);
  }

  @Override
  public void setBramerelFloorSelector(FloorSelectorOptions bramerelFloorSelector) {
    floorSelector.setBramerelFloorSelector(bramerelFloorSelector);
  }

  @Override
  public void setOpenStreetSourceBottomMargin(int openStreetSourceBottomMargin) {
    // The open street source margin is handled by the logo widget, like the logo margin.
    logoWidget.setOpenStreetSourceBottomMargins(openStreetSourceBottomMargin);
  }

  @Override
  public void setSelectBoxColor(int boxColor) {
    floorSelector.setSelectBoxColor(boxColor);
  }

  @Override
  public void setSelectFontColor(int selectFontColor) {
    floorSelector.setSelectFontColor(selectFontColor);
  }

  @Override
  public void setSelectorEnabled(boolean enable) {
    selectorEnabled = enable;
    // Enabling or disabling the floor selector shows or hides it.
    floorSelector.setVisibility(enable);

  }

  @Override
  public void setSelectorPosition(int position) {
    floorSelector.setPosition(position);
  }

  @Override
  public void setSelectorPosition(FrameLayout.LayoutParams layoutParams) {
    floorSelector.setPosition(layoutParams);
  }

}
