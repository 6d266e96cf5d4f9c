/*
 * Float animator that, on every animation frame, passes the current animated value to each point
 * listener through onFloatEnd.
 */
package com.bramerel.map.mapxusmap;

import android.animation.ValueAnimator;

import com.bramerel.map.mapxusmap.AnimatorHost.PointUpdateListener;

import java.util.List;

public class ScaleAnimator extends BaseFloatAnimator<PointUpdateListener>{

    public ScaleAnimator(Float start, final Float end, List<PointUpdateListener> updateListenerList) {
        super(start, end, updateListenerList);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        for (PointUpdateListener pointUpdateListener : updateListeners) {
            // The cast means the animator must produce Float values; anything else throws
            // ClassCastException.
            pointUpdateListener.onFloatEnd(((Float)animation.getAnimatedValue()));
        }
    }

    @Override
    public int createType() {
        return 6;
    }
}
