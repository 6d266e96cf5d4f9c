/*
 * Binds the in-app web browser layout: a LinearLayout root holding a top navigation bar, a left
 * image button, an auto-sizing title and a WebView. inflate builds the view tree and hands it to
 * bind. bind looks up each required child by id and throws a NullPointerException naming the first
 * one it cannot find. Otherwise it stores all four in final fields, which callers use to wire up
 * listeners and load pages.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.AutoSizeTextView;

public final class ActivityInappWebBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton uiImageBtnMainNavLeft;

  @NonNull
  public final AutoSizeTextView uiTextViewMainNavTitle;

  @NonNull
  public final ConstraintLayout uiViewNavTopBar;

  @NonNull
  public final WebView wvMainView;

  private ActivityInappWebBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton uiImageBtnMainNavLeft,
      @NonNull AutoSizeTextView uiTextViewMainNavTitle,
      @NonNull ConstraintLayout uiViewNavTopBar, @NonNull WebView wvMainView) {
    this.rootView = rootView;
    this.uiImageBtnMainNavLeft = uiImageBtnMainNavLeft;
    this.uiTextViewMainNavTitle = uiTextViewMainNavTitle;
    this.uiViewNavTopBar = uiViewNavTopBar;
    this.wvMainView = wvMainView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInappWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInappWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params, and attaching happens below. A true
    // attachToParent with a null parent therefore throws on addView.
    View root = inflater.inflate(R.layout.activity_inapp_web_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInappWebBrowserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block acts as an early exit: any failed lookup breaks out to the error path with
    // id still set to that view's id, while full success returns from inside the block. Lookups
    // run in field order, so when several views are absent only the earliest in this order is
    // reported.
    missingId: {
      id = R.id.uiImageBtn_mainNavLeft;
      ImageButton uiImageBtnMainNavLeft = ViewBindings.findChildViewById(rootView, id);
      if (uiImageBtnMainNavLeft == null) {
        break missingId;
      }

      id = R.id.uiTextView_mainNavTitle;
      AutoSizeTextView uiTextViewMainNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiTextViewMainNavTitle == null) {
        break missingId;
      }

      id = R.id.uiView_navTopBar;
      ConstraintLayout uiViewNavTopBar = ViewBindings.findChildViewById(rootView, id);
      if (uiViewNavTopBar == null) {
        break missingId;
      }

      id = R.id.wv_MainView;
      WebView wvMainView = ViewBindings.findChildViewById(rootView, id);
      if (wvMainView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityInappWebBrowserBinding((LinearLayout) rootView, uiImageBtnMainNavLeft,
          uiTextViewMainNavTitle, uiViewNavTopBar, wvMainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
