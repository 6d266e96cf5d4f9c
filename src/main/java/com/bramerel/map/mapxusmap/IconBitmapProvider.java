/*
 * Turns drawable resources into bitmaps through DensityUtils, either tinted or as the user
 * location icon with a shadow sized from the location options' elevation.
 */
package com.bramerel.map.mapxusmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Helper for creating icon bitmaps with optional tinting.
 */
public class IconBitmapProvider {

    private final Context context;

    public IconBitmapProvider(Context context) {
        this.context = context;
    }

    public Bitmap createTintedBitmap(int drawableResId, Integer tintColor) {
        Drawable drawable = DensityUtils.getTintedDrawable(context, drawableResId, tintColor);
        return DensityUtils.drawableToBitmap(drawable);
    }

    public Bitmap createUserIconBitmap(LocationOptions locationOptions) {
        // The shadow depth is read from locationOptions, so that argument has to be non-null.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.mapbox_user_icon_shadow);
        return DensityUtils.generateShadow(drawable, locationOptions.getElevation());
    }
}
