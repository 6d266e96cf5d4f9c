/*
 * Binds the row layout recycler_view_row_search_lr_route_item to typed view references for an
 * expand icon, a line text, a line container and a second text view. inflate creates the views and
 * delegates to bind, which resolves the four children in a fixed order and passes them to the
 * private constructor. An instance exists only after all four are found, so callers can use the
 * public fields without null checks. A failed lookup raises a NullPointerException carrying the
 * resource name of the first ID not found.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class RecyclerViewRowSearchLrRouteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView uiRecyclerViewItemExpandIcon;

  @NonNull
  public final CustomTextView uiRecyclerViewItemLineText;

  @NonNull
  public final LinearLayout uiRecyclerViewItemLineView;

  /**
   * A CustomTextView bound from R.id.uiRecyclerViewItem_LineViewId. It is a separate view from
   * uiRecyclerViewItemLineView, which is the LinearLayout.
   */
  @NonNull
  public final CustomTextView uiRecyclerViewItemLineViewId;

  /**
   * Private, so bind is the only way to create an instance. Arguments arrive in the same order
   * bind looks them up.
   */
  private RecyclerViewRowSearchLrRouteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView uiRecyclerViewItemExpandIcon,
      @NonNull CustomTextView uiRecyclerViewItemLineText,
      @NonNull LinearLayout uiRecyclerViewItemLineView,
      @NonNull CustomTextView uiRecyclerViewItemLineViewId) {
    this.rootView = rootView;
    this.uiRecyclerViewItemExpandIcon = uiRecyclerViewItemExpandIcon;
    this.uiRecyclerViewItemLineText = uiRecyclerViewItemLineText;
    this.uiRecyclerViewItemLineView = uiRecyclerViewItemLineView;
    this.uiRecyclerViewItemLineViewId = uiRecyclerViewItemLineViewId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewRowSearchLrRouteItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. The row gets no parent-derived
    // LayoutParams until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewRowSearchLrRouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the row root rather than parent. A true
    // attachToParent then adds it manually, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.recycler_view_row_search_lr_route_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewRowSearchLrRouteItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The lookups run in the order ExpandIcon, LineText, LineView, LineViewId. If both LineView
    // and LineViewId are absent, the break at LineView ends the block, so the message names
    // LineView.
    missingId: {
      id = R.id.uiRecyclerViewItem_ExpandIcon;
      ImageView uiRecyclerViewItemExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewItemExpandIcon == null) {
        break missingId;
      }

      id = R.id.uiRecyclerViewItem_LineText;
      CustomTextView uiRecyclerViewItemLineText = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewItemLineText == null) {
        break missingId;
      }

      id = R.id.uiRecyclerViewItem_LineView;
      LinearLayout uiRecyclerViewItemLineView = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewItemLineView == null) {
        break missingId;
      }

      id = R.id.uiRecyclerViewItem_LineViewId;
      CustomTextView uiRecyclerViewItemLineViewId = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewItemLineViewId == null) {
        break missingId;
      }

      return new RecyclerViewRowSearchLrRouteItemBinding((ConstraintLayout) rootView,
          uiRecyclerViewItemExpandIcon, uiRecyclerViewItemLineText, uiRecyclerViewItemLineView,
          uiRecyclerViewItemLineViewId);
    }
    // id still holds the ID whose lookup returned null. Its resource name is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
