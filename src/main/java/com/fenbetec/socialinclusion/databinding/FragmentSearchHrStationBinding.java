/*
 * Gives typed handles to eighteen views of the fragment_search_hr_station layout under a
 * FrameLayout root. Among them are an EditTextVi input, several CustomTextViews, a RecyclerView, a
 * nested ConstraintLayout and a notification banner. inflate creates the tree, optionally attaches
 * it, and always finishes in bind. bind performs eighteen lookups in a fixed order and reaches the
 * private constructor only when all of them succeed. Unlike the other bindings in this set,
 * getRoot returns a FrameLayout rather than a ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Component.UISpecialNotificationBanner;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;
import com.fenbetec.socialinclusion.View.Ui.Widget.EditTextVi;

public final class FragmentSearchHrStationBinding implements ViewBinding {
  /**
   * rootView is declared as FrameLayout, so bind's final cast requires the layout's top element to
   * be a FrameLayout or a subclass of it. Otherwise a ClassCastException is thrown after all the
   * lookups have succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final UISpecialNotificationBanner searchHrStationSpecialNotificationBanner;

  @NonNull
  public final CustomTextView searchStationTips;

  @NonNull
  public final CustomTextView textviewBarrierFreeSearchMsg;

  @NonNull
  public final LinearLayout uiPathSearchInputFragmentDivider;

  @NonNull
  public final EditTextVi uiPathSearchInputFragmentEditText;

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
   * This ConstraintLayout is a child, separate from the root, and it is found by id like the other
   * children rather than by cast.
   */
  @NonNull
  public final ConstraintLayout uiSelectStationFragmentNavigationOverlay;

  @NonNull
  public final LinearLayout uiSelectStationFragmentSetHomeStationButton;

  @NonNull
  public final LinearLayout uiViewSearchStationListContainer;

  /**
   * The constructor stores the eighteen views in the order bind passes them. Several parameters
   * share a type, seven LinearLayouts and five CustomTextViews, so swapping two of the same type
   * would still compile and bind a field to the wrong view.
   */
  private FragmentSearchHrStationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearLayout5,
      @NonNull UISpecialNotificationBanner searchHrStationSpecialNotificationBanner,
      @NonNull CustomTextView searchStationTips, @NonNull CustomTextView textviewBarrierFreeSearchMsg,
      @NonNull LinearLayout uiPathSearchInputFragmentDivider,
      @NonNull EditTextVi uiPathSearchInputFragmentEditText,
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
    this.searchHrStationSpecialNotificationBanner = searchHrStationSpecialNotificationBanner;
    this.searchStationTips = searchStationTips;
    this.textviewBarrierFreeSearchMsg = textviewBarrierFreeSearchMsg;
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
  public static FragmentSearchHrStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchHrStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed, so bind expects all eighteen ids to exist in the tree inflated
    // here.
    View root = inflater.inflate(R.layout.fragment_search_hr_station, parent, false);
    if (attachToParent) {
      // With attachToParent true, the root joins parent before bind runs; passing true with a null
      // parent fails at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchHrStationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow field order and stop at the first one that returns null, leaving id on that
      // view. Only one missing view is reported, even when several are absent.
      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.search_hr_station_special_notification_banner;
      UISpecialNotificationBanner searchHrStationSpecialNotificationBanner = ViewBindings.findChildViewById(rootView, id);
      if (searchHrStationSpecialNotificationBanner == null) {
        break missingId;
      }

      id = R.id.search_station_tips;
      CustomTextView searchStationTips = ViewBindings.findChildViewById(rootView, id);
      if (searchStationTips == null) {
        break missingId;
      }

      id = R.id.textview_barrier_free_search_msg;
      CustomTextView textviewBarrierFreeSearchMsg = ViewBindings.findChildViewById(rootView, id);
      if (textviewBarrierFreeSearchMsg == null) {
        break missingId;
      }

      id = R.id.uiPathSearchInputFragment_Divider;
      LinearLayout uiPathSearchInputFragmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (uiPathSearchInputFragmentDivider == null) {
        break missingId;
      }

      id = R.id.uiPathSearchInputFragment_EditText;
      // The lookup's generic return is cast at this assignment. A view of another class under this
      // id therefore fails with ClassCastException here rather than producing a null.
      EditTextVi uiPathSearchInputFragmentEditText = ViewBindings.findChildViewById(rootView, id);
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

      // The tab container, its two sides and their two text views are five separate required ids.
      // If uiPathSearchInputFragment_TabLeftText is missing, for example, the chain stops there
      // and the error names it, even though TabLeft itself was found.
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

      // If the RecyclerView is absent, the thirteen views found before it are discarded, since
      // nothing is stored until the constructor call.
      id = R.id.uiRecyclerView_Station;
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

      // This is the eighteenth and last lookup. Once it passes, every local is non-null, so the
      // constructor never receives a null view.
      id = R.id.uiView_SearchStationListContainer;
      LinearLayout uiViewSearchStationListContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiViewSearchStationListContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all children have been found.
      return new FragmentSearchHrStationBinding((FrameLayout) rootView, linearLayout5,
          searchHrStationSpecialNotificationBanner, searchStationTips, textviewBarrierFreeSearchMsg,
          uiPathSearchInputFragmentDivider, uiPathSearchInputFragmentEditText,
          uiPathSearchInputFragmentSearchByAudioButton, uiPathSearchInputFragmentSearchInstruction,
          uiPathSearchInputFragmentTabLayout, uiPathSearchInputFragmentTabLeft,
          uiPathSearchInputFragmentTabLeftText, uiPathSearchInputFragmentTabRight,
          uiPathSearchInputFragmentTabRightText, uiRecyclerViewStation,
          uiSelectStationFragmentCloseNavigationButton, uiSelectStationFragmentNavigationOverlay,
          uiSelectStationFragmentSetHomeStationButton, uiViewSearchStationListContainer);
    }
    // The name is resolved through the root's Resources, so the message shows the entry name for
    // the id stored at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
