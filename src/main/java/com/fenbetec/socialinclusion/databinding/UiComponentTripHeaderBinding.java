/*
 * Binds the ui_component_trip_header layout: a RelativeLayout root holding nine child views, found
 * by id, which callers read through public final fields. inflate builds the view tree from the
 * layout and optionally adds it to a parent, then passes the root to bind. bind resolves the
 * children in a fixed order and stops at the first one missing. Each resolved child has a matching
 * field, and the root is reachable only through getRoot.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class UiComponentTripHeaderBinding implements ViewBinding {
  /**
   * The root is private, unlike the child fields, so callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView customTextView;

  @NonNull
  public final ConstraintLayout uiComponentTripHeaderPathInfoRow;

  @NonNull
  public final CustomTextView uiComponentTripHeaderPathName;

  @NonNull
  public final CustomTextView uiComponentTripHeaderPathNameEndTv;

  @NonNull
  public final CustomTextView uiComponentTripHeaderPathNameFirstTv;

  @NonNull
  public final ConstraintLayout uiComponentTripHeaderPathRow;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View uiComponentTripHeaderSeparateLine;

  @NonNull
  public final CustomTextView uiComponentTripHeaderStationsInfo;

  @NonNull
  public final CustomTextView uiComponentTripHeaderTimeInfo;

  /**
   * The constructor is private, so instances exist only after bind has found every required child.
   */
  private UiComponentTripHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView customTextView,
      @NonNull ConstraintLayout uiComponentTripHeaderPathInfoRow,
      @NonNull CustomTextView uiComponentTripHeaderPathName,
      @NonNull CustomTextView uiComponentTripHeaderPathNameEndTv,
      @NonNull CustomTextView uiComponentTripHeaderPathNameFirstTv,
      @NonNull ConstraintLayout uiComponentTripHeaderPathRow,
      @NonNull View uiComponentTripHeaderSeparateLine,
      @NonNull CustomTextView uiComponentTripHeaderStationsInfo,
      @NonNull CustomTextView uiComponentTripHeaderTimeInfo) {
    this.rootView = rootView;
    this.customTextView = customTextView;
    this.uiComponentTripHeaderPathInfoRow = uiComponentTripHeaderPathInfoRow;
    this.uiComponentTripHeaderPathName = uiComponentTripHeaderPathName;
    this.uiComponentTripHeaderPathNameEndTv = uiComponentTripHeaderPathNameEndTv;
    this.uiComponentTripHeaderPathNameFirstTv = uiComponentTripHeaderPathNameFirstTv;
    this.uiComponentTripHeaderPathRow = uiComponentTripHeaderPathRow;
    this.uiComponentTripHeaderSeparateLine = uiComponentTripHeaderSeparateLine;
    this.uiComponentTripHeaderStationsInfo = uiComponentTripHeaderStationsInfo;
    this.uiComponentTripHeaderTimeInfo = uiComponentTripHeaderTimeInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentTripHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentTripHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses the parent's layout params but returns the
    // layout's own root, which bind then expects to be a RelativeLayout.
    View root = inflater.inflate(R.layout.ui_component_trip_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentTripHeaderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order and stop at the first null, so only the first missing id is
    // reported. For example, if both PathName and TimeInfo are absent, the exception names
    // PathName and TimeInfo is never looked up.
    missingId: {
      // Each id is stored before its lookup, so that after a break it names the view that was not
      // found.
      id = R.id.customTextView;
      CustomTextView customTextView = ViewBindings.findChildViewById(rootView, id);
      if (customTextView == null) {
        break missingId;
      }

      id = R.id.uiComponentTripHeader_PathInfoRow;
      ConstraintLayout uiComponentTripHeaderPathInfoRow = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentTripHeaderPathInfoRow == null) {
        break missingId;
      }

      id = R.id.uiComponentTripHeader_PathName;
      CustomTextView uiComponentTripHeaderPathName = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentTripHeaderPathName == null) {
        break missingId;
      }

      id = R.id.uiComponentTripHeader_PathName_end_tv;
      CustomTextView uiComponentTripHeaderPathNameEndTv = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentTripHeaderPathNameEndTv == null) {
        break missingId;
      }

      id = R.id.uiComponentTripHeader_PathName_first_tv;
      CustomTextView uiComponentTripHeaderPathNameFirstTv = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentTripHeaderPathNameFirstTv == null) {
        break missingId;
      }

      id = R.id.uiComponentTripHeader_PathRow;
      ConstraintLayout uiComponentTripHeaderPathRow = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentTripHeaderPathRow == null) {
        break missingId;
      }

      id = R.id.uiComponentTripHeader_Separate_line;
      // The separator is checked like the others; removing it from the layout makes bind throw
      // rather than leave the field null.
      View uiComponentTripHeaderSeparateLine = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentTripHeaderSeparateLine == null) {
        break missingId;
      }

      id = R.id.uiComponentTripHeader_StationsInfo;
      CustomTextView uiComponentTripHeaderStationsInfo = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentTripHeaderStationsInfo == null) {
        break missingId;
      }

      id = R.id.uiComponentTripHeader_TimeInfo;
      CustomTextView uiComponentTripHeaderTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentTripHeaderTimeInfo == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a RelativeLayout; any other root type throws
      // ClassCastException here after all nine lookups have succeeded.
      return new UiComponentTripHeaderBinding((RelativeLayout) rootView, customTextView,
          uiComponentTripHeaderPathInfoRow, uiComponentTripHeaderPathName,
          uiComponentTripHeaderPathNameEndTv, uiComponentTripHeaderPathNameFirstTv,
          uiComponentTripHeaderPathRow, uiComponentTripHeaderSeparateLine,
          uiComponentTripHeaderStationsInfo, uiComponentTripHeaderTimeInfo);
    }
    // Reached only through a break, so id is the one whose lookup returned null; getResourceName
    // gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so inflate and bind declare nothing. A
    // layout missing a view fails at bind time instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
