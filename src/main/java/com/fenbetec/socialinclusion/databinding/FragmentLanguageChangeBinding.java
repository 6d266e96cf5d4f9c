/*
 * Binds the views of the fragment_language_change layout to typed fields so callers can reach them
 * without their own findViewById calls. Both inflate overloads end in bind, which looks up eight
 * required child views in a fixed order. It either builds an instance holding all of them or
 * throws, naming the first id that was not found. The root must be a ConstraintLayout, and every
 * field is final and set once in the private constructor, so an instance exists only when all
 * eight views were found.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class FragmentLanguageChangeBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so a layout whose root element is another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView uiTextViewCancel;

  @NonNull
  public final CustomTextView uiTextViewLanguageEn;

  @NonNull
  public final CustomTextView uiTextViewLanguageTitle;

  @NonNull
  public final CustomTextView uiTextViewLanguageZh;

  @NonNull
  public final RelativeLayout uiViewCancel;

  @NonNull
  public final RelativeLayout uiViewLanguageEn;

  @NonNull
  public final RelativeLayout uiViewLanguageTitle;

  @NonNull
  public final RelativeLayout uiViewLanguageZh;

  private FragmentLanguageChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView uiTextViewCancel, @NonNull CustomTextView uiTextViewLanguageEn,
      @NonNull CustomTextView uiTextViewLanguageTitle, @NonNull CustomTextView uiTextViewLanguageZh,
      @NonNull RelativeLayout uiViewCancel, @NonNull RelativeLayout uiViewLanguageEn,
      @NonNull RelativeLayout uiViewLanguageTitle, @NonNull RelativeLayout uiViewLanguageZh) {
    this.rootView = rootView;
    this.uiTextViewCancel = uiTextViewCancel;
    this.uiTextViewLanguageEn = uiTextViewLanguageEn;
    this.uiTextViewLanguageTitle = uiTextViewLanguageTitle;
    this.uiTextViewLanguageZh = uiTextViewLanguageZh;
    this.uiViewCancel = uiViewCancel;
    this.uiViewLanguageEn = uiViewLanguageEn;
    this.uiViewLanguageTitle = uiViewLanguageTitle;
    this.uiViewLanguageZh = uiViewLanguageZh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root its layout params. Attaching
    // through the inflater would make it return the parent, so addView does the attaching and bind
    // always gets the root; this needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_language_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so only that view is reported even
      // if later ones are also absent.
      id = R.id.uiTextView_Cancel;
      // The generic findChildViewById result is cast at this assignment, so a view with this id
      // that is not a CustomTextView throws ClassCastException instead of reaching the error path.
      CustomTextView uiTextViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (uiTextViewCancel == null) {
        break missingId;
      }

      id = R.id.uiTextView_LanguageEn;
      CustomTextView uiTextViewLanguageEn = ViewBindings.findChildViewById(rootView, id);
      if (uiTextViewLanguageEn == null) {
        break missingId;
      }

      id = R.id.uiTextView_LanguageTitle;
      CustomTextView uiTextViewLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiTextViewLanguageTitle == null) {
        break missingId;
      }

      id = R.id.uiTextView_LanguageZh;
      CustomTextView uiTextViewLanguageZh = ViewBindings.findChildViewById(rootView, id);
      if (uiTextViewLanguageZh == null) {
        break missingId;
      }

      id = R.id.uiView_Cancel;
      RelativeLayout uiViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (uiViewCancel == null) {
        break missingId;
      }

      id = R.id.uiView_LanguageEn;
      RelativeLayout uiViewLanguageEn = ViewBindings.findChildViewById(rootView, id);
      if (uiViewLanguageEn == null) {
        break missingId;
      }

      id = R.id.uiView_LanguageTitle;
      RelativeLayout uiViewLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiViewLanguageTitle == null) {
        break missingId;
      }

      id = R.id.uiView_LanguageZh;
      RelativeLayout uiViewLanguageZh = ViewBindings.findChildViewById(rootView, id);
      if (uiViewLanguageZh == null) {
        break missingId;
      }

      return new FragmentLanguageChangeBinding((ConstraintLayout) rootView, uiTextViewCancel,
          uiTextViewLanguageEn, uiTextViewLanguageTitle, uiTextViewLanguageZh, uiViewCancel,
          uiViewLanguageEn, uiViewLanguageTitle, uiViewLanguageZh);
    }
    // id still holds the failed lookup's id, which getResourceName turns into package:id/name
    // form, so a missing uiView_LanguageZh gives a message ending in id/uiView_LanguageZh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
