/*
 * Wraps one inflated booking-popup layout whose root is a RelativeLayout, exposing 24 child views
 * found by id, plus the root under a second name. The names split these views into a General set,
 * an Outstanding set and a clock icon, but bind treats them all alike. Every one is required, so
 * the layout has to contain both sets at once. The inflate overloads create the tree from
 * R.layout.ui_component_booking_popup and pass it to bind. bind checks the ids one by one, throws
 * a NullPointerException naming the first absent one, and calls the private constructor only when
 * all are present.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;

public final class UiComponentBookingPopupBinding implements ViewBinding {
  /**
   * Holds the same RelativeLayout as popupContainerView; this is what getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and the next seven carry the General prefix; bind looks them up first, so a layout
   * missing one of them is reported before anything in the Outstanding set is checked.
   */
  @NonNull
  public final ImageView BookingPopupGeneralBtnClose;

  @NonNull
  public final TextView BookingPopupGeneralDesc;

  @NonNull
  public final TextView BookingPopupGeneralFooterText;

  @NonNull
  public final ConstraintLayout BookingPopupGeneralPopupBody;

  @NonNull
  public final ConstraintLayout BookingPopupGeneralPopupContainer;

  @NonNull
  public final ConstraintLayout BookingPopupGeneralPopupFooter;

  @NonNull
  public final ConstraintLayout BookingPopupGeneralPopupHeader;

  @NonNull
  public final TextView BookingPopupGeneralTextViewTitle;

  /**
   * Looked up between the General and Outstanding sets, ninth of the 24 lookups in bind.
   */
  @NonNull
  public final ImageView BookingPopupIconClock;

  /**
   * From here to BookingPopupOutstandingStatusTextView the fields carry the Outstanding prefix.
   * Several of them are ConstraintLayouts paired with a TextView of the same stem, e.g.
   * BookingPopupOutstandingBookingCancelBtn and BookingPopupOutstandingBookingCancelBtnTextView,
   * and each member of a pair is resolved by its own id.
   */
  @NonNull
  public final ImageView BookingPopupOutstandingBookingBtnClose;

  @NonNull
  public final ConstraintLayout BookingPopupOutstandingBookingCancelBtn;

  @NonNull
  public final TextView BookingPopupOutstandingBookingCancelBtnTextView;

  @NonNull
  public final ConstraintLayout BookingPopupOutstandingBookingContainer;

  @NonNull
  public final ConstraintLayout BookingPopupOutstandingBookingDetailBtn;

  @NonNull
  public final TextView BookingPopupOutstandingBookingDetailBtnTextView;

  @NonNull
  public final ConstraintLayout BookingPopupOutstandingBookingFooter;

  @NonNull
  public final ConstraintLayout BookingPopupOutstandingBookingHeader;

  @NonNull
  public final ConstraintLayout BookingPopupOutstandingBookingInfoContainer;

  @NonNull
  public final TextView BookingPopupOutstandingBookingTextViewTitle;

  @NonNull
  public final TextView BookingPopupOutstandingDescTextView;

  @NonNull
  public final TextView BookingPopupOutstandingMeetingStartEndTextView;

  @NonNull
  public final TextView BookingPopupOutstandingMeetingTimeTextView;

  @NonNull
  public final ConstraintLayout BookingPopupOutstandingStatusBar;

  @NonNull
  public final TextView BookingPopupOutstandingStatusTextView;

  /**
   * Not found by id: bind assigns the root view itself, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout popupContainerView;

  /**
   * Private, so instances come only from bind, which passes views that have already been checked
   * for null; the constructor stores the 26 references unchanged and adds no checks. The parameter
   * order must match the argument order in bind, because many neighbouring parameters share a type
   * and a swap would still compile.
   */
  private UiComponentBookingPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView BookingPopupGeneralBtnClose, @NonNull TextView BookingPopupGeneralDesc,
      @NonNull TextView BookingPopupGeneralFooterText,
      @NonNull ConstraintLayout BookingPopupGeneralPopupBody,
      @NonNull ConstraintLayout BookingPopupGeneralPopupContainer,
      @NonNull ConstraintLayout BookingPopupGeneralPopupFooter,
      @NonNull ConstraintLayout BookingPopupGeneralPopupHeader,
      @NonNull TextView BookingPopupGeneralTextViewTitle,
      @NonNull ImageView BookingPopupIconClock,
      @NonNull ImageView BookingPopupOutstandingBookingBtnClose,
      @NonNull ConstraintLayout BookingPopupOutstandingBookingCancelBtn,
      @NonNull TextView BookingPopupOutstandingBookingCancelBtnTextView,
      @NonNull ConstraintLayout BookingPopupOutstandingBookingContainer,
      @NonNull ConstraintLayout BookingPopupOutstandingBookingDetailBtn,
      @NonNull TextView BookingPopupOutstandingBookingDetailBtnTextView,
      @NonNull ConstraintLayout BookingPopupOutstandingBookingFooter,
      @NonNull ConstraintLayout BookingPopupOutstandingBookingHeader,
      @NonNull ConstraintLayout BookingPopupOutstandingBookingInfoContainer,
      @NonNull TextView BookingPopupOutstandingBookingTextViewTitle,
      @NonNull TextView BookingPopupOutstandingDescTextView,
      @NonNull TextView BookingPopupOutstandingMeetingStartEndTextView,
      @NonNull TextView BookingPopupOutstandingMeetingTimeTextView,
      @NonNull ConstraintLayout BookingPopupOutstandingStatusBar,
      @NonNull TextView BookingPopupOutstandingStatusTextView,
      @NonNull RelativeLayout popupContainerView) {
    this.rootView = rootView;
    this.BookingPopupGeneralBtnClose = BookingPopupGeneralBtnClose;
    this.BookingPopupGeneralDesc = BookingPopupGeneralDesc;
    this.BookingPopupGeneralFooterText = BookingPopupGeneralFooterText;
    this.BookingPopupGeneralPopupBody = BookingPopupGeneralPopupBody;
    this.BookingPopupGeneralPopupContainer = BookingPopupGeneralPopupContainer;
    this.BookingPopupGeneralPopupFooter = BookingPopupGeneralPopupFooter;
    this.BookingPopupGeneralPopupHeader = BookingPopupGeneralPopupHeader;
    this.BookingPopupGeneralTextViewTitle = BookingPopupGeneralTextViewTitle;
    this.BookingPopupIconClock = BookingPopupIconClock;
    this.BookingPopupOutstandingBookingBtnClose = BookingPopupOutstandingBookingBtnClose;
    this.BookingPopupOutstandingBookingCancelBtn = BookingPopupOutstandingBookingCancelBtn;
    this.BookingPopupOutstandingBookingCancelBtnTextView = BookingPopupOutstandingBookingCancelBtnTextView;
    this.BookingPopupOutstandingBookingContainer = BookingPopupOutstandingBookingContainer;
    this.BookingPopupOutstandingBookingDetailBtn = BookingPopupOutstandingBookingDetailBtn;
    this.BookingPopupOutstandingBookingDetailBtnTextView = BookingPopupOutstandingBookingDetailBtnTextView;
    this.BookingPopupOutstandingBookingFooter = BookingPopupOutstandingBookingFooter;
    this.BookingPopupOutstandingBookingHeader = BookingPopupOutstandingBookingHeader;
    this.BookingPopupOutstandingBookingInfoContainer = BookingPopupOutstandingBookingInfoContainer;
    this.BookingPopupOutstandingBookingTextViewTitle = BookingPopupOutstandingBookingTextViewTitle;
    this.BookingPopupOutstandingDescTextView = BookingPopupOutstandingDescTextView;
    this.BookingPopupOutstandingMeetingStartEndTextView = BookingPopupOutstandingMeetingStartEndTextView;
    this.BookingPopupOutstandingMeetingTimeTextView = BookingPopupOutstandingMeetingTimeTextView;
    this.BookingPopupOutstandingStatusBar = BookingPopupOutstandingStatusBar;
    this.BookingPopupOutstandingStatusTextView = BookingPopupOutstandingStatusTextView;
    this.popupContainerView = popupContainerView;
  }

  /**
   * Covariant override: callers get a RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentBookingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToParent false: the root is returned unattached, and its layout_
    // attributes have no parent to become layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentBookingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the popup root rather than the
    // parent; the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.ui_component_booking_popup, parent, false);
    if (attachToParent) {
      // Attaching is done by hand; attachToParent true requires a non-null parent, otherwise this
      // call throws a NullPointerException.
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so a layout missing any id fails inside inflate
    // itself.
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported: if both BookingPopup_IconClock and
   * BookingPopup_OutstandingStatusBar are absent, the block exits at IconClock, the ninth lookup,
   * and StatusBar is never checked.
   */
  @NonNull
  public static UiComponentBookingPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    // The labeled block gives every lookup one shared exit; control cannot fall out of the block
    // normally, because its last statement returns.
    missingId: {
      id = R.id.BookingPopup_GeneralBtnClose;
      // Each findChildViewById result is cast to the declared local type on assignment, so a view
      // of the wrong class under a correct id throws ClassCastException rather than taking the
      // missing-view path.
      ImageView BookingPopupGeneralBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupGeneralBtnClose == null) {
        break missingId;
      }

      id = R.id.BookingPopup_GeneralDesc;
      TextView BookingPopupGeneralDesc = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupGeneralDesc == null) {
        break missingId;
      }

      id = R.id.BookingPopup_GeneralFooterText;
      TextView BookingPopupGeneralFooterText = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupGeneralFooterText == null) {
        break missingId;
      }

      id = R.id.BookingPopup_GeneralPopupBody;
      ConstraintLayout BookingPopupGeneralPopupBody = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupGeneralPopupBody == null) {
        break missingId;
      }

      id = R.id.BookingPopup_GeneralPopupContainer;
      ConstraintLayout BookingPopupGeneralPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupGeneralPopupContainer == null) {
        break missingId;
      }

      id = R.id.BookingPopup_GeneralPopupFooter;
      ConstraintLayout BookingPopupGeneralPopupFooter = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupGeneralPopupFooter == null) {
        break missingId;
      }

      id = R.id.BookingPopup_GeneralPopupHeader;
      ConstraintLayout BookingPopupGeneralPopupHeader = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupGeneralPopupHeader == null) {
        break missingId;
      }

      id = R.id.BookingPopup_GeneralTextViewTitle;
      TextView BookingPopupGeneralTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupGeneralTextViewTitle == null) {
        break missingId;
      }

      id = R.id.BookingPopup_IconClock;
      ImageView BookingPopupIconClock = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupIconClock == null) {
        break missingId;
      }

      // The Outstanding lookups start here; they run only if all nine earlier ids resolved.
      id = R.id.BookingPopup_OutstandingBookingBtnClose;
      ImageView BookingPopupOutstandingBookingBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupOutstandingBookingBtnClose == null) {
        break missingId;
      }

      id = R.id.BookingPopup_OutstandingBookingCancelBtn;
      ConstraintLayout BookingPopupOutstandingBookingCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupOutstandingBookingCancelBtn == null) {
        break missingId;
      }

      id = R.id.BookingPopup_OutstandingBookingCancelBtnTextView;
      TextView BookingPopupOutstandingBookingCancelBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupOutstandingBookingCancelBtnTextView == null) {
        break missingId;
      }

      id = R.id.BookingPopup_OutstandingBookingContainer;
      ConstraintLayout BookingPopupOutstandingBookingContainer = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupOutstandingBookingContainer == null) {
        break missingId;
      }

      id = R.id.BookingPopup_OutstandingBookingDetailBtn;
      ConstraintLayout BookingPopupOutstandingBookingDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupOutstandingBookingDetailBtn == null) {
        break missingId;
      }

      id = R.id.BookingPopup_OutstandingBookingDetailBtnTextView;
      TextView BookingPopupOutstandingBookingDetailBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupOutstandingBookingDetailBtnTextView == null) {
        break missingId;
      }

      id = R.id.BookingPopup_OutstandingBookingFooter;
      ConstraintLayout BookingPopupOutstandingBookingFooter = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupOutstandingBookingFooter == null) {
        break missingId;
      }

      id = R.id.BookingPopup_OutstandingBookingHeader;
      ConstraintLayout BookingPopupOutstandingBookingHeader = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupOutstandingBookingHeader == null) {
        break missingId;
      }

      id = R.id.BookingPopup_OutstandingBookingInfoContainer;
      ConstraintLayout BookingPopupOutstandingBookingInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupOutstandingBookingInfoContainer == null) {
        break missingId;
      }

      id = R.id.BookingPopup_OutstandingBookingTextViewTitle;
      TextView BookingPopupOutstandingBookingTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupOutstandingBookingTextViewTitle == null) {
        break missingId;
      }

      id = R.id.BookingPopup_OutstandingDescTextView;
      TextView BookingPopupOutstandingDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupOutstandingDescTextView == null) {
        break missingId;
      }

      id = R.id.BookingPopup_OutstandingMeetingStartEndTextView;
      TextView BookingPopupOutstandingMeetingStartEndTextView = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupOutstandingMeetingStartEndTextView == null) {
        break missingId;
      }

      id = R.id.BookingPopup_OutstandingMeetingTimeTextView;
      TextView BookingPopupOutstandingMeetingTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupOutstandingMeetingTimeTextView == null) {
        break missingId;
      }

      id = R.id.BookingPopup_OutstandingStatusBar;
      ConstraintLayout BookingPopupOutstandingStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupOutstandingStatusBar == null) {
        break missingId;
      }

      id = R.id.BookingPopup_OutstandingStatusTextView;
      TextView BookingPopupOutstandingStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupOutstandingStatusTextView == null) {
        break missingId;
      }

      // This cast comes after all 24 lookups, so an absent id is reported before a root that is
      // not a RelativeLayout can cause a ClassCastException.
      RelativeLayout popupContainerView = (RelativeLayout) rootView;

      // The arguments follow the constructor's parameter order one for one; rootView is cast again
      // here and is also passed as popupContainerView, so both fields end up holding one object.
      return new UiComponentBookingPopupBinding((RelativeLayout) rootView,
          BookingPopupGeneralBtnClose, BookingPopupGeneralDesc, BookingPopupGeneralFooterText,
          BookingPopupGeneralPopupBody, BookingPopupGeneralPopupContainer,
          BookingPopupGeneralPopupFooter, BookingPopupGeneralPopupHeader,
          BookingPopupGeneralTextViewTitle, BookingPopupIconClock,
          BookingPopupOutstandingBookingBtnClose, BookingPopupOutstandingBookingCancelBtn,
          BookingPopupOutstandingBookingCancelBtnTextView,
          BookingPopupOutstandingBookingContainer, BookingPopupOutstandingBookingDetailBtn,
          BookingPopupOutstandingBookingDetailBtnTextView,
          BookingPopupOutstandingBookingFooter, BookingPopupOutstandingBookingHeader,
          BookingPopupOutstandingBookingInfoContainer,
          BookingPopupOutstandingBookingTextViewTitle, BookingPopupOutstandingDescTextView,
          BookingPopupOutstandingMeetingStartEndTextView, BookingPopupOutstandingMeetingTimeTextView,
          BookingPopupOutstandingStatusBar, BookingPopupOutstandingStatusTextView, popupContainerView);
    }
    // Reached only through break missingId, with id still holding the lookup that failed;
    // getResourceName gives its full name, e.g.
    // com.fenbetec.socialinclusion:id/BookingPopup_IconClock.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout lacking any required id fails here at bind time rather
    // than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
