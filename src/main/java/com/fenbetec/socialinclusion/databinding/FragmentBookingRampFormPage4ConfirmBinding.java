/*
 * Holds typed references to the root ConstraintLayout and thirty-one child views of the layout
 * fragment_booking_ramp_form_page_4_confirm. Both inflate overloads inflate that layout without
 * attaching it, optionally add it to a parent, and pass the root to bind, which can also be called
 * on its own. bind resolves each child by resource id in a fixed order and constructs the object
 * only when all thirty-one are present, so every public field is non-null once an instance exists.
 * The first id that resolves to nothing stops the lookups and is reported by name in a
 * NullPointerException.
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
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentRoutePathRecyclerView;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

/**
 * Final with a private constructor, like the route-page binding in this package, so bind is the
 * only way to obtain an instance.
 */
public final class FragmentBookingRampFormPage4ConfirmBinding implements ViewBinding {
  /**
   * Filled by casting the view passed to bind, so a layout whose top element is not a
   * ConstraintLayout cannot be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The journey, route and time rows each have a ConstraintLayout under a ModifyBtn id plus
   * several TextViews; the modify entries are plain ConstraintLayouts, not Button subclasses, so
   * only the View API is available on them without a cast.
   */
  @NonNull
  public final ConstraintLayout BookingPage4BookingJourneyModifyBtn;

  @NonNull
  public final TextView BookingPage4BookingJourneyModifyTextView;

  /**
   * Resolved once in bind and never looked up again, like every field here, so a view swapped into
   * the tree later would not be reflected by this reference.
   */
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
   * Typed as CustomTextView even though its id is BookingPage4_BtnConfirm; the layout must declare
   * that class for the id, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CustomTextView BookingPage4BtnConfirm;

  @NonNull
  public final ConstraintLayout BookingPage4RouteContainer;

  /**
   * The only field typed as UiComponentRoutePathRecyclerView; like the CustomTextView fields, bind
   * receives it through an unchecked generic lookup, so the class declared in the layout must
   * match.
   */
  @NonNull
  public final UiComponentRoutePathRecyclerView BookingPage4RouteDetail;

  /**
   * There are three numbered sections, each bound as an outer container plus separate Body and
   * Header children; all nine are ConstraintLayouts, and bind looks them up in the order 1,
   * 1_Body, 1_Header, then the same for 2 and 3.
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
   * These step indicator fields share their ids with the route-page binding, so renaming one of
   * those ids in one layout must be matched in the other for both bind methods to succeed.
   */
  @NonNull
  public final ImageView BookingRampFormMainImageViewProgress;

  @NonNull
  public final ConstraintLayout BookingRampFormMainStepIndicatorContainer;

  @NonNull
  public final TextView BookingRampFormMainTextViewStepLabel;

  /**
   * Bound from R.id.mtr_desc, the only LinearLayout field in this class.
   */
  @NonNull
  public final LinearLayout mtrDesc;

  /**
   * Bound from R.id.uiDeleteAccount_DescTextView and looked up just before
   * uiDeleteAccount_TitleTextView, which is the final check in bind.
   */
  @NonNull
  public final TextView uiDeleteAccountDescTextView;

  @NonNull
  public final TextView uiDeleteAccountTitleTextView;

  /**
   * Takes the root plus thirty-one children in the same order bind passes them; many neighbouring
   * parameters share the types TextView and ConstraintLayout, so reordering them here without
   * changing the call in bind would still compile but swap fields.
   */
  private FragmentBookingRampFormPage4ConfirmBinding(@NonNull ConstraintLayout rootView,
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
      @NonNull TextView BookingPage4TextViewDesc,
      @NonNull TextView BookingPage4TextViewSubTitle,
      @NonNull ImageView BookingRampFormMainImageViewProgress,
      @NonNull ConstraintLayout BookingRampFormMainStepIndicatorContainer,
      @NonNull TextView BookingRampFormMainTextViewStepLabel, @NonNull LinearLayout mtrDesc,
      @NonNull TextView uiDeleteAccountDescTextView,
      @NonNull TextView uiDeleteAccountTitleTextView) {
    // Plain assignments with no validation; bind is the only caller and has already ruled out null
    // for each argument.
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
    this.BookingRampFormMainImageViewProgress = BookingRampFormMainImageViewProgress;
    this.BookingRampFormMainStepIndicatorContainer = BookingRampFormMainStepIndicatorContainer;
    this.BookingRampFormMainTextViewStepLabel = BookingRampFormMainTextViewStepLabel;
    this.mtrDesc = mtrDesc;
    this.uiDeleteAccountDescTextView = uiDeleteAccountDescTextView;
    this.uiDeleteAccountTitleTextView = uiDeleteAccountTitleTextView;
  }

  /**
   * Returns the stored root without any lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, leaving the caller to place the root view.
   */
  @NonNull
  public static FragmentBookingRampFormPage4ConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is only acted on after inflation, through addView below.
   */
  @NonNull
  public static FragmentBookingRampFormPage4ConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout root itself, which bind
    // then casts to ConstraintLayout; with true it would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_booking_ramp_form_page_4_confirm, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any of the thirty-one ids is missing from the inflated layout, this call throws rather
    // than returning a partial binding.
    return bind(root);
  }

  /**
   * Callers with an existing view tree can call this directly; rootView must be a
   * ConstraintLayout, or the final constructor call throws ClassCastException, and only after
   * every lookup has passed.
   */
  @NonNull
  public static FragmentBookingRampFormPage4ConfirmBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, so the reported id is the
      // earliest absent one: if both BookingPage4_BtnConfirm and mtr_desc are missing, the message
      // names BookingPage4_BtnConfirm.
      id = R.id.BookingPage4_BookingJourneyModifyBtn;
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

      // The underscore in BookingPage4_Route_Detail is dropped in the field name
      // BookingPage4RouteDetail, so a search for the field name will not find the id.
      id = R.id.BookingPage4_Route_Detail;
      UiComponentRoutePathRecyclerView BookingPage4RouteDetail = ViewBindings.findChildViewById(rootView, id);
      if (BookingPage4RouteDetail == null) {
        break missingId;
      }

      // The outer section container is checked before its Body and Header; findChildViewById
      // searches the whole tree below rootView, so nesting Body and Header inside it does not
      // change whether they are found.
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

      // These three ids beginning with BookingRampFormMain are also required by the route-page
      // binding's bind, so both layouts must keep them.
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

      // mtr_desc must be a LinearLayout in the layout; otherwise the assignment to this
      // LinearLayout local fails with ClassCastException.
      id = R.id.mtr_desc;
      LinearLayout mtrDesc = ViewBindings.findChildViewById(rootView, id);
      if (mtrDesc == null) {
        break missingId;
      }

      id = R.id.uiDeleteAccount_DescTextView;
      TextView uiDeleteAccountDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (uiDeleteAccountDescTextView == null) {
        break missingId;
      }

      // The final lookup; passing it means all thirty-one views exist.
      id = R.id.uiDeleteAccount_TitleTextView;
      TextView uiDeleteAccountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (uiDeleteAccountTitleTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of rootView here is the last point at
      // which bind can fail.
      return new FragmentBookingRampFormPage4ConfirmBinding((ConstraintLayout) rootView,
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
          BookingPage4TextViewDesc, BookingPage4TextViewSubTitle,
          BookingRampFormMainImageViewProgress, BookingRampFormMainStepIndicatorContainer,
          BookingRampFormMainTextViewStepLabel, mtrDesc, uiDeleteAccountDescTextView,
          uiDeleteAccountTitleTextView);
    }
    // id still holds the value set just before the failed lookup, so for a missing R.id.mtr_desc
    // the name resolved here ends in id/mtr_desc.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resolved name to the fixed prefix, giving a message of the form Missing
    // required view with ID: followed by package:id/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
