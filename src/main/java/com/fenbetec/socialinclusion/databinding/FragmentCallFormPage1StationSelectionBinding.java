/*
 * Binds the first call-form page, the station selection layout, to eleven typed view fields and
 * its ConstraintLayout root. Inflation goes through inflate into bind, which requires every child
 * to exist in the tree, including both the with-station and the without-station containers.
 * Nothing here changes visibility, so which container shows is left to the code that holds the
 * binding. Any instance that exists therefore carries non-null references to all eleven views.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class FragmentCallFormPage1StationSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView CallForPage1RemarksTextView;

  @NonNull
  public final TextView CallForPage1StationDescTextView;

  @NonNull
  public final ImageView CallForPage1StationIconImageView;

  @NonNull
  public final TextView CallForPage1StationNameTextView;

  /**
   * The two containers below are bound separately from this selector. Bind requires each id to
   * resolve, so removing either container from the layout makes bind throw even if the screen
   * never shows that container.
   */
  @NonNull
  public final ConstraintLayout CallForPage1StationSelector;

  @NonNull
  public final ConstraintLayout CallForPage1StationSelectorWithStationContainer;

  @NonNull
  public final ConstraintLayout CallForPage1StationSelectorWithoutStationContainer;

  /**
   * Held as a CustomTextView. No listener is set in this class, so whatever advances the form must
   * be attached by the owner.
   */
  @NonNull
  public final CustomTextView CallFormPage1BtnNext;

  @NonNull
  public final TextView CallFormPage1TextViewSubTitle;

  /**
   * The same CallFormPage2_ScrollViewMain id is used by the result binding. Bind searches only
   * this layout's tree, so the shared id resolves to this page's scroll view.
   */
  @NonNull
  public final ScrollView CallFormPage2ScrollViewMain;

  @NonNull
  public final TextView textView2;

  /**
   * Private; bind is the only caller and passes each view only after confirming it is non-null.
   */
  private FragmentCallFormPage1StationSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView CallForPage1RemarksTextView,
      @NonNull TextView CallForPage1StationDescTextView,
      @NonNull ImageView CallForPage1StationIconImageView,
      @NonNull TextView CallForPage1StationNameTextView,
      @NonNull ConstraintLayout CallForPage1StationSelector,
      @NonNull ConstraintLayout CallForPage1StationSelectorWithStationContainer,
      @NonNull ConstraintLayout CallForPage1StationSelectorWithoutStationContainer,
      @NonNull CustomTextView CallFormPage1BtnNext,
      @NonNull TextView CallFormPage1TextViewSubTitle,
      @NonNull ScrollView CallFormPage2ScrollViewMain, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.CallForPage1RemarksTextView = CallForPage1RemarksTextView;
    this.CallForPage1StationDescTextView = CallForPage1StationDescTextView;
    this.CallForPage1StationIconImageView = CallForPage1StationIconImageView;
    this.CallForPage1StationNameTextView = CallForPage1StationNameTextView;
    this.CallForPage1StationSelector = CallForPage1StationSelector;
    this.CallForPage1StationSelectorWithStationContainer = CallForPage1StationSelectorWithStationContainer;
    this.CallForPage1StationSelectorWithoutStationContainer = CallForPage1StationSelectorWithoutStationContainer;
    this.CallFormPage1BtnNext = CallFormPage1BtnNext;
    this.CallFormPage1TextViewSubTitle = CallFormPage1TextViewSubTitle;
    this.CallFormPage2ScrollViewMain = CallFormPage2ScrollViewMain;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root is returned detached and without
   * container layout params.
   */
  @NonNull
  public static FragmentCallFormPage1StationSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallFormPage1StationSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root, not parent, is what bind
    // receives. Attaching, if requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_call_form_page_1_station_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eleven children in field order, remarks first and textView2 last. If both the
   * without-station container and textView2 were missing, the message would name
   * CallForPage1_StationSelectorWithoutStationContainer, the seventh lookup, and textView2 would
   * never be checked.
   */
  @NonNull
  public static FragmentCallFormPage1StationSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.CallForPage1_RemarksTextView;
      TextView CallForPage1RemarksTextView = ViewBindings.findChildViewById(rootView, id);
      if (CallForPage1RemarksTextView == null) {
        break missingId;
      }

      id = R.id.CallForPage1_StationDescTextView;
      TextView CallForPage1StationDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (CallForPage1StationDescTextView == null) {
        break missingId;
      }

      id = R.id.CallForPage1_StationIconImageView;
      ImageView CallForPage1StationIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (CallForPage1StationIconImageView == null) {
        break missingId;
      }

      id = R.id.CallForPage1_StationNameTextView;
      TextView CallForPage1StationNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (CallForPage1StationNameTextView == null) {
        break missingId;
      }

      id = R.id.CallForPage1_StationSelector;
      ConstraintLayout CallForPage1StationSelector = ViewBindings.findChildViewById(rootView, id);
      if (CallForPage1StationSelector == null) {
        break missingId;
      }

      id = R.id.CallForPage1_StationSelectorWithStationContainer;
      ConstraintLayout CallForPage1StationSelectorWithStationContainer = ViewBindings.findChildViewById(rootView, id);
      if (CallForPage1StationSelectorWithStationContainer == null) {
        break missingId;
      }

      id = R.id.CallForPage1_StationSelectorWithoutStationContainer;
      ConstraintLayout CallForPage1StationSelectorWithoutStationContainer = ViewBindings.findChildViewById(rootView, id);
      if (CallForPage1StationSelectorWithoutStationContainer == null) {
        break missingId;
      }

      id = R.id.CallFormPage1_BtnNext;
      CustomTextView CallFormPage1BtnNext = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage1BtnNext == null) {
        break missingId;
      }

      id = R.id.CallFormPage1_TextViewSubTitle;
      TextView CallFormPage1TextViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage1TextViewSubTitle == null) {
        break missingId;
      }

      id = R.id.CallFormPage2_ScrollViewMain;
      ScrollView CallFormPage2ScrollViewMain = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage2ScrollViewMain == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires the root to be a
      // ConstraintLayout, otherwise ClassCastException is thrown instead of the missing-view
      // error.
      return new FragmentCallFormPage1StationSelectionBinding((ConstraintLayout) rootView,
          CallForPage1RemarksTextView, CallForPage1StationDescTextView,
          CallForPage1StationIconImageView, CallForPage1StationNameTextView,
          CallForPage1StationSelector, CallForPage1StationSelectorWithStationContainer,
          CallForPage1StationSelectorWithoutStationContainer, CallFormPage1BtnNext,
          CallFormPage1TextViewSubTitle, CallFormPage2ScrollViewMain, textView2);
    }
    // Only reachable through a break, so id identifies the first absent view. Its full resource
    // name makes a layout that has fallen out of step with this class easy to spot in the failure
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
