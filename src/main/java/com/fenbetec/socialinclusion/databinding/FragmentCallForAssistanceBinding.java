/*
 * Gives typed access to the five child views of the fragment_call_for_assistance layout: a
 * progress image, a step label, two containers and a ViewPager2. inflate builds the tree and
 * delegates to bind. bind resolves each view by id in a fixed order and either returns a fully
 * filled immutable holder or throws naming the first id it could not find.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenbetec.socialinclusion.R;

public final class FragmentCallForAssistanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All five public fields are set once by the constructor and never change. The root is reachable
   * only through getRoot.
   */
  @NonNull
  public final ImageView CallLandingImageViewProgress;

  @NonNull
  public final ConstraintLayout CallLandingPagerContainer;

  @NonNull
  public final ConstraintLayout CallLandingStepIndicatorContainer;

  @NonNull
  public final TextView CallLandingTextViewStepLabel;

  @NonNull
  public final ViewPager2 CallLandingViewPager;

  private FragmentCallForAssistanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView CallLandingImageViewProgress,
      @NonNull ConstraintLayout CallLandingPagerContainer,
      @NonNull ConstraintLayout CallLandingStepIndicatorContainer,
      @NonNull TextView CallLandingTextViewStepLabel, @NonNull ViewPager2 CallLandingViewPager) {
    this.rootView = rootView;
    this.CallLandingImageViewProgress = CallLandingImageViewProgress;
    this.CallLandingPagerContainer = CallLandingPagerContainer;
    this.CallLandingStepIndicatorContainer = CallLandingStepIndicatorContainer;
    this.CallLandingTextViewStepLabel = CallLandingTextViewStepLabel;
    this.CallLandingViewPager = CallLandingViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallForAssistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Binding without a parent leaves the root detached, and the caller attaches getRoot() where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallForAssistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, which bind
    // needs. Attaching, when requested, happens on the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_call_for_assistance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallForAssistanceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id pointing at the view that
    // was missing. For example, if only the ViewPager2 is absent, id equals
    // R.id.CallLanding_ViewPager when the block is left.
    missingId: {
      id = R.id.CallLanding_ImageViewProgress;
      ImageView CallLandingImageViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (CallLandingImageViewProgress == null) {
        break missingId;
      }

      id = R.id.CallLanding_PagerContainer;
      ConstraintLayout CallLandingPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (CallLandingPagerContainer == null) {
        break missingId;
      }

      id = R.id.CallLanding_stepIndicatorContainer;
      ConstraintLayout CallLandingStepIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (CallLandingStepIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.CallLanding_TextViewStepLabel;
      TextView CallLandingTextViewStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (CallLandingTextViewStepLabel == null) {
        break missingId;
      }

      id = R.id.CallLanding_ViewPager;
      // The element with this id must be a ViewPager2 or a subclass. A view of another class fails
      // the typed assignment with ClassCastException.
      ViewPager2 CallLandingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (CallLandingViewPager == null) {
        break missingId;
      }

      // All lookups succeeded. The root is cast to ConstraintLayout, so a layout with a different
      // root class fails here.
      return new FragmentCallForAssistanceBinding((ConstraintLayout) rootView,
          CallLandingImageViewProgress, CallLandingPagerContainer,
          CallLandingStepIndicatorContainer, CallLandingTextViewStepLabel, CallLandingViewPager);
    }
    // The numeric id is converted to its resource name so that the exception message identifies
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
