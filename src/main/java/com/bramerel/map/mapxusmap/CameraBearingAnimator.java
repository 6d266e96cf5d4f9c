/*
 * Float animator for the camera bearing: on each frame it passes the animated value to every
 * AnimationListener's onFloatUpdate. Its type 4 equals the coordinator's ANIMATOR_CAMERA_COMPASS
 * key.
 */
package com.bramerel.map.mapxusmap;

import android.animation.ValueAnimator;

import java.util.List;

public class CameraBearingAnimator extends BaseFloatAnimator<AnimatorHost.AnimationListener> {

  public CameraBearingAnimator(Float previous, Float target, List<AnimationListener> updateListeners) {
    super(previous, target, updateListeners);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    for (AnimationListener listener : updateListeners) {
      listener.onFloatUpdate((Float) animation.getAnimatedValue());
    }
  }

  @Override
  public int createType() {
    return 4;
  }
}
