/*
 * Binds the camera UI overlay layout, whose ConstraintLayout root wraps a RelativeLayout serving
 * as the capture button. bind requires that button among the root's descendants and reports it by
 * resource name if it is absent. The container field is the root itself.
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

public final class CameraUiContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout cameraCaptureButton;

  @NonNull
  public final ConstraintLayout cameraUiContainer;

  private CameraUiContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout cameraCaptureButton,
      @NonNull ConstraintLayout cameraUiContainer) {
    this.rootView = rootView;
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraUiContainer = cameraUiContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params. With attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.camera_ui_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraUiContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.camera_capture_button;
      RelativeLayout cameraCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCaptureButton == null) {
        break missingId;
      }

      // The container is the root view itself, taken by cast, because the child-id lookup searches
      // only below the root. As a result, cameraUiContainer and getRoot() return the same object.
      ConstraintLayout cameraUiContainer = (ConstraintLayout) rootView;

      return new CameraUiContainerBinding((ConstraintLayout) rootView, cameraCaptureButton,
          cameraUiContainer);
    }
    // Reached only when the capture button lookup fails, so the message always names that id in
    // the package:type/name form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
