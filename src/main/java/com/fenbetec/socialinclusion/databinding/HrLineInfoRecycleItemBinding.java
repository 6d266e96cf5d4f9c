/*
 * Binds a layout with a ConstraintLayout root, a CustomTextView lineInfoTV and a LinearLayout,
 * which bind resolves in that order. inflate creates the tree and delegates, and bind throws a
 * NullPointerException naming whichever of the two ids it fails to find first.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class HrLineInfoRecycleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView lineInfoTV;

  @NonNull
  public final LinearLayout uiRecyclerViewHrLineInfoItemView;

  /**
   * Only bind constructs instances, after both lookups succeeded.
   */
  private HrLineInfoRecycleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView lineInfoTV,
      @NonNull LinearLayout uiRecyclerViewHrLineInfoItemView) {
    this.rootView = rootView;
    this.lineInfoTV = lineInfoTV;
    this.uiRecyclerViewHrLineInfoItemView = uiRecyclerViewHrLineInfoItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HrLineInfoRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HrLineInfoRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; addView is done separately and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hr_line_info_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HrLineInfoRecycleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If line_info_TV is missing, id stays R.id.line_info_TV and uiRecyclerView_HrLineInfoItemView
    // is never searched for.
    missingId: {
      id = R.id.line_info_TV;
      CustomTextView lineInfoTV = ViewBindings.findChildViewById(rootView, id);
      if (lineInfoTV == null) {
        break missingId;
      }

      id = R.id.uiRecyclerView_HrLineInfoItemView;
      LinearLayout uiRecyclerViewHrLineInfoItemView = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewHrLineInfoItemView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new HrLineInfoRecycleItemBinding((ConstraintLayout) rootView, lineInfoTV,
          uiRecyclerViewHrLineInfoItemView);
    }
    // Names the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
