package com.bramerel.map.mapxusmap;

import android.animation.ValueAnimator;

import java.util.List;

public class FloatAnimator extends FloatAnimator2<AnimatorHost.AnimationListener> {


  public FloatAnimator(Float start1, Float end1, List<AnimatorHost.AnimationListener> updateListeners) {
    super(start1, end1, updateListeners);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // Every frame passes getTarget(), the end value fixed at construction, to each listener's
    // onFloatStart.
    for (AnimatorHost.AnimationListener updateListener : updateListeners) {
      updateListener.onFloatStart(getTarget());
    }
  }

  @Override
  public int createType() {
    return TYPE_5;
  }
}
