/*
 * Gives typed access to the fragment_in_station_navigation layout: inflate loads it, bind looks up
 * three required LinearLayouts by ID in a fixed order, and the private constructor stores them
 * with the FrameLayout root. The first view that is missing stops the lookups, and bind throws a
 * NullPointerException carrying that view's resource name.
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

public final class FragmentInStationNavigationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout uiInStationNavigationFragmentHKECEButton;

  @NonNull
  public final LinearLayout uiInStationNavigationFragmentWebButton;

  @NonNull
  public final LinearLayout uiRecyclerViewItemLineSymbol;

  private FragmentInStationNavigationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout uiInStationNavigationFragmentHKECEButton,
      @NonNull LinearLayout uiInStationNavigationFragmentWebButton,
      @NonNull LinearLayout uiRecyclerViewItemLineSymbol) {
    this.rootView = rootView;
    this.uiInStationNavigationFragmentHKECEButton = uiInStationNavigationFragmentHKECEButton;
    this.uiInStationNavigationFragmentWebButton = uiInStationNavigationFragmentWebButton;
    this.uiRecyclerViewItemLineSymbol = uiRecyclerViewItemLineSymbol;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInStationNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInStationNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root rather than the parent, which the
    // FrameLayout cast in bind relies on.
    View root = inflater.inflate(R.layout.fragment_in_station_navigation, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInStationNavigationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if uiInStationNavigationFragment_HKECEButton is found but
    // uiInStationNavigationFragment_WebButton is not, id still equals that second ID at the break,
    // uiRecyclerViewItem_LineSymbol is never searched, and the message names the WebButton ID.
    missingId: {
      id = R.id.uiInStationNavigationFragment_HKECEButton;
      LinearLayout uiInStationNavigationFragmentHKECEButton = ViewBindings.findChildViewById(rootView, id);
      if (uiInStationNavigationFragmentHKECEButton == null) {
        break missingId;
      }

      id = R.id.uiInStationNavigationFragment_WebButton;
      LinearLayout uiInStationNavigationFragmentWebButton = ViewBindings.findChildViewById(rootView, id);
      if (uiInStationNavigationFragmentWebButton == null) {
        break missingId;
      }

      id = R.id.uiRecyclerViewItem_LineSymbol;
      LinearLayout uiRecyclerViewItemLineSymbol = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewItemLineSymbol == null) {
        break missingId;
      }

      // Reached only after all three views were found; throws ClassCastException if the root is
      // not a FrameLayout.
      return new FragmentInStationNavigationBinding((FrameLayout) rootView,
          uiInStationNavigationFragmentHKECEButton, uiInStationNavigationFragmentWebButton,
          uiRecyclerViewItemLineSymbol);
    }
    // getResourceName gives the package:type/entry form; it throws Resources.NotFoundException if
    // the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
