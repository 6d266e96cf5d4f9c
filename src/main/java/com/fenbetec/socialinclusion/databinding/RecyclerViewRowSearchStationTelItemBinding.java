/*
 * Binds the recycler_view_row_search_station_tel_item layout, giving typed access to two
 * ImageViews, two CustomTextViews and a LinearLayout under a ConstraintLayout root. Either inflate
 * overload creates the views and passes the root to bind. bind resolves the five children by id in
 * order. It either throws for the first one that is absent or builds an instance that holds them
 * in final fields.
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

public final class RecyclerViewRowSearchStationTelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView uiContactRecyclerViewItemIcon;

  @NonNull
  public final ImageView uiContactRecyclerViewItemTelIcon;

  @NonNull
  public final CustomTextView uiRecyclerViewItemStationTelText;

  @NonNull
  public final CustomTextView uiRecyclerViewItemStationText;

  @NonNull
  public final LinearLayout uiRecyclerViewItemStationView;

  /**
   * Kept private, so every instance comes from bind with five verified non-null children.
   */
  private RecyclerViewRowSearchStationTelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView uiContactRecyclerViewItemIcon,
      @NonNull ImageView uiContactRecyclerViewItemTelIcon,
      @NonNull CustomTextView uiRecyclerViewItemStationTelText,
      @NonNull CustomTextView uiRecyclerViewItemStationText,
      @NonNull LinearLayout uiRecyclerViewItemStationView) {
    this.rootView = rootView;
    this.uiContactRecyclerViewItemIcon = uiContactRecyclerViewItemIcon;
    this.uiContactRecyclerViewItemTelIcon = uiContactRecyclerViewItemTelIcon;
    this.uiRecyclerViewItemStationTelText = uiRecyclerViewItemStationTelText;
    this.uiRecyclerViewItemStationText = uiRecyclerViewItemStationText;
    this.uiRecyclerViewItemStationView = uiRecyclerViewItemStationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent to take layout parameters from, and no
   * attachment.
   */
  @NonNull
  public static RecyclerViewRowSearchStationTelItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewRowSearchStationTelItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters; the row itself, rather than parent, is
    // returned because attachToRoot is false.
    View root = inflater.inflate(R.layout.recycler_view_row_search_station_tel_item, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewRowSearchStationTelItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id unchanged. For example, if only
    // uiRecyclerViewItem_StationView is missing, four lookups succeed and the fifth id is
    // reported.
    missingId: {
      id = R.id.uiContactRecyclerViewItem_Icon;
      // The generic result of findChildViewById is cast to the variable's type, so a wrongly typed
      // view with this id throws ClassCastException instead of being treated as missing.
      ImageView uiContactRecyclerViewItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiContactRecyclerViewItemIcon == null) {
        break missingId;
      }

      id = R.id.uiContactRecyclerViewItem_TelIcon;
      ImageView uiContactRecyclerViewItemTelIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiContactRecyclerViewItemTelIcon == null) {
        break missingId;
      }

      id = R.id.uiRecyclerViewItem_StationTelText;
      CustomTextView uiRecyclerViewItemStationTelText = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewItemStationTelText == null) {
        break missingId;
      }

      id = R.id.uiRecyclerViewItem_StationText;
      CustomTextView uiRecyclerViewItemStationText = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewItemStationText == null) {
        break missingId;
      }

      id = R.id.uiRecyclerViewItem_StationView;
      LinearLayout uiRecyclerViewItemStationView = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewItemStationView == null) {
        break missingId;
      }

      // Casting the root succeeds only for a ConstraintLayout; a root of any other class throws
      // here.
      return new RecyclerViewRowSearchStationTelItemBinding((ConstraintLayout) rootView,
          uiContactRecyclerViewItemIcon, uiContactRecyclerViewItemTelIcon,
          uiRecyclerViewItemStationTelText, uiRecyclerViewItemStationText,
          uiRecyclerViewItemStationView);
    }
    // Throws NullPointerException naming the package:type/entry of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
