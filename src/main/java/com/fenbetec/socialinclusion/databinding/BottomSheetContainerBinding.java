/*
 * Wraps the view tree of the bottom_sheet_container layout in one object of final, typed fields: a
 * ConstraintLayout, a FragmentContainerView, two ImageViews, a TextView and a CustomTextView under
 * a CoordinatorLayout root. The inflate overloads create the tree and feed its root to bind. bind
 * resolves the six ids in a fixed order and stops at the first one that cannot be found. A holder
 * is filled once and never rebound.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

/**
 * Views of R.layout.bottom_sheet_container. All six children must be present or bind throws.
 */
public final class BottomSheetContainerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ImageView uiImageViewClose;

  @NonNull
  public final ImageView uiImageViewRightBtn;

  @NonNull
  public final TextView uiTextViewRightBtn;

  @NonNull
  public final CustomTextView uiTextViewTitle;

  /**
   * Private so that bind is the only way in; by the time it runs, every reference has been found
   * non-null.
   */
  private BottomSheetContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FragmentContainerView navHostFragment,
      @NonNull ImageView uiImageViewClose, @NonNull ImageView uiImageViewRightBtn,
      @NonNull TextView uiTextViewRightBtn, @NonNull CustomTextView uiTextViewTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.navHostFragment = navHostFragment;
    this.uiImageViewClose = uiImageViewClose;
    this.uiImageViewRightBtn = uiImageViewRightBtn;
    this.uiTextViewRightBtn = uiTextViewRightBtn;
    this.uiTextViewTitle = uiTextViewTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no parent layout params and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attaching happens through the explicit
    // addView, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.bottom_sheet_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump past the return with id still set to the id just
    // tried; e.g. if uiImageView_rightBtn is missing, the first three lookups succeed, id is left
    // at R.id.uiImageView_rightBtn, and that name appears in the exception.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.uiImageView_close;
      ImageView uiImageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (uiImageViewClose == null) {
        break missingId;
      }

      id = R.id.uiImageView_rightBtn;
      ImageView uiImageViewRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiImageViewRightBtn == null) {
        break missingId;
      }

      id = R.id.uiTextView_rightBtn;
      TextView uiTextViewRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (uiTextViewRightBtn == null) {
        break missingId;
      }

      id = R.id.uiTextView_title;
      CustomTextView uiTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiTextViewTitle == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout; anything else throws ClassCastException here, after
      // all six lookups have passed.
      return new BottomSheetContainerBinding((CoordinatorLayout) rootView, constraintLayout,
          navHostFragment, uiImageViewClose, uiImageViewRightBtn, uiTextViewRightBtn,
          uiTextViewTitle);
    }
    // Only the first missing id is reported, because the block is left at the first null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
