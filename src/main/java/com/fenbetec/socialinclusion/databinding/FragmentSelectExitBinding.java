/*
 * Wraps the view tree inflated from R.layout.fragment_select_exit and exposes nine of its
 * descendant views as typed final fields. Both inflate overloads build the tree and pass it to
 * bind, which looks up every required id under the root in a fixed order before calling the
 * private constructor. So a binding never exists with a null field: if any lookup fails, bind
 * throws instead. The fields are assigned once, so callers keep using the same view objects for as
 * long as they hold the binding.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class FragmentSelectExitBinding implements ViewBinding {
  /**
   * Root of the layout, typed as FrameLayout because bind casts the view it is given to that
   * class; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView fastExitDestinationStation;

  @NonNull
  public final CustomTextView selectFastExitOverlayTitle;

  @NonNull
  public final RecyclerView uiRecyclerViewExit;

  @NonNull
  public final LinearLayout uiSelectExitFragmentDarkOverlay;

  @NonNull
  public final LinearLayout uiSelectExitFragmentExitListContainer;

  @NonNull
  public final LinearLayout uiSelectExitFragmentFastExitPreferenceEscalator;

  @NonNull
  public final LinearLayout uiSelectExitFragmentFastExitPreferenceLift;

  @NonNull
  public final LinearLayout uiSelectExitFragmentFastExitPreferenceOverlay;

  @NonNull
  public final LinearLayout uiViewDesinationStationHeader;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentSelectExitBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView fastExitDestinationStation,
      @NonNull CustomTextView selectFastExitOverlayTitle, @NonNull RecyclerView uiRecyclerViewExit,
      @NonNull LinearLayout uiSelectExitFragmentDarkOverlay,
      @NonNull LinearLayout uiSelectExitFragmentExitListContainer,
      @NonNull LinearLayout uiSelectExitFragmentFastExitPreferenceEscalator,
      @NonNull LinearLayout uiSelectExitFragmentFastExitPreferenceLift,
      @NonNull LinearLayout uiSelectExitFragmentFastExitPreferenceOverlay,
      @NonNull LinearLayout uiViewDesinationStationHeader) {
    this.rootView = rootView;
    this.fastExitDestinationStation = fastExitDestinationStation;
    this.selectFastExitOverlayTitle = selectFastExitOverlayTitle;
    this.uiRecyclerViewExit = uiRecyclerViewExit;
    this.uiSelectExitFragmentDarkOverlay = uiSelectExitFragmentDarkOverlay;
    this.uiSelectExitFragmentExitListContainer = uiSelectExitFragmentExitListContainer;
    this.uiSelectExitFragmentFastExitPreferenceEscalator = uiSelectExitFragmentFastExitPreferenceEscalator;
    this.uiSelectExitFragmentFastExitPreferenceLift = uiSelectExitFragmentFastExitPreferenceLift;
    this.uiSelectExitFragmentFastExitPreferenceOverlay = uiSelectExitFragmentFastExitPreferenceOverlay;
    this.uiViewDesinationStationHeader = uiViewDesinationStationHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * until someone adds it to one.
   */
  @NonNull
  public static FragmentSelectExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout params
    // for the root, and the addView below does the attaching. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.fragment_select_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectExitBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a failed lookup breaks out with id still set to it,
    // and the message after the block names that id.
    int id;
    // Labelled block: each failed lookup breaks out of it, skipping the return and reaching the
    // throw. Lookups stop at the first miss. For example, if both text views are found but
    // uiRecyclerView_Exit is not, id is left at R.id.uiRecyclerView_Exit.
    missingId: {
      id = R.id.fast_exit_destination_station;
      CustomTextView fastExitDestinationStation = ViewBindings.findChildViewById(rootView, id);
      if (fastExitDestinationStation == null) {
        break missingId;
      }

      id = R.id.select_fast_exit_overlay_title;
      CustomTextView selectFastExitOverlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectFastExitOverlayTitle == null) {
        break missingId;
      }

      id = R.id.uiRecyclerView_Exit;
      RecyclerView uiRecyclerViewExit = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewExit == null) {
        break missingId;
      }

      id = R.id.uiSelectExitFragment_DarkOverlay;
      LinearLayout uiSelectExitFragmentDarkOverlay = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectExitFragmentDarkOverlay == null) {
        break missingId;
      }

      id = R.id.uiSelectExitFragment_ExitListContainer;
      LinearLayout uiSelectExitFragmentExitListContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectExitFragmentExitListContainer == null) {
        break missingId;
      }

      id = R.id.uiSelectExitFragment_FastExitPreferenceEscalator;
      LinearLayout uiSelectExitFragmentFastExitPreferenceEscalator = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectExitFragmentFastExitPreferenceEscalator == null) {
        break missingId;
      }

      id = R.id.uiSelectExitFragment_FastExitPreferenceLift;
      LinearLayout uiSelectExitFragmentFastExitPreferenceLift = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectExitFragmentFastExitPreferenceLift == null) {
        break missingId;
      }

      id = R.id.uiSelectExitFragment_FastExitPreferenceOverlay;
      LinearLayout uiSelectExitFragmentFastExitPreferenceOverlay = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectExitFragmentFastExitPreferenceOverlay == null) {
        break missingId;
      }

      id = R.id.uiView_DesinationStationHeader;
      LinearLayout uiViewDesinationStationHeader = ViewBindings.findChildViewById(rootView, id);
      if (uiViewDesinationStationHeader == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root passed in is not a FrameLayout.
      return new FragmentSelectExitBinding((FrameLayout) rootView, fastExitDestinationStation,
          selectFastExitOverlayTitle, uiRecyclerViewExit, uiSelectExitFragmentDarkOverlay,
          uiSelectExitFragmentExitListContainer, uiSelectExitFragmentFastExitPreferenceEscalator,
          uiSelectExitFragmentFastExitPreferenceLift, uiSelectExitFragmentFastExitPreferenceOverlay,
          uiViewDesinationStationHeader);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
