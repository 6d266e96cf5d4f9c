/*
 * Wraps the activity_album_transition layout, whose root is a ConstraintLayout with no bound child
 * views, in a ViewBinding so callers reach the tree through getRoot. Both inflate overloads end in
 * bind, which only checks for null and casts the root.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenbetec.socialinclusion.R;

public final class ActivityAlbumTransitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityAlbumTransitionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching. Attaching is done
    // explicitly on the next line, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_album_transition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumTransitionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAlbumTransitionBinding((ConstraintLayout) rootView);
  }
}
