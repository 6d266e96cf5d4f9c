/*
 * Base for animators of IndoorLatLng positions, supplying LatLngEvaluator to interpolate between
 * the previous and target points; subclasses fix the listener type L.
 */
package com.bramerel.map.mapxusmap;

import android.animation.TypeEvaluator;

import com.bramerel.map.mapxusmap.api.services.model.IndoorLatLng;

import java.util.List;

public abstract class LatLngAnimator<L> extends AnimatorHost<IndoorLatLng, L> {

  public LatLngAnimator(IndoorLatLng previous, IndoorLatLng target, List<L> updateListeners) {
    super(previous, target, updateListeners);
  }

  @Override
  public TypeEvaluator createEvaluator() {
    return new LatLngEvaluator();
  }
}
