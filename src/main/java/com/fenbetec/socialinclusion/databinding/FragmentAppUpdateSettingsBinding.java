/*
 * Collects the views of the fragment_app_update_settings layout into final typed fields: three
 * CustomTextViews and three LinearLayouts under a FrameLayout root. The inflate overloads create
 * the layout and pass it to bind, and bind can also take a tree that was inflated elsewhere. bind
 * looks up the six ids one at a time and builds the holder only if all of them are found. If one
 * is missing, it throws with that view's resource name. getRoot returns the FrameLayout.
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

public final class FragmentAppUpdateSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView uiHrLrMapFragmentTabLeftText;

  @NonNull
  public final CustomTextView uiHrLrMapFragmentTabRightText;

  @NonNull
  public final LinearLayout uiSettingsFragmentAppUpdateSettingsTabLeft;

  @NonNull
  public final LinearLayout uiSettingsFragmentAppUpdateSettingsTabRight;

  @NonNull
  public final CustomTextView uiTextViewBtnUpdated;

  @NonNull
  public final LinearLayout uiViewBtnSettingUpdate;

  /**
   * Reachable only from bind, so every argument has already been checked for null before it is
   * stored.
   */
  private FragmentAppUpdateSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView uiHrLrMapFragmentTabLeftText,
      @NonNull CustomTextView uiHrLrMapFragmentTabRightText,
      @NonNull LinearLayout uiSettingsFragmentAppUpdateSettingsTabLeft,
      @NonNull LinearLayout uiSettingsFragmentAppUpdateSettingsTabRight,
      @NonNull CustomTextView uiTextViewBtnUpdated,
      @NonNull LinearLayout uiViewBtnSettingUpdate) {
    this.rootView = rootView;
    this.uiHrLrMapFragmentTabLeftText = uiHrLrMapFragmentTabLeftText;
    this.uiHrLrMapFragmentTabRightText = uiHrLrMapFragmentTabRightText;
    this.uiSettingsFragmentAppUpdateSettingsTabLeft = uiSettingsFragmentAppUpdateSettingsTabLeft;
    this.uiSettingsFragmentAppUpdateSettingsTabRight = uiSettingsFragmentAppUpdateSettingsTabRight;
    this.uiTextViewBtnUpdated = uiTextViewBtnUpdated;
    this.uiViewBtnSettingUpdate = uiViewBtnSettingUpdate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppUpdateSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root without parent layout params
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppUpdateSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent to inflate only shapes the root's layout params; attaching is done
    // separately by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_update_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppUpdateSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any null lookup the break skips the return, and id keeps the value it was given just
    // before that lookup; e.g. a missing uiTextView_btnUpdated leaves id at
    // R.id.uiTextView_btnUpdated after the first four lookups succeed.
    missingId: {
      // Field names are the ids with underscores removed and the following letter capitalised,
      // e.g. uiHrLrMapFragment_TabLeftText becomes uiHrLrMapFragmentTabLeftText.
      id = R.id.uiHrLrMapFragment_TabLeftText;
      CustomTextView uiHrLrMapFragmentTabLeftText = ViewBindings.findChildViewById(rootView, id);
      if (uiHrLrMapFragmentTabLeftText == null) {
        break missingId;
      }

      id = R.id.uiHrLrMapFragment_TabRightText;
      CustomTextView uiHrLrMapFragmentTabRightText = ViewBindings.findChildViewById(rootView, id);
      if (uiHrLrMapFragmentTabRightText == null) {
        break missingId;
      }

      id = R.id.uiSettingsFragment_AppUpdateSettings_TabLeft;
      LinearLayout uiSettingsFragmentAppUpdateSettingsTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsFragmentAppUpdateSettingsTabLeft == null) {
        break missingId;
      }

      id = R.id.uiSettingsFragment_AppUpdateSettings_TabRight;
      LinearLayout uiSettingsFragmentAppUpdateSettingsTabRight = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsFragmentAppUpdateSettingsTabRight == null) {
        break missingId;
      }

      id = R.id.uiTextView_btnUpdated;
      CustomTextView uiTextViewBtnUpdated = ViewBindings.findChildViewById(rootView, id);
      if (uiTextViewBtnUpdated == null) {
        break missingId;
      }

      id = R.id.uiView_btnSettingUpdate;
      LinearLayout uiViewBtnSettingUpdate = ViewBindings.findChildViewById(rootView, id);
      if (uiViewBtnSettingUpdate == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, and throws ClassCastException otherwise.
      return new FragmentAppUpdateSettingsBinding((FrameLayout) rootView,
          uiHrLrMapFragmentTabLeftText, uiHrLrMapFragmentTabRightText,
          uiSettingsFragmentAppUpdateSettingsTabLeft, uiSettingsFragmentAppUpdateSettingsTabRight,
          uiTextViewBtnUpdated, uiViewBtnSettingUpdate);
    }
    // Turns the leftover id into its resource name for the message; only the first missing view is
    // reported, even if later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
