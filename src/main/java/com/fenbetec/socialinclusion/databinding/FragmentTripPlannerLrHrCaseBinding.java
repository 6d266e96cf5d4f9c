/*
 * Binds the fragment_trip_planner_lr_hr_case layout, whose root must be a ConstraintLayout, to two
 * typed fields: a RecyclerView and a trip header component. The inflate methods inflate the layout
 * and pass the root to bind, which finds both views below the root and builds the binding, or
 * throws naming the first one missing.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentTripHeader;

public final class FragmentTripPlannerLrHrCaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name starts with a capital letter because it copies the layout id DuoCaseRecycle
   * unchanged.
   */
  @NonNull
  public final RecyclerView DuoCaseRecycle;

  @NonNull
  public final UiComponentTripHeader uiComponentTripHeader;

  private FragmentTripPlannerLrHrCaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView DuoCaseRecycle, @NonNull UiComponentTripHeader uiComponentTripHeader) {
    this.rootView = rootView;
    this.DuoCaseRecycle = DuoCaseRecycle;
    this.uiComponentTripHeader = uiComponentTripHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripPlannerLrHrCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripPlannerLrHrCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to parent by hand only when asked, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trip_planner_lr_hr_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up DuoCaseRecycle first and the header second. If both are missing, the message names
   * DuoCaseRecycle.
   */
  @NonNull
  public static FragmentTripPlannerLrHrCaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.DuoCaseRecycle;
      RecyclerView DuoCaseRecycle = ViewBindings.findChildViewById(rootView, id);
      if (DuoCaseRecycle == null) {
        break missingId;
      }

      // The header id here is uiComponent_tripHeader, while the fast exit layout uses
      // uiComponentTripHeader. Both map to a field named uiComponentTripHeader, so the same field
      // name does not mean the same id.
      id = R.id.uiComponent_tripHeader;
      UiComponentTripHeader uiComponentTripHeader = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentTripHeader == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once both views are found.
      return new FragmentTripPlannerLrHrCaseBinding((ConstraintLayout) rootView, DuoCaseRecycle,
          uiComponentTripHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
