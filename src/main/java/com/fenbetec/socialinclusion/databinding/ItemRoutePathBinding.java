/*
 * Binds the item_route_path layout: it holds final, typed references to its ConstraintLayout root
 * and twelve child views, so callers use fields instead of repeated id lookups. An instance comes
 * either from inflate, which inflates the layout and passes the root to bind, or from calling bind
 * directly on a root that already exists. bind looks up the child ids in a fixed order and builds
 * the object only when every lookup finds a view. Otherwise it throws a NullPointerException that
 * names the first id it could not find.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class ItemRoutePathBinding implements ViewBinding {
  /**
   * The layout root is private and reached only through getRoot. Keeping it here lets getRoot
   * return the narrower ConstraintLayout type instead of a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout itemRouteDetail;

  @NonNull
  public final RecyclerView lineNameRV;

  @NonNull
  public final CustomTextView parentTitle;

  @NonNull
  public final ImageView pointIconIV;

  @NonNull
  public final ImageView pointIconRight;

  @NonNull
  public final ImageView typeIconIV;

  @NonNull
  public final LinearLayout uiRecyclerViewFastExitCarDetail;

  @NonNull
  public final CustomTextView uiRecyclerViewFastExitInfo;

  @NonNull
  public final CustomTextView uiRecyclerViewFastExitInfoArrow;

  @NonNull
  public final LinearLayout uiRecyclerViewFastExitInfoView;

  @NonNull
  public final LinearLayout uiRecyclerViewFastExitSectionView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument it
   * passes is non-null.
   */
  private ItemRoutePathBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull ConstraintLayout itemRouteDetail, @NonNull RecyclerView lineNameRV,
      @NonNull CustomTextView parentTitle, @NonNull ImageView pointIconIV,
      @NonNull ImageView pointIconRight, @NonNull ImageView typeIconIV,
      @NonNull LinearLayout uiRecyclerViewFastExitCarDetail,
      @NonNull CustomTextView uiRecyclerViewFastExitInfo,
      @NonNull CustomTextView uiRecyclerViewFastExitInfoArrow,
      @NonNull LinearLayout uiRecyclerViewFastExitInfoView,
      @NonNull LinearLayout uiRecyclerViewFastExitSectionView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.itemRouteDetail = itemRouteDetail;
    this.lineNameRV = lineNameRV;
    this.parentTitle = parentTitle;
    this.pointIconIV = pointIconIV;
    this.pointIconRight = pointIconRight;
    this.typeIconIV = typeIconIV;
    this.uiRecyclerViewFastExitCarDetail = uiRecyclerViewFastExitCarDetail;
    this.uiRecyclerViewFastExitInfo = uiRecyclerViewFastExitInfo;
    this.uiRecyclerViewFastExitInfoArrow = uiRecyclerViewFastExitInfoArrow;
    this.uiRecyclerViewFastExitInfoView = uiRecyclerViewFastExitInfoView;
    this.uiRecyclerViewFastExitSectionView = uiRecyclerViewFastExitSectionView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no layout params from a
   * parent, and the caller must add it to a container.
   */
  @NonNull
  public static ItemRoutePathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoutePathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attaching was asked for. With
    // attachToRoot true it would return the parent rather than the layout root, and bind needs the
    // layout root. The parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_route_path, parent, false);
    // Attaching relies on parent being non-null. The add happens here, before bind, so the root is
    // already in the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose layout contains these twelve ids. The root must also be a
   * ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static ItemRoutePathBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order decides which id is reported when several are missing. For example, if
    // bottom_view and parent_Title are both absent, the loop stops at bottom_view and the message
    // names it. Reaching the return means all twelve lookups succeeded.
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.item_route_detail;
      ConstraintLayout itemRouteDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemRouteDetail == null) {
        break missingId;
      }

      id = R.id.lineName_RV;
      RecyclerView lineNameRV = ViewBindings.findChildViewById(rootView, id);
      if (lineNameRV == null) {
        break missingId;
      }

      id = R.id.parent_Title;
      CustomTextView parentTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentTitle == null) {
        break missingId;
      }

      id = R.id.point_icon_IV;
      ImageView pointIconIV = ViewBindings.findChildViewById(rootView, id);
      if (pointIconIV == null) {
        break missingId;
      }

      id = R.id.point_icon_right;
      ImageView pointIconRight = ViewBindings.findChildViewById(rootView, id);
      if (pointIconRight == null) {
        break missingId;
      }

      id = R.id.type_icon_IV;
      ImageView typeIconIV = ViewBindings.findChildViewById(rootView, id);
      if (typeIconIV == null) {
        break missingId;
      }

      id = R.id.uiRecyclerView_FastExitCarDetail;
      LinearLayout uiRecyclerViewFastExitCarDetail = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewFastExitCarDetail == null) {
        break missingId;
      }

      id = R.id.uiRecyclerView_FastExitInfo;
      CustomTextView uiRecyclerViewFastExitInfo = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewFastExitInfo == null) {
        break missingId;
      }

      id = R.id.uiRecyclerView_FastExitInfoArrow;
      CustomTextView uiRecyclerViewFastExitInfoArrow = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewFastExitInfoArrow == null) {
        break missingId;
      }

      id = R.id.uiRecyclerView_FastExitInfoView;
      LinearLayout uiRecyclerViewFastExitInfoView = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewFastExitInfoView == null) {
        break missingId;
      }

      id = R.id.uiRecyclerView_FastExitSectionView;
      LinearLayout uiRecyclerViewFastExitSectionView = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewFastExitSectionView == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root of another type throws
      // ClassCastException here, not the missing-view exception.
      return new ItemRoutePathBinding((ConstraintLayout) rootView, bottomView, itemRouteDetail,
          lineNameRV, parentTitle, pointIconIV, pointIconRight, typeIconIV,
          uiRecyclerViewFastExitCarDetail, uiRecyclerViewFastExitInfo, uiRecyclerViewFastExitInfoArrow,
          uiRecyclerViewFastExitInfoView, uiRecyclerViewFastExitSectionView);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // that number into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
