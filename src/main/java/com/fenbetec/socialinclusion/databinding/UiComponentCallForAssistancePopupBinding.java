/*
 * Binds the assistance popup layout and gives callers typed references to its close button, its
 * title and description text, and the footer's positive and negative buttons with their labels.
 * inflate builds the view tree and calls bind. bind looks up ten children by ID before
 * constructing the object, so every public field is non-null once an instance exists. The eleventh
 * public field, popupContainerView, is never looked up: it is the root itself, so it and getRoot
 * return the same object.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;

public final class UiComponentCallForAssistancePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView CallForAssistancePopupCloseBtn;

  @NonNull
  public final ConstraintLayout CallForAssistancePopupContainer;

  @NonNull
  public final TextView CallForAssistancePopupDescTextView;

  @NonNull
  public final ConstraintLayout CallForAssistancePopupFooter;

  /**
   * The negative and positive buttons are ConstraintLayout containers; their captions live in the
   * separate TextView fields that follow each one.
   */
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

  @NonNull
  public final LinearLayout PopLinearDescTextView;

  /**
   * Holds the same RelativeLayout as rootView, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final RelativeLayout popupContainerView;

  /**
   * Private, so instances come only from bind, which has already checked each argument; the
   * constructor performs no checks of its own.
   */
  private UiComponentCallForAssistancePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView CallForAssistancePopupCloseBtn,
      @NonNull ConstraintLayout CallForAssistancePopupContainer,
      @NonNull TextView CallForAssistancePopupDescTextView,
      @NonNull ConstraintLayout CallForAssistancePopupFooter,
      @NonNull ConstraintLayout CallForAssistancePopupNegBtn,
      @NonNull TextView CallForAssistancePopupNegBtnTextView,
      @NonNull ConstraintLayout CallForAssistancePopupPosBtn,
      @NonNull TextView CallForAssistancePopupPosBtnTextView,
      @NonNull TextView CallForAssistancePopupTitleTextView,
      @NonNull LinearLayout PopLinearDescTextView, @NonNull RelativeLayout popupContainerView) {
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
    this.PopLinearDescTextView = PopLinearDescTextView;
    this.popupContainerView = popupContainerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentCallForAssistancePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent there are no parent layout params, and the caller attaches
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentCallForAssistancePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment happens through addView only when
    // requested; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_component_call_for_assistance_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentCallForAssistancePopupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // The ten lookups run in a fixed order, from the close button through PopLinear_DescTextView;
    // when several views are missing, only the earliest in this order is reported, so adding one
    // may expose the next on the following run.
    missingId: {
      id = R.id.CallForAssistancePopup_CloseBtn;
      // findChildViewById searches below rootView and returns null rather than throwing when the
      // ID is absent, which lets each check break out.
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

      id = R.id.PopLinear_DescTextView;
      LinearLayout PopLinearDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (PopLinearDescTextView == null) {
        break missingId;
      }

      // No lookup is needed because this reference is the root itself, so it can never cause a
      // missing-view error; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout popupContainerView = (RelativeLayout) rootView;

      return new UiComponentCallForAssistancePopupBinding((RelativeLayout) rootView,
          CallForAssistancePopupCloseBtn, CallForAssistancePopupContainer,
          CallForAssistancePopupDescTextView, CallForAssistancePopupFooter,
          CallForAssistancePopupNegBtn, CallForAssistancePopupNegBtnTextView,
          CallForAssistancePopupPosBtn, CallForAssistancePopupPosBtnTextView,
          CallForAssistancePopupTitleTextView, PopLinearDescTextView, popupContainerView);
    }
    // Reached only through a break, with id set to the ID just searched for; a layout that lacks
    // CallForAssistancePopup_Footer, for example, yields a message ending in that entry's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
