/*
 * Gives typed access to four named children of the fragment_lift_notification layout under a
 * ConstraintLayout root: a loading component, a RecyclerView, a CustomTextView and a notification
 * banner. Both inflate overloads lead into bind. bind looks the children up in a fixed order and
 * builds the binding only when every one is present. The fields are final and set once by the
 * private constructor, so a binding never holds a partial set of views.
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
import com.fenbetec.socialinclusion.View.Ui.Component.UISpecialNotificationBanner;
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentLoading;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class FragmentLiftNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UiComponentLoading loadingView;

  @NonNull
  public final RecyclerView recyclerViewLiftNotificationItem;

  @NonNull
  public final CustomTextView uiLiftNotificationDescriptionTextView;

  @NonNull
  public final UISpecialNotificationBanner uiLiftNotificationLastUpdateDatetimeBanner;

  private FragmentLiftNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiComponentLoading loadingView,
      @NonNull RecyclerView recyclerViewLiftNotificationItem,
      @NonNull CustomTextView uiLiftNotificationDescriptionTextView,
      @NonNull UISpecialNotificationBanner uiLiftNotificationLastUpdateDatetimeBanner) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerViewLiftNotificationItem = recyclerViewLiftNotificationItem;
    this.uiLiftNotificationDescriptionTextView = uiLiftNotificationDescriptionTextView;
    this.uiLiftNotificationLastUpdateDatetimeBanner = uiLiftNotificationLastUpdateDatetimeBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiftNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent and attaches nothing, so the root gets no layout
    // parameters from a container until a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiftNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lift_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiftNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first absent view. For example, if
      // loading_view is found but the RecyclerView is not, id holds
      // R.id.recycler_view_lift_notification_item and the message names that view, not any later
      // ones.
      id = R.id.loading_view;
      UiComponentLoading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view_lift_notification_item;
      RecyclerView recyclerViewLiftNotificationItem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLiftNotificationItem == null) {
        break missingId;
      }

      id = R.id.uiLiftNotification_DescriptionTextView;
      CustomTextView uiLiftNotificationDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (uiLiftNotificationDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.uiLiftNotification_LastUpdateDatetimeBanner;
      UISpecialNotificationBanner uiLiftNotificationLastUpdateDatetimeBanner = ViewBindings.findChildViewById(rootView, id);
      if (uiLiftNotificationLastUpdateDatetimeBanner == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found, so a missing child is
      // reported before a wrong root type could raise ClassCastException.
      return new FragmentLiftNotificationBinding((ConstraintLayout) rootView, loadingView,
          recyclerViewLiftNotificationItem, uiLiftNotificationDescriptionTextView,
          uiLiftNotificationLastUpdateDatetimeBanner);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // shows the view's name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
