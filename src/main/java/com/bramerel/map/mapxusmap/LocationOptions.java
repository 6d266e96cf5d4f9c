/*
 * Holds one fixed set of drawing settings for the user location. Every field is final and set
 * where it is declared, and no constructor parameter or setter changes it, so every instance
 * returns the same values. Callers read the settings only through the getters. The stale icons
 * reuse the normal drawables and differ only by a grey tint. Both stale flags are false.
 */
package com.bramerel.map.mapxusmap;

import android.graphics.Color;

/**
 * How LocationRenderer draws the user location: the icons (drawable resources, tinted when a tint
 * is given, grey when the location is stale), the accuracy circle's colour and opacity, the icon
 * scale between the minimum and maximum zoom, and the shadow. Names of images already in the
 * style may replace the icons; null keeps the drawables.
 */
public class LocationOptions {

    /**
     * Colour of the accuracy circle; accuracyAlpha sets how opaque its fill is.
     */
    private static final int ACCURACY_COLOR = Color.parseColor("#4A90E2");
    /**
     * Grey tint shared by the stale foreground and stale background icons.
     */
    private static final int STALE_TINT_COLOR = Color.parseColor("#8A8A8A");

    /**
     * Each stale drawable names the same resource as its normal counterpart, so only the tint
     * tells the two states apart.
     */
    private final int foregroundDrawable = R.drawable.mapbox_user_icon;
    private final int foregroundStaleDrawable = R.drawable.mapbox_user_icon;
    private final int backgroundDrawable = R.drawable.mapbox_user_stroke_icon;
    private final int backgroundStaleDrawable = R.drawable.mapbox_user_stroke_icon;
    private final int bearingDrawable = R.drawable.mapbox_user_bearing_icon;
    private final int gpsDrawable = R.drawable.mapbox_user_puck_icon;
    /**
     * A null tint keeps the drawable's own colours: DensityUtils.getTintedDrawable returns the
     * drawable without mutating or tinting it.
     */
    private final Integer foregroundTintColor = null;
    private final Integer foregroundStaleTintColor = STALE_TINT_COLOR;
    private final Integer backgroundTintColor = null;
    private final Integer backgroundStaleTintColor = STALE_TINT_COLOR;
    private final Integer bearingTintColor = null;
    private final String foregroundName = null;
    private final String foregroundStaleName = null;
    private final String backgroundName = null;
    private final String backgroundStaleName = null;
    private final String bearingName = null;
    private final String gpsName = null;
    /**
     * In dp; 0 draws no shadow.
     */
    private final float elevation = 0f;
    /**
     * Opacity from 0 to 1 applied to accuracyColor; at 0.15 the map under the circle stays clearly
     * visible.
     */
    private final float accuracyAlpha = 0.15f;
    private final int accuracyColor = ACCURACY_COLOR;
    /**
     * The zoom range pairs with the icon scales below: at zoom 2 icons are drawn at 0.6 of their
     * size, and at zoom 22 at full size.
     */
    private final double minZoom = 2.0;
    private final double maxZoom = 22.0;
    private final float minZoomIconScale = 0.6f;
    private final float maxZoomIconScale = 1.0f;
    /**
     * Both flags are false, so nothing in these options marks the location as stale.
     */
    private final boolean staleStateEnabled = false;
    private final boolean locationStale = false;
    /**
     * Null puts the location layers on top of the style.
     */
    private final String layerBelow = null;

    /**
     * Each getter returns its final field unchanged; drawables are resource ids and colours are
     * ARGB ints from Color.parseColor.
     */
    public int getForegroundDrawable() {
        return foregroundDrawable;
    }

    public int getForegroundStaleDrawable() {
        return foregroundStaleDrawable;
    }

    public int getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public int getBackgroundStaleDrawable() {
        return backgroundStaleDrawable;
    }

    public int getBearingDrawable() {
        return bearingDrawable;
    }

    public int getGpsDrawable() {
        return gpsDrawable;
    }

    public Integer getForegroundTintColor() {
        return foregroundTintColor;
    }

    public Integer getForegroundStaleTintColor() {
        return foregroundStaleTintColor;
    }

    public Integer getBackgroundTintColor() {
        return backgroundTintColor;
    }

    public Integer getBackgroundStaleTintColor() {
        return backgroundStaleTintColor;
    }

    public Integer getBearingTintColor() {
        return bearingTintColor;
    }

    public String getForegroundName() {
        return foregroundName;
    }

    public String getForegroundStaleName() {
        return foregroundStaleName;
    }

    public String getBackgroundName() {
        return backgroundName;
    }

    public String getBackgroundStaleName() {
        return backgroundStaleName;
    }

    public String getBearingName() {
        return bearingName;
    }

    public String getGpsName() {
        return gpsName;
    }

    public float getElevation() {
        return elevation;
    }

    /**
     * Reads the same elevation field as getElevation, so both return 0 dp.
     */
    public float getShadowElevation() {
        return elevation;
    }

    public float getAccuracyAlpha() {
        return accuracyAlpha;
    }

    public int getAccuracyColor() {
        return accuracyColor;
    }

    public double getMinZoom() {
        return minZoom;
    }

    public double getMaxZoom() {
        return maxZoom;
    }

    public float getMinZoomIconScale() {
        return minZoomIconScale;
    }

    public float getMaxZoomIconScale() {
        return maxZoomIconScale;
    }

    public boolean isStaleStateEnabled() {
        return staleStateEnabled;
    }

    public boolean isLocationStale() {
        return locationStale;
    }

    public String getLayerBelow() {
        return layerBelow;
    }
}
