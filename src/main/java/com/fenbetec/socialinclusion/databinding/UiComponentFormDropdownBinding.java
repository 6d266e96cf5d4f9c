/*
 * Binds the form dropdown layout and gives typed access to its title and value text, an image, a
 * container, a horizontal-line frame, and the root under a second name. Either inflate overload
 * inflates the layout and calls bind. bind searches for five children by ID and builds the binding
 * only if all are found; otherwise it throws a NullPointerException that names the first absent
 * one.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;

public final class UiComponentFormDropdownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Refers to the same RelativeLayout as rootView; bind obtains it by casting the root, not by
   * lookup.
   */
  @NonNull
  public final RelativeLayout uiComponentFormDropdown;

  @NonNull
  public final ConstraintLayout uiComponentFormDropdownContainer;

  @NonNull
  public final FrameLayout uiComponentFormDropdownHorizontalLine;

  @NonNull
  public final TextView uiComponentFormDropdownTitle;

  @NonNull
  public final TextView uiComponentFormDropdownValue;

  private UiComponentFormDropdownBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView2, @NonNull RelativeLayout uiComponentFormDropdown,
      @NonNull ConstraintLayout uiComponentFormDropdownContainer,
      @NonNull FrameLayout uiComponentFormDropdownHorizontalLine,
      @NonNull TextView uiComponentFormDropdownTitle,
      @NonNull TextView uiComponentFormDropdownValue) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.uiComponentFormDropdown = uiComponentFormDropdown;
    this.uiComponentFormDropdownContainer = uiComponentFormDropdownContainer;
    this.uiComponentFormDropdownHorizontalLine = uiComponentFormDropdownHorizontalLine;
    this.uiComponentFormDropdownTitle = uiComponentFormDropdownTitle;
    this.uiComponentFormDropdownValue = uiComponentFormDropdownValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentFormDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and therefore no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentFormDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply, while attach false leaves attachment to
    // addView; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_component_form_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentFormDropdownBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Taken from the root by a cast between two lookups, so it cannot trigger the missing-view
      // path; a root that is not a RelativeLayout throws ClassCastException here, after imageView2
      // has already been found.
      RelativeLayout uiComponentFormDropdown = (RelativeLayout) rootView;

      // id is reassigned before each lookup, so the next possible break after the cast reports
      // this container's ID, not imageView2's.
      id = R.id.uiComponent_FormDropdownContainer;
      ConstraintLayout uiComponentFormDropdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentFormDropdownContainer == null) {
        break missingId;
      }

      id = R.id.uiComponent_FormDropdownHorizontalLine;
      FrameLayout uiComponentFormDropdownHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentFormDropdownHorizontalLine == null) {
        break missingId;
      }

      id = R.id.uiComponent_FormDropdownTitle;
      TextView uiComponentFormDropdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentFormDropdownTitle == null) {
        break missingId;
      }

      id = R.id.uiComponent_FormDropdownValue;
      TextView uiComponentFormDropdownValue = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentFormDropdownValue == null) {
        break missingId;
      }

      return new UiComponentFormDropdownBinding((RelativeLayout) rootView, imageView2,
          uiComponentFormDropdown, uiComponentFormDropdownContainer,
          uiComponentFormDropdownHorizontalLine, uiComponentFormDropdownTitle,
          uiComponentFormDropdownValue);
    }
    // Reached only by a break, when id names the failed lookup; if every view is present except
    // the value text, the message names uiComponent_FormDropdownValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
