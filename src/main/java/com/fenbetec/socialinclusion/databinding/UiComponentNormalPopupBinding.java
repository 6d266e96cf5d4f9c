/*
 * Gives typed access to the views of the normal popup layout, whose root is a ConstraintLayout.
 * The inflate overloads load the layout and defer to bind. bind checks ten child ids in turn,
 * stops at the first one that is absent and throws, naming it. Only when all ten are found does it
 * cast the root and call the private constructor. getRoot and popupContainerView both return that
 * root.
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

public final class UiComponentNormalPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout BookingPopupOutstandingBookingContainer;

  @NonNull
  public final ConstraintLayout PopupCancelBtn;

  @NonNull
  public final TextView PopupCancelBtnTextView;

  @NonNull
  public final ConstraintLayout PopupDetailBtn;

  @NonNull
  public final TextView PopupDetailBtnTextView;

  @NonNull
  public final TextView PopupDetailTextView;

  @NonNull
  public final ConstraintLayout PopupFooter;

  @NonNull
  public final ConstraintLayout PopupHeader;

  @NonNull
  public final ConstraintLayout PopupInfoContainer;

  @NonNull
  public final TextView PopupTextViewTitle;

  /**
   * Assigned by casting the root, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout popupContainerView;

  /**
   * Stores references only; bind supplies the root twice, as rootView and as popupContainerView.
   */
  private UiComponentNormalPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout BookingPopupOutstandingBookingContainer,
      @NonNull ConstraintLayout PopupCancelBtn, @NonNull TextView PopupCancelBtnTextView,
      @NonNull ConstraintLayout PopupDetailBtn, @NonNull TextView PopupDetailBtnTextView,
      @NonNull TextView PopupDetailTextView, @NonNull ConstraintLayout PopupFooter,
      @NonNull ConstraintLayout PopupHeader, @NonNull ConstraintLayout PopupInfoContainer,
      @NonNull TextView PopupTextViewTitle, @NonNull ConstraintLayout popupContainerView) {
    this.rootView = rootView;
    this.BookingPopupOutstandingBookingContainer = BookingPopupOutstandingBookingContainer;
    this.PopupCancelBtn = PopupCancelBtn;
    this.PopupCancelBtnTextView = PopupCancelBtnTextView;
    this.PopupDetailBtn = PopupDetailBtn;
    this.PopupDetailBtnTextView = PopupDetailBtnTextView;
    this.PopupDetailTextView = PopupDetailTextView;
    this.PopupFooter = PopupFooter;
    this.PopupHeader = PopupHeader;
    this.PopupInfoContainer = PopupInfoContainer;
    this.PopupTextViewTitle = PopupTextViewTitle;
    this.popupContainerView = popupContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentNormalPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentNormalPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the popup's own root, not parent. When
    // attachToParent is true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_component_normal_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every field is checked for type as well as presence. findChildViewById's result is cast to the
   * local variable's type, so a view of another class under one of these ids throws
   * ClassCastException rather than reaching the missing-id message.
   */
  @NonNull
  public static UiComponentNormalPopupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.BookingPopup_OutstandingBookingContainer;
      ConstraintLayout BookingPopupOutstandingBookingContainer = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupOutstandingBookingContainer == null) {
        break missingId;
      }

      id = R.id.Popup_CancelBtn;
      ConstraintLayout PopupCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (PopupCancelBtn == null) {
        break missingId;
      }

      id = R.id.Popup_CancelBtnTextView;
      TextView PopupCancelBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (PopupCancelBtnTextView == null) {
        break missingId;
      }

      id = R.id.Popup_DetailBtn;
      ConstraintLayout PopupDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (PopupDetailBtn == null) {
        break missingId;
      }

      id = R.id.Popup_DetailBtnTextView;
      TextView PopupDetailBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (PopupDetailBtnTextView == null) {
        break missingId;
      }

      id = R.id.Popup_DetailTextView;
      TextView PopupDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (PopupDetailTextView == null) {
        break missingId;
      }

      // Lookups run in this fixed order and the first miss wins. If Popup_Footer and Popup_Header
      // are both missing, the message names only Popup_Footer.
      id = R.id.Popup_Footer;
      ConstraintLayout PopupFooter = ViewBindings.findChildViewById(rootView, id);
      if (PopupFooter == null) {
        break missingId;
      }

      id = R.id.Popup_Header;
      ConstraintLayout PopupHeader = ViewBindings.findChildViewById(rootView, id);
      if (PopupHeader == null) {
        break missingId;
      }

      id = R.id.Popup_InfoContainer;
      ConstraintLayout PopupInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (PopupInfoContainer == null) {
        break missingId;
      }

      id = R.id.Popup_TextViewTitle;
      TextView PopupTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (PopupTextViewTitle == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, so a missing child is reported before a
      // root that is not a ConstraintLayout fails with ClassCastException.
      ConstraintLayout popupContainerView = (ConstraintLayout) rootView;

      return new UiComponentNormalPopupBinding((ConstraintLayout) rootView,
          BookingPopupOutstandingBookingContainer, PopupCancelBtn, PopupCancelBtnTextView,
          PopupDetailBtn, PopupDetailBtnTextView, PopupDetailTextView, PopupFooter, PopupHeader,
          PopupInfoContainer, PopupTextViewTitle, popupContainerView);
    }
    // The name comes from the root's Resources; in the case above, the message ends in
    // ":id/Popup_Footer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
