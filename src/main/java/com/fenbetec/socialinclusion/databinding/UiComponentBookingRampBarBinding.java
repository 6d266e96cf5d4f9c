/*
 * Wraps a small layout whose root is a ConstraintLayout, exposing an ImageView, a CustomTextView
 * and the root itself as public final fields. The inflate overloads create the tree from
 * R.layout.ui_component_booking_ramp_bar and pass it to bind, which resolves the two child ids and
 * throws a NullPointerException naming the first absent one.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class UiComponentBookingRampBarBinding implements ViewBinding {
  /**
   * The same object as uiComponentBookingRampBarParent; getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView uiComponentBookingRampBarIcon;

  @NonNull
  public final ConstraintLayout uiComponentBookingRampBarParent;

  @NonNull
  public final CustomTextView uiComponentBookingRampBarTitle;

  private UiComponentBookingRampBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView uiComponentBookingRampBarIcon,
      @NonNull ConstraintLayout uiComponentBookingRampBarParent,
      @NonNull CustomTextView uiComponentBookingRampBarTitle) {
    this.rootView = rootView;
    this.uiComponentBookingRampBarIcon = uiComponentBookingRampBarIcon;
    this.uiComponentBookingRampBarParent = uiComponentBookingRampBarParent;
    this.uiComponentBookingRampBarTitle = uiComponentBookingRampBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentBookingRampBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentBookingRampBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned View is this layout's root; attaching, when
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_component_booking_ramp_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentBookingRampBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.ui_component_booking_ramp_bar_icon;
      ImageView uiComponentBookingRampBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentBookingRampBarIcon == null) {
        break missingId;
      }

      // Unlike the other fields, this one is the root, cast between the two lookups. If the icon
      // is found but the root is not a ConstraintLayout, a ClassCastException is thrown before the
      // title id is checked; if the icon is missing, its NullPointerException comes first.
      ConstraintLayout uiComponentBookingRampBarParent = (ConstraintLayout) rootView;

      id = R.id.ui_component_booking_ramp_bar_title;
      // The result is cast to CustomTextView, so a view with this id that is not a CustomTextView
      // throws ClassCastException.
      CustomTextView uiComponentBookingRampBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentBookingRampBarTitle == null) {
        break missingId;
      }

      return new UiComponentBookingRampBarBinding((ConstraintLayout) rootView,
          uiComponentBookingRampBarIcon, uiComponentBookingRampBarParent,
          uiComponentBookingRampBarTitle);
    }
    // Reached only through break; e.g. a missing title gives a message ending in
    // com.fenbetec.socialinclusion:id/ui_component_booking_ramp_bar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
