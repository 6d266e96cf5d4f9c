/*
 * Holds typed references to fourteen views inside the tree inflated from
 * R.layout.fragment_select_station. The views are three ImageViews, four CustomTextViews and seven
 * LinearLayouts, all final and non-null once built. Control always runs the same way: an inflate
 * overload creates the tree, then bind finds each id under the root in declaration order and hands
 * the results to the private constructor. The first id that cannot be found stops the lookup, and
 * bind throws a NullPointerException naming it, so no partial binding is ever returned. Several
 * ids come in pairs, a CustomTextView and a LinearLayout whose name adds "Button", and each pair
 * is stored as two separate fields.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class FragmentSelectStationBinding implements ViewBinding {
  /**
   * The view bind was given, cast to FrameLayout; returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView uiSelectStationFragmentCloseNavigationButton;

  @NonNull
  public final CustomTextView uiSelectStationFragmentCurrentLocation;

  /**
   * Holder found under the id uiSelectStationFragment_CurrentLocationButton, kept separately from
   * the CustomTextView of the same name without the suffix, so each can be given its own listener
   * or text.
   */
  @NonNull
  public final LinearLayout uiSelectStationFragmentCurrentLocationButton;

  @NonNull
  public final LinearLayout uiSelectStationFragmentDarkOverlay;

  @NonNull
  public final CustomTextView uiSelectStationFragmentFrequentStation;

  @NonNull
  public final LinearLayout uiSelectStationFragmentFrequentStationButton;

  @NonNull
  public final CustomTextView uiSelectStationFragmentHomeStation;

  @NonNull
  public final LinearLayout uiSelectStationFragmentHomeStationButton;

  /**
   * Found under uiSelectStationFragment_HomeStationIV; the binding only finds it and sets no image
   * on it.
   */
  @NonNull
  public final ImageView uiSelectStationFragmentHomeStationIV;

  @NonNull
  public final LinearLayout uiSelectStationFragmentNavigationOverlay;

  @NonNull
  public final LinearLayout uiSelectStationFragmentSearch;

  @NonNull
  public final ImageView uiSelectStationFragmentSearchByAudioButton;

  @NonNull
  public final CustomTextView uiSelectStationFragmentSearchText;

  @NonNull
  public final LinearLayout uiSelectStationFragmentSetHomeStationButton;

  private FragmentSelectStationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView uiSelectStationFragmentCloseNavigationButton,
      @NonNull CustomTextView uiSelectStationFragmentCurrentLocation,
      @NonNull LinearLayout uiSelectStationFragmentCurrentLocationButton,
      @NonNull LinearLayout uiSelectStationFragmentDarkOverlay,
      @NonNull CustomTextView uiSelectStationFragmentFrequentStation,
      @NonNull LinearLayout uiSelectStationFragmentFrequentStationButton,
      @NonNull CustomTextView uiSelectStationFragmentHomeStation,
      @NonNull LinearLayout uiSelectStationFragmentHomeStationButton,
      @NonNull ImageView uiSelectStationFragmentHomeStationIV,
      @NonNull LinearLayout uiSelectStationFragmentNavigationOverlay,
      @NonNull LinearLayout uiSelectStationFragmentSearch,
      @NonNull ImageView uiSelectStationFragmentSearchByAudioButton,
      @NonNull CustomTextView uiSelectStationFragmentSearchText,
      @NonNull LinearLayout uiSelectStationFragmentSetHomeStationButton) {
    this.rootView = rootView;
    this.uiSelectStationFragmentCloseNavigationButton = uiSelectStationFragmentCloseNavigationButton;
    this.uiSelectStationFragmentCurrentLocation = uiSelectStationFragmentCurrentLocation;
    this.uiSelectStationFragmentCurrentLocationButton = uiSelectStationFragmentCurrentLocationButton;
    this.uiSelectStationFragmentDarkOverlay = uiSelectStationFragmentDarkOverlay;
    this.uiSelectStationFragmentFrequentStation = uiSelectStationFragmentFrequentStation;
    this.uiSelectStationFragmentFrequentStationButton = uiSelectStationFragmentFrequentStationButton;
    this.uiSelectStationFragmentHomeStation = uiSelectStationFragmentHomeStation;
    this.uiSelectStationFragmentHomeStationButton = uiSelectStationFragmentHomeStationButton;
    this.uiSelectStationFragmentHomeStationIV = uiSelectStationFragmentHomeStationIV;
    this.uiSelectStationFragmentNavigationOverlay = uiSelectStationFragmentNavigationOverlay;
    this.uiSelectStationFragmentSearch = uiSelectStationFragmentSearch;
    this.uiSelectStationFragmentSearchByAudioButton = uiSelectStationFragmentSearchByAudioButton;
    this.uiSelectStationFragmentSearchText = uiSelectStationFragmentSearchText;
    this.uiSelectStationFragmentSetHomeStationButton = uiSelectStationFragmentSetHomeStationButton;
  }

  /**
   * Returns the same FrameLayout on every call; fragment code typically hands this back as its
   * content view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment, so the root carries no
   * parent-derived layout params.
   */
  @NonNull
  public static FragmentSelectStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false on purpose. The inflater uses parent only to build layout
    // params for the root, and attaching is left to the addView call below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if an id is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSelectStationBinding bind(@NonNull View rootView) {
    // Records which id is being looked up. After a break it still holds the failed id, because no
    // later assignment runs.
    int id;
    // Each lookup assigns id, searches below rootView for that id and breaks on null. For example,
    // if the first four views exist but uiSelectStationFragment_FrequentStation does not, the
    // fifth check breaks and the remaining nine are never searched.
    missingId: {
      id = R.id.uiSelectStationFragment_CloseNavigationButton;
      ImageView uiSelectStationFragmentCloseNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectStationFragmentCloseNavigationButton == null) {
        break missingId;
      }

      id = R.id.uiSelectStationFragment_CurrentLocation;
      CustomTextView uiSelectStationFragmentCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectStationFragmentCurrentLocation == null) {
        break missingId;
      }

      id = R.id.uiSelectStationFragment_CurrentLocationButton;
      LinearLayout uiSelectStationFragmentCurrentLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectStationFragmentCurrentLocationButton == null) {
        break missingId;
      }

      id = R.id.uiSelectStationFragment_DarkOverlay;
      LinearLayout uiSelectStationFragmentDarkOverlay = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectStationFragmentDarkOverlay == null) {
        break missingId;
      }

      id = R.id.uiSelectStationFragment_FrequentStation;
      CustomTextView uiSelectStationFragmentFrequentStation = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectStationFragmentFrequentStation == null) {
        break missingId;
      }

      id = R.id.uiSelectStationFragment_FrequentStationButton;
      LinearLayout uiSelectStationFragmentFrequentStationButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectStationFragmentFrequentStationButton == null) {
        break missingId;
      }

      id = R.id.uiSelectStationFragment_HomeStation;
      CustomTextView uiSelectStationFragmentHomeStation = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectStationFragmentHomeStation == null) {
        break missingId;
      }

      id = R.id.uiSelectStationFragment_HomeStationButton;
      LinearLayout uiSelectStationFragmentHomeStationButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectStationFragmentHomeStationButton == null) {
        break missingId;
      }

      id = R.id.uiSelectStationFragment_HomeStationIV;
      ImageView uiSelectStationFragmentHomeStationIV = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectStationFragmentHomeStationIV == null) {
        break missingId;
      }

      id = R.id.uiSelectStationFragment_NavigationOverlay;
      LinearLayout uiSelectStationFragmentNavigationOverlay = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectStationFragmentNavigationOverlay == null) {
        break missingId;
      }

      id = R.id.uiSelectStationFragment_Search;
      LinearLayout uiSelectStationFragmentSearch = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectStationFragmentSearch == null) {
        break missingId;
      }

      id = R.id.uiSelectStationFragment_SearchByAudioButton;
      ImageView uiSelectStationFragmentSearchByAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectStationFragmentSearchByAudioButton == null) {
        break missingId;
      }

      id = R.id.uiSelectStationFragment_SearchText;
      CustomTextView uiSelectStationFragmentSearchText = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectStationFragmentSearchText == null) {
        break missingId;
      }

      id = R.id.uiSelectStationFragment_SetHomeStationButton;
      LinearLayout uiSelectStationFragmentSetHomeStationButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectStationFragmentSetHomeStationButton == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views. The argument order must match the
      // constructor's parameter order, since several parameters share a type and a swap would
      // still compile.
      return new FragmentSelectStationBinding((FrameLayout) rootView,
          uiSelectStationFragmentCloseNavigationButton, uiSelectStationFragmentCurrentLocation,
          uiSelectStationFragmentCurrentLocationButton, uiSelectStationFragmentDarkOverlay,
          uiSelectStationFragmentFrequentStation, uiSelectStationFragmentFrequentStationButton,
          uiSelectStationFragmentHomeStation, uiSelectStationFragmentHomeStationButton,
          uiSelectStationFragmentHomeStationIV, uiSelectStationFragmentNavigationOverlay,
          uiSelectStationFragmentSearch, uiSelectStationFragmentSearchByAudioButton,
          uiSelectStationFragmentSearchText, uiSelectStationFragmentSetHomeStationButton);
    }
    // Converts the failed numeric id into its full resource name for the message; an id without a
    // name makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used so that a layout lacking a required view fails at binding
    // time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
