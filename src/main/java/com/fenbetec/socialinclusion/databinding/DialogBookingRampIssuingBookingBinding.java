/*
 * Binds the ramp-issuing booking dialog layout: a ConstraintLayout root with three nested
 * ConstraintLayouts, three ImageViews and four CustomTextViews for the booking's date, remarks,
 * route origin and route destination. inflate creates the tree and passes it to bind. bind
 * resolves all ten children by id in a fixed order before building the binding in one constructor
 * call. A binding exists only when every child was found, and callers then write booking text
 * straight into the public text fields.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class DialogBookingRampIssuingBookingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field, these are non-null once bind returns, because bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayoutDialogBookingRampIssuingBookingDetail;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final CustomTextView txtDialogBookingRampIssuingBookingDate;

  @NonNull
  public final CustomTextView txtDialogBookingRampIssuingBookingRemarks;

  @NonNull
  public final CustomTextView txtDialogBookingRampIssuingBookingRouteDestination;

  @NonNull
  public final CustomTextView txtDialogBookingRampIssuingBookingRouteOrigin;

  /**
   * Private, so the only way to obtain an instance is through bind, which ensures each argument
   * was found under the given root.
   */
  private DialogBookingRampIssuingBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayoutDialogBookingRampIssuingBookingDetail,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView9,
      @NonNull CustomTextView txtDialogBookingRampIssuingBookingDate,
      @NonNull CustomTextView txtDialogBookingRampIssuingBookingRemarks,
      @NonNull CustomTextView txtDialogBookingRampIssuingBookingRouteDestination,
      @NonNull CustomTextView txtDialogBookingRampIssuingBookingRouteOrigin) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayoutDialogBookingRampIssuingBookingDetail = constraintLayoutDialogBookingRampIssuingBookingDetail;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView9 = imageView9;
    this.txtDialogBookingRampIssuingBookingDate = txtDialogBookingRampIssuingBookingDate;
    this.txtDialogBookingRampIssuingBookingRemarks = txtDialogBookingRampIssuingBookingRemarks;
    this.txtDialogBookingRampIssuingBookingRouteDestination = txtDialogBookingRampIssuingBookingRouteDestination;
    this.txtDialogBookingRampIssuingBookingRouteOrigin = txtDialogBookingRampIssuingBookingRouteOrigin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookingRampIssuingBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookingRampIssuingBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params. Attaching is
    // done below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_booking_ramp_issuing_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookingRampIssuingBookingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id holding that view's id, while
    // success returns from inside it. With the ten lookups in this order, suppose imageView5 and
    // the remarks text are both absent: the break at imageView5 fires first, and only imageView5
    // is named in the exception.
    missingId: {
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      // Lookup searches the root's descendants, so this detail container is found however deeply
      // it is nested inside the root.
      id = R.id.constraint_layout_dialog_booking_ramp_issuing_booking_detail;
      ConstraintLayout constraintLayoutDialogBookingRampIssuingBookingDetail = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDialogBookingRampIssuingBookingDetail == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      // The four text views are typed CustomTextView. A view with one of these ids but a different
      // class in the layout fails at the assignment with ClassCastException rather than reaching
      // the missing-view error.
      id = R.id.txt_dialog_booking_ramp_issuing_booking_date;
      CustomTextView txtDialogBookingRampIssuingBookingDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogBookingRampIssuingBookingDate == null) {
        break missingId;
      }

      id = R.id.txt_dialog_booking_ramp_issuing_booking_remarks;
      CustomTextView txtDialogBookingRampIssuingBookingRemarks = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogBookingRampIssuingBookingRemarks == null) {
        break missingId;
      }

      id = R.id.txt_dialog_booking_ramp_issuing_booking_route_destination;
      CustomTextView txtDialogBookingRampIssuingBookingRouteDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogBookingRampIssuingBookingRouteDestination == null) {
        break missingId;
      }

      id = R.id.txt_dialog_booking_ramp_issuing_booking_route_origin;
      CustomTextView txtDialogBookingRampIssuingBookingRouteOrigin = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogBookingRampIssuingBookingRouteOrigin == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException, after all ten children were found.
      return new DialogBookingRampIssuingBookingBinding((ConstraintLayout) rootView,
          constraintLayout2, constraintLayout3, constraintLayoutDialogBookingRampIssuingBookingDetail,
          imageView4, imageView5, imageView9, txtDialogBookingRampIssuingBookingDate,
          txtDialogBookingRampIssuingBookingRemarks, txtDialogBookingRampIssuingBookingRouteDestination,
          txtDialogBookingRampIssuingBookingRouteOrigin);
    }
    // getResourceName yields the full package:type/name form of the missing id, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
