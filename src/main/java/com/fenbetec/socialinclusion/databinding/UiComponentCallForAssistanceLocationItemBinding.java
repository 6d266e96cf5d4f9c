/*
 * Gives typed access to the title text and the inner container of the assistance-location item
 * layout, obtained either by inflating the layout through inflate, which ends in bind, or by
 * passing an existing root to bind; an instance exists only if both children were found.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;

public final class UiComponentCallForAssistanceLocationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView uiComponentCallForAssistanceLocationItemTitle;

  @NonNull
  public final ConstraintLayout uiComponentCallForAssistanceLocationItemView;

  private UiComponentCallForAssistanceLocationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView uiComponentCallForAssistanceLocationItemTitle,
      @NonNull ConstraintLayout uiComponentCallForAssistanceLocationItemView) {
    this.rootView = rootView;
    this.uiComponentCallForAssistanceLocationItemTitle = uiComponentCallForAssistanceLocationItemTitle;
    this.uiComponentCallForAssistanceLocationItemView = uiComponentCallForAssistanceLocationItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentCallForAssistanceLocationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentCallForAssistanceLocationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent supply layout params while
    // addView below controls attachment; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_component_call_for_assistance_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentCallForAssistanceLocationItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // The title is looked up before the container, so if both are missing, the title's ID is the
    // one reported.
    missingId: {
      id = R.id.ui_component_call_for_assistance_location_item_title;
      TextView uiComponentCallForAssistanceLocationItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentCallForAssistanceLocationItemTitle == null) {
        break missingId;
      }

      id = R.id.ui_component_call_for_assistance_location_item_view;
      ConstraintLayout uiComponentCallForAssistanceLocationItemView = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentCallForAssistanceLocationItemView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast; the inner container is a
      // separate descendant found by ID, not the root.
      return new UiComponentCallForAssistanceLocationItemBinding((ConstraintLayout) rootView,
          uiComponentCallForAssistanceLocationItemTitle, uiComponentCallForAssistanceLocationItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
