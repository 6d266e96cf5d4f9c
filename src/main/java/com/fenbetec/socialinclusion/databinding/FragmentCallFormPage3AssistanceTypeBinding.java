/*
 * Binds the 11 views under the root of the fragment_call_form_page_3_assistance_type layout to
 * final typed fields. inflate builds the tree from that layout and passes it to bind. bind finds
 * each view by id in a fixed order and either returns a binding or throws an exception naming the
 * first id it could not find. The root must be a ConstraintLayout, because bind casts it to one.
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
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentFormTextField;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

/**
 * Only bind can create an instance, since the constructor is private.
 */
public final class FragmentCallFormPage3AssistanceTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names follow the ids with underscores dropped, so R.id.CallFormPage3_BtnConfirm backs
   * this field; the declared class must match the view at that id, or bind throws a
   * ClassCastException.
   */
  @NonNull
  public final CustomTextView CallFormPage3BtnConfirm;

  /**
   * Typed as UiComponentFormTextField, so the layout must declare that class or a subclass at this
   * id for the typed lookup to succeed.
   */
  @NonNull
  public final UiComponentFormTextField CallFormPage3OtherHelpTextField;

  /**
   * Selections 1 to 3 each pair a TextView with a ConstraintLayout, and bind requires all six
   * views.
   */
  @NonNull
  public final TextView CallFormPage3Selection1TextView;

  @NonNull
  public final ConstraintLayout CallFormPage3Selection1View;

  @NonNull
  public final TextView CallFormPage3Selection2TextView;

  @NonNull
  public final ConstraintLayout CallFormPage3Selection2View;

  @NonNull
  public final TextView CallFormPage3Selection3TextView;

  @NonNull
  public final ConstraintLayout CallFormPage3Selection3View;

  @NonNull
  public final TextView CallFormPage3TextViewSubTitle;

  /**
   * These two fields come from ids with the uiDeleteAccount_ prefix rather than CallFormPage3_,
   * and bind requires them like every other view here.
   */
  @NonNull
  public final TextView uiDeleteAccountDescTextView;

  @NonNull
  public final TextView uiDeleteAccountTitleTextView;

  /**
   * Called only from bind after all lookups have succeeded; the parameter order must match the
   * call there, since several neighbouring parameters are TextViews and a swap would still
   * compile.
   */
  private FragmentCallFormPage3AssistanceTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView CallFormPage3BtnConfirm,
      @NonNull UiComponentFormTextField CallFormPage3OtherHelpTextField,
      @NonNull TextView CallFormPage3Selection1TextView,
      @NonNull ConstraintLayout CallFormPage3Selection1View,
      @NonNull TextView CallFormPage3Selection2TextView,
      @NonNull ConstraintLayout CallFormPage3Selection2View,
      @NonNull TextView CallFormPage3Selection3TextView,
      @NonNull ConstraintLayout CallFormPage3Selection3View,
      @NonNull TextView CallFormPage3TextViewSubTitle,
      @NonNull TextView uiDeleteAccountDescTextView,
      @NonNull TextView uiDeleteAccountTitleTextView) {
    this.rootView = rootView;
    this.CallFormPage3BtnConfirm = CallFormPage3BtnConfirm;
    this.CallFormPage3OtherHelpTextField = CallFormPage3OtherHelpTextField;
    this.CallFormPage3Selection1TextView = CallFormPage3Selection1TextView;
    this.CallFormPage3Selection1View = CallFormPage3Selection1View;
    this.CallFormPage3Selection2TextView = CallFormPage3Selection2TextView;
    this.CallFormPage3Selection2View = CallFormPage3Selection2View;
    this.CallFormPage3Selection3TextView = CallFormPage3Selection3TextView;
    this.CallFormPage3Selection3View = CallFormPage3Selection3View;
    this.CallFormPage3TextViewSubTitle = CallFormPage3TextViewSubTitle;
    this.uiDeleteAccountDescTextView = uiDeleteAccountDescTextView;
    this.uiDeleteAccountTitleTextView = uiDeleteAccountTitleTextView;
  }

  /**
   * Returns the same root object that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallFormPage3AssistanceTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only for the root's layout params, and the inflater is never
   * told to attach; when attachToParent is true the root is added with addView before bind runs,
   * and parent must then be non-null.
   */
  @NonNull
  public static FragmentCallFormPage3AssistanceTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_call_form_page_3_assistance_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view among the descendants of rootView, not rootView itself, and breaks out at
   * the first null, so later ids are not checked.
   */
  @NonNull
  public static FragmentCallFormPage3AssistanceTypeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; the id last tried is reported.
    int id;
    missingId: {
      id = R.id.CallFormPage3_BtnConfirm;
      CustomTextView CallFormPage3BtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage3BtnConfirm == null) {
        break missingId;
      }

      id = R.id.CallFormPage3_OtherHelpTextField;
      // Example: if the confirm view is found but this lookup returns null, id still holds
      // R.id.CallFormPage3_OtherHelpTextField when the block is left, and that name is reported.
      UiComponentFormTextField CallFormPage3OtherHelpTextField = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage3OtherHelpTextField == null) {
        break missingId;
      }

      id = R.id.CallFormPage3_Selection1TextView;
      TextView CallFormPage3Selection1TextView = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage3Selection1TextView == null) {
        break missingId;
      }

      id = R.id.CallFormPage3_Selection1View;
      ConstraintLayout CallFormPage3Selection1View = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage3Selection1View == null) {
        break missingId;
      }

      id = R.id.CallFormPage3_Selection2TextView;
      TextView CallFormPage3Selection2TextView = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage3Selection2TextView == null) {
        break missingId;
      }

      id = R.id.CallFormPage3_Selection2View;
      ConstraintLayout CallFormPage3Selection2View = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage3Selection2View == null) {
        break missingId;
      }

      id = R.id.CallFormPage3_Selection3TextView;
      TextView CallFormPage3Selection3TextView = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage3Selection3TextView == null) {
        break missingId;
      }

      id = R.id.CallFormPage3_Selection3View;
      ConstraintLayout CallFormPage3Selection3View = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage3Selection3View == null) {
        break missingId;
      }

      id = R.id.CallFormPage3_TextViewSubTitle;
      TextView CallFormPage3TextViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage3TextViewSubTitle == null) {
        break missingId;
      }

      id = R.id.uiDeleteAccount_DescTextView;
      TextView uiDeleteAccountDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (uiDeleteAccountDescTextView == null) {
        break missingId;
      }

      id = R.id.uiDeleteAccount_TitleTextView;
      TextView uiDeleteAccountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (uiDeleteAccountTitleTextView == null) {
        break missingId;
      }

      // Reached only when all 11 lookups have succeeded; the cast requires the layout's root to be
      // a ConstraintLayout.
      return new FragmentCallFormPage3AssistanceTypeBinding((ConstraintLayout) rootView,
          CallFormPage3BtnConfirm, CallFormPage3OtherHelpTextField, CallFormPage3Selection1TextView,
          CallFormPage3Selection1View, CallFormPage3Selection2TextView,
          CallFormPage3Selection2View, CallFormPage3Selection3TextView,
          CallFormPage3Selection3View, CallFormPage3TextViewSubTitle,
          uiDeleteAccountDescTextView, uiDeleteAccountTitleTextView);
    }
    // Converts the failing id into its package:type/entry name for the message; throwing means a
    // binding with absent views is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
