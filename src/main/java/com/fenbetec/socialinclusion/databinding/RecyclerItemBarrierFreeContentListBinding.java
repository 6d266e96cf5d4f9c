/*
 * Binds the recycler_item_barrier_free_content_list layout: it holds its LinearLayout root and one
 * CustomTextView, found once by id. inflate inflates the layout and passes the root to bind, or
 * callers call bind on an existing root. bind throws a NullPointerException naming
 * recycler_item_barrier_free_content_list_item_desc if that view is absent.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class RecyclerItemBarrierFreeContentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView recyclerItemBarrierFreeContentListItemDesc;

  /**
   * Private, so instances are created only by bind once the text view has been found.
   */
  private RecyclerItemBarrierFreeContentListBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView recyclerItemBarrierFreeContentListItemDesc) {
    this.rootView = rootView;
    this.recyclerItemBarrierFreeContentListItemDesc = recyclerItemBarrierFreeContentListItemDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemBarrierFreeContentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemBarrierFreeContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater returns the layout root rather than the parent. A given
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.recycler_item_barrier_free_content_list, parent, false);
    // Attaching needs a non-null parent and happens before bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemBarrierFreeContentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There is only one lookup, so any break reports
    // recycler_item_barrier_free_content_list_item_desc.
    missingId: {
      id = R.id.recycler_item_barrier_free_content_list_item_desc;
      CustomTextView recyclerItemBarrierFreeContentListItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemBarrierFreeContentListItemDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RecyclerItemBarrierFreeContentListBinding((LinearLayout) rootView,
          recyclerItemBarrierFreeContentListItemDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
