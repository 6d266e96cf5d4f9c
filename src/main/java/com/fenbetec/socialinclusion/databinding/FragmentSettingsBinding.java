/*
 * Builds a typed handle over the view tree of the fragment_settings layout: a FrameLayout root and
 * eleven required children (one ImageView, seven LinearLayouts and three CustomTextViews). The
 * one-argument inflate delegates to the three-argument inflate. That method inflates the layout,
 * optionally adds it to a parent and passes the root to bind. bind can also wrap a tree inflated
 * elsewhere. It looks up every child by ID and either builds the binding through the private
 * constructor or throws, naming the first missing child. All references are final, so a binding
 * never changes after construction.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to FrameLayout. bind
   * casts the root to this type, so a layout whose root is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field below is non-null once a binding exists, because bind throws rather than
   * construct one with a missing child.
   */
  @NonNull
  public final ImageView uiSettingImageViewHomeIcon;

  @NonNull
  public final LinearLayout uiSettingsFragmentAppUpdateSettingsButton;

  @NonNull
  public final CustomTextView uiSettingsFragmentAppVersionText;

  @NonNull
  public final LinearLayout uiSettingsFragmentContactButton;

  @NonNull
  public final LinearLayout uiSettingsFragmentDeleteAccountButton;

  @NonNull
  public final CustomTextView uiSettingsFragmentDeviceId;

  @NonNull
  public final CustomTextView uiSettingsFragmentHomeStation;

  @NonNull
  public final LinearLayout uiSettingsFragmentHomeStationButton;

  @NonNull
  public final LinearLayout uiSettingsFragmentLanguageButton;

  @NonNull
  public final LinearLayout uiSettingsFragmentPicButton;

  @NonNull
  public final LinearLayout uiSettingsFragmentTncButton;

  /**
   * Private, so bind is the only way to create a binding; it only stores the references it is
   * given, in the same order as the fields.
   */
  private FragmentSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView uiSettingImageViewHomeIcon,
      @NonNull LinearLayout uiSettingsFragmentAppUpdateSettingsButton,
      @NonNull CustomTextView uiSettingsFragmentAppVersionText,
      @NonNull LinearLayout uiSettingsFragmentContactButton,
      @NonNull LinearLayout uiSettingsFragmentDeleteAccountButton,
      @NonNull CustomTextView uiSettingsFragmentDeviceId,
      @NonNull CustomTextView uiSettingsFragmentHomeStation,
      @NonNull LinearLayout uiSettingsFragmentHomeStationButton,
      @NonNull LinearLayout uiSettingsFragmentLanguageButton,
      @NonNull LinearLayout uiSettingsFragmentPicButton,
      @NonNull LinearLayout uiSettingsFragmentTncButton) {
    this.rootView = rootView;
    this.uiSettingImageViewHomeIcon = uiSettingImageViewHomeIcon;
    this.uiSettingsFragmentAppUpdateSettingsButton = uiSettingsFragmentAppUpdateSettingsButton;
    this.uiSettingsFragmentAppVersionText = uiSettingsFragmentAppVersionText;
    this.uiSettingsFragmentContactButton = uiSettingsFragmentContactButton;
    this.uiSettingsFragmentDeleteAccountButton = uiSettingsFragmentDeleteAccountButton;
    this.uiSettingsFragmentDeviceId = uiSettingsFragmentDeviceId;
    this.uiSettingsFragmentHomeStation = uiSettingsFragmentHomeStation;
    this.uiSettingsFragmentHomeStationButton = uiSettingsFragmentHomeStationButton;
    this.uiSettingsFragmentLanguageButton = uiSettingsFragmentLanguageButton;
    this.uiSettingsFragmentPicButton = uiSettingsFragmentPicButton;
    this.uiSettingsFragmentTncButton = uiSettingsFragmentTncButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is left unattached and the caller must add getRoot() to
   * a hierarchy itself.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from the parent while this method keeps control of attachment. bind therefore always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root matches this layout. Lookups go through
   * ViewBindings.findChildViewById, which returns null when no child carries the ID.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from this labeled block skips the return and lands on the throw, with id still
    // holding the ID being looked up. Lookups follow a fixed order: if both the ContactButton and
    // LanguageButton views were absent, only the ContactButton ID, tried fourth, would be
    // reported.
    missingId: {
      id = R.id.uiSetting_ImageViewHomeIcon;
      ImageView uiSettingImageViewHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingImageViewHomeIcon == null) {
        break missingId;
      }

      id = R.id.uiSettingsFragment_AppUpdateSettingsButton;
      LinearLayout uiSettingsFragmentAppUpdateSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsFragmentAppUpdateSettingsButton == null) {
        break missingId;
      }

      id = R.id.uiSettingsFragment_AppVersionText;
      CustomTextView uiSettingsFragmentAppVersionText = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsFragmentAppVersionText == null) {
        break missingId;
      }

      id = R.id.uiSettingsFragment_ContactButton;
      LinearLayout uiSettingsFragmentContactButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsFragmentContactButton == null) {
        break missingId;
      }

      id = R.id.uiSettingsFragment_DeleteAccountButton;
      LinearLayout uiSettingsFragmentDeleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsFragmentDeleteAccountButton == null) {
        break missingId;
      }

      id = R.id.uiSettingsFragment_DeviceId;
      CustomTextView uiSettingsFragmentDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsFragmentDeviceId == null) {
        break missingId;
      }

      id = R.id.uiSettingsFragment_HomeStation;
      CustomTextView uiSettingsFragmentHomeStation = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsFragmentHomeStation == null) {
        break missingId;
      }

      id = R.id.uiSettingsFragment_HomeStationButton;
      LinearLayout uiSettingsFragmentHomeStationButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsFragmentHomeStationButton == null) {
        break missingId;
      }

      id = R.id.uiSettingsFragment_LanguageButton;
      LinearLayout uiSettingsFragmentLanguageButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsFragmentLanguageButton == null) {
        break missingId;
      }

      id = R.id.uiSettingsFragment_PicButton;
      LinearLayout uiSettingsFragmentPicButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsFragmentPicButton == null) {
        break missingId;
      }

      id = R.id.uiSettingsFragment_TncButton;
      LinearLayout uiSettingsFragmentTncButton = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsFragmentTncButton == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast assumes the layout's root element
      // is a FrameLayout.
      return new FragmentSettingsBinding((FrameLayout) rootView, uiSettingImageViewHomeIcon,
          uiSettingsFragmentAppUpdateSettingsButton, uiSettingsFragmentAppVersionText,
          uiSettingsFragmentContactButton, uiSettingsFragmentDeleteAccountButton, uiSettingsFragmentDeviceId,
          uiSettingsFragmentHomeStation, uiSettingsFragmentHomeStationButton,
          uiSettingsFragmentLanguageButton, uiSettingsFragmentPicButton,
          uiSettingsFragmentTncButton);
    }
    // The name has the form package:type/entry, for example
    // "com.fenbetec.socialinclusion:id/uiSettingsFragment_TncButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with only the DeviceId child missing, the first five lookups succeed, the sixth
    // breaks out, and the message ends with the full name of R.id.uiSettingsFragment_DeviceId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
