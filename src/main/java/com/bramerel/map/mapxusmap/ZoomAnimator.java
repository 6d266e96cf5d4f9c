/*
 * Animates a zoom level between two Float values. On each frame it passes the current value to
 * every listener in the inherited updateListeners, in list order, through onFloatCancel.
 */
package com.bramerel.map.mapxusmap;

import android.animation.ValueAnimator;

import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

public class ZoomAnimator extends BaseValueAnimator {

  public ZoomAnimator(Float fromZoom, Float toZoom, List<AnimatorHost.AnimationListener> updateListener, final MapboxMap.CancelableCallback callback) {
    // The start value, end value, listeners and callback are all handled by BaseValueAnimator.
    super(fromZoom, toZoom, updateListener, callback);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    for (AnimatorHost.AnimationListener propertyAnimator : updateListeners) {
      propertyAnimator.onFloatCancel((Float) animator.getAnimatedValue());
    }
  }

  // animator type id of the zoom animation
  @Override
  public int createType() {
    return 7;
  }

}
