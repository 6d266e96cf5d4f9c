/*
 * Binds the item_route_path_book layout: it holds final, typed references to its ConstraintLayout
 * root and twelve child views, found by id once and then used as fields. Compared with
 * ItemRoutePathBinding, it has no pointIconRight and adds uiTextFastExitInfo, looked up last.
 * inflate inflates the layout and hands the root to bind; callers that already have the root call
 * bind directly. bind builds the object only when every lookup succeeds. Otherwise it throws a
 * NullPointerException that names the first id it did not find.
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

public final class ItemRoutePathBookBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot typed as ConstraintLayout rather than View.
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

  @NonNull
  public final CustomTextView uiTextFastExitInfo;

  /**
   * Private, so the only way to build an instance is bind, after it has found all twelve children.
   */
  private ItemRoutePathBookBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull ConstraintLayout itemRouteDetail, @NonNull RecyclerView lineNameRV,
      @NonNull CustomTextView parentTitle, @NonNull ImageView pointIconIV,
      @NonNull ImageView typeIconIV, @NonNull LinearLayout uiRecyclerViewFastExitCarDetail,
      @NonNull CustomTextView uiRecyclerViewFastExitInfo,
      @NonNull CustomTextView uiRecyclerViewFastExitInfoArrow,
      @NonNull LinearLayout uiRecyclerViewFastExitInfoView,
      @NonNull LinearLayout uiRecyclerViewFastExitSectionView,
      @NonNull CustomTextView uiTextFastExitInfo) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.itemRouteDetail = itemRouteDetail;
    this.lineNameRV = lineNameRV;
    this.parentTitle = parentTitle;
    this.pointIconIV = pointIconIV;
    this.typeIconIV = typeIconIV;
    this.uiRecyclerViewFastExitCarDetail = uiRecyclerViewFastExitCarDetail;
    this.uiRecyclerViewFastExitInfo = uiRecyclerViewFastExitInfo;
    this.uiRecyclerViewFastExitInfoArrow = uiRecyclerViewFastExitInfoArrow;
    this.uiRecyclerViewFastExitInfoView = uiRecyclerViewFastExitInfoView;
    this.uiRecyclerViewFastExitSectionView = uiRecyclerViewFastExitSectionView;
    this.uiTextFastExitInfo = uiTextFastExitInfo;
  }

  /**
   * Satisfies ViewBinding while returning the concrete ConstraintLayout type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). Without a parent the root gets no parent-derived
   * layout params and is left unattached.
   */
  @NonNull
  public static ItemRoutePathBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoutePathBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout root instead of the
    // parent. The parent, if given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_route_path_book, parent, false);
    // Attaching needs a non-null parent. The root is added before bind runs, so it stays attached
    // even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must contain all twelve ids and must itself be a ConstraintLayout.
   */
  @NonNull
  public static ItemRoutePathBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in declaration order, so the first absent one in that order is the one
    // reported. For example, with type_icon_IV and uiText_FastExitInfo both missing, the message
    // names type_icon_IV.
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

      // This id is checked last. A layout missing only this view still fails, after the eleven
      // earlier lookups have succeeded.
      id = R.id.uiText_FastExitInfo;
      CustomTextView uiTextFastExitInfo = ViewBindings.findChildViewById(rootView, id);
      if (uiTextFastExitInfo == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all lookups pass. A root of another type
      // fails here with ClassCastException.
      return new ItemRoutePathBookBinding((ConstraintLayout) rootView, bottomView, itemRouteDetail,
          lineNameRV, parentTitle, pointIconIV, typeIconIV, uiRecyclerViewFastExitCarDetail,
          uiRecyclerViewFastExitInfo, uiRecyclerViewFastExitInfoArrow, uiRecyclerViewFastExitInfoView,
          uiRecyclerViewFastExitSectionView, uiTextFastExitInfo);
    }
    // Runs only after a break. getResourceName renders the failed id as package:type/name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
