/*
 * Binds the two views under the root of the fragment_camera layout, an AutoFitTextureView and a
 * RelativeLayout, to final fields. inflate builds the tree and hands it to bind. bind returns a
 * binding only when both ids are found under a ConstraintLayout root, and otherwise throws an
 * exception naming the missing id.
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
import com.fenbetec.socialinclusion.View.Ui.Widget.AutoFitTextureView;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoFitTextureView autoTexture;

  @NonNull
  public final RelativeLayout fragmentCameraTakePhoto;

  private FragmentCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoFitTextureView autoTexture,
      @NonNull RelativeLayout fragmentCameraTakePhoto) {
    this.rootView = rootView;
    this.autoTexture = autoTexture;
    this.fragmentCameraTakePhoto = fragmentCameraTakePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, only shapes the root's layout params during inflation; attaching is done
   * afterwards with addView and then needs a non-null parent.
   */
  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; the id last tried is reported.
    int id;
    // auto_texture is checked first, so if both views are absent only auto_texture is named in the
    // exception.
    missingId: {
      id = R.id.auto_texture;
      AutoFitTextureView autoTexture = ViewBindings.findChildViewById(rootView, id);
      if (autoTexture == null) {
        break missingId;
      }

      id = R.id.fragment_camera_take_photo;
      RelativeLayout fragmentCameraTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCameraTakePhoto == null) {
        break missingId;
      }

      // Casting rootView here requires the layout's root to be a ConstraintLayout.
      return new FragmentCameraBinding((ConstraintLayout) rootView, autoTexture,
          fragmentCameraTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
