/*
 * Builds maps from image names to bitmaps for the route overlay. The names are the connector icon
 * values FeatureUtils writes, plus the start and end markers, the building gate and an arrow.
 * getDefaultImageMap loads bitmaps packaged with the library, one per name except the arrow.
 * getChangedImageMap converts only the icons set on a RoutePainterResource, so its map can hold
 * any subset of twelve names, including none. Both methods render each drawable to a bitmap with
 * BitmapUtils and return a new HashMap on every call.
 */
package com.bramerel.map.mapxusmap.overlay.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.content.res.ResourcesCompat;

import com.mapbox.mapboxsdk.utils.BitmapUtils;
import com.bramerel.map.mapxusmap.R;
import com.bramerel.map.mapxusmap.overlay.model.RoutePainterResource;

import java.util.HashMap;

public class ResourceUtils {

    /**
     * Each icon left null is skipped, so there is no entry for it rather than a null value.
     */
    public static HashMap<String, Bitmap> getChangedImageMap(RoutePainterResource routePainterResource) {
        HashMap<String, Bitmap> resources = new HashMap<>();
        // "east-blue-arrow-01" appears only here. The default map has no arrow.
        if (routePainterResource.getArrowIcon() != null)
            resources.put("east-blue-arrow-01", BitmapUtils.getBitmapFromDrawable(routePainterResource.getArrowIcon()));
        if (routePainterResource.getElevatorUpIcon() != null)
            resources.put("elevator_up", BitmapUtils.getBitmapFromDrawable(routePainterResource.getElevatorUpIcon()));
        if (routePainterResource.getElevatorDownIcon() != null)
            resources.put("elevator_down", BitmapUtils.getBitmapFromDrawable(routePainterResource.getElevatorDownIcon()));
        if (routePainterResource.getEscalatorUpIcon() != null)
            resources.put("escalator_up", BitmapUtils.getBitmapFromDrawable(routePainterResource.getEscalatorUpIcon()));
        if (routePainterResource.getEscalatorDownIcon() != null)
            resources.put("escalator_down", BitmapUtils.getBitmapFromDrawable(routePainterResource.getEscalatorDownIcon()));
        if (routePainterResource.getRampUpIcon() != null)
            resources.put("ramp_up", BitmapUtils.getBitmapFromDrawable(routePainterResource.getRampUpIcon()));
        if (routePainterResource.getRampDownIcon() != null)
            resources.put("ramp_down", BitmapUtils.getBitmapFromDrawable(routePainterResource.getRampDownIcon()));
        if (routePainterResource.getStairsUpIcon() != null)
            resources.put("stairs_up", BitmapUtils.getBitmapFromDrawable(routePainterResource.getStairsUpIcon()));
        if (routePainterResource.getStairsDownIcon() != null)
            resources.put("stairs_down", BitmapUtils.getBitmapFromDrawable(routePainterResource.getStairsDownIcon()));
        // These names must match the marker image names the start and end layers use.
        if (routePainterResource.getStartIcon() != null)
            resources.put("start-marker", BitmapUtils.getBitmapFromDrawable(routePainterResource.getStartIcon()));
        if (routePainterResource.getEndIcon() != null)
            resources.put("end-marker", BitmapUtils.getBitmapFromDrawable(routePainterResource.getEndIcon()));
        // The name "building_gate" differs from the drawable name gate_building used by the
        // defaults.
        if (routePainterResource.getBuildingGateIcon() != null)
            resources.put("building_gate", BitmapUtils.getBitmapFromDrawable(routePainterResource.getBuildingGateIcon()));

        return resources;
    }

    /**
     * Always returns eleven entries: eight connector icons, two markers and the building gate.
     */
    public static HashMap<String, Bitmap> getDefaultImageMap(Context context) {
        HashMap<String, Bitmap> resources = new HashMap<>();
        // A null theme loads each drawable without theme attributes.
        resources.put("elevator_up", BitmapUtils.getBitmapFromDrawable(ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.elevator_up, null)));
        resources.put("elevator_down", BitmapUtils.getBitmapFromDrawable(ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.elevator_down, null)));
        resources.put("escalator_up", BitmapUtils.getBitmapFromDrawable(ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.escalator_up, null)));
        resources.put("escalator_down", BitmapUtils.getBitmapFromDrawable(ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.escalator_down, null)));
        resources.put("ramp_up", BitmapUtils.getBitmapFromDrawable(ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.ramp_up, null)));
        resources.put("ramp_down", BitmapUtils.getBitmapFromDrawable(ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.ramp_down, null)));
        resources.put("stairs_up", BitmapUtils.getBitmapFromDrawable(ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.stairs_up, null)));
        resources.put("stairs_down", BitmapUtils.getBitmapFromDrawable(ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.stairs_down, null)));
        // The start marker comes from green_marker and the end marker from red_marker.
        resources.put("start-marker", BitmapUtils.getBitmapFromDrawable(ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.green_marker, null)));
        resources.put("end-marker", BitmapUtils.getBitmapFromDrawable(ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.red_marker, null)));
        resources.put("building_gate", BitmapUtils.getBitmapFromDrawable(ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.gate_building, null)));
        return resources;
    }
}
