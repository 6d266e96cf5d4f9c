/*
 * Wraps the ui_component_loading layout, whose RelativeLayout root is exposed twice, through
 * getRoot and through loadingContainerView, alongside one required ProgressBar. inflate inflates
 * the layout unattached, optionally adds it to a parent, and passes the root to bind, which casts
 * it and looks up the progress bar.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;

public final class UiComponentLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field holds the same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final RelativeLayout loadingContainerView;

  @NonNull
  public final ProgressBar progressBar;

  private UiComponentLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadingContainerView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.loadingContainerView = loadingContainerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_component_loading, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentLoadingBinding bind(@NonNull View rootView) {
    // The root view itself is the loading container.
    RelativeLayout loadingContainerView = (RelativeLayout) rootView;

    // Because the cast above runs before any lookup, a root that is not a RelativeLayout throws
    // ClassCastException even when the progress bar exists.
    int id;
    missingId: {
      // This is the only required child. If it is absent, the message names
      // "com.fenbetec.socialinclusion:id/progressBar".
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The second cast is of the same object that already passed the first one, so it cannot fail
      // here.
      return new UiComponentLoadingBinding((RelativeLayout) rootView, loadingContainerView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
