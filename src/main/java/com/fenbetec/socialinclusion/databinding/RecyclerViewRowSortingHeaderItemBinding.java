/*
 * Wraps an inflated sorting-header row so callers reach its ConstraintLayout root and its one
 * required CustomTextView child without repeated lookups. Both inflate overloads inflate the
 * layout without attaching it, add the root to the parent only when asked, and then pass that root
 * to bind. bind either builds the binding from the found child or throws an exception that names
 * the missing ID.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class RecyclerViewRowSortingHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView uiRecyclerViewItemSortingHeaderText;

  private RecyclerViewRowSortingHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView uiRecyclerViewItemSortingHeaderText) {
    this.rootView = rootView;
    this.uiRecyclerViewItemSortingHeaderText = uiRecyclerViewItemSortingHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewRowSortingHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the layout_ attributes on the XML root into
    // LayoutParams; they are only created when the view is later added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewRowSortingHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the new row root rather than the parent, which
    // bind needs. If attachToParent is true and parent is null, addView throws before bind runs.
    View root = inflater.inflate(R.layout.recycler_view_row_sorting_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewRowSortingHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so a miss names that view, e.g. "Missing required view with
      // ID: com.fenbetec.socialinclusion:id/uiRecyclerViewItem_SortingHeaderText".
      id = R.id.uiRecyclerViewItem_SortingHeaderText;
      // findChildViewById searches the root's children and their subtrees but never the root
      // itself. A root that is not a ViewGroup yields null here and reaches the throw.
      CustomTextView uiRecyclerViewItemSortingHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewItemSortingHeaderText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root element is not a
      // ConstraintLayout, even though the child was found.
      return new RecyclerViewRowSortingHeaderItemBinding((ConstraintLayout) rootView,
          uiRecyclerViewItemSortingHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
