/*
 * Gives typed access to the views of the fragment_booking_ramp_landing layout: a booking button, a
 * history button, an arrived banner with its message texts and button, and a content layout.
 * inflate builds the view tree and hands its root to bind. bind looks up all thirteen child views
 * by id in a fixed order and stores them with the root in an immutable holder. The first id that
 * cannot be found stops the lookups, and bind then throws naming that id, so no partly filled
 * instance is ever returned.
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
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomButton;

public final class FragmentBookingRampLandingBinding implements ViewBinding {
  /**
   * rootView is private and exposed only through getRoot. The thirteen public fields give callers
   * direct access to the child views that bind found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout BookingRampLandingArrivedBannerLayout;

  @NonNull
  public final ConstraintLayout BookingRampLandingBookingButton;

  @NonNull
  public final TextView BookingRampLandingBookingButtonDesc;

  @NonNull
  public final ImageView BookingRampLandingBookingButtonIcon;

  @NonNull
  public final TextView BookingRampLandingBookingButtonTitle;

  @NonNull
  public final ConstraintLayout BookingRampLandingHistoryButton;

  @NonNull
  public final ImageView BookingRampLandingHistoryButtonIcon;

  @NonNull
  public final TextView BookingRampLandingHistoryButtonTitle;

  /**
   * The field is typed as the app's CustomButton, so the layout element with this id must be that
   * class or a subclass. Otherwise the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CustomButton btnArrivedButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final TextView tvArrivedMsg;

  @NonNull
  public final TextView tvArrivedMsgRemark;

  /**
   * The constructor is private, so instances come only from bind, either directly or through
   * inflate, and bind passes it only views it has checked for null.
   */
  private FragmentBookingRampLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout BookingRampLandingArrivedBannerLayout,
      @NonNull ConstraintLayout BookingRampLandingBookingButton,
      @NonNull TextView BookingRampLandingBookingButtonDesc,
      @NonNull ImageView BookingRampLandingBookingButtonIcon,
      @NonNull TextView BookingRampLandingBookingButtonTitle,
      @NonNull ConstraintLayout BookingRampLandingHistoryButton,
      @NonNull ImageView BookingRampLandingHistoryButtonIcon,
      @NonNull TextView BookingRampLandingHistoryButtonTitle,
      @NonNull CustomButton btnArrivedButton, @NonNull LinearLayout contentLayout,
      @NonNull ImageView imageView13, @NonNull TextView tvArrivedMsg,
      @NonNull TextView tvArrivedMsgRemark) {
    this.rootView = rootView;
    this.BookingRampLandingArrivedBannerLayout = BookingRampLandingArrivedBannerLayout;
    this.BookingRampLandingBookingButton = BookingRampLandingBookingButton;
    this.BookingRampLandingBookingButtonDesc = BookingRampLandingBookingButtonDesc;
    this.BookingRampLandingBookingButtonIcon = BookingRampLandingBookingButtonIcon;
    this.BookingRampLandingBookingButtonTitle = BookingRampLandingBookingButtonTitle;
    this.BookingRampLandingHistoryButton = BookingRampLandingHistoryButton;
    this.BookingRampLandingHistoryButtonIcon = BookingRampLandingHistoryButtonIcon;
    this.BookingRampLandingHistoryButtonTitle = BookingRampLandingHistoryButtonTitle;
    this.btnArrivedButton = btnArrivedButton;
    this.contentLayout = contentLayout;
    this.imageView13 = imageView13;
    this.tvArrivedMsg = tvArrivedMsg;
    this.tvArrivedMsgRemark = tvArrivedMsgRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so nothing is attached. The caller must place getRoot() into a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentBookingRampLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingRampLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root. Passing true would
    // return the parent, which is the wrong view for bind to search from. The parent, when
    // present, still provides layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_booking_ramp_landing, parent, false);
    // Calling addView directly means attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingRampLandingBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup. When a lookup returns null, id still holds the value
    // that failed.
    int id;
    // The labeled block is a single exit for every failed lookup. A break skips the constructor
    // call and falls through to the exception below.
    missingId: {
      // Lookups run in the order listed, so when several views are absent, only the first one in
      // this order is reported.
      id = R.id.BookingRampLanding_ArrivedBannerLayout;
      ConstraintLayout BookingRampLandingArrivedBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (BookingRampLandingArrivedBannerLayout == null) {
        break missingId;
      }

      id = R.id.BookingRampLanding_BookingButton;
      ConstraintLayout BookingRampLandingBookingButton = ViewBindings.findChildViewById(rootView, id);
      if (BookingRampLandingBookingButton == null) {
        break missingId;
      }

      id = R.id.BookingRampLanding_BookingButtonDesc;
      TextView BookingRampLandingBookingButtonDesc = ViewBindings.findChildViewById(rootView, id);
      if (BookingRampLandingBookingButtonDesc == null) {
        break missingId;
      }

      id = R.id.BookingRampLanding_BookingButtonIcon;
      ImageView BookingRampLandingBookingButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (BookingRampLandingBookingButtonIcon == null) {
        break missingId;
      }

      id = R.id.BookingRampLanding_BookingButtonTitle;
      TextView BookingRampLandingBookingButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (BookingRampLandingBookingButtonTitle == null) {
        break missingId;
      }

      id = R.id.BookingRampLanding_HistoryButton;
      ConstraintLayout BookingRampLandingHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (BookingRampLandingHistoryButton == null) {
        break missingId;
      }

      id = R.id.BookingRampLanding_HistoryButtonIcon;
      ImageView BookingRampLandingHistoryButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (BookingRampLandingHistoryButtonIcon == null) {
        break missingId;
      }

      id = R.id.BookingRampLanding_HistoryButtonTitle;
      TextView BookingRampLandingHistoryButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (BookingRampLandingHistoryButtonTitle == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById is generic, so a view of the wrong class under this id
      // surfaces as a ClassCastException at this assignment rather than as a null.
      id = R.id.btnArrived_Button;
      CustomButton btnArrivedButton = ViewBindings.findChildViewById(rootView, id);
      if (btnArrivedButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.tvArrivedMsg;
      TextView tvArrivedMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivedMsg == null) {
        break missingId;
      }

      id = R.id.tvArrivedMsgRemark;
      TextView tvArrivedMsgRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivedMsgRemark == null) {
        break missingId;
      }

      // Reaching this line means all thirteen lookups succeeded. Only the root itself is cast
      // here, so a layout whose root is not a ConstraintLayout throws ClassCastException.
      return new FragmentBookingRampLandingBinding((ConstraintLayout) rootView,
          BookingRampLandingArrivedBannerLayout, BookingRampLandingBookingButton,
          BookingRampLandingBookingButtonDesc, BookingRampLandingBookingButtonIcon,
          BookingRampLandingBookingButtonTitle, BookingRampLandingHistoryButton,
          BookingRampLandingHistoryButtonIcon, BookingRampLandingHistoryButtonTitle,
          btnArrivedButton, contentLayout, imageView13, tvArrivedMsg, tvArrivedMsgRemark);
    }
    // getResourceName turns the numeric id back into its full resource name. For example, if
    // tvArrivedMsgRemark is the first view not found, the message ends with id/tvArrivedMsgRemark.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null guarantees that every public field of a returned binding
    // is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
