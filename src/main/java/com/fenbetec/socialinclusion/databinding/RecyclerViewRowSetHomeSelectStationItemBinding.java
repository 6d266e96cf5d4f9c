/*
 * Binds the row layout recycler_view_row_set_home_select_station_item to two text/container pairs,
 * one for current location and one for frequent station. inflate creates the view tree and passes
 * its root to bind, which finds the four children by ID in field order and then calls the private
 * constructor. Since construction happens only after every lookup succeeds, the public fields are
 * never null. A failed lookup ends in a NullPointerException whose message carries the resource
 * name of the first missing view.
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

public final class RecyclerViewRowSetHomeSelectStationItemBinding implements ViewBinding {
  /**
   * Row root exposed by getRoot. bind casts it to ConstraintLayout, so another root type causes a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Text view bound from R.id.uiSearchStationFragment_CurrentLocation. Its container is the
   * following LinearLayout field.
   */
  @NonNull
  public final CustomTextView uiSearchStationFragmentCurrentLocation;

  /**
   * LinearLayout container for the current-location entry, looked up right after its text.
   */
  @NonNull
  public final LinearLayout uiSearchStationFragmentCurrentLocationButton;

  /**
   * Text view for the frequent-station entry, third in bind's lookup order.
   */
  @NonNull
  public final CustomTextView uiSearchStationFragmentFrequentStation;

  /**
   * LinearLayout container for the frequent-station entry, and the final lookup.
   */
  @NonNull
  public final LinearLayout uiSearchStationFragmentFrequentStationButton;

  /**
   * Private, so instances come only from bind. Parameters follow bind's lookup order.
   */
  private RecyclerViewRowSetHomeSelectStationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView uiSearchStationFragmentCurrentLocation,
      @NonNull LinearLayout uiSearchStationFragmentCurrentLocationButton,
      @NonNull CustomTextView uiSearchStationFragmentFrequentStation,
      @NonNull LinearLayout uiSearchStationFragmentFrequentStationButton) {
    this.rootView = rootView;
    this.uiSearchStationFragmentCurrentLocation = uiSearchStationFragmentCurrentLocation;
    this.uiSearchStationFragmentCurrentLocationButton = uiSearchStationFragmentCurrentLocationButton;
    this.uiSearchStationFragmentFrequentStation = uiSearchStationFragmentFrequentStation;
    this.uiSearchStationFragmentFrequentStationButton = uiSearchStationFragmentFrequentStationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewRowSetHomeSelectStationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Calls inflate(inflater, null, false). The row is not attached and receives no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewRowSetHomeSelectStationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the row root rather than parent, as bind requires.
    // Attaching happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_row_set_home_select_station_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewRowSetHomeSelectStationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Each step sets id before searching, so a break leaves id pointing at the missing view. For
      // example, if the CurrentLocation text exists but its button does not, id is
      // uiSearchStationFragment_CurrentLocationButton.
      id = R.id.uiSearchStationFragment_CurrentLocation;
      CustomTextView uiSearchStationFragmentCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchStationFragmentCurrentLocation == null) {
        break missingId;
      }

      id = R.id.uiSearchStationFragment_CurrentLocationButton;
      LinearLayout uiSearchStationFragmentCurrentLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchStationFragmentCurrentLocationButton == null) {
        break missingId;
      }

      id = R.id.uiSearchStationFragment_FrequentStation;
      CustomTextView uiSearchStationFragmentFrequentStation = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchStationFragmentFrequentStation == null) {
        break missingId;
      }

      id = R.id.uiSearchStationFragment_FrequentStationButton;
      LinearLayout uiSearchStationFragmentFrequentStationButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchStationFragmentFrequentStationButton == null) {
        break missingId;
      }

      return new RecyclerViewRowSetHomeSelectStationItemBinding((ConstraintLayout) rootView,
          uiSearchStationFragmentCurrentLocation, uiSearchStationFragmentCurrentLocationButton,
          uiSearchStationFragmentFrequentStation, uiSearchStationFragmentFrequentStationButton);
    }
    // Reached only by a break. The name from getResourceName completes the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
