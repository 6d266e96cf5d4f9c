/*
 * Gives typed access to the views of the form text field layout, and checks them once at
 * construction. Both inflate overloads load the layout and defer to bind. bind resolves each
 * required id in a fixed order, stops at the first one that is absent and throws, naming it;
 * otherwise the private constructor stores the results. getRoot returns the RelativeLayout root,
 * which is also exposed through uiComponentFormTextField.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;

public final class UiComponentFormTextFieldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView uiComponentFormDropdownTitle;

  @NonNull
  public final EditText uiComponentFormEditTextOctopusLastDigit;

  /**
   * This is the same object as rootView. bind fills it by casting the root rather than by lookup,
   * since findChildViewById does not match the root itself.
   */
  @NonNull
  public final RelativeLayout uiComponentFormTextField;

  @NonNull
  public final EditText uiComponentFormTextFieldEditText;

  @NonNull
  public final TextView uiComponentOctopusDigitCloseBracket;

  @NonNull
  public final TextView uiComponentOctopusDigitOpenBracket;

  @NonNull
  public final ConstraintLayout uiComponentOctopusLastDigitContainer;

  /**
   * Typed as plain View, so bind accepts any widget class that carries this id.
   */
  @NonNull
  public final View view;

  /**
   * bind passes the same RelativeLayout as both rootView and uiComponentFormTextField.
   */
  private UiComponentFormTextFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout topLayout, @NonNull TextView uiComponentFormDropdownTitle,
      @NonNull EditText uiComponentFormEditTextOctopusLastDigit,
      @NonNull RelativeLayout uiComponentFormTextField,
      @NonNull EditText uiComponentFormTextFieldEditText,
      @NonNull TextView uiComponentOctopusDigitCloseBracket,
      @NonNull TextView uiComponentOctopusDigitOpenBracket,
      @NonNull ConstraintLayout uiComponentOctopusLastDigitContainer, @NonNull View view) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.uiComponentFormDropdownTitle = uiComponentFormDropdownTitle;
    this.uiComponentFormEditTextOctopusLastDigit = uiComponentFormEditTextOctopusLastDigit;
    this.uiComponentFormTextField = uiComponentFormTextField;
    this.uiComponentFormTextFieldEditText = uiComponentFormTextFieldEditText;
    this.uiComponentOctopusDigitCloseBracket = uiComponentOctopusDigitCloseBracket;
    this.uiComponentOctopusDigitOpenBracket = uiComponentOctopusDigitOpenBracket;
    this.uiComponentOctopusLastDigitContainer = uiComponentOctopusLastDigitContainer;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentFormTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without a parent, so no parent layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentFormTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here still lets the inflater build layout params of the parent's type for the
    // root, even though it is not attached at this step. When attachToParent is true, parent must
    // be non-null, because addView is called on it below.
    View root = inflater.inflate(R.layout.ui_component_form_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only with every field non-null; otherwise it throws NullPointerException instead of
   * returning a partly filled binding. Each findChildViewById result is cast to the local
   * variable's type, so a view of another class under an expected id throws ClassCastException
   * instead of breaking out.
   */
  @NonNull
  public static UiComponentFormTextFieldBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.uiComponent_FormDropdownTitle;
      TextView uiComponentFormDropdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentFormDropdownTitle == null) {
        break missingId;
      }

      id = R.id.uiComponent_FormEditTextOctopusLastDigit;
      EditText uiComponentFormEditTextOctopusLastDigit = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentFormEditTextOctopusLastDigit == null) {
        break missingId;
      }

      // The root is cast before the last five lookups. A root that is not a RelativeLayout
      // therefore throws ClassCastException even if a later id such as R.id.view is also absent. A
      // missing top_layout, uiComponent_FormDropdownTitle or
      // uiComponent_FormEditTextOctopusLastDigit is still reported first.
      RelativeLayout uiComponentFormTextField = (RelativeLayout) rootView;

      id = R.id.uiComponent_FormTextFieldEditText;
      EditText uiComponentFormTextFieldEditText = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentFormTextFieldEditText == null) {
        break missingId;
      }

      id = R.id.uiComponent_OctopusDigitCloseBracket;
      TextView uiComponentOctopusDigitCloseBracket = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentOctopusDigitCloseBracket == null) {
        break missingId;
      }

      id = R.id.uiComponent_OctopusDigitOpenBracket;
      TextView uiComponentOctopusDigitOpenBracket = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentOctopusDigitOpenBracket == null) {
        break missingId;
      }

      id = R.id.uiComponent_OctopusLastDigitContainer;
      ConstraintLayout uiComponentOctopusLastDigitContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentOctopusLastDigitContainer == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new UiComponentFormTextFieldBinding((RelativeLayout) rootView, topLayout,
          uiComponentFormDropdownTitle, uiComponentFormEditTextOctopusLastDigit,
          uiComponentFormTextField, uiComponentFormTextFieldEditText,
          uiComponentOctopusDigitCloseBracket, uiComponentOctopusDigitOpenBracket,
          uiComponentOctopusLastDigitContainer, view);
    }
    // For example, if only R.id.view is missing, id still holds it at the break and the message
    // ends in ":id/view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
