/*
 * Wraps one inflated alert-dialog layout whose root is a LinearLayout, exposing nine child views
 * found by id, plus the root itself, as public final fields. The inflate overloads build the view
 * tree from R.layout.ui_component_alert_dialog and pass it to bind. bind looks up each child in a
 * fixed order and calls the private constructor only when all of them are found. If any id is
 * absent it throws a NullPointerException naming the first missing id, so a returned binding never
 * holds a null field.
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

public final class UiComponentAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView CallForAssistancePopupCloseBtn;

  @NonNull
  public final ConstraintLayout CallForAssistancePopupContainer;

  @NonNull
  public final TextView CallForAssistancePopupDescTextView;

  @NonNull
  public final ConstraintLayout CallForAssistancePopupFooter;

  @NonNull
  public final ConstraintLayout CallForAssistancePopupNegBtn;

  @NonNull
  public final TextView CallForAssistancePopupNegBtnTextView;

  @NonNull
  public final ConstraintLayout CallForAssistancePopupPosBtn;

  @NonNull
  public final TextView CallForAssistancePopupPosBtnTextView;

  @NonNull
  public final TextView CallForAssistancePopupTitleTextView;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final LinearLayout popupContainerView;

  /**
   * Private, so bind is the only way to get an instance; the constructor just stores the
   * references it receives and checks nothing itself.
   */
  private UiComponentAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView CallForAssistancePopupCloseBtn,
      @NonNull ConstraintLayout CallForAssistancePopupContainer,
      @NonNull TextView CallForAssistancePopupDescTextView,
      @NonNull ConstraintLayout CallForAssistancePopupFooter,
      @NonNull ConstraintLayout CallForAssistancePopupNegBtn,
      @NonNull TextView CallForAssistancePopupNegBtnTextView,
      @NonNull ConstraintLayout CallForAssistancePopupPosBtn,
      @NonNull TextView CallForAssistancePopupPosBtnTextView,
      @NonNull TextView CallForAssistancePopupTitleTextView,
      @NonNull LinearLayout popupContainerView) {
    this.rootView = rootView;
    this.CallForAssistancePopupCloseBtn = CallForAssistancePopupCloseBtn;
    this.CallForAssistancePopupContainer = CallForAssistancePopupContainer;
    this.CallForAssistancePopupDescTextView = CallForAssistancePopupDescTextView;
    this.CallForAssistancePopupFooter = CallForAssistancePopupFooter;
    this.CallForAssistancePopupNegBtn = CallForAssistancePopupNegBtn;
    this.CallForAssistancePopupNegBtnTextView = CallForAssistancePopupNegBtnTextView;
    this.CallForAssistancePopupPosBtn = CallForAssistancePopupPosBtn;
    this.CallForAssistancePopupPosBtnTextView = CallForAssistancePopupPosBtnTextView;
    this.CallForAssistancePopupTitleTextView = CallForAssistancePopupTitleTextView;
    this.popupContainerView = popupContainerView;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the root comes back unattached and its
    // layout_ attributes have no parent to become layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the returned View is the
    // layout root rather than the parent; the parent is still passed so the root gets layout
    // params that suit it.
    View root = inflater.inflate(R.layout.ui_component_alert_dialog, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in declaration order, so only the first gap is reported: if both
   * CallForAssistancePopup_Footer and CallForAssistancePopup_PosBtn are missing, the block exits
   * at Footer, the fourth lookup.
   */
  @NonNull
  public static UiComponentAlertDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.CallForAssistancePopup_CloseBtn;
      // findChildViewById returns null when no view under rootView has this id; the result is cast
      // to ImageView on assignment, so a view of another class with this id throws
      // ClassCastException rather than the missing-view error.
      ImageView CallForAssistancePopupCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (CallForAssistancePopupCloseBtn == null) {
        break missingId;
      }

      id = R.id.CallForAssistancePopup_Container;
      ConstraintLayout CallForAssistancePopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (CallForAssistancePopupContainer == null) {
        break missingId;
      }

      id = R.id.CallForAssistancePopup_DescTextView;
      TextView CallForAssistancePopupDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (CallForAssistancePopupDescTextView == null) {
        break missingId;
      }

      id = R.id.CallForAssistancePopup_Footer;
      ConstraintLayout CallForAssistancePopupFooter = ViewBindings.findChildViewById(rootView, id);
      if (CallForAssistancePopupFooter == null) {
        break missingId;
      }

      id = R.id.CallForAssistancePopup_NegBtn;
      ConstraintLayout CallForAssistancePopupNegBtn = ViewBindings.findChildViewById(rootView, id);
      if (CallForAssistancePopupNegBtn == null) {
        break missingId;
      }

      id = R.id.CallForAssistancePopup_NegBtnTextView;
      TextView CallForAssistancePopupNegBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (CallForAssistancePopupNegBtnTextView == null) {
        break missingId;
      }

      id = R.id.CallForAssistancePopup_PosBtn;
      ConstraintLayout CallForAssistancePopupPosBtn = ViewBindings.findChildViewById(rootView, id);
      if (CallForAssistancePopupPosBtn == null) {
        break missingId;
      }

      id = R.id.CallForAssistancePopup_PosBtnTextView;
      TextView CallForAssistancePopupPosBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (CallForAssistancePopupPosBtnTextView == null) {
        break missingId;
      }

      id = R.id.CallForAssistancePopup_TitleTextView;
      TextView CallForAssistancePopupTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (CallForAssistancePopupTitleTextView == null) {
        break missingId;
      }

      // The root serves as this view, so this cast throws ClassCastException if the layout's top
      // element is not a LinearLayout; it runs only after all nine lookups have succeeded.
      LinearLayout popupContainerView = (LinearLayout) rootView;

      return new UiComponentAlertDialogBinding((LinearLayout) rootView,
          CallForAssistancePopupCloseBtn, CallForAssistancePopupContainer,
          CallForAssistancePopupDescTextView, CallForAssistancePopupFooter,
          CallForAssistancePopupNegBtn, CallForAssistancePopupNegBtnTextView,
          CallForAssistancePopupPosBtn, CallForAssistancePopupPosBtnTextView,
          CallForAssistancePopupTitleTextView, popupContainerView);
    }
    // Reached only through break; getResourceName turns the numeric id into its full name, e.g.
    // com.fenbetec.socialinclusion:id/CallForAssistancePopup_Footer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout lacking any required id fails here at bind time rather
    // than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
