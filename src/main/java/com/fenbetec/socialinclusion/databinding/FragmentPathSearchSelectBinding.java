/*
 * Keeps only the FrameLayout root of fragment_path_search_select, with no child lookups; inflate
 * builds the view tree and bind checks the root for null and casts it.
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

public final class FragmentPathSearchSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentPathSearchSelectBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPathSearchSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPathSearchSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching is left to the addView below
    // so that bind receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_path_search_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPathSearchSelectBinding bind(@NonNull View rootView) {
    // Annotations do not stop a null at runtime, so a null root fails here with the message
    // rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentPathSearchSelectBinding((FrameLayout) rootView);
  }
}
