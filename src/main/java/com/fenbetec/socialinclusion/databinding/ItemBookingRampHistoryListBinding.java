/*
 * Binds one row of a ramp-booking history list, holding its ConstraintLayout root and twelve child
 * views: three buttons, a booking-bar component, a detail container, an image, a linear layout and
 * five text views. inflate builds the row from its layout and hands the root to bind, which
 * fetches each child by id in a fixed order and constructs the binding only when all twelve are
 * found. A missing child stops the remaining lookups and raises a NullPointerException naming its
 * id, so a layout that drops or renames one of these views fails when bind runs instead of leaving
 * a null field.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Component.UIComponentBookingRampBar;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomButton;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class ItemBookingRampHistoryListBinding implements ViewBinding {
  /**
   * Row root; bind casts the given view to ConstraintLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnBookingHistoryItemArrived;

  @NonNull
  public final CustomButton btnBookingHistoryItemCancel;

  @NonNull
  public final CustomButton btnBookingHistoryItemDetail;

  /**
   * Despite the constraintLayout prefix in its name, this field is typed
   * UIComponentBookingRampBar, so the view with this id must be that component or a subclass.
   */
  @NonNull
  public final UIComponentBookingRampBar constraintLayoutItemBookingRampHistoryListBookingBar;

  @NonNull
  public final ConstraintLayout constraintLayoutItemBookingRampHistoryListBookingDetail;

  /**
   * imageView5 and linearLayout8 keep their ids as written in the layout and are required like
   * every other field, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final CustomTextView txtItemBookingRampHistoryListBookingDate;

  @NonNull
  public final CustomTextView txtItemBookingRampHistoryListBookingRemarks;

  @NonNull
  public final CustomTextView txtItemBookingRampHistoryListBookingRouteDestination;

  @NonNull
  public final CustomTextView txtItemBookingRampHistoryListBookingRouteOrigin;

  @NonNull
  public final CustomTextView txtItemBookingRampHistoryListRemarks2;

  private ItemBookingRampHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnBookingHistoryItemArrived,
      @NonNull CustomButton btnBookingHistoryItemCancel,
      @NonNull CustomButton btnBookingHistoryItemDetail,
      @NonNull UIComponentBookingRampBar constraintLayoutItemBookingRampHistoryListBookingBar,
      @NonNull ConstraintLayout constraintLayoutItemBookingRampHistoryListBookingDetail,
      @NonNull ImageView imageView5, @NonNull LinearLayout linearLayout8,
      @NonNull CustomTextView txtItemBookingRampHistoryListBookingDate,
      @NonNull CustomTextView txtItemBookingRampHistoryListBookingRemarks,
      @NonNull CustomTextView txtItemBookingRampHistoryListBookingRouteDestination,
      @NonNull CustomTextView txtItemBookingRampHistoryListBookingRouteOrigin,
      @NonNull CustomTextView txtItemBookingRampHistoryListRemarks2) {
    this.rootView = rootView;
    this.btnBookingHistoryItemArrived = btnBookingHistoryItemArrived;
    this.btnBookingHistoryItemCancel = btnBookingHistoryItemCancel;
    this.btnBookingHistoryItemDetail = btnBookingHistoryItemDetail;
    this.constraintLayoutItemBookingRampHistoryListBookingBar = constraintLayoutItemBookingRampHistoryListBookingBar;
    this.constraintLayoutItemBookingRampHistoryListBookingDetail = constraintLayoutItemBookingRampHistoryListBookingDetail;
    this.imageView5 = imageView5;
    this.linearLayout8 = linearLayout8;
    this.txtItemBookingRampHistoryListBookingDate = txtItemBookingRampHistoryListBookingDate;
    this.txtItemBookingRampHistoryListBookingRemarks = txtItemBookingRampHistoryListBookingRemarks;
    this.txtItemBookingRampHistoryListBookingRouteDestination = txtItemBookingRampHistoryListBookingRouteDestination;
    this.txtItemBookingRampHistoryListBookingRouteOrigin = txtItemBookingRampHistoryListBookingRouteOrigin;
    this.txtItemBookingRampHistoryListRemarks2 = txtItemBookingRampHistoryListRemarks2;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingRampHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the row root gets no layout params from a
    // parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingRampHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the row; attaching is
    // left to the check below so that addView runs at most once.
    View root = inflater.inflate(R.layout.item_booking_ramp_history_list, parent, false);
    // With attachToParent true the parent must be non-null, or parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingRampHistoryListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if the three buttons and the booking bar are found but the detail container is
    // missing, the block exits with id set to the detail container's id, and the seven later
    // lookups are skipped.
    missingId: {
      id = R.id.btn_booking_history_item_arrived;
      CustomButton btnBookingHistoryItemArrived = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingHistoryItemArrived == null) {
        break missingId;
      }

      id = R.id.btn_booking_history_item_cancel;
      CustomButton btnBookingHistoryItemCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingHistoryItemCancel == null) {
        break missingId;
      }

      id = R.id.btn_booking_history_item_detail;
      CustomButton btnBookingHistoryItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingHistoryItemDetail == null) {
        break missingId;
      }

      id = R.id.constraint_layout_item_booking_ramp_history_list_booking_bar;
      // findChildViewById returns the match typed by the variable it is assigned to, so a view
      // with this id but of another class throws ClassCastException on this assignment rather than
      // yielding null.
      UIComponentBookingRampBar constraintLayoutItemBookingRampHistoryListBookingBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutItemBookingRampHistoryListBookingBar == null) {
        break missingId;
      }

      id = R.id.constraint_layout_item_booking_ramp_history_list_booking_detail;
      ConstraintLayout constraintLayoutItemBookingRampHistoryListBookingDetail = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutItemBookingRampHistoryListBookingDetail == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.txt_item_booking_ramp_history_list_booking_date;
      CustomTextView txtItemBookingRampHistoryListBookingDate = ViewBindings.findChildViewById(rootView, id);
      if (txtItemBookingRampHistoryListBookingDate == null) {
        break missingId;
      }

      id = R.id.txt_item_booking_ramp_history_list_booking_remarks;
      CustomTextView txtItemBookingRampHistoryListBookingRemarks = ViewBindings.findChildViewById(rootView, id);
      if (txtItemBookingRampHistoryListBookingRemarks == null) {
        break missingId;
      }

      id = R.id.txt_item_booking_ramp_history_list_booking_route_destination;
      CustomTextView txtItemBookingRampHistoryListBookingRouteDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtItemBookingRampHistoryListBookingRouteDestination == null) {
        break missingId;
      }

      id = R.id.txt_item_booking_ramp_history_list_booking_route_origin;
      CustomTextView txtItemBookingRampHistoryListBookingRouteOrigin = ViewBindings.findChildViewById(rootView, id);
      if (txtItemBookingRampHistoryListBookingRouteOrigin == null) {
        break missingId;
      }

      id = R.id.txt_item_booking_ramp_history_list_remarks2;
      CustomTextView txtItemBookingRampHistoryListRemarks2 = ViewBindings.findChildViewById(rootView, id);
      if (txtItemBookingRampHistoryListRemarks2 == null) {
        break missingId;
      }

      // All twelve lookups have succeeded when control gets here; the root cast is the last step
      // that can fail.
      return new ItemBookingRampHistoryListBinding((ConstraintLayout) rootView,
          btnBookingHistoryItemArrived, btnBookingHistoryItemCancel, btnBookingHistoryItemDetail,
          constraintLayoutItemBookingRampHistoryListBookingBar,
          constraintLayoutItemBookingRampHistoryListBookingDetail, imageView5, linearLayout8,
          txtItemBookingRampHistoryListBookingDate, txtItemBookingRampHistoryListBookingRemarks,
          txtItemBookingRampHistoryListBookingRouteDestination,
          txtItemBookingRampHistoryListBookingRouteOrigin, txtItemBookingRampHistoryListRemarks2);
    }
    // getResourceName gives the failed id as a readable package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a row binding is never returned with any child missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
