/*
 * Binds the search record layout, whose ConstraintLayout root also serves as mainBackground, and
 * its single RecyclerView searchRecordRV. The tree is inflated, optionally added to parent, then
 * passed to bind, which throws if the RecyclerView is absent.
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

public final class FragmentTripPlannerSearchRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainBackground;

  @NonNull
  public final RecyclerView searchRecordRV;

  private FragmentTripPlannerSearchRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainBackground, @NonNull RecyclerView searchRecordRV) {
    this.rootView = rootView;
    this.mainBackground = mainBackground;
    this.searchRecordRV = searchRecordRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripPlannerSearchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripPlannerSearchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand rather than through the inflater so that the root, not parent, goes to
    // bind; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trip_planner_search_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripPlannerSearchRecordBinding bind(@NonNull View rootView) {
    // The root view itself is the main background.
    ConstraintLayout mainBackground = (ConstraintLayout) rootView;

    // With only one required view there is no labelled block; the same id constant is used for the
    // lookup and for the error message.
    RecyclerView searchRecordRV = ViewBindings.findChildViewById(rootView, R.id.searchRecordRV);
    if (searchRecordRV == null) {
      String missingId = rootView.getResources().getResourceName(R.id.searchRecordRV);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and mainBackground are the same object, so getRoot() and mainBackground return the
    // same view.
    return new FragmentTripPlannerSearchRecordBinding((ConstraintLayout) rootView, mainBackground,
        searchRecordRV);
  }
}
