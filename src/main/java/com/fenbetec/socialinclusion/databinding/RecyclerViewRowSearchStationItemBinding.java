/*
 * Binds the row layout recycler_view_row_search_station_item to its two required children: a
 * station text view and the LinearLayout around it. inflate creates the views and calls bind,
 * which looks up both children and constructs the binding only when both exist. Otherwise it
 * throws a NullPointerException naming the first ID it could not find.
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

public final class RecyclerViewRowSearchStationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView uiRecyclerViewItemStationText;

  @NonNull
  public final LinearLayout uiRecyclerViewItemStationView;

  /**
   * Private, so bind is the sole creator. Both child fields are therefore non-null in any
   * instance.
   */
  private RecyclerViewRowSearchStationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView uiRecyclerViewItemStationText,
      @NonNull LinearLayout uiRecyclerViewItemStationView) {
    this.rootView = rootView;
    this.uiRecyclerViewItemStationText = uiRecyclerViewItemStationText;
    this.uiRecyclerViewItemStationView = uiRecyclerViewItemStationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewRowSearchStationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so the row gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewRowSearchStationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the row root. Attaching is done
    // separately, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_row_search_station_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewRowSearchStationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // StationText is checked first. If both children are absent, the message names
    // uiRecyclerViewItem_StationText.
    missingId: {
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

      return new RecyclerViewRowSearchStationItemBinding((ConstraintLayout) rootView,
          uiRecyclerViewItemStationText, uiRecyclerViewItemStationView);
    }
    // id is whichever of the two lookups failed, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
