/*
 * Holds typed references to the views of the activity_main layout, so callers can reach them
 * without repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up nine child views by id in a fixed order and builds the holder only when
 * every one of them is found. The root must be a CoordinatorLayout, and getRoot hands it back so
 * it can be shown. The fields are final, so each holder stays tied to the one tree it was bound
 * from.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentLoading;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final UiComponentLoading loadingView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ImageButton uiImageBtnMainNavLeft;

  @NonNull
  public final ImageButton uiImageBtnMainNavRight;

  @NonNull
  public final TextView uiImageBtnMainNavRightByText;

  @NonNull
  public final CustomTextView uiTextViewMainNavLeftTitle;

  @NonNull
  public final CustomTextView uiTextViewMainNavTitle;

  @NonNull
  public final ConstraintLayout uiViewNavTopBar;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found; here the references are just stored.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull UiComponentLoading loadingView, @NonNull FragmentContainerView navHostFragment,
      @NonNull ImageButton uiImageBtnMainNavLeft, @NonNull ImageButton uiImageBtnMainNavRight,
      @NonNull TextView uiImageBtnMainNavRightByText,
      @NonNull CustomTextView uiTextViewMainNavLeftTitle,
      @NonNull CustomTextView uiTextViewMainNavTitle,
      @NonNull ConstraintLayout uiViewNavTopBar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.loadingView = loadingView;
    this.navHostFragment = navHostFragment;
    this.uiImageBtnMainNavLeft = uiImageBtnMainNavLeft;
    this.uiImageBtnMainNavRight = uiImageBtnMainNavRight;
    this.uiImageBtnMainNavRightByText = uiImageBtnMainNavRightByText;
    this.uiTextViewMainNavLeftTitle = uiTextViewMainNavLeftTitle;
    this.uiTextViewMainNavTitle = uiTextViewMainNavTitle;
    this.uiViewNavTopBar = uiViewNavTopBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater take layout params from the
    // parent without adding the view, so the addView below attaches it exactly once; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the exception is thrown after
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before searching, and the first null lookup breaks out of
    // this labelled block, so id still holds the failing id afterwards; e.g. if loading_view is
    // absent, frameLayout is found, id becomes R.id.loading_view, the break fires, and the error
    // names loading_view.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      UiComponentLoading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.uiImageBtn_mainNavLeft;
      ImageButton uiImageBtnMainNavLeft = ViewBindings.findChildViewById(rootView, id);
      if (uiImageBtnMainNavLeft == null) {
        break missingId;
      }

      id = R.id.uiImageBtn_mainNavRight;
      ImageButton uiImageBtnMainNavRight = ViewBindings.findChildViewById(rootView, id);
      if (uiImageBtnMainNavRight == null) {
        break missingId;
      }

      id = R.id.uiImageBtn_mainNavRightByText;
      TextView uiImageBtnMainNavRightByText = ViewBindings.findChildViewById(rootView, id);
      if (uiImageBtnMainNavRightByText == null) {
        break missingId;
      }

      id = R.id.uiTextView_mainNavLeftTitle;
      CustomTextView uiTextViewMainNavLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiTextViewMainNavLeftTitle == null) {
        break missingId;
      }

      id = R.id.uiTextView_mainNavTitle;
      CustomTextView uiTextViewMainNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiTextViewMainNavTitle == null) {
        break missingId;
      }

      id = R.id.uiView_navTopBar;
      ConstraintLayout uiViewNavTopBar = ViewBindings.findChildViewById(rootView, id);
      if (uiViewNavTopBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout, even when all
      // nine children were found.
      return new ActivityMainBinding((CoordinatorLayout) rootView, frameLayout, loadingView,
          navHostFragment, uiImageBtnMainNavLeft, uiImageBtnMainNavRight,
          uiImageBtnMainNavRightByText, uiTextViewMainNavLeftTitle, uiTextViewMainNavTitle,
          uiViewNavTopBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, and a NullPointerException is thrown instead of returning a partly filled holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
