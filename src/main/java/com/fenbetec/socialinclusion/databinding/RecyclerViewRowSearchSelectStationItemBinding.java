/*
 * Binds the layout recycler_view_row_search_select_station_item to fourteen typed child views.
 * These are a tab area with left and right tabs and their texts, and text/button pairs for current
 * location, frequent station and home station, plus an image view. inflate creates the view tree
 * and calls bind, and bind resolves each child by ID in declaration order before calling the
 * private constructor. Because the constructor is reached only after all fourteen lookups succeed,
 * every public field is non-null in any instance. The first failed lookup instead ends in a
 * NullPointerException naming that resource.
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
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class RecyclerViewRowSearchSelectStationItemBinding implements ViewBinding {
  /**
   * Row root returned by getRoot. bind casts to ConstraintLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.linearLayout9, the first ID bind checks. If it is absent, it is reported even
   * when later views are missing too.
   */
  @NonNull
  public final LinearLayout linearLayout9;

  /**
   * LinearLayout bound from R.id.uiPathSearchInputFragment_Divider, the second lookup.
   */
  @NonNull
  public final LinearLayout uiPathSearchInputFragmentDivider;

  /**
   * Container bound from R.id.uiPathSearchInputFragment_TabLayout. It is checked before either tab
   * it is named for.
   */
  @NonNull
  public final LinearLayout uiPathSearchInputFragmentTabLayout;

  /**
   * The left tab view is a LinearLayout; its label is the separate CustomTextView field that
   * follows.
   */
  @NonNull
  public final LinearLayout uiPathSearchInputFragmentTabLeft;

  @NonNull
  public final CustomTextView uiPathSearchInputFragmentTabLeftText;

  /**
   * Right-tab LinearLayout, paired with uiPathSearchInputFragmentTabRightText in the same way the
   * left tab is paired with its text.
   */
  @NonNull
  public final LinearLayout uiPathSearchInputFragmentTabRight;

  @NonNull
  public final CustomTextView uiPathSearchInputFragmentTabRightText;

  /**
   * Text view for the current-location entry. Its clickable wrapper is the LinearLayout field
   * below it.
   */
  @NonNull
  public final CustomTextView uiSearchStationFragmentCurrentLocation;

  /**
   * LinearLayout bound from R.id.uiSearchStationFragment_CurrentLocationButton. It is a layout
   * rather than a Button.
   */
  @NonNull
  public final LinearLayout uiSearchStationFragmentCurrentLocationButton;

  /**
   * Text view for the frequent-station entry, looked up just before its button container.
   */
  @NonNull
  public final CustomTextView uiSearchStationFragmentFrequentStation;

  @NonNull
  public final LinearLayout uiSearchStationFragmentFrequentStationButton;

  /**
   * Text view for the home-station entry. Its container and image are the last two lookups in
   * bind.
   */
  @NonNull
  public final CustomTextView uiSearchStationFragmentHomeStation;

  @NonNull
  public final LinearLayout uiSearchStationFragmentHomeStationButton;

  /**
   * The only ImageView in this binding and the final lookup. A miss here happens only after the
   * other thirteen views were found.
   */
  @NonNull
  public final ImageView uiSearchStationFragmentHomeStationIV;

  /**
   * Private, so only bind creates instances. Its fourteen parameters follow the same order as
   * bind's lookups and the constructor call at its end.
   */
  private RecyclerViewRowSearchSelectStationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout9, @NonNull LinearLayout uiPathSearchInputFragmentDivider,
      @NonNull LinearLayout uiPathSearchInputFragmentTabLayout,
      @NonNull LinearLayout uiPathSearchInputFragmentTabLeft,
      @NonNull CustomTextView uiPathSearchInputFragmentTabLeftText,
      @NonNull LinearLayout uiPathSearchInputFragmentTabRight,
      @NonNull CustomTextView uiPathSearchInputFragmentTabRightText,
      @NonNull CustomTextView uiSearchStationFragmentCurrentLocation,
      @NonNull LinearLayout uiSearchStationFragmentCurrentLocationButton,
      @NonNull CustomTextView uiSearchStationFragmentFrequentStation,
      @NonNull LinearLayout uiSearchStationFragmentFrequentStationButton,
      @NonNull CustomTextView uiSearchStationFragmentHomeStation,
      @NonNull LinearLayout uiSearchStationFragmentHomeStationButton,
      @NonNull ImageView uiSearchStationFragmentHomeStationIV) {
    this.rootView = rootView;
    this.linearLayout9 = linearLayout9;
    this.uiPathSearchInputFragmentDivider = uiPathSearchInputFragmentDivider;
    this.uiPathSearchInputFragmentTabLayout = uiPathSearchInputFragmentTabLayout;
    this.uiPathSearchInputFragmentTabLeft = uiPathSearchInputFragmentTabLeft;
    this.uiPathSearchInputFragmentTabLeftText = uiPathSearchInputFragmentTabLeftText;
    this.uiPathSearchInputFragmentTabRight = uiPathSearchInputFragmentTabRight;
    this.uiPathSearchInputFragmentTabRightText = uiPathSearchInputFragmentTabRightText;
    this.uiSearchStationFragmentCurrentLocation = uiSearchStationFragmentCurrentLocation;
    this.uiSearchStationFragmentCurrentLocationButton = uiSearchStationFragmentCurrentLocationButton;
    this.uiSearchStationFragmentFrequentStation = uiSearchStationFragmentFrequentStation;
    this.uiSearchStationFragmentFrequentStationButton = uiSearchStationFragmentFrequentStationButton;
    this.uiSearchStationFragmentHomeStation = uiSearchStationFragmentHomeStation;
    this.uiSearchStationFragmentHomeStationButton = uiSearchStationFragmentHomeStationButton;
    this.uiSearchStationFragmentHomeStationIV = uiSearchStationFragmentHomeStationIV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewRowSearchSelectStationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Calls inflate(inflater, null, false). The row is neither attached nor given parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewRowSearchSelectStationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the row root, which bind needs. When attachToParent
    // is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.recycler_view_row_search_select_station_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewRowSearchSelectStationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each lookup assigns id before searching, so on a break id names exactly the view that was
    // not found. Lookups after a miss are skipped.
    missingId: {
      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      // Second lookup, the divider. It is reached only if linearLayout9 was found.
      id = R.id.uiPathSearchInputFragment_Divider;
      LinearLayout uiPathSearchInputFragmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (uiPathSearchInputFragmentDivider == null) {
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

      // From here on the lookups switch from the uiPathSearchInputFragment IDs to the
      // uiSearchStationFragment IDs, still in field order.
      id = R.id.uiSearchStationFragment_CurrentLocation;
      CustomTextView uiSearchStationFragmentCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchStationFragmentCurrentLocation == null) {
        break missingId;
      }

      id = R.id.uiSearchStationFragment_CurrentLocationButton;
      LinearLayout uiSearchStationFragmentCurrentLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchStationFragmentCurrentLocationButton == null) {
        break missingId;
      }

      id = R.id.uiSearchStationFragment_FrequentStation;
      CustomTextView uiSearchStationFragmentFrequentStation = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchStationFragmentFrequentStation == null) {
        break missingId;
      }

      id = R.id.uiSearchStationFragment_FrequentStationButton;
      LinearLayout uiSearchStationFragmentFrequentStationButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchStationFragmentFrequentStationButton == null) {
        break missingId;
      }

      id = R.id.uiSearchStationFragment_HomeStation;
      CustomTextView uiSearchStationFragmentHomeStation = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchStationFragmentHomeStation == null) {
        break missingId;
      }

      id = R.id.uiSearchStationFragment_HomeStationButton;
      LinearLayout uiSearchStationFragmentHomeStationButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchStationFragmentHomeStationButton == null) {
        break missingId;
      }

      // Last lookup. Only if it is non-null does control fall through to the constructor.
      id = R.id.uiSearchStationFragment_HomeStationIV;
      ImageView uiSearchStationFragmentHomeStationIV = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchStationFragmentHomeStationIV == null) {
        break missingId;
      }

      // The root is cast here rather than earlier, so a missing child is reported before a wrong
      // root type would surface.
      return new RecyclerViewRowSearchSelectStationItemBinding((ConstraintLayout) rootView,
          linearLayout9, uiPathSearchInputFragmentDivider, uiPathSearchInputFragmentTabLayout,
          uiPathSearchInputFragmentTabLeft, uiPathSearchInputFragmentTabLeftText,
          uiPathSearchInputFragmentTabRight, uiPathSearchInputFragmentTabRightText,
          uiSearchStationFragmentCurrentLocation, uiSearchStationFragmentCurrentLocationButton,
          uiSearchStationFragmentFrequentStation, uiSearchStationFragmentFrequentStationButton,
          uiSearchStationFragmentHomeStation, uiSearchStationFragmentHomeStationButton,
          uiSearchStationFragmentHomeStationIV);
    }
    // Reached only by a break. getResourceName turns id into a package:type/name string, such as
    // the HomeStationIV ID if only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
