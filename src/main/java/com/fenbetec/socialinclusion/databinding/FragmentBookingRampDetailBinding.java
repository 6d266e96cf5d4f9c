/*
 * Binds the views of the fragment_booking_ramp_detail layout to typed fields, so callers reach
 * each child view without their own findViewById calls. Callers enter through inflate, which
 * builds the view tree and hands its root to bind, or call bind directly on a tree they already
 * have. bind looks up every child id in a fixed order and then passes all the views to the private
 * constructor, which stores them in public final fields. If any lookup fails, bind throws and no
 * binding object is created, so a binding either has every field set or does not exist.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Component.UIComponentBookingRampBar;
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentRoutePathRecyclerView;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomButton;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate. The fields are final, so one binding always points at the same view objects for its
 * whole life; inflating again gives a new binding with new views.
 */
public final class FragmentBookingRampDetailBinding implements ViewBinding {
  /**
   * This is the view handed to bind, already cast to ConstraintLayout. It is kept private and
   * exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite the Btn suffix, this is a ConstraintLayout, so code that reacts to taps sets a
   * listener on the container rather than on a Button. The same holds for the route and time
   * entries below.
   */
  @NonNull
  public final ConstraintLayout BookingPage4BookingJourneyModifyBtn;

  @NonNull
  public final TextView BookingPage4BookingJourneyModifyTextView;

  @NonNull
  public final TextView BookingPage4BookingJourneyResultTextView;

  @NonNull
  public final TextView BookingPage4BookingJourneyTitleTextView;

  @NonNull
  public final ConstraintLayout BookingPage4BookingRouteModifyBtn;

  @NonNull
  public final TextView BookingPage4BookingRouteModifyTextView;

  @NonNull
  public final TextView BookingPage4BookingRouteTitleTextView;

  @NonNull
  public final ConstraintLayout BookingPage4BookingTimeModifyBtn;

  @NonNull
  public final TextView BookingPage4BookingTimeModifyTextView;

  @NonNull
  public final TextView BookingPage4BookingTimeResultTextView;

  @NonNull
  public final TextView BookingPage4BookingTimeTitleTextView;

  /**
   * The confirm control is a CustomTextView, not a CustomButton. Code that treats it as a button
   * has to go through whatever CustomTextView allows.
   */
  @NonNull
  public final CustomTextView BookingPage4BtnConfirm;

  @NonNull
  public final ConstraintLayout BookingPage4RouteContainer;

  /**
   * This field has the custom recycler component type, so callers get its own API without a cast.
   * bind checks that type when it assigns the lookup result.
   */
  @NonNull
  public final UiComponentRoutePathRecyclerView BookingPage4RouteDetail;

  /**
   * There are three sections, each with a container, a header and a body. Each is looked up on its
   * own by id, so this class does not record which header or body sits inside which container.
   */
  @NonNull
  public final ConstraintLayout BookingPage4SectionContainer1;

  @NonNull
  public final ConstraintLayout BookingPage4SectionContainer1Body;

  @NonNull
  public final ConstraintLayout BookingPage4SectionContainer1Header;

  @NonNull
  public final ConstraintLayout BookingPage4SectionContainer2;

  @NonNull
  public final ConstraintLayout BookingPage4SectionContainer2Body;

  @NonNull
  public final ConstraintLayout BookingPage4SectionContainer2Header;

  @NonNull
  public final ConstraintLayout BookingPage4SectionContainer3;

  @NonNull
  public final ConstraintLayout BookingPage4SectionContainer3Body;

  @NonNull
  public final ConstraintLayout BookingPage4SectionContainer3Header;

  @NonNull
  public final TextView BookingPage4TextViewDesc;

  @NonNull
  public final TextView BookingPage4TextViewSubTitle;

  /**
   * The ramp bar and the layout that holds it are bound separately. Code can change one without
   * looking up the other.
   */
  @NonNull
  public final UIComponentBookingRampBar bookingRampDetailBar;

  @NonNull
  public final ConstraintLayout bookingRampDetailBarLayout;

  @NonNull
  public final CustomTextView btnActionTextView;

  /**
   * The two CustomButton fields are the only button-typed views in this binding. The other action
   * views are CustomTextView or plain TextView.
   */
  @NonNull
  public final CustomButton btnArrivedButton;

  @NonNull
  public final CustomButton btnCancelButton;

  @NonNull
  public final CustomTextView btnRemarkTextView;

  /**
   * linearAction is the only LinearLayout among the fields. The rest are ConstraintLayout
   * containers or text and custom views.
   */
  @NonNull
  public final LinearLayout linearAction;

  @NonNull
  public final TextView locationTip;

  @NonNull
  public final CustomTextView tvtipTextView;

  private FragmentBookingRampDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout BookingPage4BookingJourneyModifyBtn,
      @NonNull TextView BookingPage4BookingJourneyModifyTextView,
      @NonNull TextView BookingPage4BookingJourneyResultTextView,
      @NonNull TextView BookingPage4BookingJourneyTitleTextView,
      @NonNull ConstraintLayout BookingPage4BookingRouteModifyBtn,
      @NonNull TextView BookingPage4BookingRouteModifyTextView,
      @NonNull TextView BookingPage4BookingRouteTitleTextView,
      @NonNull ConstraintLayout BookingPage4BookingTimeModifyBtn,
      @NonNull TextView BookingPage4BookingTimeModifyTextView,
      @NonNull TextView BookingPage4BookingTimeResultTextView,
      @NonNull TextView BookingPage4BookingTimeTitleTextView,
      @NonNull CustomTextView BookingPage4BtnConfirm,
      @NonNull ConstraintLayout BookingPage4RouteContainer,
      @NonNull UiComponentRoutePathRecyclerView BookingPage4RouteDetail,
      @NonNull ConstraintLayout BookingPage4SectionContainer1,
      @NonNull ConstraintLayout BookingPage4SectionContainer1Body,
      @NonNull ConstraintLayout BookingPage4SectionContainer1Header,
      @NonNull ConstraintLayout BookingPage4SectionContainer2,
      @NonNull ConstraintLayout BookingPage4SectionContainer2Body,
      @NonNull ConstraintLayout BookingPage4SectionContainer2Header,
      @NonNull ConstraintLayout BookingPage4SectionContainer3,
      @NonNull ConstraintLayout BookingPage4SectionContainer3Body,
      @NonNull ConstraintLayout BookingPage4SectionContainer3Header,
      @NonNull TextView BookingPage4TextViewDesc, @NonNull TextView BookingPage4TextViewSubTitle,
      @NonNull UIComponentBookingRampBar bookingRampDetailBar,
      @NonNull ConstraintLayout bookingRampDetailBarLayout,
      @NonNull CustomTextView btnActionTextView, @NonNull CustomButton btnArrivedButton,
      @NonNull CustomButton btnCancelButton, @NonNull CustomTextView btnRemarkTextView,
      @NonNull LinearLayout linearAction, @NonNull TextView locationTip,
      @NonNull CustomTextView tvtipTextView) {
    // Each field is assigned exactly once here, which the final modifiers require. A field added
    // to the class needs a parameter, an assignment here and a lookup in bind, or the code will
    // not compile.
    this.rootView = rootView;
    this.BookingPage4BookingJourneyModifyBtn = BookingPage4BookingJourneyModifyBtn;
    this.BookingPage4BookingJourneyModifyTextView = BookingPage4BookingJourneyModifyTextView;
    this.BookingPage4BookingJourneyResultTextView = BookingPage4BookingJourneyResultTextView;
    this.BookingPage4BookingJourneyTitleTextView = BookingPage4BookingJourneyTitleTextView;
    this.BookingPage4BookingRouteModifyBtn = BookingPage4BookingRouteModifyBtn;
    this.BookingPage4BookingRouteModifyTextView = BookingPage4BookingRouteModifyTextView;
    this.BookingPage4BookingRouteTitleTextView = BookingPage4BookingRouteTitleTextView;
    this.BookingPage4BookingTimeModifyBtn = BookingPage4BookingTimeModifyBtn;
    this.BookingPage4BookingTimeModifyTextView = BookingPage4BookingTimeModifyTextView;
    this.BookingPage4BookingTimeResultTextView = BookingPage4BookingTimeResultTextView;
    this.BookingPage4BookingTimeTitleTextView = BookingPage4BookingTimeTitleTextView;
    this.BookingPage4BtnConfirm = BookingPage4BtnConfirm;
    this.BookingPage4RouteContainer = BookingPage4RouteContainer;
    this.BookingPage4RouteDetail = BookingPage4RouteDetail;
    this.BookingPage4SectionContainer1 = BookingPage4SectionContainer1;
    this.BookingPage4SectionContainer1Body = BookingPage4SectionContainer1Body;
    this.BookingPage4SectionContainer1Header = BookingPage4SectionContainer1Header;
    this.BookingPage4SectionContainer2 = BookingPage4SectionContainer2;
    this.BookingPage4SectionContainer2Body = BookingPage4SectionContainer2Body;
    this.BookingPage4SectionContainer2Header = BookingPage4SectionContainer2Header;
    this.BookingPage4SectionContainer3 = BookingPage4SectionContainer3;
    this.BookingPage4SectionContainer3Body = BookingPage4SectionContainer3Body;
    this.BookingPage4SectionContainer3Header = BookingPage4SectionContainer3Header;
    this.BookingPage4TextViewDesc = BookingPage4TextViewDesc;
    this.BookingPage4TextViewSubTitle = BookingPage4TextViewSubTitle;
    this.bookingRampDetailBar = bookingRampDetailBar;
    this.bookingRampDetailBarLayout = bookingRampDetailBarLayout;
    this.btnActionTextView = btnActionTextView;
    this.btnArrivedButton = btnArrivedButton;
    this.btnCancelButton = btnCancelButton;
    this.btnRemarkTextView = btnRemarkTextView;
    this.linearAction = linearAction;
    this.locationTip = locationTip;
    this.tvtipTextView = tvtipTextView;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers can use it as that
   * layout without casting. Every call returns the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes a null parent. The root's layout_ attributes therefore produce no
   * LayoutParams until the view is added to a container.
   */
  @NonNull
  public static FragmentBookingRampDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false lets the inflater build LayoutParams that suit that
   * parent without adding the view. A later addView can then use them.
   */
  @NonNull
  public static FragmentBookingRampDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false. With true it would return the parent instead of
    // the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_booking_ramp_detail, parent, false);
    // When attachToParent is true, parent must not be null, because it is used directly here. The
    // root is added only after inflation finishes and before the lookups in bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id makes bind throw, so inflate either returns a full binding or propagates that
    // exception. In the throwing case, a root already added to the parent stays attached.
    return bind(root);
  }

  @NonNull
  public static FragmentBookingRampDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block. Control then skips the return and falls
    // to the throw at the end, with id still holding the lookup that failed.
    missingId: {
      // The lookups run in field order. If several ids are absent, only the first one in this
      // sequence is reported, for example the journey modify button before any of the time views.
      id = R.id.BookingPage4_BookingJourneyModifyBtn;
      // findChildViewById is generic, and its result is cast to the declared variable type on
      // assignment. If a view with this id exists but has another class, a ClassCastException is
      // thrown here instead of the missing-view exception.
      ConstraintLayout BookingPage4BookingJourneyModifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4BookingJourneyModifyBtn == null) {
        break missingId;
      }

      id = R.id.BookingPage4_BookingJourneyModifyTextView;
      TextView BookingPage4BookingJourneyModifyTextView = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4BookingJourneyModifyTextView == null) {
        break missingId;
      }

      id = R.id.BookingPage4_BookingJourneyResultTextView;
      TextView BookingPage4BookingJourneyResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4BookingJourneyResultTextView == null) {
        break missingId;
      }

      id = R.id.BookingPage4_BookingJourneyTitleTextView;
      TextView BookingPage4BookingJourneyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4BookingJourneyTitleTextView == null) {
        break missingId;
      }

      id = R.id.BookingPage4_BookingRouteModifyBtn;
      ConstraintLayout BookingPage4BookingRouteModifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4BookingRouteModifyBtn == null) {
        break missingId;
      }

      id = R.id.BookingPage4_BookingRouteModifyTextView;
      TextView BookingPage4BookingRouteModifyTextView = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4BookingRouteModifyTextView == null) {
        break missingId;
      }

      id = R.id.BookingPage4_BookingRouteTitleTextView;
      TextView BookingPage4BookingRouteTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4BookingRouteTitleTextView == null) {
        break missingId;
      }

      id = R.id.BookingPage4_BookingTimeModifyBtn;
      ConstraintLayout BookingPage4BookingTimeModifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4BookingTimeModifyBtn == null) {
        break missingId;
      }

      id = R.id.BookingPage4_BookingTimeModifyTextView;
      TextView BookingPage4BookingTimeModifyTextView = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4BookingTimeModifyTextView == null) {
        break missingId;
      }

      id = R.id.BookingPage4_BookingTimeResultTextView;
      TextView BookingPage4BookingTimeResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4BookingTimeResultTextView == null) {
        break missingId;
      }

      id = R.id.BookingPage4_BookingTimeTitleTextView;
      TextView BookingPage4BookingTimeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4BookingTimeTitleTextView == null) {
        break missingId;
      }

      // This lookup uses the same id-then-check pattern, expecting a CustomTextView. A
      // CustomButton with this id would fail the type cast even though the view is present.
      id = R.id.BookingPage4_BtnConfirm;
      CustomTextView BookingPage4BtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4BtnConfirm == null) {
        break missingId;
      }

      id = R.id.BookingPage4_RouteContainer;
      ConstraintLayout BookingPage4RouteContainer = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4RouteContainer == null) {
        break missingId;
      }

      // Field names drop the underscores of their ids, so BookingPage4_Route_Detail becomes
      // BookingPage4RouteDetail. A search by field name will not find the id in the layout XML.
      id = R.id.BookingPage4_Route_Detail;
      UiComponentRoutePathRecyclerView BookingPage4RouteDetail = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4RouteDetail == null) {
        break missingId;
      }

      // The numbered sections map the same way: BookingPage4_SectionContainer_1_Body becomes
      // BookingPage4SectionContainer1Body. Renaming an id in the layout changes the R constant
      // this line refers to.
      id = R.id.BookingPage4_SectionContainer_1;
      ConstraintLayout BookingPage4SectionContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4SectionContainer1 == null) {
        break missingId;
      }

      id = R.id.BookingPage4_SectionContainer_1_Body;
      ConstraintLayout BookingPage4SectionContainer1Body = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4SectionContainer1Body == null) {
        break missingId;
      }

      id = R.id.BookingPage4_SectionContainer_1_Header;
      ConstraintLayout BookingPage4SectionContainer1Header = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4SectionContainer1Header == null) {
        break missingId;
      }

      id = R.id.BookingPage4_SectionContainer_2;
      ConstraintLayout BookingPage4SectionContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4SectionContainer2 == null) {
        break missingId;
      }

      id = R.id.BookingPage4_SectionContainer_2_Body;
      ConstraintLayout BookingPage4SectionContainer2Body = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4SectionContainer2Body == null) {
        break missingId;
      }

      id = R.id.BookingPage4_SectionContainer_2_Header;
      ConstraintLayout BookingPage4SectionContainer2Header = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4SectionContainer2Header == null) {
        break missingId;
      }

      id = R.id.BookingPage4_SectionContainer_3;
      ConstraintLayout BookingPage4SectionContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4SectionContainer3 == null) {
        break missingId;
      }

      id = R.id.BookingPage4_SectionContainer_3_Body;
      ConstraintLayout BookingPage4SectionContainer3Body = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4SectionContainer3Body == null) {
        break missingId;
      }

      id = R.id.BookingPage4_SectionContainer_3_Header;
      ConstraintLayout BookingPage4SectionContainer3Header = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4SectionContainer3Header == null) {
        break missingId;
      }

      id = R.id.BookingPage4_TextViewDesc;
      TextView BookingPage4TextViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4TextViewDesc == null) {
        break missingId;
      }

      id = R.id.BookingPage4_TextViewSubTitle;
      TextView BookingPage4TextViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4TextViewSubTitle == null) {
        break missingId;
      }

      // Lower-case snake ids become camel case, so booking_ramp_detail_bar turns into
      // bookingRampDetailBar. Ids already in camel case, such as bookingRampDetailBarLayout, keep
      // their spelling.
      id = R.id.booking_ramp_detail_bar;
      UIComponentBookingRampBar bookingRampDetailBar = ViewBindings.findChildViewById(rootView, id);
      if (bookingRampDetailBar == null) {
        break missingId;
      }

      id = R.id.bookingRampDetailBarLayout;
      ConstraintLayout bookingRampDetailBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingRampDetailBarLayout == null) {
        break missingId;
      }

      // From here on, id spellings are mixed, for example btnAction_TextView next to
      // btnRemarkTextView. Each lookup must use the exact R constant for its view, not a name
      // built from the field.
      id = R.id.btnAction_TextView;
      CustomTextView btnActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (btnActionTextView == null) {
        break missingId;
      }

      id = R.id.btnArrived_Button;
      CustomButton btnArrivedButton = ViewBindings.findChildViewById(rootView, id);
      if (btnArrivedButton == null) {
        break missingId;
      }

      id = R.id.btnCancel_Button;
      CustomButton btnCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelButton == null) {
        break missingId;
      }

      id = R.id.btnRemarkTextView;
      CustomTextView btnRemarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (btnRemarkTextView == null) {
        break missingId;
      }

      id = R.id.linear_Action;
      LinearLayout linearAction = ViewBindings.findChildViewById(rootView, id);
      if (linearAction == null) {
        break missingId;
      }

      id = R.id.location_tip;
      TextView locationTip = ViewBindings.findChildViewById(rootView, id);
      if (locationTip == null) {
        break missingId;
      }

      // This is the last required view. Once its check passes, every local holds a non-null view
      // of the expected type.
      id = R.id.tvtip_TextView;
      CustomTextView tvtipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tvtipTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind expects a tree whose top view is that class.
      // Any other root throws ClassCastException after all lookups have passed. Many arguments
      // share a type, so swapping two of them would still compile but bind the wrong views.
      return new FragmentBookingRampDetailBinding((ConstraintLayout) rootView,
          BookingPage4BookingJourneyModifyBtn, BookingPage4BookingJourneyModifyTextView,
          BookingPage4BookingJourneyResultTextView, BookingPage4BookingJourneyTitleTextView,
          BookingPage4BookingRouteModifyBtn, BookingPage4BookingRouteModifyTextView,
          BookingPage4BookingRouteTitleTextView, BookingPage4BookingTimeModifyBtn,
          BookingPage4BookingTimeModifyTextView, BookingPage4BookingTimeResultTextView,
          BookingPage4BookingTimeTitleTextView, BookingPage4BtnConfirm,
          BookingPage4RouteContainer, BookingPage4RouteDetail, BookingPage4SectionContainer1,
          BookingPage4SectionContainer1Body, BookingPage4SectionContainer1Header,
          BookingPage4SectionContainer2, BookingPage4SectionContainer2Body,
          BookingPage4SectionContainer2Header, BookingPage4SectionContainer3,
          BookingPage4SectionContainer3Body, BookingPage4SectionContainer3Header,
          BookingPage4TextViewDesc, BookingPage4TextViewSubTitle, bookingRampDetailBar,
          bookingRampDetailBarLayout, btnActionTextView, btnArrivedButton, btnCancelButton,
          btnRemarkTextView, linearAction, locationTip, tvtipTextView);
    }
    // The id came from R, so it resolves to a full name of the form package:id/entry. For example,
    // a missing location_tip reports "com.fenbetec.socialinclusion:id/location_tip".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id reaches this message, because the block is left at the first null.
    // For example, if both location_tip and tvtip_TextView are absent, only location_tip is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
