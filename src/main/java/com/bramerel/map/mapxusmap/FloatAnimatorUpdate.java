/*
 * Animates a Float between two values and passes each frame's value to every registered
 * PointUpdateListener through onFloatUpdate.
 */
package com.bramerel.map.mapxusmap;

import android.animation.ValueAnimator;

import java.util.List;

public class FloatAnimatorUpdate extends BaseFloatAnimator<AnimatorHost.PointUpdateListener> {

    public FloatAnimatorUpdate(Float previous, Float target, List<AnimatorHost.PointUpdateListener> updateListeners) {
        super(previous, target, updateListeners);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        for (AnimatorHost.PointUpdateListener pointUpdateListener : updateListeners) {
            pointUpdateListener.onFloatUpdate(((float) animation.getAnimatedValue()));
        }
    }

    /**
     * Reports type 2; the IndoorLatLng animator in this package reports 0.
     */
    @Override
    public int createType() {
        return 2;
    }
}
