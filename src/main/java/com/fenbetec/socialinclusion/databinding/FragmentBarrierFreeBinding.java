/*
 * Binds the barrier-free fragment layout: a ConstraintLayout root containing a RecyclerView list,
 * a CardView search box, start and end station text views and a special notification banner
 * component. inflate creates the view tree and passes it to bind. bind resolves the five children
 * by id in a set order and builds the binding only when all are present. Callers then reach each
 * child through its public final field, and the binding keeps no other state.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Component.UISpecialNotificationBanner;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class FragmentBarrierFreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other public fields, set once in the constructor and non-null whenever a binding
   * exists, since bind throws before construction on any missing child.
   */
  @NonNull
  public final RecyclerView barrierFreeList;

  @NonNull
  public final CardView barrierFreeSearchTtpBox;

  @NonNull
  public final CustomTextView barrierFreeSetTtpEndStation;

  @NonNull
  public final CustomTextView barrierFreeSetTtpStartStation;

  @NonNull
  public final UISpecialNotificationBanner barrierFreeSpecialNotificationBanner;

  private FragmentBarrierFreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView barrierFreeList, @NonNull CardView barrierFreeSearchTtpBox,
      @NonNull CustomTextView barrierFreeSetTtpEndStation,
      @NonNull CustomTextView barrierFreeSetTtpStartStation,
      @NonNull UISpecialNotificationBanner barrierFreeSpecialNotificationBanner) {
    this.rootView = rootView;
    this.barrierFreeList = barrierFreeList;
    this.barrierFreeSearchTtpBox = barrierFreeSearchTtpBox;
    this.barrierFreeSetTtpEndStation = barrierFreeSetTtpEndStation;
    this.barrierFreeSetTtpStartStation = barrierFreeSetTtpStartStation;
    this.barrierFreeSpecialNotificationBanner = barrierFreeSpecialNotificationBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarrierFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarrierFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout params. With attachToParent true the
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.fragment_barrier_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarrierFreeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id left at that view's id, while
    // success returns from inside it. For instance, if the layout lacked both station text views,
    // the end-station lookup comes first and is the only one reported.
    missingId: {
      id = R.id.barrier_free_list;
      RecyclerView barrierFreeList = ViewBindings.findChildViewById(rootView, id);
      if (barrierFreeList == null) {
        break missingId;
      }

      id = R.id.barrier_free_search_ttp_box;
      CardView barrierFreeSearchTtpBox = ViewBindings.findChildViewById(rootView, id);
      if (barrierFreeSearchTtpBox == null) {
        break missingId;
      }

      id = R.id.barrier_free_set_ttp_end_station;
      CustomTextView barrierFreeSetTtpEndStation = ViewBindings.findChildViewById(rootView, id);
      if (barrierFreeSetTtpEndStation == null) {
        break missingId;
      }

      id = R.id.barrier_free_set_ttp_start_station;
      CustomTextView barrierFreeSetTtpStartStation = ViewBindings.findChildViewById(rootView, id);
      if (barrierFreeSetTtpStartStation == null) {
        break missingId;
      }

      id = R.id.barrier_free_special_notification_banner;
      // The banner is a custom component type. A view with this id but another class fails this
      // assignment with ClassCastException instead of reaching the missing-view path.
      UISpecialNotificationBanner barrierFreeSpecialNotificationBanner = ViewBindings.findChildViewById(rootView, id);
      if (barrierFreeSpecialNotificationBanner == null) {
        break missingId;
      }

      return new FragmentBarrierFreeBinding((ConstraintLayout) rootView, barrierFreeList,
          barrierFreeSearchTtpBox, barrierFreeSetTtpEndStation, barrierFreeSetTtpStartStation,
          barrierFreeSpecialNotificationBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
