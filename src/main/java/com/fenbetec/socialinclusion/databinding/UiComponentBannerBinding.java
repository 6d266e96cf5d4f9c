/*
 * Wraps the ui_component_banner layout, whose root is a RelativeLayout, and holds eight required
 * children: two ImageButtons, three LinearLayouts, a TextView, a ViewPager2 and a FrameLayout. The
 * flow runs from inflate, which inflates unattached and optionally adds the root to a parent, to
 * bind, which looks up each ID in field order and either builds the binding or throws on the first
 * ID it cannot find.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenbetec.socialinclusion.R;

public final class UiComponentBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imgBannerArrowLeft;

  @NonNull
  public final ImageButton imgBannerArrowRight;

  /**
   * This field is typed LinearLayout, so the layout element with this ID must be a LinearLayout or
   * a subclass of one; otherwise bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final LinearLayout imgBtnBannerLeft;

  @NonNull
  public final LinearLayout imgBtnBannerRight;

  @NonNull
  public final TextView textViewBannerContainerMore;

  /**
   * ViewPager2 comes from AndroidX, so the layout must use that class for this ID; the framework
   * ViewPager class would fail the assignment cast.
   */
  @NonNull
  public final ViewPager2 viewBannerContainer;

  @NonNull
  public final LinearLayout viewBannerIndicatorContainer;

  @NonNull
  public final FrameLayout viewIndicatorContainer;

  private UiComponentBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imgBannerArrowLeft, @NonNull ImageButton imgBannerArrowRight,
      @NonNull LinearLayout imgBtnBannerLeft, @NonNull LinearLayout imgBtnBannerRight,
      @NonNull TextView textViewBannerContainerMore, @NonNull ViewPager2 viewBannerContainer,
      @NonNull LinearLayout viewBannerIndicatorContainer, @NonNull FrameLayout viewIndicatorContainer) {
    this.rootView = rootView;
    this.imgBannerArrowLeft = imgBannerArrowLeft;
    this.imgBannerArrowRight = imgBannerArrowRight;
    this.imgBtnBannerLeft = imgBtnBannerLeft;
    this.imgBtnBannerRight = imgBtnBannerRight;
    this.textViewBannerContainerMore = textViewBannerContainerMore;
    this.viewBannerContainer = viewBannerContainer;
    this.viewBannerIndicatorContainer = viewBannerIndicatorContainer;
    this.viewIndicatorContainer = viewIndicatorContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the banner root itself, which bind needs; with attachToParent
    // true and a null parent, addView throws first.
    View root = inflater.inflate(R.layout.ui_component_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentBannerBinding bind(@NonNull View rootView) {
    int id;
    // The first missing ID in field order is the one reported, e.g.
    // "com.fenbetec.socialinclusion:id/img_bannerArrowLeft".
    missingId: {
      id = R.id.img_bannerArrowLeft;
      // findChildViewById searches below rootView only. A root that is not a ViewGroup returns
      // null here, so the message names img_bannerArrowLeft.
      ImageButton imgBannerArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgBannerArrowLeft == null) {
        break missingId;
      }

      id = R.id.img_bannerArrowRight;
      ImageButton imgBannerArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imgBannerArrowRight == null) {
        break missingId;
      }

      id = R.id.imgBtn_bannerLeft;
      LinearLayout imgBtnBannerLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBannerLeft == null) {
        break missingId;
      }

      id = R.id.imgBtn_bannerRight;
      LinearLayout imgBtnBannerRight = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBannerRight == null) {
        break missingId;
      }

      id = R.id.textView_BannerContainerMore;
      TextView textViewBannerContainerMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewBannerContainerMore == null) {
        break missingId;
      }

      id = R.id.view_bannerContainer;
      // For example, if the first five lookups succeed and this one fails, the message ends in
      // id/view_bannerContainer, keeping the underscore that the field name drops.
      ViewPager2 viewBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewBannerContainer == null) {
        break missingId;
      }

      id = R.id.view_bannerIndicatorContainer;
      LinearLayout viewBannerIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewBannerIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.view_indicatorContainer;
      FrameLayout viewIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicatorContainer == null) {
        break missingId;
      }

      // The root cast runs only after all eight children are found, so a layout whose root is not
      // a RelativeLayout passes every lookup and then throws ClassCastException.
      return new UiComponentBannerBinding((RelativeLayout) rootView, imgBannerArrowLeft,
          imgBannerArrowRight, imgBtnBannerLeft, imgBtnBannerRight, textViewBannerContainerMore,
          viewBannerContainer, viewBannerIndicatorContainer, viewIndicatorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
