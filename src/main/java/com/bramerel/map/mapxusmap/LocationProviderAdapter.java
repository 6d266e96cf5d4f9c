/*
 * Holds an IndoorLocationProvider that may be null. Listener calls, start and stop check for null,
 * and a local flag passes only the first start after each stop on to the provider. getLastCompass,
 * getLastLocation and isStarted call the provider directly, so they need a non-null provider.
 */
package com.bramerel.map.mapxusmap;

import com.bramerel.map.mapxusmap.positioning.IndoorLocation;
import com.bramerel.map.mapxusmap.positioning.IndoorLocationProvider;
import com.bramerel.map.mapxusmap.positioning.IndoorLocationProviderListener;

/**
 * Wrapper class for an {@link IndoorLocationProvider} that starts and stops it only once
 * and ignores calls when no provider is set.
 */
public class LocationProviderAdapter {
  private IndoorLocationProvider provider;
  /**
   * Records only starts made through this adapter; isStarted asks the provider instead, so the two
   * can differ.
   */
  private boolean started = false;

  public LocationProviderAdapter(IndoorLocationProvider provider) {
    this.provider = provider;
  }

  public void addListener(IndoorLocationProviderListener listener) {
    if (provider != null) {
      provider.addListener(listener);
    }
  }

  public void removeListener(IndoorLocationProviderListener listener) {
    if (provider != null) {
      provider.removeListener(listener);
    }
  }

  /**
   * There is no null guard here, so hasProvider must be true first.
   */
  public float getLastCompass() {
    return provider.getLastCompass();
  }

  public IndoorLocation getLastLocation() {
    return provider.getLastLocation();
  }

  public boolean hasProvider() {
    return provider != null;
  }

  public boolean isStarted() {
    return provider.isStarted();
  }

  public void start() {
    if (provider != null && !started) {
      provider.start();
      started = true;
    }
  }

  public void stop() {
    if (provider != null && started) {
      provider.stop();
      started = false;
    }
  }
}
