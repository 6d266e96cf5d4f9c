package com.bramerel.map.mapxusmap.api.map;

import com.bramerel.map.mapxusmap.api.map.interfaces.OnImplementBramerelMapReadyCallback;
import com.bramerel.map.mapxusmap.api.map.interfaces.OnBramerelMapReadyCallback;

public abstract class MapViewProvider {

  /**
   * Created on the first ready callback and kept for the provider's lifetime.
   */
  private BramerelMap mBramerelMap;

  /**
   * A generic initialization method with a {@link OnBramerelMapReadyCallback} which later is transformed
   * to the correct type. The same {@link BramerelMap} instance is reused on later calls.
   *
   * @param onBramerelMapReadyCallback The callback to be invoked.
   */
  public void getBramerelMapAsync(final OnBramerelMapReadyCallback onBramerelMapReadyCallback) {
    // Every caller receives the same BramerelMap. If the implementation callback fires again later,
    // its new argument is not wrapped again.
    getImplMapAsync(bramerelMapImpl -> {
      if (mBramerelMap == null) {
        mBramerelMap = new BramerelMap(bramerelMapImpl);
      }
      // A null callback still creates the wrapper, so a later call returns the same instance.
      if (onBramerelMapReadyCallback != null) {
        onBramerelMapReadyCallback.onBramerelMapReady(mBramerelMap);
      }
    });
  }

  /**
   * Must invoke the callback with the implementation map once it is ready.
   */
  public abstract void getImplMapAsync(OnImplementBramerelMapReadyCallback implementBramerelMapCallback);

  public abstract void init();

  public abstract void setStyle(Integer styleId);

  /**
   * @param customStyle the identifier of the style
   */
  public abstract void setCustomStyle(String customStyle);

  public abstract Integer getStyle();

  public abstract void setLanguage(String language);

  /**
   * Automatically switch the displayed indoor building according to the map range,
   * no matter whether scrolling or zooming on the map.
   */
  public abstract void setBuildingGestureSwitch(boolean enabled);

  /**
   * Automatically select the indoor building according to the current location of the positioning provider.
   */
  public abstract void setBuildingAutoSwitch(boolean enabled);

  public abstract void onDestroy();

}
