/*
 * Holds typed references to the 27 views under the root of the fragment_call_form_page_2_details
 * layout, so callers can reach them without their own id lookups. The inflate overloads build the
 * view tree from that layout and hand it to bind. bind finds every required view by id, in a fixed
 * order, and either returns one instance holding them all or throws an exception naming the first
 * id it could not find. The root must be a ConstraintLayout, and every reference is final, so the
 * binding stays tied to the one view tree it was made from.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;
import com.fenbetec.socialinclusion.View.Ui.Widget.RoundImageView;

/**
 * Instances come only from bind, since the constructor is private; for a view tree that is already
 * inflated, callers use bind directly rather than inflate.
 */
public final class FragmentCallFormPage2DetailsBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the value getRoot returns; it is typed as a ConstraintLayout
   * because bind casts it to one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is a view found under rootView by the id of the same name with underscores
   * dropped, for example R.id.CallFormPage2_AlbumBtn here and R.id.select_image_first_delete for
   * selectImageFirstDelete; none is null once the binding exists.
   */
  @NonNull
  public final ConstraintLayout CallFormPage2AlbumBtn;

  @NonNull
  public final RelativeLayout CallFormPage2AlbumContainer;

  @NonNull
  public final ImageView CallFormPage2AlbumIconImageView;

  @NonNull
  public final TextView CallFormPage2AlbumTextView;

  @NonNull
  public final ConstraintLayout CallFormPage2BtnContainer;

  /**
   * Typed as CustomTextView, so the layout must declare that class or a subclass at this id, or
   * the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomTextView CallFormPage2BtnNext;

  @NonNull
  public final ConstraintLayout CallFormPage2CameraBtn;

  @NonNull
  public final ImageView CallFormPage2CameraIconImageView;

  @NonNull
  public final TextView CallFormPage2CameraTextView;

  @NonNull
  public final ConstraintLayout CallFormPage2LocationBtn;

  @NonNull
  public final ImageView CallFormPage2LocationIconImageView;

  @NonNull
  public final TextView CallFormPage2LocationTextView;

  @NonNull
  public final ConstraintLayout CallFormPage2OrContainer;

  @NonNull
  public final ScrollView CallFormPage2ScrollViewMain;

  @NonNull
  public final ConstraintLayout CallFormPage2SelectedLocationContainer;

  @NonNull
  public final ImageView CallFormPage2SelectedLocationIconImageView;

  @NonNull
  public final TextView CallFormPage2SelectedLocationSubTitleTextView;

  @NonNull
  public final TextView CallFormPage2SelectedLocationTextView;

  @NonNull
  public final TextView CallFormPage2TextViewSubTitle;

  @NonNull
  public final View CallFormPageOrHr;

  @NonNull
  public final TextView CallFormPageOrTextView;

  /**
   * The first and second select_image groups each add three views, a delete ImageView, a
   * RoundImageView and a RelativeLayout, and bind requires all six.
   */
  @NonNull
  public final ImageView selectImageFirstDelete;

  @NonNull
  public final RoundImageView selectImageFirstImage;

  @NonNull
  public final RelativeLayout selectImageFirstRl;

  @NonNull
  public final ImageView selectImageSecondDelete;

  @NonNull
  public final RoundImageView selectImageSecondImage;

  @NonNull
  public final RelativeLayout selectImageSecondRl;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null; the
   * parameter order must match the argument list in bind exactly, because many parameters share a
   * type and a swapped pair would still compile.
   */
  private FragmentCallFormPage2DetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout CallFormPage2AlbumBtn,
      @NonNull RelativeLayout CallFormPage2AlbumContainer,
      @NonNull ImageView CallFormPage2AlbumIconImageView,
      @NonNull TextView CallFormPage2AlbumTextView,
      @NonNull ConstraintLayout CallFormPage2BtnContainer,
      @NonNull CustomTextView CallFormPage2BtnNext,
      @NonNull ConstraintLayout CallFormPage2CameraBtn,
      @NonNull ImageView CallFormPage2CameraIconImageView,
      @NonNull TextView CallFormPage2CameraTextView,
      @NonNull ConstraintLayout CallFormPage2LocationBtn,
      @NonNull ImageView CallFormPage2LocationIconImageView,
      @NonNull TextView CallFormPage2LocationTextView,
      @NonNull ConstraintLayout CallFormPage2OrContainer,
      @NonNull ScrollView CallFormPage2ScrollViewMain,
      @NonNull ConstraintLayout CallFormPage2SelectedLocationContainer,
      @NonNull ImageView CallFormPage2SelectedLocationIconImageView,
      @NonNull TextView CallFormPage2SelectedLocationSubTitleTextView,
      @NonNull TextView CallFormPage2SelectedLocationTextView,
      @NonNull TextView CallFormPage2TextViewSubTitle, @NonNull View CallFormPageOrHr,
      @NonNull TextView CallFormPageOrTextView, @NonNull ImageView selectImageFirstDelete,
      @NonNull RoundImageView selectImageFirstImage, @NonNull RelativeLayout selectImageFirstRl,
      @NonNull ImageView selectImageSecondDelete, @NonNull RoundImageView selectImageSecondImage,
      @NonNull RelativeLayout selectImageSecondRl) {
    // Plain assignments with no checks; the views stay part of their view tree and the binding
    // only refers to them.
    this.rootView = rootView;
    this.CallFormPage2AlbumBtn = CallFormPage2AlbumBtn;
    this.CallFormPage2AlbumContainer = CallFormPage2AlbumContainer;
    this.CallFormPage2AlbumIconImageView = CallFormPage2AlbumIconImageView;
    this.CallFormPage2AlbumTextView = CallFormPage2AlbumTextView;
    this.CallFormPage2BtnContainer = CallFormPage2BtnContainer;
    this.CallFormPage2BtnNext = CallFormPage2BtnNext;
    this.CallFormPage2CameraBtn = CallFormPage2CameraBtn;
    this.CallFormPage2CameraIconImageView = CallFormPage2CameraIconImageView;
    this.CallFormPage2CameraTextView = CallFormPage2CameraTextView;
    this.CallFormPage2LocationBtn = CallFormPage2LocationBtn;
    this.CallFormPage2LocationIconImageView = CallFormPage2LocationIconImageView;
    this.CallFormPage2LocationTextView = CallFormPage2LocationTextView;
    this.CallFormPage2OrContainer = CallFormPage2OrContainer;
    this.CallFormPage2ScrollViewMain = CallFormPage2ScrollViewMain;
    this.CallFormPage2SelectedLocationContainer = CallFormPage2SelectedLocationContainer;
    this.CallFormPage2SelectedLocationIconImageView = CallFormPage2SelectedLocationIconImageView;
    this.CallFormPage2SelectedLocationSubTitleTextView = CallFormPage2SelectedLocationSubTitleTextView;
    this.CallFormPage2SelectedLocationTextView = CallFormPage2SelectedLocationTextView;
    this.CallFormPage2TextViewSubTitle = CallFormPage2TextViewSubTitle;
    this.CallFormPageOrHr = CallFormPageOrHr;
    this.CallFormPageOrTextView = CallFormPageOrTextView;
    this.selectImageFirstDelete = selectImageFirstDelete;
    this.selectImageFirstImage = selectImageFirstImage;
    this.selectImageFirstRl = selectImageFirstRl;
    this.selectImageSecondDelete = selectImageSecondDelete;
    this.selectImageSecondImage = selectImageSecondImage;
    this.selectImageSecondRl = selectImageSecondRl;
  }

  /**
   * Returns the same object that bind received, so adding it to a parent or changing its layout
   * params acts on the inflated tree itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached;
   * the caller must add getRoot to a container itself if it is to be shown.
   */
  @NonNull
  public static FragmentCallFormPage2DetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so that it can build layout params for the root, and the
   * attach argument there is always false; attaching, if asked for, is done afterwards with
   * addView, so a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static FragmentCallFormPage2DetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_call_form_page_2_details, parent, false);
    // The root is added before bind runs, so if a view is missing the exception is thrown after
    // the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view with ViewBindings.findChildViewById, which searches the children of
   * rootView and their descendants but not rootView itself, and stops at the first one that is
   * absent.
   */
  @NonNull
  public static FragmentCallFormPage2DetailsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; the id last tried is reported.
    int id;
    // id is assigned before each lookup so that after a break it still holds the id that failed;
    // the lookups run in the order written, and ids after the failing one are never checked.
    missingId: {
      id = R.id.CallFormPage2_AlbumBtn;
      // The result is cast to the declared variable type, so a view of another class at this id
      // throws a ClassCastException here instead of reaching the null check.
      ConstraintLayout CallFormPage2AlbumBtn = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage2AlbumBtn == null) {
        break missingId;
      }

      id = R.id.CallFormPage2_AlbumContainer;
      // Example: if AlbumBtn is found but this lookup returns null, the break leaves id equal to
      // R.id.CallFormPage2_AlbumContainer, and the exception message names that entry.
      RelativeLayout CallFormPage2AlbumContainer = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage2AlbumContainer == null) {
        break missingId;
      }

      id = R.id.CallFormPage2_AlbumIconImageView;
      ImageView CallFormPage2AlbumIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage2AlbumIconImageView == null) {
        break missingId;
      }

      id = R.id.CallFormPage2_AlbumTextView;
      TextView CallFormPage2AlbumTextView = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage2AlbumTextView == null) {
        break missingId;
      }

      id = R.id.CallFormPage2_BtnContainer;
      ConstraintLayout CallFormPage2BtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage2BtnContainer == null) {
        break missingId;
      }

      id = R.id.CallFormPage2_BtnNext;
      CustomTextView CallFormPage2BtnNext = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage2BtnNext == null) {
        break missingId;
      }

      id = R.id.CallFormPage2_CameraBtn;
      ConstraintLayout CallFormPage2CameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage2CameraBtn == null) {
        break missingId;
      }

      id = R.id.CallFormPage2_CameraIconImageView;
      ImageView CallFormPage2CameraIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage2CameraIconImageView == null) {
        break missingId;
      }

      id = R.id.CallFormPage2_CameraTextView;
      TextView CallFormPage2CameraTextView = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage2CameraTextView == null) {
        break missingId;
      }

      id = R.id.CallFormPage2_LocationBtn;
      ConstraintLayout CallFormPage2LocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage2LocationBtn == null) {
        break missingId;
      }

      id = R.id.CallFormPage2_LocationIconImageView;
      ImageView CallFormPage2LocationIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage2LocationIconImageView == null) {
        break missingId;
      }

      id = R.id.CallFormPage2_LocationTextView;
      TextView CallFormPage2LocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage2LocationTextView == null) {
        break missingId;
      }

      id = R.id.CallFormPage2_OrContainer;
      ConstraintLayout CallFormPage2OrContainer = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage2OrContainer == null) {
        break missingId;
      }

      id = R.id.CallFormPage2_ScrollViewMain;
      ScrollView CallFormPage2ScrollViewMain = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage2ScrollViewMain == null) {
        break missingId;
      }

      id = R.id.CallFormPage2_SelectedLocationContainer;
      ConstraintLayout CallFormPage2SelectedLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage2SelectedLocationContainer == null) {
        break missingId;
      }

      id = R.id.CallFormPage2_SelectedLocationIconImageView;
      ImageView CallFormPage2SelectedLocationIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage2SelectedLocationIconImageView == null) {
        break missingId;
      }

      id = R.id.CallFormPage2_SelectedLocationSubTitleTextView;
      TextView CallFormPage2SelectedLocationSubTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage2SelectedLocationSubTitleTextView == null) {
        break missingId;
      }

      id = R.id.CallFormPage2_SelectedLocationTextView;
      TextView CallFormPage2SelectedLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage2SelectedLocationTextView == null) {
        break missingId;
      }

      id = R.id.CallFormPage2_TextViewSubTitle;
      TextView CallFormPage2TextViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage2TextViewSubTitle == null) {
        break missingId;
      }

      // Both Or ids use the CallFormPage_ prefix without the 2 that the other ids carry, so the
      // field names CallFormPageOrHr and CallFormPageOrTextView follow that prefix too.
      id = R.id.CallFormPage_OrHr;
      // Declared as a plain View, so any view class at this id passes the typed lookup.
      View CallFormPageOrHr = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPageOrHr == null) {
        break missingId;
      }

      id = R.id.CallFormPage_OrTextView;
      TextView CallFormPageOrTextView = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPageOrTextView == null) {
        break missingId;
      }

      id = R.id.select_image_first_delete;
      ImageView selectImageFirstDelete = ViewBindings.findChildViewById(rootView, id);
      if (selectImageFirstDelete == null) {
        break missingId;
      }

      id = R.id.select_image_first_image;
      RoundImageView selectImageFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImageFirstImage == null) {
        break missingId;
      }

      id = R.id.select_image_first_rl;
      RelativeLayout selectImageFirstRl = ViewBindings.findChildViewById(rootView, id);
      if (selectImageFirstRl == null) {
        break missingId;
      }

      id = R.id.select_image_second_delete;
      ImageView selectImageSecondDelete = ViewBindings.findChildViewById(rootView, id);
      if (selectImageSecondDelete == null) {
        break missingId;
      }

      id = R.id.select_image_second_image;
      RoundImageView selectImageSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImageSecondImage == null) {
        break missingId;
      }

      id = R.id.select_image_second_rl;
      RelativeLayout selectImageSecondRl = ViewBindings.findChildViewById(rootView, id);
      if (selectImageSecondRl == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null; the cast of rootView here is what
      // requires the layout's root to be a ConstraintLayout, and any other root type throws a
      // ClassCastException.
      return new FragmentCallFormPage2DetailsBinding((ConstraintLayout) rootView,
          CallFormPage2AlbumBtn, CallFormPage2AlbumContainer, CallFormPage2AlbumIconImageView,
          CallFormPage2AlbumTextView, CallFormPage2BtnContainer, CallFormPage2BtnNext,
          CallFormPage2CameraBtn, CallFormPage2CameraIconImageView, CallFormPage2CameraTextView,
          CallFormPage2LocationBtn, CallFormPage2LocationIconImageView, CallFormPage2LocationTextView,
          CallFormPage2OrContainer, CallFormPage2ScrollViewMain,
          CallFormPage2SelectedLocationContainer, CallFormPage2SelectedLocationIconImageView,
          CallFormPage2SelectedLocationSubTitleTextView, CallFormPage2SelectedLocationTextView,
          CallFormPage2TextViewSubTitle, CallFormPageOrHr, CallFormPageOrTextView,
          selectImageFirstDelete, selectImageFirstImage, selectImageFirstRl, selectImageSecondDelete,
          selectImageSecondImage, selectImageSecondRl);
    }
    // getResourceName turns the failed id into its full package:type/entry name, so the message
    // points at the exact entry to look for in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing instead of returning null, so callers never receive a
    // binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
