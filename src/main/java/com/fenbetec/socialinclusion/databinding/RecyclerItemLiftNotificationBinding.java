/*
 * Binds the recycler_item_lift_notification layout and exposes nine required child views as public
 * final fields: three ConstraintLayout containers, a LinearLayout, two TextViews, two ImageViews
 * and one plain View. Both inflate overloads lead into bind. bind finds each child by id, stops at
 * the first missing id, and otherwise passes all nine to the private constructor. Each instance is
 * therefore a fixed snapshot of the hierarchy, and getRoot returns the root cast to
 * ConstraintLayout.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;

public final class RecyclerItemLiftNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView uiCellLiftNotificationArrowIconImageView;

  @NonNull
  public final LinearLayout uiCellLiftNotificationDetailItemContainer;

  /**
   * Typed as plain View, so any widget class under this id is accepted and no narrower cast
   * applies to it.
   */
  @NonNull
  public final View uiCellLiftNotificationHorizonLine1;

  @NonNull
  public final ConstraintLayout uiCellLiftNotificationMainContainer;

  @NonNull
  public final TextView uiCellLiftNotificationPhoneCallTextView;

  @NonNull
  public final ConstraintLayout uiCellLiftNotificationPhoneIconContainer;

  @NonNull
  public final ImageView uiCellLiftNotificationPhoneIconImageView;

  @NonNull
  public final TextView uiCellLiftNotificationStationNameTextView;

  @NonNull
  public final ConstraintLayout uiCellLiftNotificationSubContainer;

  private RecyclerItemLiftNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView uiCellLiftNotificationArrowIconImageView,
      @NonNull LinearLayout uiCellLiftNotificationDetailItemContainer,
      @NonNull View uiCellLiftNotificationHorizonLine1,
      @NonNull ConstraintLayout uiCellLiftNotificationMainContainer,
      @NonNull TextView uiCellLiftNotificationPhoneCallTextView,
      @NonNull ConstraintLayout uiCellLiftNotificationPhoneIconContainer,
      @NonNull ImageView uiCellLiftNotificationPhoneIconImageView,
      @NonNull TextView uiCellLiftNotificationStationNameTextView,
      @NonNull ConstraintLayout uiCellLiftNotificationSubContainer) {
    this.rootView = rootView;
    this.uiCellLiftNotificationArrowIconImageView = uiCellLiftNotificationArrowIconImageView;
    this.uiCellLiftNotificationDetailItemContainer = uiCellLiftNotificationDetailItemContainer;
    this.uiCellLiftNotificationHorizonLine1 = uiCellLiftNotificationHorizonLine1;
    this.uiCellLiftNotificationMainContainer = uiCellLiftNotificationMainContainer;
    this.uiCellLiftNotificationPhoneCallTextView = uiCellLiftNotificationPhoneCallTextView;
    this.uiCellLiftNotificationPhoneIconContainer = uiCellLiftNotificationPhoneIconContainer;
    this.uiCellLiftNotificationPhoneIconImageView = uiCellLiftNotificationPhoneIconImageView;
    this.uiCellLiftNotificationStationNameTextView = uiCellLiftNotificationStationNameTextView;
    this.uiCellLiftNotificationSubContainer = uiCellLiftNotificationSubContainer;
  }

  /**
   * Returns the exact root passed to bind; its ConstraintLayout type relies on the cast done
   * there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; LayoutInflater then drops the layout parameters on the XML
   * root, and the caller must supply its own when adding the view.
   */
  @NonNull
  public static RecyclerItemLiftNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemLiftNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when the caller wants attachment. Inflating with true would
    // return parent instead of the item root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.recycler_item_lift_notification, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemLiftNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id at the value that failed. A layout lacking only
    // uiCellLiftNotification_SubContainer passes eight checks and reports that ninth id.
    missingId: {
      id = R.id.uiCellLiftNotification_ArrowIconImageView;
      ImageView uiCellLiftNotificationArrowIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (uiCellLiftNotificationArrowIconImageView == null) {
        break missingId;
      }

      id = R.id.uiCellLiftNotification_DetailItemContainer;
      LinearLayout uiCellLiftNotificationDetailItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiCellLiftNotificationDetailItemContainer == null) {
        break missingId;
      }

      id = R.id.uiCellLiftNotification_HorizonLine_1;
      // Because the variable is View, this lookup fails only when the id is missing, never on a
      // type check.
      View uiCellLiftNotificationHorizonLine1 = ViewBindings.findChildViewById(rootView, id);
      if (uiCellLiftNotificationHorizonLine1 == null) {
        break missingId;
      }

      id = R.id.uiCellLiftNotification_MainContainer;
      ConstraintLayout uiCellLiftNotificationMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiCellLiftNotificationMainContainer == null) {
        break missingId;
      }

      id = R.id.uiCellLiftNotification_PhoneCallTextView;
      TextView uiCellLiftNotificationPhoneCallTextView = ViewBindings.findChildViewById(rootView, id);
      if (uiCellLiftNotificationPhoneCallTextView == null) {
        break missingId;
      }

      id = R.id.uiCellLiftNotification_PhoneIconContainer;
      ConstraintLayout uiCellLiftNotificationPhoneIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiCellLiftNotificationPhoneIconContainer == null) {
        break missingId;
      }

      id = R.id.uiCellLiftNotification_PhoneIconImageView;
      ImageView uiCellLiftNotificationPhoneIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (uiCellLiftNotificationPhoneIconImageView == null) {
        break missingId;
      }

      id = R.id.uiCellLiftNotification_StationNameTextView;
      TextView uiCellLiftNotificationStationNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (uiCellLiftNotificationStationNameTextView == null) {
        break missingId;
      }

      id = R.id.uiCellLiftNotification_SubContainer;
      ConstraintLayout uiCellLiftNotificationSubContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiCellLiftNotificationSubContainer == null) {
        break missingId;
      }

      // None of the lookups above check the root's class, so a root of another class throws
      // ClassCastException at this point.
      return new RecyclerItemLiftNotificationBinding((ConstraintLayout) rootView,
          uiCellLiftNotificationArrowIconImageView, uiCellLiftNotificationDetailItemContainer,
          uiCellLiftNotificationHorizonLine1, uiCellLiftNotificationMainContainer,
          uiCellLiftNotificationPhoneCallTextView, uiCellLiftNotificationPhoneIconContainer,
          uiCellLiftNotificationPhoneIconImageView, uiCellLiftNotificationStationNameTextView,
          uiCellLiftNotificationSubContainer);
    }
    // Turns the numeric id into its package:type/entry name for the message. A missing view always
    // surfaces as NullPointerException, not as a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
