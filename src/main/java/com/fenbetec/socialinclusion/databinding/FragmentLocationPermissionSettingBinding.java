/*
 * Wraps the fragment_location_permission_setting layout, whose ConstraintLayout root must contain
 * one LinearLayout with the SettingButton id. inflate creates the views and passes them to bind,
 * which either returns a binding holding the root and that view or throws, naming the missing id.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;

public final class FragmentLocationPermissionSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout uiLocationPermissionSettingFragmentSettingButton;

  private FragmentLocationPermissionSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout uiLocationPermissionSettingFragmentSettingButton) {
    this.rootView = rootView;
    this.uiLocationPermissionSettingFragmentSettingButton = uiLocationPermissionSettingFragmentSettingButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root gets no container layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so the inflater returns the root
    // itself. addView then attaches it, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_location_permission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationPermissionSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // With a single lookup, the error path can only ever report this id.
      id = R.id.uiLocationPermissionSettingFragment_SettingButton;
      LinearLayout uiLocationPermissionSettingFragmentSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (uiLocationPermissionSettingFragmentSettingButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentLocationPermissionSettingBinding((ConstraintLayout) rootView,
          uiLocationPermissionSettingFragmentSettingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
