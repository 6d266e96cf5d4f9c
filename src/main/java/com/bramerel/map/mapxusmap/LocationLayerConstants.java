/*
 * Holds string ids for the location source, its five map layers and six icon images, and the keys
 * of the feature properties the location layer reads. It also holds one distance value, one scale
 * value and five timing values. The class only exposes static constants and cannot be
 * instantiated.
 */
package com.bramerel.map.mapxusmap;

/**
 * Source, layer, icon and property ids used by the location layer.
 */
public final class LocationLayerConstants {

  /**
   * Private constructor keeps this a static holder, so no instance can be created.
   */
  private LocationLayerConstants() {
    // no instance
  }

  public static final String SOURCE_ID = "bramerel-location-source";
  public static final String LAYER_ID = "bramerel-location-layer";
  public static final String SHADOW_LAYER_ID = "bramerel-location-shadow";
  public static final String STROKE_LAYER_ID = "bramerel-location-stroke-layer";
  public static final String BEARING_LAYER_ID = "bramerel-location-bearing-layer";
  public static final String ACCURACY_LAYER_ID = "bramerel-location-accuracy-layer";

  /**
   * Collects all five layer ids above in one array, so code that needs every layer can loop over
   * it. A new layer id must also be added here to be part of that set. The icon ids are not in
   * this array.
   */
  public static final String[] LAYER_IDS = {
    SHADOW_LAYER_ID,
    LAYER_ID,
    STROKE_LAYER_ID,
    ACCURACY_LAYER_ID,
    BEARING_LAYER_ID
  };

  public static final String ICON_ID = "bramerel-location-icon";
  public static final String STROKE_ICON_ID = "bramerel-location-stroke-icon";
  public static final String STALE_ICON_ID = "bramerel-location-stale-icon";
  public static final String BACKGROUND_STALE_ICON_ID = "bramerel-location-background-stale-icon";
  public static final String SHADOW_ICON_ID = "bramerel-location-shadow-icon";
  public static final String BEARING_ICON_ID = "bramerel-location-bearing-icon";

  /**
   * 500000 meters, that is 500 km.
   */
  public static final double MAX_DISTANCE_METERS = 500000;

  public static final int PERCENT_SCALE = 100;

  // Property constants
  public static final String GPS_BEARING_PROPERTY = "bramerel-property-gps-bearing";
  public static final String COMPASS_BEARING_PROPERTY = "bramerel-property-compass-bearing";
  public static final String STALE_PROPERTY = "bramerel-property-location-stale";
  public static final String ACCURACY_RADIUS_PROPERTY = "bramerel-property-accuracy-radius";
  public static final String ACCURACY_COLOR_PROPERTY = "bramerel-property-accuracy-color";
  public static final String ACCURACY_ALPHA_PROPERTY = "bramerel-property-accuracy-alpha";
  public static final String FOREGROUND_ICON_OFFSET_PROPERTY = "bramerel-property-foreground-icon-offset";
  public static final String SHADOW_ICON_OFFSET_PROPERTY = "bramerel-property-shadow-icon-offset";
  public static final String FOREGROUND_ICON_PROPERTY = "bramerel-property-foreground-icon";
  public static final String BACKGROUND_ICON_PROPERTY = "bramerel-property-background-icon";
  public static final String FOREGROUND_STALE_ICON_PROPERTY = "bramerel-property-foreground-stale-icon";
  public static final String BACKGROUND_STALE_ICON_PROPERTY = "bramerel-property-background-stale-icon";
  public static final String SHADOW_ICON_PROPERTY = "bramerel-property-shadow-icon";

  /**
   * Floor and building are separate keys, and a third key holds the building and floor together.
   */
  public static final String FLOOR_PROPERTY = "bramerel-property-location-floor";
  public static final String BUILDING_PROPERTY = "bramerel-property-location-building";
  public static final String BUILDING_FLOOR_PROPERTY = "bramerel-property-location-building-floor";
  /**
   * All durations are in milliseconds. The update interval is one second, and the 250 ms animation
   * is a quarter of it.
   */
  public static final long UPDATE_INTERVAL_MS = 1000L;
  public static final long ANIMATION_DURATION_MS = 250L;
  public static final long FADE_DURATION_MS = 750L;
  /**
   * The fade duration and the stale timeout are both 750 ms.
   */
  public static final long STALE_TIMEOUT_MS = 750L;
  /**
   * The stale check runs every 1250 ms, which is 500 ms longer than the 750 ms stale timeout.
   */
  public static final long STALE_CHECK_INTERVAL_MS = 1250L;
}
