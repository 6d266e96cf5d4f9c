/*
 * Builds a typed handle over the fragment_splash layout: a LinearLayout root plus eleven public
 * view references. Ten of them are found by ID among the root's children, and one is the root
 * itself. Either inflate overload leads into bind, which finds each child in a fixed order and
 * then either calls the private constructor or throws, naming the first ID it could not find. The
 * binding holds only final references and adds no behaviour beyond getRoot.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomButton;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final ProgressBar uiProgressSplashLoading;

  @NonNull
  public final CustomTextView uiSplashFragmentPICSButton;

  @NonNull
  public final ImageView uiSplashFragmentSplashIconMtr;

  @NonNull
  public final CustomButton uiSplashFragmentStartButton;

  @NonNull
  public final CustomTextView uiSplashFragmentTNCButton;

  @NonNull
  public final ConstraintLayout uiViewSplashScreenContainer;

  @NonNull
  public final ImageView uiViewSplashScreenFrontImage;

  @NonNull
  public final LinearLayout uiViewSplashScreenMainContainer;

  @NonNull
  public final ConstraintLayout uiViewWelcomeScreenContainer;

  /**
   * Private, so bind is the only entry; the first and eleventh arguments refer to the same
   * LinearLayout.
   */
  private FragmentSplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView7,
      @NonNull LinearLayout linearLayout10, @NonNull ProgressBar uiProgressSplashLoading,
      @NonNull CustomTextView uiSplashFragmentPICSButton,
      @NonNull ImageView uiSplashFragmentSplashIconMtr,
      @NonNull CustomButton uiSplashFragmentStartButton,
      @NonNull CustomTextView uiSplashFragmentTNCButton,
      @NonNull ConstraintLayout uiViewSplashScreenContainer,
      @NonNull ImageView uiViewSplashScreenFrontImage,
      @NonNull LinearLayout uiViewSplashScreenMainContainer,
      @NonNull ConstraintLayout uiViewWelcomeScreenContainer) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.linearLayout10 = linearLayout10;
    this.uiProgressSplashLoading = uiProgressSplashLoading;
    this.uiSplashFragmentPICSButton = uiSplashFragmentPICSButton;
    this.uiSplashFragmentSplashIconMtr = uiSplashFragmentSplashIconMtr;
    this.uiSplashFragmentStartButton = uiSplashFragmentStartButton;
    this.uiSplashFragmentTNCButton = uiSplashFragmentTNCButton;
    this.uiViewSplashScreenContainer = uiViewSplashScreenContainer;
    this.uiViewSplashScreenFrontImage = uiViewSplashScreenFrontImage;
    this.uiViewSplashScreenMainContainer = uiViewSplashScreenMainContainer;
    this.uiViewWelcomeScreenContainer = uiViewWelcomeScreenContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent; the caller decides where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout parameters here. Attachment happens below, so the
    // returned View is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Example: if only uiProgressSplash_Loading is absent, the first two lookups succeed and the
    // third breaks out with id still set to that ID. The throw after the block then names it.
    missingId: {
      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.uiProgressSplash_Loading;
      ProgressBar uiProgressSplashLoading = ViewBindings.findChildViewById(rootView, id);
      if (uiProgressSplashLoading == null) {
        break missingId;
      }

      id = R.id.uiSplashFragment_PICSButton;
      CustomTextView uiSplashFragmentPICSButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSplashFragmentPICSButton == null) {
        break missingId;
      }

      id = R.id.uiSplashFragment_SplashIconMtr;
      ImageView uiSplashFragmentSplashIconMtr = ViewBindings.findChildViewById(rootView, id);
      if (uiSplashFragmentSplashIconMtr == null) {
        break missingId;
      }

      id = R.id.uiSplashFragment_StartButton;
      CustomButton uiSplashFragmentStartButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSplashFragmentStartButton == null) {
        break missingId;
      }

      id = R.id.uiSplashFragment_TNCButton;
      CustomTextView uiSplashFragmentTNCButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSplashFragmentTNCButton == null) {
        break missingId;
      }

      id = R.id.uiView_SplashScreenContainer;
      ConstraintLayout uiViewSplashScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiViewSplashScreenContainer == null) {
        break missingId;
      }

      id = R.id.uiView_SplashScreen_Front_Image;
      ImageView uiViewSplashScreenFrontImage = ViewBindings.findChildViewById(rootView, id);
      if (uiViewSplashScreenFrontImage == null) {
        break missingId;
      }

      // No lookup here: this reference is the root view itself, so it cannot be missing, and id
      // keeps its previous value until the next assignment. The cast fails with a
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout uiViewSplashScreenMainContainer = (LinearLayout) rootView;

      id = R.id.uiView_WelcomeScreenContainer;
      ConstraintLayout uiViewWelcomeScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiViewWelcomeScreenContainer == null) {
        break missingId;
      }

      // Reached only after all ten lookups found their views; the root is cast again for the
      // rootView argument.
      return new FragmentSplashBinding((LinearLayout) rootView, imageView7, linearLayout10,
          uiProgressSplashLoading, uiSplashFragmentPICSButton, uiSplashFragmentSplashIconMtr,
          uiSplashFragmentStartButton, uiSplashFragmentTNCButton, uiViewSplashScreenContainer,
          uiViewSplashScreenFrontImage, uiViewSplashScreenMainContainer,
          uiViewWelcomeScreenContainer);
    }
    // The message carries the full resource name, for example
    // "com.fenbetec.socialinclusion:id/imageView7".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view even though nothing was dereferenced;
    // callers that catch it find the resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
