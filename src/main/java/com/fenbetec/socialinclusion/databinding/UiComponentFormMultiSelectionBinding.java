/*
 * Binds the form multi-selection layout and exposes its title and description text, a LinearLayout
 * selection container, and the root under a second name. inflate produces the view tree and hands
 * it to bind, which resolves three children by ID and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;

public final class UiComponentFormMultiSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; bind fills it by casting the root rather than by lookup.
   */
  @NonNull
  public final RelativeLayout uiComponentMultiSelection;

  @NonNull
  public final TextView uiComponentMultiSelectionDescTextView;

  @NonNull
  public final LinearLayout uiComponentMultiSelectionSelectionContainer;

  @NonNull
  public final TextView uiComponentMultiSelectionTitleTextView;

  private UiComponentFormMultiSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout uiComponentMultiSelection,
      @NonNull TextView uiComponentMultiSelectionDescTextView,
      @NonNull LinearLayout uiComponentMultiSelectionSelectionContainer,
      @NonNull TextView uiComponentMultiSelectionTitleTextView) {
    this.rootView = rootView;
    this.uiComponentMultiSelection = uiComponentMultiSelection;
    this.uiComponentMultiSelectionDescTextView = uiComponentMultiSelectionDescTextView;
    this.uiComponentMultiSelectionSelectionContainer = uiComponentMultiSelectionSelectionContainer;
    this.uiComponentMultiSelectionTitleTextView = uiComponentMultiSelectionTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentFormMultiSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent layout params apply, and the caller must attach the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentFormMultiSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.ui_component_form_multi_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentFormMultiSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any child is searched; no break can occur before the first id
      // assignment below, so id is always assigned when the throw is reached.
      RelativeLayout uiComponentMultiSelection = (RelativeLayout) rootView;

      id = R.id.uiComponentMultiSelection_DescTextView;
      TextView uiComponentMultiSelectionDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentMultiSelectionDescTextView == null) {
        break missingId;
      }

      // Checked after the description and before the title, so if both the description and the
      // container are missing, only the description's ID is reported.
      id = R.id.uiComponentMultiSelection_SelectionContainer;
      LinearLayout uiComponentMultiSelectionSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentMultiSelectionSelectionContainer == null) {
        break missingId;
      }

      id = R.id.uiComponentMultiSelection_TitleTextView;
      TextView uiComponentMultiSelectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentMultiSelectionTitleTextView == null) {
        break missingId;
      }

      return new UiComponentFormMultiSelectionBinding((RelativeLayout) rootView,
          uiComponentMultiSelection, uiComponentMultiSelectionDescTextView,
          uiComponentMultiSelectionSelectionContainer, uiComponentMultiSelectionTitleTextView);
    }
    // The message is the literal prefix followed by the full resource name from getResourceName,
    // such as the name for uiComponentMultiSelection_TitleTextView when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
