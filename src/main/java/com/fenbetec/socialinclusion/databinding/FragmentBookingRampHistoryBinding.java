/*
 * Holds typed references to the views of the fragment_booking_ramp_history layout. inflate builds
 * the view tree and passes its root to bind, which looks up a RecyclerView and a TextView by id.
 * If a lookup fails, bind throws with the missing id's name, so a returned instance always has
 * both fields set.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;

public final class FragmentBookingRampHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fragmentBookingRampHistoryList;

  @NonNull
  public final TextView tvEmpty;

  private FragmentBookingRampHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fragmentBookingRampHistoryList, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.fragmentBookingRampHistoryList = fragmentBookingRampHistoryList;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingRampHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingRampHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the call returns the layout's own root
    // instead of the parent. The parent still supplies layout parameters, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_booking_ramp_history, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingRampHistoryBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it names the missing view. For
    // example, if the list is found but tvEmpty is not, id is R.id.tvEmpty when control leaves the
    // block.
    int id;
    missingId: {
      id = R.id.fragment_booking_ramp_history_list;
      RecyclerView fragmentBookingRampHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBookingRampHistoryList == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a tree with a root of another class fails here
      // with ClassCastException.
      return new FragmentBookingRampHistoryBinding((ConstraintLayout) rootView,
          fragmentBookingRampHistoryList, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
