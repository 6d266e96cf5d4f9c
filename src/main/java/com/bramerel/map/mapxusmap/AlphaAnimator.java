/*
 * Float animator that, on every animation frame, passes the current animated value to each point
 * listener through onFloatStart.
 */
package com.bramerel.map.mapxusmap;

import android.animation.ValueAnimator;

import com.bramerel.map.mapxusmap.AnimatorHost.PointUpdateListener;

import java.util.List;

public class AlphaAnimator extends BaseFloatAnimator<PointUpdateListener>{

    public AlphaAnimator(Float start, final Float end, List<PointUpdateListener> updateListenerList) {
        super(start, end, updateListenerList);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        for (PointUpdateListener pointUpdateListener : updateListeners) {
            // Each frame passes the animated value.
            pointUpdateListener.onFloatStart((Float) animation.getAnimatedValue());
        }
    }

    @Override
    public int createType() {
        return 3;
    }
}
