package com.bramerel.map.mapxusmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Density and drawable helpers for the location icons.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * dp to whole pixels, rounded.
     */
    public static int toPixels(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The drawable, tinted with the colour when one is given. A tinted drawable is a mutated copy,
     * so other users of the resource keep its colours.
     */
    public static Drawable getTintedDrawable(Context context, int drawableResId, Integer tintColor) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
        if (drawable == null || tintColor == null) {
            return drawable;
        }
        Drawable tinted = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(tinted, tintColor);
        return tinted;
    }

    /**
     * Draws the drawable at its intrinsic size (at least 1 by 1 pixel).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The drawable's outline blurred by the elevation (in pixels) as a soft shadow, with a margin of
     * the elevation around it.
     */
    public static Bitmap generateShadow(Drawable drawable, float elevation) {
        Bitmap source = drawableToBitmap(drawable);
        int margin = Math.max(1, (int) Math.ceil(elevation));
        Bitmap shadow = Bitmap.createBitmap(source.getWidth() + 2 * margin, source.getHeight() + 2 * margin,
                Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setMaskFilter(new BlurMaskFilter(margin, BlurMaskFilter.Blur.NORMAL));
        new Canvas(shadow).drawBitmap(source.extractAlpha(), margin, margin, paint);
        return shadow;
    }
}
