/*
 * Binds the fragment_search_station layout: a FrameLayout root holding sixteen required child
 * views of six view types, one of them a nested ConstraintLayout. inflate produces the tree and
 * hands it to bind, which finds each child by id in a fixed order. bind either constructs the
 * binding with all of them or throws, naming the first id not found. All fields are final and
 * assigned once, so a caller holding an instance can use every field without null checks.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class FragmentSearchStationBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, unlike the ConstraintLayout roots of some other bindings; bind
   * casts to this type, so the layout's root element and this field type must match.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names come from the layout ids with underscores dropped and the next letter capitalized,
   * so uiPathSearchInputFragment_EditText becomes uiPathSearchInputFragmentEditText and
   * search_station_tips becomes searchStationTips.
   */
  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final CustomTextView searchStationTips;

  @NonNull
  public final LinearLayout uiPathSearchInputFragmentDivider;

  @NonNull
  public final EditText uiPathSearchInputFragmentEditText;

  @NonNull
  public final ImageView uiPathSearchInputFragmentSearchByAudioButton;

  @NonNull
  public final CustomTextView uiPathSearchInputFragmentSearchInstruction;

  @NonNull
  public final LinearLayout uiPathSearchInputFragmentTabLayout;

  @NonNull
  public final LinearLayout uiPathSearchInputFragmentTabLeft;

  @NonNull
  public final CustomTextView uiPathSearchInputFragmentTabLeftText;

  @NonNull
  public final LinearLayout uiPathSearchInputFragmentTabRight;

  @NonNull
  public final CustomTextView uiPathSearchInputFragmentTabRightText;

  @NonNull
  public final RecyclerView uiRecyclerViewStation;

  @NonNull
  public final ImageView uiSelectStationFragmentCloseNavigationButton;

  /**
   * A ConstraintLayout found inside the FrameLayout root; it is a child view, not the root
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout uiSelectStationFragmentNavigationOverlay;

  @NonNull
  public final LinearLayout uiSelectStationFragmentSetHomeStationButton;

  @NonNull
  public final LinearLayout uiViewSearchStationListContainer;

  /**
   * Parameter order matches the order of the lookups in bind and of the constructor call at its
   * end, so adding a view means updating the fields, this signature and that call together.
   */
  private FragmentSearchStationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearLayout5, @NonNull CustomTextView searchStationTips,
      @NonNull LinearLayout uiPathSearchInputFragmentDivider,
      @NonNull EditText uiPathSearchInputFragmentEditText,
      @NonNull ImageView uiPathSearchInputFragmentSearchByAudioButton,
      @NonNull CustomTextView uiPathSearchInputFragmentSearchInstruction,
      @NonNull LinearLayout uiPathSearchInputFragmentTabLayout,
      @NonNull LinearLayout uiPathSearchInputFragmentTabLeft,
      @NonNull CustomTextView uiPathSearchInputFragmentTabLeftText,
      @NonNull LinearLayout uiPathSearchInputFragmentTabRight,
      @NonNull CustomTextView uiPathSearchInputFragmentTabRightText,
      @NonNull RecyclerView uiRecyclerViewStation,
      @NonNull ImageView uiSelectStationFragmentCloseNavigationButton,
      @NonNull ConstraintLayout uiSelectStationFragmentNavigationOverlay,
      @NonNull LinearLayout uiSelectStationFragmentSetHomeStationButton,
      @NonNull LinearLayout uiViewSearchStationListContainer) {
    this.rootView = rootView;
    this.linearLayout5 = linearLayout5;
    this.searchStationTips = searchStationTips;
    this.uiPathSearchInputFragmentDivider = uiPathSearchInputFragmentDivider;
    this.uiPathSearchInputFragmentEditText = uiPathSearchInputFragmentEditText;
    this.uiPathSearchInputFragmentSearchByAudioButton = uiPathSearchInputFragmentSearchByAudioButton;
    this.uiPathSearchInputFragmentSearchInstruction = uiPathSearchInputFragmentSearchInstruction;
    this.uiPathSearchInputFragmentTabLayout = uiPathSearchInputFragmentTabLayout;
    this.uiPathSearchInputFragmentTabLeft = uiPathSearchInputFragmentTabLeft;
    this.uiPathSearchInputFragmentTabLeftText = uiPathSearchInputFragmentTabLeftText;
    this.uiPathSearchInputFragmentTabRight = uiPathSearchInputFragmentTabRight;
    this.uiPathSearchInputFragmentTabRightText = uiPathSearchInputFragmentTabRightText;
    this.uiRecyclerViewStation = uiRecyclerViewStation;
    this.uiSelectStationFragmentCloseNavigationButton = uiSelectStationFragmentCloseNavigationButton;
    this.uiSelectStationFragmentNavigationOverlay = uiSelectStationFragmentNavigationOverlay;
    this.uiSelectStationFragmentSetHomeStationButton = uiSelectStationFragmentSetHomeStationButton;
    this.uiViewSearchStationListContainer = uiViewSearchStationListContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchStationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: with true the inflater would return the parent, whereas bind
    // must receive the layout root. addView below attaches it instead, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchStationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups proceed top to bottom and the first null breaks out, so at most one missing id is
      // reported and the later lookups are skipped.
      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.search_station_tips;
      CustomTextView searchStationTips = ViewBindings.findChildViewById(rootView, id);
      if (searchStationTips == null) {
        break missingId;
      }

      id = R.id.uiPathSearchInputFragment_Divider;
      LinearLayout uiPathSearchInputFragmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (uiPathSearchInputFragmentDivider == null) {
        break missingId;
      }

      id = R.id.uiPathSearchInputFragment_EditText;
      // The generic return of findChildViewById is cast at this assignment, so a view with this id
      // that is not an EditText raises ClassCastException here instead of reaching the error path
      // below.
      EditText uiPathSearchInputFragmentEditText = ViewBindings.findChildViewById(rootView, id);
      if (uiPathSearchInputFragmentEditText == null) {
        break missingId;
      }

      id = R.id.uiPathSearchInputFragment_SearchByAudioButton;
      ImageView uiPathSearchInputFragmentSearchByAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (uiPathSearchInputFragmentSearchByAudioButton == null) {
        break missingId;
      }

      id = R.id.uiPathSearchInputFragment_SearchInstruction;
      CustomTextView uiPathSearchInputFragmentSearchInstruction = ViewBindings.findChildViewById(rootView, id);
      if (uiPathSearchInputFragmentSearchInstruction == null) {
        break missingId;
      }

      id = R.id.uiPathSearchInputFragment_TabLayout;
      LinearLayout uiPathSearchInputFragmentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiPathSearchInputFragmentTabLayout == null) {
        break missingId;
      }

      id = R.id.uiPathSearchInputFragment_TabLeft;
      LinearLayout uiPathSearchInputFragmentTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (uiPathSearchInputFragmentTabLeft == null) {
        break missingId;
      }

      id = R.id.uiPathSearchInputFragment_TabLeftText;
      CustomTextView uiPathSearchInputFragmentTabLeftText = ViewBindings.findChildViewById(rootView, id);
      if (uiPathSearchInputFragmentTabLeftText == null) {
        break missingId;
      }

      id = R.id.uiPathSearchInputFragment_TabRight;
      LinearLayout uiPathSearchInputFragmentTabRight = ViewBindings.findChildViewById(rootView, id);
      if (uiPathSearchInputFragmentTabRight == null) {
        break missingId;
      }

      id = R.id.uiPathSearchInputFragment_TabRightText;
      CustomTextView uiPathSearchInputFragmentTabRightText = ViewBindings.findChildViewById(rootView, id);
      if (uiPathSearchInputFragmentTabRightText == null) {
        break missingId;
      }

      id = R.id.uiRecyclerView_Station;
      // Example: if this lookup returns null, id holds R.id.uiRecyclerView_Station. The break
      // skips the remaining four lookups and the constructor, and the message ends with
      // id/uiRecyclerView_Station.
      RecyclerView uiRecyclerViewStation = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewStation == null) {
        break missingId;
      }

      id = R.id.uiSelectStationFragment_CloseNavigationButton;
      ImageView uiSelectStationFragmentCloseNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectStationFragmentCloseNavigationButton == null) {
        break missingId;
      }

      id = R.id.uiSelectStationFragment_NavigationOverlay;
      ConstraintLayout uiSelectStationFragmentNavigationOverlay = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectStationFragmentNavigationOverlay == null) {
        break missingId;
      }

      id = R.id.uiSelectStationFragment_SetHomeStationButton;
      LinearLayout uiSelectStationFragmentSetHomeStationButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectStationFragmentSetHomeStationButton == null) {
        break missingId;
      }

      id = R.id.uiView_SearchStationListContainer;
      LinearLayout uiViewSearchStationListContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiViewSearchStationListContainer == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups are non-null; the cast requires the layout root to
      // be a FrameLayout.
      return new FragmentSearchStationBinding((FrameLayout) rootView, linearLayout5,
          searchStationTips, uiPathSearchInputFragmentDivider, uiPathSearchInputFragmentEditText,
          uiPathSearchInputFragmentSearchByAudioButton, uiPathSearchInputFragmentSearchInstruction,
          uiPathSearchInputFragmentTabLayout, uiPathSearchInputFragmentTabLeft,
          uiPathSearchInputFragmentTabLeftText, uiPathSearchInputFragmentTabRight,
          uiPathSearchInputFragmentTabRightText, uiRecyclerViewStation,
          uiSelectStationFragmentCloseNavigationButton, uiSelectStationFragmentNavigationOverlay,
          uiSelectStationFragmentSetHomeStationButton, uiViewSearchStationListContainer);
    }
    // getResourceName formats the last-assigned id as package:type/name, giving a readable name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
