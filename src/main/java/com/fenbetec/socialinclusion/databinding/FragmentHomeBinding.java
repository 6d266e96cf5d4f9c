/*
 * Gives typed access to the views of the fragment_home layout. inflate loads it and hands the root
 * to bind, which finds eleven required child views by ID in a fixed order and passes them to the
 * private constructor together with the FrameLayout root. The fields mix LinearLayout,
 * ConstraintLayout, ImageView, CustomTextView and UiComponentBanner, and each lookup casts to its
 * field's type. A missing view stops bind at the first gap and throws a NullPointerException
 * naming that view's resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentBanner;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Named exactly after its layout ID and required like the rest, so renaming or removing that ID
   * in the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * The ...Button fields have three types: LinearLayout here, plus the ConstraintLayout and
   * ImageView below, so code handling all of them alike should treat them as View.
   */
  @NonNull
  public final LinearLayout uiHomeFragmentBookingRampButton;

  @NonNull
  public final LinearLayout uiHomeFragmentCallForAssistanceButton;

  @NonNull
  public final ConstraintLayout uiHomeFragmentInStationNavigationButton;

  @NonNull
  public final ImageView uiHomeFragmentSettingsButton;

  @NonNull
  public final LinearLayout uiHomeFragmentTripGuideButton;

  @NonNull
  public final ImageView uiImageViewNavIcon;

  @NonNull
  public final ImageView uiImageViewNavigationBetaLabel;

  @NonNull
  public final CustomTextView uiTextViewInStationNavigation;

  @NonNull
  public final CustomTextView uiTextViewTripPlanner;

  /**
   * A project-specific view class; the lookup's cast fails with ClassCastException if the layout
   * declares another class under this ID.
   */
  @NonNull
  public final UiComponentBanner uiViewMarketingBanner;

  /**
   * Private, so bind, after finding all eleven views, is the only way to build one.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout uiHomeFragmentBookingRampButton,
      @NonNull LinearLayout uiHomeFragmentCallForAssistanceButton,
      @NonNull ConstraintLayout uiHomeFragmentInStationNavigationButton,
      @NonNull ImageView uiHomeFragmentSettingsButton,
      @NonNull LinearLayout uiHomeFragmentTripGuideButton, @NonNull ImageView uiImageViewNavIcon,
      @NonNull ImageView uiImageViewNavigationBetaLabel,
      @NonNull CustomTextView uiTextViewInStationNavigation,
      @NonNull CustomTextView uiTextViewTripPlanner,
      @NonNull UiComponentBanner uiViewMarketingBanner) {
    this.rootView = rootView;
    this.linearLayout4 = linearLayout4;
    this.uiHomeFragmentBookingRampButton = uiHomeFragmentBookingRampButton;
    this.uiHomeFragmentCallForAssistanceButton = uiHomeFragmentCallForAssistanceButton;
    this.uiHomeFragmentInStationNavigationButton = uiHomeFragmentInStationNavigationButton;
    this.uiHomeFragmentSettingsButton = uiHomeFragmentSettingsButton;
    this.uiHomeFragmentTripGuideButton = uiHomeFragmentTripGuideButton;
    this.uiImageViewNavIcon = uiImageViewNavIcon;
    this.uiImageViewNavigationBetaLabel = uiImageViewNavigationBetaLabel;
    this.uiTextViewInStationNavigation = uiTextViewInStationNavigation;
    this.uiTextViewTripPlanner = uiTextViewTripPlanner;
    this.uiViewMarketingBanner = uiViewMarketingBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and no container provides layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own root rather than the parent, which bind requires; the parent
    // only contributes layout parameters.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so at a break it names the first view not found. Example:
    // linearLayout4 is found but uiHomeFragment_BookingRampButton is not; the block exits with id
    // == R.id.uiHomeFragment_BookingRampButton and the remaining nine views are never looked up.
    missingId: {
      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.uiHomeFragment_BookingRampButton;
      LinearLayout uiHomeFragmentBookingRampButton = ViewBindings.findChildViewById(rootView, id);
      if (uiHomeFragmentBookingRampButton == null) {
        break missingId;
      }

      id = R.id.uiHomeFragment_CallForAssistanceButton;
      LinearLayout uiHomeFragmentCallForAssistanceButton = ViewBindings.findChildViewById(rootView, id);
      if (uiHomeFragmentCallForAssistanceButton == null) {
        break missingId;
      }

      id = R.id.uiHomeFragment_InStationNavigationButton;
      // This lookup infers ConstraintLayout, so the view with this ID must be a ConstraintLayout
      // or a subclass.
      ConstraintLayout uiHomeFragmentInStationNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (uiHomeFragmentInStationNavigationButton == null) {
        break missingId;
      }

      id = R.id.uiHomeFragment_SettingsButton;
      ImageView uiHomeFragmentSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (uiHomeFragmentSettingsButton == null) {
        break missingId;
      }

      id = R.id.uiHomeFragment_TripGuideButton;
      LinearLayout uiHomeFragmentTripGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (uiHomeFragmentTripGuideButton == null) {
        break missingId;
      }

      id = R.id.uiImageView_NavIcon;
      ImageView uiImageViewNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiImageViewNavIcon == null) {
        break missingId;
      }

      id = R.id.uiImageView_NavigationBetaLabel;
      ImageView uiImageViewNavigationBetaLabel = ViewBindings.findChildViewById(rootView, id);
      if (uiImageViewNavigationBetaLabel == null) {
        break missingId;
      }

      id = R.id.uiTextView_InStationNavigation;
      CustomTextView uiTextViewInStationNavigation = ViewBindings.findChildViewById(rootView, id);
      if (uiTextViewInStationNavigation == null) {
        break missingId;
      }

      id = R.id.uiTextView_TripPlanner;
      CustomTextView uiTextViewTripPlanner = ViewBindings.findChildViewById(rootView, id);
      if (uiTextViewTripPlanner == null) {
        break missingId;
      }

      id = R.id.uiView_MarketingBanner;
      UiComponentBanner uiViewMarketingBanner = ViewBindings.findChildViewById(rootView, id);
      if (uiViewMarketingBanner == null) {
        break missingId;
      }

      // Reached only when all eleven views exist; the cast requires the layout root to be a
      // FrameLayout.
      return new FragmentHomeBinding((FrameLayout) rootView, linearLayout4,
          uiHomeFragmentBookingRampButton, uiHomeFragmentCallForAssistanceButton,
          uiHomeFragmentInStationNavigationButton, uiHomeFragmentSettingsButton,
          uiHomeFragmentTripGuideButton, uiImageViewNavIcon, uiImageViewNavigationBetaLabel,
          uiTextViewInStationNavigation, uiTextViewTripPlanner, uiViewMarketingBanner);
    }
    // Resolves the integer ID to its package:type/entry name so the error reads as a resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
