/*
 * Holds typed references to a dropdown selection layout: a cancel label, a title label, a divider
 * row, a title row and an item container. inflate builds the layout and passes its root to bind,
 * which looks up the five views in a fixed order and stops at the first one missing. It then
 * throws, with that view's resource name in the message. All fields are final and set once, so
 * they stay tied to the tree that bind was given.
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

public final class FragmentUiComponentDropdownSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView uiComponentDropdownCancel;

  @NonNull
  public final CustomTextView uiComponentDropdownSelectionTitle;

  @NonNull
  public final LinearLayout uiViewHorizontalLine;

  @NonNull
  public final LinearLayout uiViewLanguageTitle;

  @NonNull
  public final LinearLayout uiViewSelectionItemContainer;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentUiComponentDropdownSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView uiComponentDropdownCancel,
      @NonNull CustomTextView uiComponentDropdownSelectionTitle,
      @NonNull LinearLayout uiViewHorizontalLine, @NonNull LinearLayout uiViewLanguageTitle,
      @NonNull LinearLayout uiViewSelectionItemContainer) {
    this.rootView = rootView;
    this.uiComponentDropdownCancel = uiComponentDropdownCancel;
    this.uiComponentDropdownSelectionTitle = uiComponentDropdownSelectionTitle;
    this.uiViewHorizontalLine = uiViewHorizontalLine;
    this.uiViewLanguageTitle = uiViewLanguageTitle;
    this.uiViewSelectionItemContainer = uiViewSelectionItemContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiComponentDropdownSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps default layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiComponentDropdownSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the result is the layout root rather than parent; attaching happens
    // by hand afterward, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ui_component_dropdown_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiComponentDropdownSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup so that, after a break, it still holds the id that failed. For
    // example, with the title missing, id is R.id.uiComponentDropdown_SelectionTitle and the
    // cancel view already found is discarded.
    missingId: {
      id = R.id.uiComponentDropdown_cancel;
      CustomTextView uiComponentDropdownCancel = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentDropdownCancel == null) {
        break missingId;
      }

      id = R.id.uiComponentDropdown_SelectionTitle;
      CustomTextView uiComponentDropdownSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentDropdownSelectionTitle == null) {
        break missingId;
      }

      id = R.id.uiView_HorizontalLine;
      LinearLayout uiViewHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (uiViewHorizontalLine == null) {
        break missingId;
      }

      id = R.id.uiView_LanguageTitle;
      LinearLayout uiViewLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiViewLanguageTitle == null) {
        break missingId;
      }

      id = R.id.uiView_SelectionItemContainer;
      LinearLayout uiViewSelectionItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiViewSelectionItemContainer == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentUiComponentDropdownSelectionBinding((ConstraintLayout) rootView,
          uiComponentDropdownCancel, uiComponentDropdownSelectionTitle, uiViewHorizontalLine,
          uiViewLanguageTitle, uiViewSelectionItemContainer);
    }
    // getResourceName returns the package-qualified form, such as
    // <package>:id/uiView_HorizontalLine, so the message shows the XML id rather than the Java
    // field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
