/*
 * Gives typed access to the views of the multi-selection item layout, and checks them once when
 * the binding is made. Either inflate overload loads the layout and passes its root to bind. bind
 * finds each required child by id and throws, naming the first id it cannot find; the private
 * constructor only stores what bind found. Callers then read the public fields, and getRoot
 * returns the RelativeLayout at the top of the layout.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;

public final class UiComponentFormMultiSelectionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView CallFormPage3Selection1TextView;

  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView uiComponentMultiSelectItemSelectionIconImageView;

  @NonNull
  public final ImageView uiComponentMultiSelectItemTickIconImageView;

  /**
   * bind does not look this up as a child; it sets it by casting the root, so it refers to the
   * same view as rootView.
   */
  @NonNull
  public final RelativeLayout uiComponentMultiSelectionItem;

  private UiComponentFormMultiSelectionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView CallFormPage3Selection1TextView, @NonNull ConstraintLayout frameLayout2,
      @NonNull ConstraintLayout itemLayout,
      @NonNull ImageView uiComponentMultiSelectItemSelectionIconImageView,
      @NonNull ImageView uiComponentMultiSelectItemTickIconImageView,
      @NonNull RelativeLayout uiComponentMultiSelectionItem) {
    this.rootView = rootView;
    this.CallFormPage3Selection1TextView = CallFormPage3Selection1TextView;
    this.frameLayout2 = frameLayout2;
    this.itemLayout = itemLayout;
    this.uiComponentMultiSelectItemSelectionIconImageView = uiComponentMultiSelectItemSelectionIconImageView;
    this.uiComponentMultiSelectItemTickIconImageView = uiComponentMultiSelectItemTickIconImageView;
    this.uiComponentMultiSelectionItem = uiComponentMultiSelectionItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static UiComponentFormMultiSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, because it would otherwise return parent rather than the
   * layout's root, which bind needs. The root is added afterwards only when attachToParent is
   * true, and parent must then be non-null, since addView is called on it.
   */
  @NonNull
  public static UiComponentFormMultiSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_component_form_multi_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A returned binding has every public field non-null, because any missing child ends in the
   * exception below. ViewBindings.findChildViewById searches only the views under rootView, which
   * is why the root's own field is taken by cast.
   */
  @NonNull
  public static UiComponentFormMultiSelectionItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.CallFormPage3_Selection1TextView;
      TextView CallFormPage3Selection1TextView = ViewBindings.findChildViewById(rootView, id);
      if (CallFormPage3Selection1TextView == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      ConstraintLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.item_layout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.uiComponentMultiSelectItem_SelectionIconImageView;
      ImageView uiComponentMultiSelectItemSelectionIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentMultiSelectItemSelectionIconImageView == null) {
        break missingId;
      }

      id = R.id.uiComponentMultiSelectItem_TickIconImageView;
      ImageView uiComponentMultiSelectItemTickIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentMultiSelectItemTickIconImageView == null) {
        break missingId;
      }

      // The cast comes after all five lookups, so a missing child is reported first; a root that
      // is not a RelativeLayout then throws ClassCastException.
      RelativeLayout uiComponentMultiSelectionItem = (RelativeLayout) rootView;

      return new UiComponentFormMultiSelectionItemBinding((RelativeLayout) rootView,
          CallFormPage3Selection1TextView, frameLayout2, itemLayout,
          uiComponentMultiSelectItemSelectionIconImageView, uiComponentMultiSelectItemTickIconImageView,
          uiComponentMultiSelectionItem);
    }
    // getResourceName returns the full package:type/entry form, so a missing frameLayout2 gives a
    // message ending in ":id/frameLayout2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
