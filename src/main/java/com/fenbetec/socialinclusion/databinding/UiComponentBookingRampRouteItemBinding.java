/*
 * Wraps the route-item layout so callers get typed references to its seven child views. Callers
 * either inflate the layout through one of the inflate overloads, both of which end in bind, or
 * pass an already inflated root straight to bind. bind resolves every child once and stores it in
 * a final field. A binding therefore exists only when all children were found; otherwise the first
 * absent child aborts with a NullPointerException that names its resource.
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
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentRoutePathRecyclerView;

public final class UiComponentBookingRampRouteItemBinding implements ViewBinding {
  /**
   * The inflated root is kept private and exposed only through getRoot, which returns it as its
   * concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View BookingRampRouteItemDivider;

  @NonNull
  public final UiComponentRoutePathRecyclerView BookingRampRouteItemRouteList;

  @NonNull
  public final TextView BookingRampRouteItemTextViewInterchangeCount;

  @NonNull
  public final TextView BookingRampRouteItemTextViewStationCount;

  @NonNull
  public final TextView BookingRampRouteItemTextViewTitle;

  @NonNull
  public final ImageView lineInfoLiftIcon;

  @NonNull
  public final ConstraintLayout uiGroupBookingRampRouteItem;

  /**
   * Private, so bind is the only way to build an instance; the constructor stores the views
   * without checking them and relies on bind having rejected nulls.
   */
  private UiComponentBookingRampRouteItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View BookingRampRouteItemDivider,
      @NonNull UiComponentRoutePathRecyclerView BookingRampRouteItemRouteList,
      @NonNull TextView BookingRampRouteItemTextViewInterchangeCount,
      @NonNull TextView BookingRampRouteItemTextViewStationCount,
      @NonNull TextView BookingRampRouteItemTextViewTitle, @NonNull ImageView lineInfoLiftIcon,
      @NonNull ConstraintLayout uiGroupBookingRampRouteItem) {
    this.rootView = rootView;
    this.BookingRampRouteItemDivider = BookingRampRouteItemDivider;
    this.BookingRampRouteItemRouteList = BookingRampRouteItemRouteList;
    this.BookingRampRouteItemTextViewInterchangeCount = BookingRampRouteItemTextViewInterchangeCount;
    this.BookingRampRouteItemTextViewStationCount = BookingRampRouteItemTextViewStationCount;
    this.BookingRampRouteItemTextViewTitle = BookingRampRouteItemTextViewTitle;
    this.lineInfoLiftIcon = lineInfoLiftIcon;
    this.uiGroupBookingRampRouteItem = uiGroupBookingRampRouteItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentBookingRampRouteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentBookingRampRouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but attaching
    // is always left to the explicit addView below; attachToParent true needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.ui_component_booking_ramp_route_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentBookingRampRouteItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // A break from this block skips the return and lands on the throw, with id still holding the
    // ID that was just searched for; if the divider is found but the route list is not, id is
    // R.id.BookingRampRouteItem_RouteList when the message is built.
    missingId: {
      id = R.id.BookingRampRouteItem_Divider;
      // findChildViewById searches the root's descendants rather than the root itself, and returns
      // null when nothing matches, which is what each check tests.
      View BookingRampRouteItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (BookingRampRouteItemDivider == null) {
        break missingId;
      }

      id = R.id.BookingRampRouteItem_RouteList;
      UiComponentRoutePathRecyclerView BookingRampRouteItemRouteList = ViewBindings.findChildViewById(rootView, id);
      if (BookingRampRouteItemRouteList == null) {
        break missingId;
      }

      id = R.id.BookingRampRouteItem_TextViewInterchangeCount;
      TextView BookingRampRouteItemTextViewInterchangeCount = ViewBindings.findChildViewById(rootView, id);
      if (BookingRampRouteItemTextViewInterchangeCount == null) {
        break missingId;
      }

      id = R.id.BookingRampRouteItem_TextViewStationCount;
      TextView BookingRampRouteItemTextViewStationCount = ViewBindings.findChildViewById(rootView, id);
      if (BookingRampRouteItemTextViewStationCount == null) {
        break missingId;
      }

      id = R.id.BookingRampRouteItem_TextViewTitle;
      TextView BookingRampRouteItemTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (BookingRampRouteItemTextViewTitle == null) {
        break missingId;
      }

      id = R.id.line_info_lift_icon;
      ImageView lineInfoLiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineInfoLiftIcon == null) {
        break missingId;
      }

      id = R.id.uiGroup_BookingRampRouteItem;
      ConstraintLayout uiGroupBookingRampRouteItem = ViewBindings.findChildViewById(rootView, id);
      if (uiGroupBookingRampRouteItem == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new UiComponentBookingRampRouteItemBinding((RelativeLayout) rootView,
          BookingRampRouteItemDivider, BookingRampRouteItemRouteList,
          BookingRampRouteItemTextViewInterchangeCount, BookingRampRouteItemTextViewStationCount,
          BookingRampRouteItemTextViewTitle, lineInfoLiftIcon, uiGroupBookingRampRouteItem);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
