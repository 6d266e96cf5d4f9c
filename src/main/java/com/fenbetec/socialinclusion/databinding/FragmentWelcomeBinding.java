/*
 * Binds the welcome layout: a FrameLayout root with two LinearLayout buttons and a CustomTextView
 * named uiWelcomeFragmentTNCButton. Inflation goes through bind, which finds the three views in
 * order and either builds the binding or throws a NullPointerException naming the first missing
 * id.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout uiWelcomeFragmentStartButton;

  @NonNull
  public final CustomTextView uiWelcomeFragmentTNCButton;

  @NonNull
  public final LinearLayout uiWelcomeFragmentTestingButton;

  /**
   * Private; bind calls it only once all three views are non-null.
   */
  private FragmentWelcomeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout uiWelcomeFragmentStartButton,
      @NonNull CustomTextView uiWelcomeFragmentTNCButton,
      @NonNull LinearLayout uiWelcomeFragmentTestingButton) {
    this.rootView = rootView;
    this.uiWelcomeFragmentStartButton = uiWelcomeFragmentStartButton;
    this.uiWelcomeFragmentTNCButton = uiWelcomeFragmentTNCButton;
    this.uiWelcomeFragmentTestingButton = uiWelcomeFragmentTestingButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so bind receives the inflated root; when attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if the start button is present but uiWelcomeFragment_TNCButton is missing, id
    // is R.id.uiWelcomeFragment_TNCButton at the break, and the testing button is never looked up.
    missingId: {
      id = R.id.uiWelcomeFragment_StartButton;
      LinearLayout uiWelcomeFragmentStartButton = ViewBindings.findChildViewById(rootView, id);
      if (uiWelcomeFragmentStartButton == null) {
        break missingId;
      }

      id = R.id.uiWelcomeFragment_TNCButton;
      CustomTextView uiWelcomeFragmentTNCButton = ViewBindings.findChildViewById(rootView, id);
      if (uiWelcomeFragmentTNCButton == null) {
        break missingId;
      }

      id = R.id.uiWelcomeFragment_TestingButton;
      LinearLayout uiWelcomeFragmentTestingButton = ViewBindings.findChildViewById(rootView, id);
      if (uiWelcomeFragmentTestingButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentWelcomeBinding((FrameLayout) rootView, uiWelcomeFragmentStartButton,
          uiWelcomeFragmentTNCButton, uiWelcomeFragmentTestingButton);
    }
    // Reached only through a break; getResourceName turns the held id into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
