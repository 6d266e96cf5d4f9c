/*
 * Binds the trip planner tutorial layout: a FrameLayout root holding two CustomTextView fields and
 * four LinearLayout fields. The inflate overloads build the tree and pass it to bind. bind looks
 * up all six views in a fixed order, then either returns a binding with every field set or throws
 * a NullPointerException naming the first missing id. Because instances come only from bind, the
 * public final fields are non-null and never change after construction.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class FragmentTripPlannerTutorialBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the FrameLayout that bind was given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView uiTripPlannerTutorialFragmentActiveStation;

  @NonNull
  public final LinearLayout uiTripPlannerTutorialFragmentActiveStationButton;

  @NonNull
  public final CustomTextView uiTripPlannerTutorialFragmentHomeStation;

  @NonNull
  public final LinearLayout uiTripPlannerTutorialFragmentHomeStationButton;

  @NonNull
  public final LinearLayout uiTripPlannerTutorialFragmentSaveButton;

  @NonNull
  public final LinearLayout uiTripPlannerTutorialFragmentSkipButton;

  /**
   * Private, so every instance comes from bind after all six views were found; it stores the
   * references without checking them.
   */
  private FragmentTripPlannerTutorialBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView uiTripPlannerTutorialFragmentActiveStation,
      @NonNull LinearLayout uiTripPlannerTutorialFragmentActiveStationButton,
      @NonNull CustomTextView uiTripPlannerTutorialFragmentHomeStation,
      @NonNull LinearLayout uiTripPlannerTutorialFragmentHomeStationButton,
      @NonNull LinearLayout uiTripPlannerTutorialFragmentSaveButton,
      @NonNull LinearLayout uiTripPlannerTutorialFragmentSkipButton) {
    this.rootView = rootView;
    this.uiTripPlannerTutorialFragmentActiveStation = uiTripPlannerTutorialFragmentActiveStation;
    this.uiTripPlannerTutorialFragmentActiveStationButton = uiTripPlannerTutorialFragmentActiveStationButton;
    this.uiTripPlannerTutorialFragmentHomeStation = uiTripPlannerTutorialFragmentHomeStation;
    this.uiTripPlannerTutorialFragmentHomeStationButton = uiTripPlannerTutorialFragmentHomeStationButton;
    this.uiTripPlannerTutorialFragmentSaveButton = uiTripPlannerTutorialFragmentSaveButton;
    this.uiTripPlannerTutorialFragmentSkipButton = uiTripPlannerTutorialFragmentSkipButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripPlannerTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripPlannerTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters; attaching is a separate step so that bind
    // always gets the inflated root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_trip_planner_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripPlannerTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten just before each lookup, so at a break it still names the view that
    // failed. If ActiveStation and ActiveStationButton are found but HomeStation is not, the block
    // exits with id equal to R.id.uiTripPlannerTutorialFragment_HomeStation, and the remaining
    // three views are never searched for.
    missingId: {
      id = R.id.uiTripPlannerTutorialFragment_ActiveStation;
      CustomTextView uiTripPlannerTutorialFragmentActiveStation = ViewBindings.findChildViewById(rootView, id);
      if (uiTripPlannerTutorialFragmentActiveStation == null) {
        break missingId;
      }

      id = R.id.uiTripPlannerTutorialFragment_ActiveStationButton;
      LinearLayout uiTripPlannerTutorialFragmentActiveStationButton = ViewBindings.findChildViewById(rootView, id);
      if (uiTripPlannerTutorialFragmentActiveStationButton == null) {
        break missingId;
      }

      id = R.id.uiTripPlannerTutorialFragment_HomeStation;
      CustomTextView uiTripPlannerTutorialFragmentHomeStation = ViewBindings.findChildViewById(rootView, id);
      if (uiTripPlannerTutorialFragmentHomeStation == null) {
        break missingId;
      }

      id = R.id.uiTripPlannerTutorialFragment_HomeStationButton;
      LinearLayout uiTripPlannerTutorialFragmentHomeStationButton = ViewBindings.findChildViewById(rootView, id);
      if (uiTripPlannerTutorialFragmentHomeStationButton == null) {
        break missingId;
      }

      id = R.id.uiTripPlannerTutorialFragment_SaveButton;
      LinearLayout uiTripPlannerTutorialFragmentSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (uiTripPlannerTutorialFragmentSaveButton == null) {
        break missingId;
      }

      id = R.id.uiTripPlannerTutorialFragment_SkipButton;
      LinearLayout uiTripPlannerTutorialFragmentSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (uiTripPlannerTutorialFragmentSkipButton == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast fails with
      // ClassCastException if the bound root is not a FrameLayout.
      return new FragmentTripPlannerTutorialBinding((FrameLayout) rootView,
          uiTripPlannerTutorialFragmentActiveStation, uiTripPlannerTutorialFragmentActiveStationButton,
          uiTripPlannerTutorialFragmentHomeStation, uiTripPlannerTutorialFragmentHomeStationButton,
          uiTripPlannerTutorialFragmentSaveButton, uiTripPlannerTutorialFragmentSkipButton);
    }
    // Converts the id held at the break into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
