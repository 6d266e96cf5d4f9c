/*
 * Binds the web view layout: a FrameLayout root with a WebView, a CustomTextView, two ImageButtons
 * and two LinearLayouts. bind resolves the six views in order, stops at and reports the first one
 * missing, and only then builds the binding. The inflate overloads just create the tree and
 * delegate to bind.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class FragmentWebViewBinding implements ViewBinding {
  /**
   * Private root, reachable through getRoot; it is the same object bind was passed, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ImageButton uiWebViewFragmentBtnZoomIn;

  @NonNull
  public final ImageButton uiWebViewFragmentBtnZoomOut;

  @NonNull
  public final CustomTextView uiWebViewFragmentMainTextView;

  @NonNull
  public final WebView uiWebViewFragmentMainWebView;

  @NonNull
  public final LinearLayout uiWebViewFragmentViewZoom;

  private FragmentWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearLayout3, @NonNull ImageButton uiWebViewFragmentBtnZoomIn,
      @NonNull ImageButton uiWebViewFragmentBtnZoomOut,
      @NonNull CustomTextView uiWebViewFragmentMainTextView,
      @NonNull WebView uiWebViewFragmentMainWebView,
      @NonNull LinearLayout uiWebViewFragmentViewZoom) {
    this.rootView = rootView;
    this.linearLayout3 = linearLayout3;
    this.uiWebViewFragmentBtnZoomIn = uiWebViewFragmentBtnZoomIn;
    this.uiWebViewFragmentBtnZoomOut = uiWebViewFragmentBtnZoomOut;
    this.uiWebViewFragmentMainTextView = uiWebViewFragmentMainTextView;
    this.uiWebViewFragmentMainWebView = uiWebViewFragmentMainWebView;
    this.uiWebViewFragmentViewZoom = uiWebViewFragmentViewZoom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters but never attaches there, so the returned View
    // is the layout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the lookups decides which id is reported when several views are missing. With
    // both uiWebViewFragment_BtnZoomOut and uiWebViewFragment_MainWebView absent, id holds
    // R.id.uiWebViewFragment_BtnZoomOut at the break, because that view is checked first.
    missingId: {
      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.uiWebViewFragment_BtnZoomIn;
      ImageButton uiWebViewFragmentBtnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (uiWebViewFragmentBtnZoomIn == null) {
        break missingId;
      }

      id = R.id.uiWebViewFragment_BtnZoomOut;
      ImageButton uiWebViewFragmentBtnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (uiWebViewFragmentBtnZoomOut == null) {
        break missingId;
      }

      id = R.id.uiWebViewFragment_MainTextView;
      CustomTextView uiWebViewFragmentMainTextView = ViewBindings.findChildViewById(rootView, id);
      if (uiWebViewFragmentMainTextView == null) {
        break missingId;
      }

      id = R.id.uiWebViewFragment_MainWebView;
      WebView uiWebViewFragmentMainWebView = ViewBindings.findChildViewById(rootView, id);
      if (uiWebViewFragmentMainWebView == null) {
        break missingId;
      }

      id = R.id.uiWebViewFragment_ViewZoom;
      LinearLayout uiWebViewFragmentViewZoom = ViewBindings.findChildViewById(rootView, id);
      if (uiWebViewFragmentViewZoom == null) {
        break missingId;
      }

      // Runs only after all six views were found, so every @NonNull field receives a real view.
      return new FragmentWebViewBinding((FrameLayout) rootView, linearLayout3,
          uiWebViewFragmentBtnZoomIn, uiWebViewFragmentBtnZoomOut, uiWebViewFragmentMainTextView,
          uiWebViewFragmentMainWebView, uiWebViewFragmentViewZoom);
    }
    // getResourceName gives the textual name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
