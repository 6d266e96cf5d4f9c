/*
 * Binds the row layout recycler_view_row_search_hr_route_item to typed view references. inflate
 * builds the view tree and passes its root to bind, which looks up four child views by ID and
 * hands them, with the root, to the private constructor. Because only bind calls the constructor,
 * every public field of an instance is non-null. If any lookup fails, bind throws a
 * NullPointerException that names the missing resource instead of returning a partial binding.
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

public final class RecyclerViewRowSearchHrRouteItemBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot. bind casts the given view to ConstraintLayout, so
   * passing a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView uiRecyclerViewItemExpandIcon;

  @NonNull
  public final LinearLayout uiRecyclerViewItemLineSymbol;

  @NonNull
  public final CustomTextView uiRecyclerViewItemLineText;

  @NonNull
  public final LinearLayout uiRecyclerViewItemLineView;

  private RecyclerViewRowSearchHrRouteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView uiRecyclerViewItemExpandIcon,
      @NonNull LinearLayout uiRecyclerViewItemLineSymbol,
      @NonNull CustomTextView uiRecyclerViewItemLineText,
      @NonNull LinearLayout uiRecyclerViewItemLineView) {
    this.rootView = rootView;
    this.uiRecyclerViewItemExpandIcon = uiRecyclerViewItemExpandIcon;
    this.uiRecyclerViewItemLineSymbol = uiRecyclerViewItemLineSymbol;
    this.uiRecyclerViewItemLineText = uiRecyclerViewItemLineText;
    this.uiRecyclerViewItemLineView = uiRecyclerViewItemLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached row by calling inflate(inflater, null, false). With no parent, the layout's
   * root layout_* attributes get no parent LayoutParams to apply to.
   */
  @NonNull
  public static RecyclerViewRowSearchHrRouteItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewRowSearchHrRouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return parent instead of
    // the row root, and bind needs the row root. parent still supplies LayoutParams. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.recycler_view_row_search_hr_route_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewRowSearchHrRouteItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.uiRecyclerViewItem_ExpandIcon;
      ImageView uiRecyclerViewItemExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewItemExpandIcon == null) {
        break missingId;
      }

      id = R.id.uiRecyclerViewItem_LineSymbol;
      LinearLayout uiRecyclerViewItemLineSymbol = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewItemLineSymbol == null) {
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

      return new RecyclerViewRowSearchHrRouteItemBinding((ConstraintLayout) rootView,
          uiRecyclerViewItemExpandIcon, uiRecyclerViewItemLineSymbol, uiRecyclerViewItemLineText,
          uiRecyclerViewItemLineView);
    }
    // Control reaches this line only through a break, and id then holds the failed lookup. For
    // example, if ExpandIcon is found but LineSymbol is not, id is uiRecyclerViewItem_LineSymbol.
    // getResourceName turns that id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
