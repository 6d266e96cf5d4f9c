/*
 * Wraps the recycler_view_item_lift_notice layout, whose only exposed view is its ConstraintLayout
 * root. bind just checks the root and casts it, with no child lookups.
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

public final class RecyclerViewItemLiftNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RecyclerViewItemLiftNoticeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemLiftNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemLiftNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the item root is returned, then added by hand if requested; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.recycler_view_item_lift_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemLiftNoticeBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null rootView is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RecyclerViewItemLiftNoticeBinding((ConstraintLayout) rootView);
  }
}
