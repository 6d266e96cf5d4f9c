/*
 * Maps the fragment_picture_edit layout onto nine typed fields under a ConstraintLayout root: one
 * FrameLayout, two RelativeLayouts, one TextView and five ImageViews. inflate creates the tree and
 * passes its root to bind. bind finds each child by id in a fixed order and calls the private
 * constructor only once none of the nine is null. Callers reach the views through the final fields
 * and getRoot.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;

public final class FragmentPictureEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout doodleContainer;

  @NonNull
  public final RelativeLayout fragmentCameraDrawRl;

  @NonNull
  public final RelativeLayout fragmentCameraEditPhotoRl;

  @NonNull
  public final TextView fragmentPictureUpload;

  @NonNull
  public final ImageView paintColorGreen;

  @NonNull
  public final ImageView paintColorRed;

  @NonNull
  public final ImageView paintColorWhite;

  @NonNull
  public final ImageView picturePaint;

  @NonNull
  public final ImageView pictureRotate;

  /**
   * Parameters arrive in the same order bind finds them. The constructor only stores them and does
   * no checking, so it relies on bind having already rejected null views.
   */
  private FragmentPictureEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout doodleContainer, @NonNull RelativeLayout fragmentCameraDrawRl,
      @NonNull RelativeLayout fragmentCameraEditPhotoRl, @NonNull TextView fragmentPictureUpload,
      @NonNull ImageView paintColorGreen, @NonNull ImageView paintColorRed,
      @NonNull ImageView paintColorWhite, @NonNull ImageView picturePaint,
      @NonNull ImageView pictureRotate) {
    this.rootView = rootView;
    this.doodleContainer = doodleContainer;
    this.fragmentCameraDrawRl = fragmentCameraDrawRl;
    this.fragmentCameraEditPhotoRl = fragmentCameraEditPhotoRl;
    this.fragmentPictureUpload = fragmentPictureUpload;
    this.paintColorGreen = paintColorGreen;
    this.paintColorRed = paintColorRed;
    this.paintColorWhite = paintColorWhite;
    this.picturePaint = picturePaint;
    this.pictureRotate = pictureRotate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPictureEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_picture_edit, parent, false);
    // Attaching happens after inflation and before bind runs. If a child is missing, bind throws
    // after the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The doodle_container id is also used by the image-view binding; here the lookup searches
      // only beneath this root, so it returns this layout's FrameLayout.
      id = R.id.doodle_container;
      FrameLayout doodleContainer = ViewBindings.findChildViewById(rootView, id);
      if (doodleContainer == null) {
        break missingId;
      }

      id = R.id.fragment_camera_draw_rl;
      RelativeLayout fragmentCameraDrawRl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCameraDrawRl == null) {
        break missingId;
      }

      id = R.id.fragment_camera_edit_photo_rl;
      RelativeLayout fragmentCameraEditPhotoRl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCameraEditPhotoRl == null) {
        break missingId;
      }

      id = R.id.fragment_picture_upload;
      TextView fragmentPictureUpload = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPictureUpload == null) {
        break missingId;
      }

      // The three colour views are separate ids, each checked on its own. If paint_color_red is
      // missing, paint_color_green has already been found, but id now names paint_color_red in the
      // error.
      id = R.id.paint_color_green;
      ImageView paintColorGreen = ViewBindings.findChildViewById(rootView, id);
      if (paintColorGreen == null) {
        break missingId;
      }

      id = R.id.paint_color_red;
      ImageView paintColorRed = ViewBindings.findChildViewById(rootView, id);
      if (paintColorRed == null) {
        break missingId;
      }

      id = R.id.paint_color_white;
      ImageView paintColorWhite = ViewBindings.findChildViewById(rootView, id);
      if (paintColorWhite == null) {
        break missingId;
      }

      id = R.id.picture_paint;
      ImageView picturePaint = ViewBindings.findChildViewById(rootView, id);
      if (picturePaint == null) {
        break missingId;
      }

      id = R.id.picture_rotate;
      ImageView pictureRotate = ViewBindings.findChildViewById(rootView, id);
      if (pictureRotate == null) {
        break missingId;
      }

      return new FragmentPictureEditBinding((ConstraintLayout) rootView, doodleContainer,
          fragmentCameraDrawRl, fragmentCameraEditPhotoRl, fragmentPictureUpload, paintColorGreen,
          paintColorRed, paintColorWhite, picturePaint, pictureRotate);
    }
    // This point is reached only through a break, because the successful path returns inside the
    // block; id holds the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
