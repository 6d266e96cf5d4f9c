/*
 * Wraps the trip_guide_inputer layout so callers reach its root and child views through final
 * fields that never change after construction. Callers get an instance from inflate, which
 * inflates the layout unattached, optionally adds it to a parent and delegates to bind, or by
 * calling bind on a view that is already inflated. bind looks up each ID in a fixed order inside
 * one labeled block. The first miss breaks to a single throw that names that ID, so the
 * constructor runs only once every lookup has succeeded.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentBanner;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomButton;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

/**
 * Binds the trip_guide_inputer layout: a ConstraintLayout root plus 38 child views. Instances come
 * only from bind, which throws rather than leave a field null.
 */
public final class TripGuideInputerBinding implements ViewBinding {
  /**
   * The root is kept private and is reached only through getRoot, whose return type saves callers
   * a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field name is its XML ID with underscores dropped and the next letter upper-cased. This
   * field keeps its leading capital because the ID begins with one.
   */
  @NonNull
  public final ConstraintLayout BookingRampFormMainStepIndicatorContainer;

  @NonNull
  public final CustomTextView btnAllRecord;

  @NonNull
  public final LinearLayout btnExChange;

  @NonNull
  public final CustomTextView btnExchangeStationsValue;

  @NonNull
  public final CustomButton btnFindRoute;

  @NonNull
  public final LinearLayout centerView;

  @NonNull
  public final CustomTextView endErrorHintTV;

  @NonNull
  public final CustomTextView endStationTV;

  @NonNull
  public final ConstraintLayout endView;

  @NonNull
  public final LinearLayout firstRecord;

  @NonNull
  public final CustomTextView firstRecordEndTV;

  @NonNull
  public final CustomTextView firstRecordStartTV;

  @NonNull
  public final CustomTextView firstRecordTV;

  @NonNull
  public final ConstraintLayout headerPart;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final CustomTextView pageHindTV;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final LinearLayout secondRecord;

  @NonNull
  public final CustomTextView secondRecordEndTV;

  @NonNull
  public final CustomTextView secondRecordStartTV;

  @NonNull
  public final CustomTextView secondRecordTV;

  @NonNull
  public final CustomTextView startErrorHintTV;

  @NonNull
  public final CustomTextView startStationTV;

  @NonNull
  public final CustomTextView textView7;

  @NonNull
  public final CustomTextView tvTextview2;

  @NonNull
  public final CustomTextView tvTextview3;

  /**
   * This field is a project view class, not a framework widget, so the layout must use that exact
   * class or a subclass of it for this ID.
   */
  @NonNull
  public final UiComponentBanner uiBannerTrafficNews;

  @NonNull
  public final ImageView uiImageViewIconLocation;

  @NonNull
  public final ImageView uiImageViewIconLocationEndStation;

  @NonNull
  public final CustomTextView uiTripGuideTextViewEndPoint;

  @NonNull
  public final CustomTextView uiTripGuideTextViewStartPoint;

  @NonNull
  public final ConstraintLayout uiViewEndStationContainer;

  @NonNull
  public final ConstraintLayout uiViewRemarkContainer;

  @NonNull
  public final ImageView uiViewRemarkImageView;

  @NonNull
  public final ConstraintLayout uiViewStartStationContainer;

  @NonNull
  public final ConstraintLayout uiViewTripPlannerCenter;

  /**
   * Parameters follow field order, and bind passes arguments in the same order. Adding a view
   * therefore means adding a field, a parameter, an assignment, a lookup and an argument, each at
   * the matching position. Many parameters share a type, so a swapped pair still compiles and
   * binds the wrong view.
   */
  private TripGuideInputerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout BookingRampFormMainStepIndicatorContainer,
      @NonNull CustomTextView btnAllRecord, @NonNull LinearLayout btnExChange,
      @NonNull CustomTextView btnExchangeStationsValue, @NonNull CustomButton btnFindRoute,
      @NonNull LinearLayout centerView, @NonNull CustomTextView endErrorHintTV,
      @NonNull CustomTextView endStationTV, @NonNull ConstraintLayout endView,
      @NonNull LinearLayout firstRecord, @NonNull CustomTextView firstRecordEndTV,
      @NonNull CustomTextView firstRecordStartTV, @NonNull CustomTextView firstRecordTV,
      @NonNull ConstraintLayout headerPart, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7,
      @NonNull CustomTextView pageHindTV, @NonNull ScrollView scrollView2,
      @NonNull LinearLayout secondRecord, @NonNull CustomTextView secondRecordEndTV,
      @NonNull CustomTextView secondRecordStartTV, @NonNull CustomTextView secondRecordTV,
      @NonNull CustomTextView startErrorHintTV, @NonNull CustomTextView startStationTV,
      @NonNull CustomTextView textView7, @NonNull CustomTextView tvTextview2,
      @NonNull CustomTextView tvTextview3, @NonNull UiComponentBanner uiBannerTrafficNews,
      @NonNull ImageView uiImageViewIconLocation,
      @NonNull ImageView uiImageViewIconLocationEndStation,
      @NonNull CustomTextView uiTripGuideTextViewEndPoint,
      @NonNull CustomTextView uiTripGuideTextViewStartPoint,
      @NonNull ConstraintLayout uiViewEndStationContainer,
      @NonNull ConstraintLayout uiViewRemarkContainer, @NonNull ImageView uiViewRemarkImageView,
      @NonNull ConstraintLayout uiViewStartStationContainer,
      @NonNull ConstraintLayout uiViewTripPlannerCenter) {
    // The constructor does no null checks of its own. The only caller, bind, has already rejected
    // every null before calling it.
    this.rootView = rootView;
    this.BookingRampFormMainStepIndicatorContainer = BookingRampFormMainStepIndicatorContainer;
    this.btnAllRecord = btnAllRecord;
    this.btnExChange = btnExChange;
    this.btnExchangeStationsValue = btnExchangeStationsValue;
    this.btnFindRoute = btnFindRoute;
    this.centerView = centerView;
    this.endErrorHintTV = endErrorHintTV;
    this.endStationTV = endStationTV;
    this.endView = endView;
    this.firstRecord = firstRecord;
    this.firstRecordEndTV = firstRecordEndTV;
    this.firstRecordStartTV = firstRecordStartTV;
    this.firstRecordTV = firstRecordTV;
    this.headerPart = headerPart;
    this.imageView = imageView;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.pageHindTV = pageHindTV;
    this.scrollView2 = scrollView2;
    this.secondRecord = secondRecord;
    this.secondRecordEndTV = secondRecordEndTV;
    this.secondRecordStartTV = secondRecordStartTV;
    this.secondRecordTV = secondRecordTV;
    this.startErrorHintTV = startErrorHintTV;
    this.startStationTV = startStationTV;
    this.textView7 = textView7;
    this.tvTextview2 = tvTextview2;
    this.tvTextview3 = tvTextview3;
    this.uiBannerTrafficNews = uiBannerTrafficNews;
    this.uiImageViewIconLocation = uiImageViewIconLocation;
    this.uiImageViewIconLocationEndStation = uiImageViewIconLocationEndStation;
    this.uiTripGuideTextViewEndPoint = uiTripGuideTextViewEndPoint;
    this.uiTripGuideTextViewStartPoint = uiTripGuideTextViewStartPoint;
    this.uiViewEndStationContainer = uiViewEndStationContainer;
    this.uiViewRemarkContainer = uiViewRemarkContainer;
    this.uiViewRemarkImageView = uiViewRemarkImageView;
    this.uiViewStartStationContainer = uiViewStartStationContainer;
    this.uiViewTripPlannerCenter = uiViewTripPlannerCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call. After inflate with attachToParent false, the
    // caller must add this root to a hierarchy itself.
    return rootView;
  }

  @NonNull
  public static TripGuideInputerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is returned detached, and its XML layout_
    // attributes are not yet applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripGuideInputerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attach were true, LayoutInflater would return the parent instead of the new root, and
    // bind would then search and cast the parent. Passing false and calling addView separately
    // keeps the new root in hand.
    View root = inflater.inflate(R.layout.trip_guide_inputer, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException before any
    // lookup happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing ID throws while the root is already a child of the
    // parent.
    return bind(root);
  }

  @NonNull
  public static TripGuideInputerBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after the block can read the last ID
    // tried.
    int id;
    // The labeled block is not a loop. Each break jumps straight past the return to the throw, so
    // control leaves only by returning a binding or by throwing.
    missingId: {
      id = R.id.BookingRampFormMain_StepIndicatorContainer;
      // A root that is not a ViewGroup makes this first lookup return null, so the message names
      // BookingRampFormMain_StepIndicatorContainer whatever the layout holds.
      ConstraintLayout BookingRampFormMainStepIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (BookingRampFormMainStepIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.btnAllRecord;
      CustomTextView btnAllRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnAllRecord == null) {
        break missingId;
      }

      id = R.id.btnExChange;
      LinearLayout btnExChange = ViewBindings.findChildViewById(rootView, id);
      if (btnExChange == null) {
        break missingId;
      }

      id = R.id.btnExchangeStationsValue;
      CustomTextView btnExchangeStationsValue = ViewBindings.findChildViewById(rootView, id);
      if (btnExchangeStationsValue == null) {
        break missingId;
      }

      // For example, if the first four lookups succeed and btnFindRoute is absent, id still holds
      // R.id.btnFindRoute at the break, the message ends in id/btnFindRoute, and no later lookup
      // runs.
      id = R.id.btnFindRoute;
      CustomButton btnFindRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnFindRoute == null) {
        break missingId;
      }

      id = R.id.centerView;
      LinearLayout centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.endErrorHintTV;
      CustomTextView endErrorHintTV = ViewBindings.findChildViewById(rootView, id);
      if (endErrorHintTV == null) {
        break missingId;
      }

      id = R.id.endStationTV;
      CustomTextView endStationTV = ViewBindings.findChildViewById(rootView, id);
      if (endStationTV == null) {
        break missingId;
      }

      id = R.id.endView;
      // The lookup result is cast to the declared type at the assignment. A view with this ID that
      // is not a ConstraintLayout throws ClassCastException here rather than reaching the
      // missing-ID message.
      ConstraintLayout endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.firstRecord;
      LinearLayout firstRecord = ViewBindings.findChildViewById(rootView, id);
      if (firstRecord == null) {
        break missingId;
      }

      id = R.id.firstRecordEndTV;
      CustomTextView firstRecordEndTV = ViewBindings.findChildViewById(rootView, id);
      if (firstRecordEndTV == null) {
        break missingId;
      }

      id = R.id.firstRecordStartTV;
      CustomTextView firstRecordStartTV = ViewBindings.findChildViewById(rootView, id);
      if (firstRecordStartTV == null) {
        break missingId;
      }

      id = R.id.firstRecordTV;
      CustomTextView firstRecordTV = ViewBindings.findChildViewById(rootView, id);
      if (firstRecordTV == null) {
        break missingId;
      }

      // The XML ID is header_part while the field is headerPart. Failure messages always show the
      // XML form, so search the layout for that spelling.
      id = R.id.header_part;
      ConstraintLayout headerPart = ViewBindings.findChildViewById(rootView, id);
      if (headerPart == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      // The ID page_hind_TV becomes the field pageHindTV. Only the underscores are removed, and
      // the existing capitals are kept.
      id = R.id.page_hind_TV;
      CustomTextView pageHindTV = ViewBindings.findChildViewById(rootView, id);
      if (pageHindTV == null) {
        break missingId;
      }

      // findViewById on each child searches its whole subtree depth-first. A view nested at any
      // depth is found, and if two views share an ID, the first one met in child order is bound.
      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.secondRecord;
      LinearLayout secondRecord = ViewBindings.findChildViewById(rootView, id);
      if (secondRecord == null) {
        break missingId;
      }

      id = R.id.secondRecordEndTV;
      CustomTextView secondRecordEndTV = ViewBindings.findChildViewById(rootView, id);
      if (secondRecordEndTV == null) {
        break missingId;
      }

      id = R.id.secondRecordStartTV;
      CustomTextView secondRecordStartTV = ViewBindings.findChildViewById(rootView, id);
      if (secondRecordStartTV == null) {
        break missingId;
      }

      id = R.id.secondRecordTV;
      CustomTextView secondRecordTV = ViewBindings.findChildViewById(rootView, id);
      if (secondRecordTV == null) {
        break missingId;
      }

      id = R.id.startErrorHintTV;
      CustomTextView startErrorHintTV = ViewBindings.findChildViewById(rootView, id);
      if (startErrorHintTV == null) {
        break missingId;
      }

      id = R.id.startStationTV;
      CustomTextView startStationTV = ViewBindings.findChildViewById(rootView, id);
      if (startStationTV == null) {
        break missingId;
      }

      id = R.id.textView7;
      CustomTextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // The IDs tv_textview_2 and tv_textview_3 become tvTextview2 and tvTextview3. The digit
      // after each dropped underscore stays as it is.
      id = R.id.tv_textview_2;
      CustomTextView tvTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTextview2 == null) {
        break missingId;
      }

      id = R.id.tv_textview_3;
      CustomTextView tvTextview3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTextview3 == null) {
        break missingId;
      }

      id = R.id.uiBanner_trafficNews;
      // The assignment checks the found view against UiComponentBanner. A plain view carrying this
      // ID fails with ClassCastException, not with the missing-ID message.
      UiComponentBanner uiBannerTrafficNews = ViewBindings.findChildViewById(rootView, id);
      if (uiBannerTrafficNews == null) {
        break missingId;
      }

      id = R.id.uiImageView_iconLocation;
      ImageView uiImageViewIconLocation = ViewBindings.findChildViewById(rootView, id);
      if (uiImageViewIconLocation == null) {
        break missingId;
      }

      id = R.id.uiImageView_iconLocation_endStation;
      ImageView uiImageViewIconLocationEndStation = ViewBindings.findChildViewById(rootView, id);
      if (uiImageViewIconLocationEndStation == null) {
        break missingId;
      }

      id = R.id.uiTripGuide_textViewEndPoint;
      CustomTextView uiTripGuideTextViewEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (uiTripGuideTextViewEndPoint == null) {
        break missingId;
      }

      id = R.id.uiTripGuide_textViewStartPoint;
      CustomTextView uiTripGuideTextViewStartPoint = ViewBindings.findChildViewById(rootView, id);
      if (uiTripGuideTextViewStartPoint == null) {
        break missingId;
      }

      id = R.id.uiView_EndStationContainer;
      ConstraintLayout uiViewEndStationContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiViewEndStationContainer == null) {
        break missingId;
      }

      id = R.id.uiView_RemarkContainer;
      ConstraintLayout uiViewRemarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiViewRemarkContainer == null) {
        break missingId;
      }

      id = R.id.uiView_RemarkImageView;
      ImageView uiViewRemarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (uiViewRemarkImageView == null) {
        break missingId;
      }

      id = R.id.uiView_StartStationContainer;
      ConstraintLayout uiViewStartStationContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiViewStartStationContainer == null) {
        break missingId;
      }

      // This is the last lookup. Only past this check are all the locals non-null and ready to
      // pass to the constructor.
      id = R.id.uiView_TripPlannerCenter;
      ConstraintLayout uiViewTripPlannerCenter = ViewBindings.findChildViewById(rootView, id);
      if (uiViewTripPlannerCenter == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type only shows after all 38 children are found.
      // The argument order must match the constructor's.
      return new TripGuideInputerBinding((ConstraintLayout) rootView,
          BookingRampFormMainStepIndicatorContainer, btnAllRecord, btnExChange,
          btnExchangeStationsValue, btnFindRoute, centerView, endErrorHintTV, endStationTV,
          endView, firstRecord, firstRecordEndTV, firstRecordStartTV, firstRecordTV, headerPart,
          imageView, linearLayout6, linearLayout7, pageHindTV, scrollView2, secondRecord,
          secondRecordEndTV, secondRecordStartTV, secondRecordTV, startErrorHintTV, startStationTV,
          textView7, tvTextview2, tvTextview3, uiBannerTrafficNews, uiImageViewIconLocation,
          uiImageViewIconLocationEndStation, uiTripGuideTextViewEndPoint,
          uiTripGuideTextViewStartPoint, uiViewEndStationContainer, uiViewRemarkContainer,
          uiViewRemarkImageView, uiViewStartStationContainer,
          uiViewTripPlannerCenter);
    }
    // getResourceName returns "package:type/entry", e.g. "com.fenbetec.socialinclusion:id/endView".
    // Only the first missing view reaches this message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so a caller that catches only
    // ClassCastException for a wrong root type will not catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
