/*
 * Binds the fragment_search_station_voice layout: a FrameLayout root with a RecyclerView, a
 * CustomTextView and a LinearLayout, all of them required. inflate creates the tree and passes it
 * to bind, which looks the three views up in order. bind either returns a binding holding them or
 * throws, naming the first missing id.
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

public final class FragmentSearchStationVoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView uiRecyclerViewSearchStationVoice;

  @NonNull
  public final CustomTextView uiSearchStationVoiceFragmentSearchText;

  @NonNull
  public final LinearLayout uiSearchStationVoiceFragmentVoiceButton;

  private FragmentSearchStationVoiceBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView uiRecyclerViewSearchStationVoice,
      @NonNull CustomTextView uiSearchStationVoiceFragmentSearchText,
      @NonNull LinearLayout uiSearchStationVoiceFragmentVoiceButton) {
    this.rootView = rootView;
    this.uiRecyclerViewSearchStationVoice = uiRecyclerViewSearchStationVoice;
    this.uiSearchStationVoiceFragmentSearchText = uiSearchStationVoiceFragmentSearchText;
    this.uiSearchStationVoiceFragmentVoiceButton = uiSearchStationVoiceFragmentVoiceButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchStationVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchStationVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return the parent, so attachment is done by
    // addView and bind always gets the root; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_search_station_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchStationVoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // If this view is absent, the break leaves id set to it, so the message names
      // uiRecyclerView_SearchStationVoice and the two later lookups never run.
      id = R.id.uiRecyclerView_SearchStationVoice;
      RecyclerView uiRecyclerViewSearchStationVoice = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewSearchStationVoice == null) {
        break missingId;
      }

      id = R.id.uiSearchStationVoiceFragment_SearchText;
      CustomTextView uiSearchStationVoiceFragmentSearchText = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchStationVoiceFragmentSearchText == null) {
        break missingId;
      }

      id = R.id.uiSearchStationVoiceFragment_VoiceButton;
      LinearLayout uiSearchStationVoiceFragmentVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSearchStationVoiceFragmentVoiceButton == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException on the cast.
      return new FragmentSearchStationVoiceBinding((FrameLayout) rootView,
          uiRecyclerViewSearchStationVoice, uiSearchStationVoiceFragmentSearchText,
          uiSearchStationVoiceFragmentVoiceButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
