/*
 * Holds typed references to the views of the fragment_trip_planner_fast_exit layout: a trip header
 * component, a close image, text views for an exit's id and name, a location container, a
 * RecyclerView and two tabs, each with its own text view. The inflate methods inflate the layout
 * and pass its root to bind, or a caller hands bind a root that is already inflated. bind finds
 * all ten views below the root in declaration order, throws on the first one absent, and otherwise
 * builds the binding through the private constructor. The root must be a ConstraintLayout, because
 * bind casts it to one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentTripHeader;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

/**
 * Every field is final and set once by the private constructor, and only bind calls that
 * constructor, so a binding never holds a null view.
 */
public final class FragmentTripPlannerFastExitBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot with the ConstraintLayout type bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UiComponentTripHeader uiComponentTripHeader;

  /**
   * The close control is a plain ImageView, not a custom widget, so it is typed and found as
   * ImageView.
   */
  @NonNull
  public final ImageView uiTripPlannerFastExitCloseButton;

  @NonNull
  public final CustomTextView uiTripPlannerFastExitExitID;

  @NonNull
  public final CustomTextView uiTripPlannerFastExitExitName;

  @NonNull
  public final LinearLayout uiTripPlannerFastExitLocationView;

  /**
   * bind only locates this RecyclerView; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView uiTripPlannerFastExitRouteDetailRecyclerView;

  /**
   * Each tab is a LinearLayout container, and its label is a separate CustomTextView field, so the
   * tab and its text are reached through different fields.
   */
  @NonNull
  public final LinearLayout uiTripPlannerFastExitTabLeft;

  @NonNull
  public final CustomTextView uiTripPlannerFastExitTabLeftText;

  @NonNull
  public final LinearLayout uiTripPlannerFastExitTabRight;

  @NonNull
  public final CustomTextView uiTripPlannerFastExitTabRightText;

  /**
   * Arguments follow the field order, and several share a type (four CustomTextView, three
   * LinearLayout), so a swap in bind's return statement would compile yet wire the wrong views.
   */
  private FragmentTripPlannerFastExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiComponentTripHeader uiComponentTripHeader,
      @NonNull ImageView uiTripPlannerFastExitCloseButton,
      @NonNull CustomTextView uiTripPlannerFastExitExitID,
      @NonNull CustomTextView uiTripPlannerFastExitExitName,
      @NonNull LinearLayout uiTripPlannerFastExitLocationView,
      @NonNull RecyclerView uiTripPlannerFastExitRouteDetailRecyclerView,
      @NonNull LinearLayout uiTripPlannerFastExitTabLeft,
      @NonNull CustomTextView uiTripPlannerFastExitTabLeftText,
      @NonNull LinearLayout uiTripPlannerFastExitTabRight,
      @NonNull CustomTextView uiTripPlannerFastExitTabRightText) {
    this.rootView = rootView;
    this.uiComponentTripHeader = uiComponentTripHeader;
    this.uiTripPlannerFastExitCloseButton = uiTripPlannerFastExitCloseButton;
    this.uiTripPlannerFastExitExitID = uiTripPlannerFastExitExitID;
    this.uiTripPlannerFastExitExitName = uiTripPlannerFastExitExitName;
    this.uiTripPlannerFastExitLocationView = uiTripPlannerFastExitLocationView;
    this.uiTripPlannerFastExitRouteDetailRecyclerView = uiTripPlannerFastExitRouteDetailRecyclerView;
    this.uiTripPlannerFastExitTabLeft = uiTripPlannerFastExitTabLeft;
    this.uiTripPlannerFastExitTabLeftText = uiTripPlannerFastExitTabLeftText;
    this.uiTripPlannerFastExitTabRight = uiTripPlannerFastExitTabRight;
    this.uiTripPlannerFastExitTabRightText = uiTripPlannerFastExitTabRightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static FragmentTripPlannerFastExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; parent only supplies layout params, and the root is added by hand
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentTripPlannerFastExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trip_planner_fast_exit, parent, false);
    // Attaching by hand keeps root as the layout's own root, since an attaching inflate call
    // returns the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ten views in the order they are declared and throws naming the first missing one.
   * For example, if both TabLeftText and TabRight are absent, the message names
   * uiTripPlannerFastExit_TabLeftText.
   */
  @NonNull
  public static FragmentTripPlannerFastExitBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.uiComponentTripHeader;
      // findChildViewById searches below rootView, not rootView itself; a view of the wrong type
      // here fails with ClassCastException on assignment.
      UiComponentTripHeader uiComponentTripHeader = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentTripHeader == null) {
        break missingId;
      }

      // Layout ids use underscores, such as uiTripPlannerFastExit_CloseButton, which the field
      // names drop.
      id = R.id.uiTripPlannerFastExit_CloseButton;
      ImageView uiTripPlannerFastExitCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (uiTripPlannerFastExitCloseButton == null) {
        break missingId;
      }

      id = R.id.uiTripPlannerFastExit_ExitID;
      CustomTextView uiTripPlannerFastExitExitID = ViewBindings.findChildViewById(rootView, id);
      if (uiTripPlannerFastExitExitID == null) {
        break missingId;
      }

      id = R.id.uiTripPlannerFastExit_ExitName;
      CustomTextView uiTripPlannerFastExitExitName = ViewBindings.findChildViewById(rootView, id);
      if (uiTripPlannerFastExitExitName == null) {
        break missingId;
      }

      id = R.id.uiTripPlannerFastExit_LocationView;
      LinearLayout uiTripPlannerFastExitLocationView = ViewBindings.findChildViewById(rootView, id);
      if (uiTripPlannerFastExitLocationView == null) {
        break missingId;
      }

      id = R.id.uiTripPlannerFastExit_RouteDetailRecyclerView;
      RecyclerView uiTripPlannerFastExitRouteDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (uiTripPlannerFastExitRouteDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.uiTripPlannerFastExit_TabLeft;
      LinearLayout uiTripPlannerFastExitTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (uiTripPlannerFastExitTabLeft == null) {
        break missingId;
      }

      id = R.id.uiTripPlannerFastExit_TabLeftText;
      CustomTextView uiTripPlannerFastExitTabLeftText = ViewBindings.findChildViewById(rootView, id);
      if (uiTripPlannerFastExitTabLeftText == null) {
        break missingId;
      }

      id = R.id.uiTripPlannerFastExit_TabRight;
      LinearLayout uiTripPlannerFastExitTabRight = ViewBindings.findChildViewById(rootView, id);
      if (uiTripPlannerFastExitTabRight == null) {
        break missingId;
      }

      id = R.id.uiTripPlannerFastExit_TabRightText;
      CustomTextView uiTripPlannerFastExitTabRightText = ViewBindings.findChildViewById(rootView, id);
      if (uiTripPlannerFastExitTabRightText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all lookups pass, so a wrong root type shows
      // up as ClassCastException here.
      return new FragmentTripPlannerFastExitBinding((ConstraintLayout) rootView,
          uiComponentTripHeader, uiTripPlannerFastExitCloseButton, uiTripPlannerFastExitExitID,
          uiTripPlannerFastExitExitName, uiTripPlannerFastExitLocationView,
          uiTripPlannerFastExitRouteDetailRecyclerView, uiTripPlannerFastExitTabLeft,
          uiTripPlannerFastExitTabLeftText, uiTripPlannerFastExitTabRight,
          uiTripPlannerFastExitTabRightText);
    }
    // getResourceName turns the int id into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
