/*
 * Base for animators of Float values: supplies Android's FloatEvaluator, which interpolates
 * linearly between the previous and target floats.
 */
package com.bramerel.map.mapxusmap;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

import java.util.List;

public abstract class BaseFloatAnimator<L> extends AnimatorHost<Float, L> {

  public BaseFloatAnimator(Float previous, Float target, List<L> updateListeners) {
    super(previous, target, updateListeners);
  }

  @Override
  public TypeEvaluator createEvaluator() {
    return new FloatEvaluator();
  }
}
