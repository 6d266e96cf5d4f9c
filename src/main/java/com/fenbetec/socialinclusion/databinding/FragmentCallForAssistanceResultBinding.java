/*
 * Binds the call-result layout to eight typed view fields plus its ConstraintLayout root. The two
 * inflate methods create the view tree and pass it to bind. Bind looks up each child by id and
 * calls the private constructor only when all of them are present; otherwise it throws with the
 * name of the first missing id.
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

public final class FragmentCallForAssistanceResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its id, CallFormPage2_ScrollViewMain, is also looked up by the station selection binding. Each
   * binding searches only its own tree, so sharing the id across the two layouts causes no clash.
   */
  @NonNull
  public final ScrollView CallFormPage2ScrollViewMain;

  @NonNull
  public final TextView CallFormResultAddressTextView;

  /**
   * Held as a CustomTextView. This class attaches no click listener to it, so the owner of the
   * binding must add one for it to act as a back control.
   */
  @NonNull
  public final CustomTextView CallFormResultBtnBack;

  @NonNull
  public final ConstraintLayout CallFormResultCoverImageContainer;

  @NonNull
  public final TextView CallFormResultDescTextView;

  @NonNull
  public final TextView CallFormResultLocationTextView;

  @NonNull
  public final TextView CallFormResultTitleTextView;

  @NonNull
  public final ImageView imageView12;

  /**
   * Private, so only bind creates instances, and it does so only after every argument has passed
   * its null check.
   */
  private FragmentCallForAssistanceResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView CallFormPage2ScrollViewMain,
      @NonNull TextView CallFormResultAddressTextView,
      @NonNull CustomTextView CallFormResultBtnBack,
      @NonNull ConstraintLayout CallFormResultCoverImageContainer,
      @NonNull TextView CallFormResultDescTextView,
      @NonNull TextView CallFormResultLocationTextView,
      @NonNull TextView CallFormResultTitleTextView, @NonNull ImageView imageView12) {
    this.rootView = rootView;
    this.CallFormPage2ScrollViewMain = CallFormPage2ScrollViewMain;
    this.CallFormResultAddressTextView = CallFormResultAddressTextView;
    this.CallFormResultBtnBack = CallFormResultBtnBack;
    this.CallFormResultCoverImageContainer = CallFormResultCoverImageContainer;
    this.CallFormResultDescTextView = CallFormResultDescTextView;
    this.CallFormResultLocationTextView = CallFormResultLocationTextView;
    this.CallFormResultTitleTextView = CallFormResultTitleTextView;
    this.imageView12 = imageView12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attaching; the returned root is not in any view
   * hierarchy yet.
   */
  @NonNull
  public static FragmentCallForAssistanceResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallForAssistanceResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params here; adding the view is done separately by
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_call_for_assistance_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, from the scroll view first to imageView12 last. If the layout
   * lacked both the back control and imageView12, the exception would name CallFormResult_BtnBack,
   * which is checked third.
   */
  @NonNull
  public static FragmentCallForAssistanceResultBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.CallFormPage2_ScrollViewMain;
      ScrollView CallFormPage2ScrollViewMain = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage2ScrollViewMain == null) {
        break missingId;
      }

      id = R.id.CallFormResult_addressTextView;
      TextView CallFormResultAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (CallFormResultAddressTextView == null) {
        break missingId;
      }

      id = R.id.CallFormResult_BtnBack;
      CustomTextView CallFormResultBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (CallFormResultBtnBack == null) {
        break missingId;
      }

      id = R.id.CallFormResult_CoverImageContainer;
      ConstraintLayout CallFormResultCoverImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (CallFormResultCoverImageContainer == null) {
        break missingId;
      }

      id = R.id.CallFormResult_DescTextView;
      TextView CallFormResultDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (CallFormResultDescTextView == null) {
        break missingId;
      }

      id = R.id.CallFormResult_LocationTextView;
      TextView CallFormResultLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (CallFormResultLocationTextView == null) {
        break missingId;
      }

      id = R.id.CallFormResult_TitleTextView;
      TextView CallFormResultTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (CallFormResultTitleTextView == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The cast requires the layout's top element
      // to be a ConstraintLayout, or it throws ClassCastException.
      return new FragmentCallForAssistanceResultBinding((ConstraintLayout) rootView,
          CallFormPage2ScrollViewMain, CallFormResultAddressTextView, CallFormResultBtnBack,
          CallFormResultCoverImageContainer, CallFormResultDescTextView,
          CallFormResultLocationTextView, CallFormResultTitleTextView, imageView12);
    }
    // Id still holds the value set just before the failed lookup, so the message names exactly the
    // view that broke the loop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
