/*
 * Gives typed access to the views of the lift notification detail item layout. inflate loads the
 * layout and hands the root to bind. bind looks up each required child, throws naming the first
 * missing id, and otherwise builds the binding through the private constructor. getRoot returns
 * the RelativeLayout root.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;

public final class UiComponentLiftNotificationDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View uiCellLiftNotificationHorizonLine2;

  /**
   * This is the same view as rootView; bind casts the root into it instead of looking it up.
   */
  @NonNull
  public final RelativeLayout uiComponentLiftNotificationDetailItem;

  @NonNull
  public final ConstraintLayout uiLiftNotificationDetailItemContainer;

  @NonNull
  public final TextView uiLiftNotificationDetailItemDescTextView;

  @NonNull
  public final TextView uiLiftNotificationDetailItemTitleTextView;

  private UiComponentLiftNotificationDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View uiCellLiftNotificationHorizonLine2,
      @NonNull RelativeLayout uiComponentLiftNotificationDetailItem,
      @NonNull ConstraintLayout uiLiftNotificationDetailItemContainer,
      @NonNull TextView uiLiftNotificationDetailItemDescTextView,
      @NonNull TextView uiLiftNotificationDetailItemTitleTextView) {
    this.rootView = rootView;
    this.uiCellLiftNotificationHorizonLine2 = uiCellLiftNotificationHorizonLine2;
    this.uiComponentLiftNotificationDetailItem = uiComponentLiftNotificationDetailItem;
    this.uiLiftNotificationDetailItemContainer = uiLiftNotificationDetailItemContainer;
    this.uiLiftNotificationDetailItemDescTextView = uiLiftNotificationDetailItemDescTextView;
    this.uiLiftNotificationDetailItemTitleTextView = uiLiftNotificationDetailItemTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentLiftNotificationDetailItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentLiftNotificationDetailItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // If attach were set to true, the inflater would return the parent instead of the layout's
    // root, so attaching is done separately and bind always gets the layout root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.ui_component_lift_notification_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentLiftNotificationDetailItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.uiCellLiftNotification_HorizonLine_2;
      // Typed as plain View, so any widget class under this id passes.
      View uiCellLiftNotificationHorizonLine2 = ViewBindings.findChildViewById(rootView, id);
      if (uiCellLiftNotificationHorizonLine2 == null) {
        break missingId;
      }

      // The cast sits between the first and second lookups. A missing
      // uiCellLiftNotification_HorizonLine_2 is reported before a wrong root type. A root that is
      // not a RelativeLayout, however, throws ClassCastException before the container and text
      // views are checked.
      RelativeLayout uiComponentLiftNotificationDetailItem = (RelativeLayout) rootView;

      id = R.id.uiLiftNotification_DetailItemContainer;
      ConstraintLayout uiLiftNotificationDetailItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiLiftNotificationDetailItemContainer == null) {
        break missingId;
      }

      id = R.id.uiLiftNotification_DetailItemDescTextView;
      TextView uiLiftNotificationDetailItemDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (uiLiftNotificationDetailItemDescTextView == null) {
        break missingId;
      }

      id = R.id.uiLiftNotification_DetailItemTitleTextView;
      TextView uiLiftNotificationDetailItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (uiLiftNotificationDetailItemTitleTextView == null) {
        break missingId;
      }

      return new UiComponentLiftNotificationDetailItemBinding((RelativeLayout) rootView,
          uiCellLiftNotificationHorizonLine2, uiComponentLiftNotificationDetailItem,
          uiLiftNotificationDetailItemContainer, uiLiftNotificationDetailItemDescTextView,
          uiLiftNotificationDetailItemTitleTextView);
    }
    // For example, if only the title text view is missing, id holds
    // R.id.uiLiftNotification_DetailItemTitleTextView and the message ends in
    // ":id/uiLiftNotification_DetailItemTitleTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
