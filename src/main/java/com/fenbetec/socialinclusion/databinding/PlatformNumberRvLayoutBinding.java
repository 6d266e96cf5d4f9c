/*
 * Binds the platform_number_rv_layout layout: it holds its ConstraintLayout root and a single
 * TextView, found once by id. inflate inflates the layout and hands the root to bind, or callers
 * call bind on an existing root. bind throws a NullPointerException naming platform_rv_item_tv if
 * that view is absent.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;

public final class PlatformNumberRvLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView platformRvItemTv;

  /**
   * Private, so instances come only through bind once the TextView has been found.
   */
  private PlatformNumberRvLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView platformRvItemTv) {
    this.rootView = rootView;
    this.platformRvItemTv = platformRvItemTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformNumberRvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformNumberRvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so the call returns the layout root rather than the
    // parent. A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.platform_number_rv_layout, parent, false);
    // Attaching needs a non-null parent, and it happens before bind is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformNumberRvLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There is only one lookup, so a break here always reports platform_rv_item_tv.
    missingId: {
      id = R.id.platform_rv_item_tv;
      TextView platformRvItemTv = ViewBindings.findChildViewById(rootView, id);
      if (platformRvItemTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PlatformNumberRvLayoutBinding((ConstraintLayout) rootView, platformRvItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
