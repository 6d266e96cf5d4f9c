/*
 * Binds the fragment_fast_exit_info layout while exposing no child views, so the binding holds
 * only its FrameLayout root; inflate loads the layout and bind wraps that root.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbetec.socialinclusion.R;

public final class FragmentFastExitInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentFastExitInfoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFastExitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFastExitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fast_exit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFastExitInfoBinding bind(@NonNull View rootView) {
    // Checked explicitly because no view lookups run here that would otherwise fail on a null
    // root; the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentFastExitInfoBinding((FrameLayout) rootView);
  }
}
