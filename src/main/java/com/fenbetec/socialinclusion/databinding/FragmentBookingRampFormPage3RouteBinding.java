/*
 * Wraps one inflated layout, fragment_booking_ramp_form_page_3_route, holding its root
 * ConstraintLayout and nine child views as final fields. Callers reach it through either inflate
 * overload, which inflates the layout and then hands the root to bind. They can also call bind
 * directly on a view tree they already have. bind looks up every child by resource id in a fixed
 * order and builds the object only once all nine are found, so every public field is non-null for
 * the life of the binding. A missing view aborts with a NullPointerException naming the first id
 * that could not be found.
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
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

/**
 * Instances are created only through the private constructor called from bind, so no field is set
 * from outside and none can be reassigned.
 */
public final class FragmentBookingRampFormPage3RouteBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind fills it by casting the view it receives to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView BookingPage3TextViewSubTitle;

  @NonNull
  public final LinearLayout BookingPage3ViewItemContainer;

  @NonNull
  public final ConstraintLayout BookingRampFormMainBannerContainer;

  /**
   * Typed as CustomTextView, so the view under R.id.BookingRampFormMain_BannerDetails_Btn must be
   * that class or a subclass; the generic lookup in bind returns it unchecked, and a mismatch
   * surfaces as ClassCastException at that assignment.
   */
  @NonNull
  public final CustomTextView BookingRampFormMainBannerDetailsBtn;

  @NonNull
  public final CustomTextView BookingRampFormMainBannerMsgTextView;

  @NonNull
  public final ImageView BookingRampFormMainImageViewProgress;

  @NonNull
  public final ConstraintLayout BookingRampFormMainStepIndicatorContainer;

  @NonNull
  public final TextView BookingRampFormMainTextViewStepLabel;

  /**
   * Bound from R.id.uiGroup_BookingRampFirstLastTrain, the last id bind checks; the field name
   * drops the underscore the id has.
   */
  @NonNull
  public final CustomButton uiGroupBookingRampFirstLastTrain;

  /**
   * Stores references only; bind is the sole caller and has already checked every argument for
   * null.
   */
  private FragmentBookingRampFormPage3RouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView BookingPage3TextViewSubTitle,
      @NonNull LinearLayout BookingPage3ViewItemContainer,
      @NonNull ConstraintLayout BookingRampFormMainBannerContainer,
      @NonNull CustomTextView BookingRampFormMainBannerDetailsBtn,
      @NonNull CustomTextView BookingRampFormMainBannerMsgTextView,
      @NonNull ImageView BookingRampFormMainImageViewProgress,
      @NonNull ConstraintLayout BookingRampFormMainStepIndicatorContainer,
      @NonNull TextView BookingRampFormMainTextViewStepLabel,
      @NonNull CustomButton uiGroupBookingRampFirstLastTrain) {
    this.rootView = rootView;
    this.BookingPage3TextViewSubTitle = BookingPage3TextViewSubTitle;
    this.BookingPage3ViewItemContainer = BookingPage3ViewItemContainer;
    this.BookingRampFormMainBannerContainer = BookingRampFormMainBannerContainer;
    this.BookingRampFormMainBannerDetailsBtn = BookingRampFormMainBannerDetailsBtn;
    this.BookingRampFormMainBannerMsgTextView = BookingRampFormMainBannerMsgTextView;
    this.BookingRampFormMainImageViewProgress = BookingRampFormMainImageViewProgress;
    this.BookingRampFormMainStepIndicatorContainer = BookingRampFormMainStepIndicatorContainer;
    this.BookingRampFormMainTextViewStepLabel = BookingRampFormMainTextViewStepLabel;
    this.uiGroupBookingRampFirstLastTrain = uiGroupBookingRampFirstLastTrain;
  }

  /**
   * Returns the stored root on every call; no lookup is repeated.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingRampFormPage3RouteBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the layout detached, so the root gets no
    // layout params from a parent and the caller must place it itself.
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it to build layout params for the root, even though
   * attachment is done separately below.
   */
  @NonNull
  public static FragmentBookingRampFormPage3RouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than the parent, and bind needs that root to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_booking_ramp_form_page_3_route, parent, false);
    // Attachment happens here instead, after inflation, and only when the caller asked for it;
    // parent must then be non-null since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any of the nine ids is missing from the inflated layout, this call throws rather than
    // returning a partial binding.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because the constructor call casts it; another view type
   * throws ClassCastException, and only after all nine lookups have succeeded.
   */
  @NonNull
  public static FragmentBookingRampFormPage3RouteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error can name it.
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several are missing: with both the
      // subtitle and the item container absent, the error names BookingPage3_TextViewSubTitle.
      id = R.id.BookingPage3_TextViewSubTitle;
      TextView BookingPage3TextViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage3TextViewSubTitle == null) {
        break missingId;
      }

      id = R.id.BookingPage3_ViewItemContainer;
      LinearLayout BookingPage3ViewItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage3ViewItemContainer == null) {
        break missingId;
      }

      id = R.id.BookingRampFormMain_BannerContainer;
      ConstraintLayout BookingRampFormMainBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (BookingRampFormMainBannerContainer == null) {
        break missingId;
      }

      id = R.id.BookingRampFormMain_BannerDetails_Btn;
      CustomTextView BookingRampFormMainBannerDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (BookingRampFormMainBannerDetailsBtn == null) {
        break missingId;
      }

      id = R.id.BookingRampFormMain_BannerMsgTextView;
      CustomTextView BookingRampFormMainBannerMsgTextView = ViewBindings.findChildViewById(rootView, id);
      if (BookingRampFormMainBannerMsgTextView == null) {
        break missingId;
      }

      id = R.id.BookingRampFormMain_ImageViewProgress;
      ImageView BookingRampFormMainImageViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (BookingRampFormMainImageViewProgress == null) {
        break missingId;
      }

      id = R.id.BookingRampFormMain_StepIndicatorContainer;
      ConstraintLayout BookingRampFormMainStepIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (BookingRampFormMainStepIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.BookingRampFormMain_TextViewStepLabel;
      TextView BookingRampFormMainTextViewStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (BookingRampFormMainTextViewStepLabel == null) {
        break missingId;
      }

      id = R.id.uiGroup_BookingRampFirstLastTrain;
      CustomButton uiGroupBookingRampFirstLastTrain = ViewBindings.findChildViewById(rootView, id);
      if (uiGroupBookingRampFirstLastTrain == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views, so the constructor's non-null
      // contract holds.
      return new FragmentBookingRampFormPage3RouteBinding((ConstraintLayout) rootView,
          BookingPage3TextViewSubTitle, BookingPage3ViewItemContainer,
          BookingRampFormMainBannerContainer, BookingRampFormMainBannerDetailsBtn,
          BookingRampFormMainBannerMsgTextView, BookingRampFormMainImageViewProgress,
          BookingRampFormMainStepIndicatorContainer, BookingRampFormMainTextViewStepLabel,
          uiGroupBookingRampFirstLastTrain);
    }
    // getResourceName turns the int id into its full package:type/entry name, for example one
    // ending in id/uiGroup_BookingRampFirstLastTrain when that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException rather than a resource error, so code that
    // catches it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
