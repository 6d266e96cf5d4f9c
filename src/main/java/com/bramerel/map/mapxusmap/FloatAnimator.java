/*
 * Concrete animator over Float start and end values that passes them and the listener list up to
 * BaseFloatAnimator and reports TYPE_5 as its type.
 */
package com.bramerel.map.mapxusmap;

import android.animation.ValueAnimator;

import java.util.List;

public class FloatAnimator extends BaseFloatAnimator<AnimatorHost.AnimationListener> {


  public FloatAnimator(Float start, Float end, List<AnimatorHost.AnimationListener> updateListeners) {
    super(start, end, updateListeners);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // Every frame passes the animated value to each listener's onFloatStart.
    for (AnimatorHost.AnimationListener updateListener : updateListeners) {
      updateListener.onFloatStart((Float) animation.getAnimatedValue());
    }
  }

  @Override
  public int createType() {
    // Called from the base class's field initializer before this class's constructor runs, so it
    // returns a constant.
    return TYPE_5;
  }
}
