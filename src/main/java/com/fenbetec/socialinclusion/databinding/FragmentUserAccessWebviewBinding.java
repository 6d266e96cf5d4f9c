/*
 * Binds the web-access layout, a FrameLayout root holding a loading indicator and a WebView, to
 * typed fields. inflate creates the tree and passes it to bind, which requires both views and
 * throws, naming the first one absent. The caller drives the WebView and the loading view through
 * these fields.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentLoading;

public final class FragmentUserAccessWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UiComponentLoading loadingView;

  @NonNull
  public final WebView uiUserAccessWebviewWebview;

  private FragmentUserAccessWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull UiComponentLoading loadingView, @NonNull WebView uiUserAccessWebviewWebview) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.uiUserAccessWebviewWebview = uiUserAccessWebviewWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAccessWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAccessWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout root as the return value for bind; parent only supplies layout
    // params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_access_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAccessWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The loading view is checked before the WebView, so when both are absent the message names
      // loading_view.
      id = R.id.loading_view;
      UiComponentLoading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.uiUserAccessWebview_webview;
      WebView uiUserAccessWebviewWebview = ViewBindings.findChildViewById(rootView, id);
      if (uiUserAccessWebviewWebview == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout, matching getRoot's return
      // type.
      return new FragmentUserAccessWebviewBinding((FrameLayout) rootView, loadingView,
          uiUserAccessWebviewWebview);
    }
    // id still holds whichever lookup failed, and getResourceName turns it into a readable
    // package-qualified id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
