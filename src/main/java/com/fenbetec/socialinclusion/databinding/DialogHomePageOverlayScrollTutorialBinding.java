/*
 * Binds the home page scroll tutorial overlay dialog: a ConstraintLayout root holding a TextView
 * with id button and one ImageView. inflate builds the tree and defers to bind. bind finds both
 * children by id and reports the first missing one by resource name, otherwise returning a binding
 * that holds them in public final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;

public final class DialogHomePageOverlayScrollTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView imageView3;

  private DialogHomePageOverlayScrollTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView button, @NonNull ImageView imageView3) {
    this.rootView = rootView;
    this.button = button;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomePageOverlayScrollTutorialBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomePageOverlayScrollTutorialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens on the next lines. A null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_home_page_overlay_scroll_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePageOverlayScrollTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // button is checked before imageView3, so if both are absent only button is named. A match of
    // the wrong type surfaces as ClassCastException at the assignment, not as this missing-view
    // error.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      return new DialogHomePageOverlayScrollTutorialBinding((ConstraintLayout) rootView, button,
          imageView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
