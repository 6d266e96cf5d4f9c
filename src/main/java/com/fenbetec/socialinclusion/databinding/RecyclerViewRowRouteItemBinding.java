/*
 * Binds the recycler_view_row_route_item layout and exposes six required children: an ImageView, a
 * RelativeLayout, two LinearLayouts and two CustomTextViews. inflate builds the view tree and
 * calls bind. bind looks up the children in a fixed order and throws on the first one that is
 * absent. On success it stores all six, together with the ConstraintLayout root, in an instance
 * whose fields never change.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class RecyclerViewRowRouteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView uiRecyclerViewItemExpandIcon;

  @NonNull
  public final RelativeLayout uiRecyclerViewItemLineHr;

  @NonNull
  public final LinearLayout uiRecyclerViewItemLineSymbol;

  @NonNull
  public final CustomTextView uiRecyclerViewItemLineText;

  @NonNull
  public final LinearLayout uiRecyclerViewItemLineView;

  @NonNull
  public final CustomTextView uiRecyclerViewItemLineViewId;

  /**
   * Reachable only through bind, so no instance is ever created with a missing child.
   */
  private RecyclerViewRowRouteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView uiRecyclerViewItemExpandIcon,
      @NonNull RelativeLayout uiRecyclerViewItemLineHr,
      @NonNull LinearLayout uiRecyclerViewItemLineSymbol,
      @NonNull CustomTextView uiRecyclerViewItemLineText,
      @NonNull LinearLayout uiRecyclerViewItemLineView,
      @NonNull CustomTextView uiRecyclerViewItemLineViewId) {
    this.rootView = rootView;
    this.uiRecyclerViewItemExpandIcon = uiRecyclerViewItemExpandIcon;
    this.uiRecyclerViewItemLineHr = uiRecyclerViewItemLineHr;
    this.uiRecyclerViewItemLineSymbol = uiRecyclerViewItemLineSymbol;
    this.uiRecyclerViewItemLineText = uiRecyclerViewItemLineText;
    this.uiRecyclerViewItemLineView = uiRecyclerViewItemLineView;
    this.uiRecyclerViewItemLineViewId = uiRecyclerViewItemLineViewId;
  }

  /**
   * The ConstraintLayout return type is guaranteed by the cast in bind, not by inflation itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached row with no parent container, so its XML root layout parameters are not
   * applied.
   */
  @NonNull
  public static RecyclerViewRowRouteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewRowRouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent, so the row is obtained detached and
    // attached afterwards. This keeps bind's search rooted at the row itself.
    View root = inflater.inflate(R.layout.recycler_view_row_route_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewRowRouteItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookup order only decides which id is reported when several are absent: the earliest in this
    // sequence, starting with uiRecyclerViewItem_ExpandIcon, is the one named.
    missingId: {
      id = R.id.uiRecyclerViewItem_ExpandIcon;
      ImageView uiRecyclerViewItemExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewItemExpandIcon == null) {
        break missingId;
      }

      id = R.id.uiRecyclerViewItem_LineHr;
      RelativeLayout uiRecyclerViewItemLineHr = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewItemLineHr == null) {
        break missingId;
      }

      id = R.id.uiRecyclerViewItem_LineSymbol;
      LinearLayout uiRecyclerViewItemLineSymbol = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewItemLineSymbol == null) {
        break missingId;
      }

      id = R.id.uiRecyclerViewItem_LineText;
      // A view of another class under this id would be found but then rejected with
      // ClassCastException when assigned to this CustomTextView variable.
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

      // All six lookups returned non-null before this point; the root itself must be a
      // ConstraintLayout or the cast throws.
      return new RecyclerViewRowRouteItemBinding((ConstraintLayout) rootView,
          uiRecyclerViewItemExpandIcon, uiRecyclerViewItemLineHr, uiRecyclerViewItemLineSymbol,
          uiRecyclerViewItemLineText, uiRecyclerViewItemLineView, uiRecyclerViewItemLineViewId);
    }
    // id still holds the resource of the failed lookup, so the message ends with that view's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
