/*
 * Binds the picture selection layout, whose root is a LinearLayout, to typed fields for a footer
 * text, camera and photo rows, and a cancel area. inflate creates the tree and delegates to bind,
 * which checks the four views in declaration order. Only when all four are found does bind build
 * the binding. Otherwise it throws, naming the first missing id.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;

public final class FragmentUiComponentPicSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView BookingPopupGeneralFooterText;

  @NonNull
  public final LinearLayout uiSelectPicFragmentCameraButton;

  /**
   * Unlike the camera and photo entries, the cancel entry is a ConstraintLayout, so code treating
   * the three alike must use a common supertype such as View.
   */
  @NonNull
  public final ConstraintLayout uiSelectPicFragmentCancelButton;

  @NonNull
  public final LinearLayout uiSelectPicFragmentPhotoButton;

  private FragmentUiComponentPicSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView BookingPopupGeneralFooterText,
      @NonNull LinearLayout uiSelectPicFragmentCameraButton,
      @NonNull ConstraintLayout uiSelectPicFragmentCancelButton,
      @NonNull LinearLayout uiSelectPicFragmentPhotoButton) {
    this.rootView = rootView;
    this.BookingPopupGeneralFooterText = BookingPopupGeneralFooterText;
    this.uiSelectPicFragmentCameraButton = uiSelectPicFragmentCameraButton;
    this.uiSelectPicFragmentCancelButton = uiSelectPicFragmentCancelButton;
    this.uiSelectPicFragmentPhotoButton = uiSelectPicFragmentPhotoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiComponentPicSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiComponentPicSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root for bind; the optional addView that
    // follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ui_component_pic_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiComponentPicSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each step assigns id before searching, so a break leaves id naming the view that was not
    // found; for example, a missing camera row reports uiSelectPicFragment_CameraButton even
    // though the footer lookup succeeded.
    missingId: {
      id = R.id.BookingPopup_GeneralFooterText;
      TextView BookingPopupGeneralFooterText = ViewBindings.findChildViewById(rootView, id);
      if (BookingPopupGeneralFooterText == null) {
        break missingId;
      }

      id = R.id.uiSelectPicFragment_CameraButton;
      LinearLayout uiSelectPicFragmentCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectPicFragmentCameraButton == null) {
        break missingId;
      }

      id = R.id.uiSelectPicFragment_CancelButton;
      // The lookup's declared type must match the element in the XML; a ConstraintLayout id placed
      // on another view type fails at this assignment.
      ConstraintLayout uiSelectPicFragmentCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectPicFragmentCancelButton == null) {
        break missingId;
      }

      id = R.id.uiSelectPicFragment_PhotoButton;
      LinearLayout uiSelectPicFragmentPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectPicFragmentPhotoButton == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout top element, matching the type of the rootView field.
      return new FragmentUiComponentPicSelectionBinding((LinearLayout) rootView,
          BookingPopupGeneralFooterText, uiSelectPicFragmentCameraButton,
          uiSelectPicFragmentCancelButton, uiSelectPicFragmentPhotoButton);
    }
    // The exception reports the resource name, not the Java field name, so
    // BookingPopup_GeneralFooterText appears with its underscore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
