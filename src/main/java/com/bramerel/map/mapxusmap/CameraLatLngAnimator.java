/*
 * IndoorLatLng animator for the camera target: on each frame it hands the interpolated position,
 * with its floor and building, to every AnimationListener's onLatLngUpdate. Its type 1 equals the
 * coordinator's ANIMATOR_CAMERA_LOCATION key.
 */
package com.bramerel.map.mapxusmap;

import android.animation.ValueAnimator;

import com.bramerel.map.mapxusmap.api.services.model.IndoorLatLng;

import java.util.List;

public class CameraLatLngAnimator extends LatLngAnimator<AnimatorHost.AnimationListener> {

  public CameraLatLngAnimator(IndoorLatLng previous, IndoorLatLng target, List<AnimationListener>
          updateListeners) {
    super(previous, target, updateListeners);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    for (AnimationListener listener : updateListeners) {
      listener.onLatLngUpdate((IndoorLatLng) animation.getAnimatedValue());
    }
  }

  @Override
  public int createType() {
    return 1;
  }
}
