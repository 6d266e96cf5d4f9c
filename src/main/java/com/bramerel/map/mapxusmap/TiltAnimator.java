/*
 * Float animator for camera tilt whose cancelable callback is handed to BaseValueAnimator; on each
 * frame it sends the animated tilt to every AnimationListener's onFloatEnd. Its type 8 matches the
 * coordinator's ANIMATOR_CAMERA_TILT key.
 */
package com.bramerel.map.mapxusmap;

import android.animation.ValueAnimator;

import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

public class TiltAnimator extends BaseValueAnimator {

  public TiltAnimator(Float previous, Float target, List<AnimationListener> listeners,
               MapboxMap.CancelableCallback callback) {
    super(previous, target, listeners, callback);

  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    for (AnimationListener listener : updateListeners) {
      listener.onFloatEnd((Float) animation.getAnimatedValue());
    }
  }

  @Override
  public int createType() {
    return 8;
  }
}
