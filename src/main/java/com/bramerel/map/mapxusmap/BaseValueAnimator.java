/*
 * Animates a float from one value to another through BaseFloatAnimator and forwards its end and
 * cancel to an optional MapboxMap.CancelableCallback.
 */
package com.bramerel.map.mapxusmap;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

/**
 * Interface definition for animating core camera values.
 */
public abstract class BaseValueAnimator extends BaseFloatAnimator<AnimatorHost.AnimationListener> {

  private final MapboxMap.CancelableCallback callback;

  public BaseValueAnimator(@NonNull Float from, @NonNull Float to,
                    @NonNull List<AnimatorHost.AnimationListener> hosts, @Nullable MapboxMap.CancelableCallback callback) {
    // noinspection unchecked
    super(from, to, hosts);
    this.callback = callback;
    // A null callback makes both forwards do nothing.
    this.addListener(new CallbackAdapter());
  }

  public final class CallbackAdapter extends AnimatorListenerAdapter {
    private CallbackAdapter() {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
      if (callback != null) {
        callback.onCancel();
      }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      if (callback != null) {
        callback.onFinish();
      }
    }
  }
}
