/*
 * Maps the location-selection layout onto a typed object, so callers reach its eleven child views
 * through final fields instead of looking each one up by id. Callers either inflate the layout
 * through one of the two inflate methods or pass an already inflated tree to bind. Both paths end
 * in bind, which finds every child; the private constructor only stores what bind found. A missing
 * child stops construction with an exception, so any instance that exists holds non-null
 * references in all its fields.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentFormTextField;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomButton;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

/**
 * Implements ViewBinding so code that knows only that interface can still get the top-level view
 * through getRoot.
 */
public final class FragmentCallForAssistanceLocationSelectionBinding implements ViewBinding {
  /**
   * Kept private; outside code reaches the top-level view only through getRoot, which hands it
   * back typed as ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnCallForAssistanceLocationSelectionConfirm;

  @NonNull
  public final UiComponentFormTextField callForAssistanceLocationSelectionCarNumber;

  @NonNull
  public final LinearLayout callForAssistanceLocationSelectionCarSelection;

  @NonNull
  public final UiComponentFormTextField callForAssistanceLocationSelectionDoorNumber;

  @NonNull
  public final LinearLayout callForAssistanceLocationSelectionList;

  @NonNull
  public final UiComponentFormTextField callForAssistanceLocationSelectionLocationDetail;

  @NonNull
  public final UiComponentFormTextField callForAssistanceLocationSelectionPlatformNumber;

  @NonNull
  public final CustomTextView callForAssistanceLocationSelectionTitle;

  /**
   * Both RecyclerViews are only located here; nothing in this class sets an adapter or layout
   * manager on them, so the owning screen has to do that before they can show items.
   */
  @NonNull
  public final RecyclerView exitInputTipRv;

  @NonNull
  public final RecyclerView platformInputTipRv;

  @NonNull
  public final ScrollView scrollView3;

  /**
   * Private, so instances come only from bind, which passes each argument only after its null
   * check; the constructor itself checks nothing and just stores the references.
   */
  private FragmentCallForAssistanceLocationSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnCallForAssistanceLocationSelectionConfirm,
      @NonNull UiComponentFormTextField callForAssistanceLocationSelectionCarNumber,
      @NonNull LinearLayout callForAssistanceLocationSelectionCarSelection,
      @NonNull UiComponentFormTextField callForAssistanceLocationSelectionDoorNumber,
      @NonNull LinearLayout callForAssistanceLocationSelectionList,
      @NonNull UiComponentFormTextField callForAssistanceLocationSelectionLocationDetail,
      @NonNull UiComponentFormTextField callForAssistanceLocationSelectionPlatformNumber,
      @NonNull CustomTextView callForAssistanceLocationSelectionTitle,
      @NonNull RecyclerView exitInputTipRv, @NonNull RecyclerView platformInputTipRv,
      @NonNull ScrollView scrollView3) {
    this.rootView = rootView;
    this.btnCallForAssistanceLocationSelectionConfirm = btnCallForAssistanceLocationSelectionConfirm;
    this.callForAssistanceLocationSelectionCarNumber = callForAssistanceLocationSelectionCarNumber;
    this.callForAssistanceLocationSelectionCarSelection = callForAssistanceLocationSelectionCarSelection;
    this.callForAssistanceLocationSelectionDoorNumber = callForAssistanceLocationSelectionDoorNumber;
    this.callForAssistanceLocationSelectionList = callForAssistanceLocationSelectionList;
    this.callForAssistanceLocationSelectionLocationDetail = callForAssistanceLocationSelectionLocationDetail;
    this.callForAssistanceLocationSelectionPlatformNumber = callForAssistanceLocationSelectionPlatformNumber;
    this.callForAssistanceLocationSelectionTitle = callForAssistanceLocationSelectionTitle;
    this.exitInputTipRv = exitInputTipRv;
    this.platformInputTipRv = platformInputTipRv;
    this.scrollView3 = scrollView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the root gets no layout params from a container and is
   * added nowhere; the caller decides where the view goes.
   */
  @NonNull
  public static FragmentCallForAssistanceLocationSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallForAssistanceLocationSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, so parent only supplies layout params
    // at this step and bind runs on the inflated root rather than on parent. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_call_for_assistance_location_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order and reports only the first one missing. For example, if
   * both the door number field and the title are absent, the door number id is named, because it
   * is checked fourth and the title eighth. ViewBindings.findChildViewById searches below
   * rootView, not rootView itself.
   */
  @NonNull
  public static FragmentCallForAssistanceLocationSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_call_for_assistance_location_selection_confirm;
      CustomButton btnCallForAssistanceLocationSelectionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnCallForAssistanceLocationSelectionConfirm == null) {
        break missingId;
      }

      id = R.id.call_for_assistance_location_selection_car_number;
      UiComponentFormTextField callForAssistanceLocationSelectionCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (callForAssistanceLocationSelectionCarNumber == null) {
        break missingId;
      }

      id = R.id.call_for_assistance_location_selection_car_selection;
      LinearLayout callForAssistanceLocationSelectionCarSelection = ViewBindings.findChildViewById(rootView, id);
      if (callForAssistanceLocationSelectionCarSelection == null) {
        break missingId;
      }

      id = R.id.call_for_assistance_location_selection_door_number;
      UiComponentFormTextField callForAssistanceLocationSelectionDoorNumber = ViewBindings.findChildViewById(rootView, id);
      if (callForAssistanceLocationSelectionDoorNumber == null) {
        break missingId;
      }

      id = R.id.call_for_assistance_location_selection_list;
      LinearLayout callForAssistanceLocationSelectionList = ViewBindings.findChildViewById(rootView, id);
      if (callForAssistanceLocationSelectionList == null) {
        break missingId;
      }

      id = R.id.call_for_assistance_location_selection_location_detail;
      UiComponentFormTextField callForAssistanceLocationSelectionLocationDetail = ViewBindings.findChildViewById(rootView, id);
      if (callForAssistanceLocationSelectionLocationDetail == null) {
        break missingId;
      }

      id = R.id.call_for_assistance_location_selection_platform_number;
      UiComponentFormTextField callForAssistanceLocationSelectionPlatformNumber = ViewBindings.findChildViewById(rootView, id);
      if (callForAssistanceLocationSelectionPlatformNumber == null) {
        break missingId;
      }

      id = R.id.call_for_assistance_location_selection_title;
      CustomTextView callForAssistanceLocationSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (callForAssistanceLocationSelectionTitle == null) {
        break missingId;
      }

      id = R.id.exit_input_tip_rv;
      RecyclerView exitInputTipRv = ViewBindings.findChildViewById(rootView, id);
      if (exitInputTipRv == null) {
        break missingId;
      }

      id = R.id.platform_input_tip_rv;
      RecyclerView platformInputTipRv = ViewBindings.findChildViewById(rootView, id);
      if (platformInputTipRv == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast assumes the layout's top element
      // is a ConstraintLayout; a root of any other type throws ClassCastException here.
      return new FragmentCallForAssistanceLocationSelectionBinding((ConstraintLayout) rootView,
          btnCallForAssistanceLocationSelectionConfirm, callForAssistanceLocationSelectionCarNumber,
          callForAssistanceLocationSelectionCarSelection, callForAssistanceLocationSelectionDoorNumber,
          callForAssistanceLocationSelectionList, callForAssistanceLocationSelectionLocationDetail,
          callForAssistanceLocationSelectionPlatformNumber, callForAssistanceLocationSelectionTitle,
          exitInputTipRv, platformInputTipRv, scrollView3);
    }
    // Runs only after a break, so id holds the missing view's id. getResourceName turns it into
    // the full resource name for the message, and the NullPointerException marks a layout that no
    // longer matches this binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
