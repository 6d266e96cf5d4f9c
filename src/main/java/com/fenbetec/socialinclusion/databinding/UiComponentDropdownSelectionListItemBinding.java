/*
 * Binds a dropdown list item layout and exposes its CustomTextView label and the LinearLayout with
 * ID uiView_HorizontalLine; inflate creates the views and passes them to bind, which builds the
 * binding only if both are present.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class UiComponentDropdownSelectionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView uiTextViewDropdownSelectionItem;

  @NonNull
  public final LinearLayout uiViewHorizontalLine;

  private UiComponentDropdownSelectionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView uiTextViewDropdownSelectionItem,
      @NonNull LinearLayout uiViewHorizontalLine) {
    this.rootView = rootView;
    this.uiTextViewDropdownSelectionItem = uiTextViewDropdownSelectionItem;
    this.uiViewHorizontalLine = uiViewHorizontalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentDropdownSelectionListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no parent layout params; attaching it is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentDropdownSelectionListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are kept separate: the inflater never attaches, and addView runs
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_component_dropdown_selection_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentDropdownSelectionListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.uiTextView_DropdownSelectionItem;
      // The lookup result is assigned directly to a CustomTextView; if the view with this ID has
      // another class, the assignment throws ClassCastException instead of the missing-view error.
      CustomTextView uiTextViewDropdownSelectionItem = ViewBindings.findChildViewById(rootView, id);
      if (uiTextViewDropdownSelectionItem == null) {
        break missingId;
      }

      id = R.id.uiView_HorizontalLine;
      LinearLayout uiViewHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (uiViewHorizontalLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new UiComponentDropdownSelectionListItemBinding((ConstraintLayout) rootView,
          uiTextViewDropdownSelectionItem, uiViewHorizontalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
