/*
 * Binds the in-app browser layout, whose root is a LinearLayout holding one WebView, so callers
 * reach the WebView through a typed field. inflate inflates the layout, attaches it when asked,
 * and passes the root to bind; bind looks up the WebView by id and throws, naming that id, if it
 * is absent.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;

public final class FragmentWebInappBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView uiWebViewFragmentMainWebView;

  private FragmentWebInappBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull WebView uiWebViewFragmentMainWebView) {
    this.rootView = rootView;
    this.uiWebViewFragmentMainWebView = uiWebViewFragmentMainWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebInappBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebInappBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params; attaching happens once in
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web_inapp_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebInappBrowserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.uiWebViewFragmentMainWebView;
      WebView uiWebViewFragmentMainWebView = ViewBindings.findChildViewById(rootView, id);
      if (uiWebViewFragmentMainWebView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentWebInappBrowserBinding((LinearLayout) rootView,
          uiWebViewFragmentMainWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
