/*
 * Animates between two IndoorLatLng positions and passes each frame's value to every
 * PointUpdateListener through onLatLngUpdate.
 */
package com.bramerel.map.mapxusmap;

import android.animation.ValueAnimator;

import com.bramerel.map.mapxusmap.api.services.model.IndoorLatLng;

import java.util.List;

public class IndoorLatLngAnimatorUpdate extends LatLngAnimator<AnimatorHost.PointUpdateListener> {

    public IndoorLatLngAnimatorUpdate(IndoorLatLng previous, IndoorLatLng target, List<AnimatorHost.PointUpdateListener> updateListeners) {
        super(previous, target, updateListeners);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        for (AnimatorHost.PointUpdateListener pointUpdateListener : updateListeners) {
            // The cast expects the animator's values to be IndoorLatLng; a value of any other type
            // throws ClassCastException here.
            pointUpdateListener.onLatLngUpdate(((IndoorLatLng) animation.getAnimatedValue()));
        }
    }

    /**
     * Type 0 sets this animator apart from the float animator, which reports 2.
     */
    @Override
    public int createType() {
        return 0;
    }
}
