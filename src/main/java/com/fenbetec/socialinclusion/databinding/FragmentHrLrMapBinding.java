/*
 * Gives typed access to the views of the fragment_hr_lr_map layout, whose root is a
 * ConstraintLayout. inflate loads the layout and calls bind. bind finds six required views by ID:
 * a FragmentContainerView, a tab LinearLayout, and left and right LinearLayouts with their
 * CustomTextView texts. It then builds the binding through the private constructor. Any missing
 * view makes bind throw a NullPointerException naming it.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class FragmentHrLrMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the container view is bound; a fragment shown inside it is reached through a
   * FragmentManager, not through this field.
   */
  @NonNull
  public final FragmentContainerView uiFragmentContainerWebView;

  @NonNull
  public final LinearLayout uiHrLrMapFragmentTabLayout;

  @NonNull
  public final LinearLayout uiHrLrMapFragmentTabLeft;

  @NonNull
  public final CustomTextView uiHrLrMapFragmentTabLeftText;

  @NonNull
  public final LinearLayout uiHrLrMapFragmentTabRight;

  @NonNull
  public final CustomTextView uiHrLrMapFragmentTabRightText;

  private FragmentHrLrMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView uiFragmentContainerWebView,
      @NonNull LinearLayout uiHrLrMapFragmentTabLayout,
      @NonNull LinearLayout uiHrLrMapFragmentTabLeft,
      @NonNull CustomTextView uiHrLrMapFragmentTabLeftText,
      @NonNull LinearLayout uiHrLrMapFragmentTabRight,
      @NonNull CustomTextView uiHrLrMapFragmentTabRightText) {
    this.rootView = rootView;
    this.uiFragmentContainerWebView = uiFragmentContainerWebView;
    this.uiHrLrMapFragmentTabLayout = uiHrLrMapFragmentTabLayout;
    this.uiHrLrMapFragmentTabLeft = uiHrLrMapFragmentTabLeft;
    this.uiHrLrMapFragmentTabLeftText = uiHrLrMapFragmentTabLeftText;
    this.uiHrLrMapFragmentTabRight = uiHrLrMapFragmentTabRight;
    this.uiHrLrMapFragmentTabRightText = uiHrLrMapFragmentTabRightText;
  }

  /**
   * Returns ConstraintLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHrLrMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHrLrMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns this layout's root, not the parent, so bind receives the
    // ConstraintLayout; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_hr_lr_map, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHrLrMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id first, so a break leaves the first missing one there; for
    // example, if only uiHrLrMapFragment_TabRightText is absent, the five earlier lookups succeed
    // and the message names that ID.
    missingId: {
      id = R.id.uiFragmentContainer_WebView;
      FragmentContainerView uiFragmentContainerWebView = ViewBindings.findChildViewById(rootView, id);
      if (uiFragmentContainerWebView == null) {
        break missingId;
      }

      id = R.id.uiHrLrMapFragment_TabLayout;
      LinearLayout uiHrLrMapFragmentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiHrLrMapFragmentTabLayout == null) {
        break missingId;
      }

      id = R.id.uiHrLrMapFragment_TabLeft;
      LinearLayout uiHrLrMapFragmentTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (uiHrLrMapFragmentTabLeft == null) {
        break missingId;
      }

      id = R.id.uiHrLrMapFragment_TabLeftText;
      CustomTextView uiHrLrMapFragmentTabLeftText = ViewBindings.findChildViewById(rootView, id);
      if (uiHrLrMapFragmentTabLeftText == null) {
        break missingId;
      }

      id = R.id.uiHrLrMapFragment_TabRight;
      LinearLayout uiHrLrMapFragmentTabRight = ViewBindings.findChildViewById(rootView, id);
      if (uiHrLrMapFragmentTabRight == null) {
        break missingId;
      }

      id = R.id.uiHrLrMapFragment_TabRightText;
      CustomTextView uiHrLrMapFragmentTabRightText = ViewBindings.findChildViewById(rootView, id);
      if (uiHrLrMapFragmentTabRightText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout.
      return new FragmentHrLrMapBinding((ConstraintLayout) rootView, uiFragmentContainerWebView,
          uiHrLrMapFragmentTabLayout, uiHrLrMapFragmentTabLeft, uiHrLrMapFragmentTabLeftText,
          uiHrLrMapFragmentTabRight, uiHrLrMapFragmentTabRightText);
    }
    // Builds the message from the resource name rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
