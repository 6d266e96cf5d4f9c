/*
 * Gives typed access to the views of one child_row layout: four images, a title, and two inner
 * layouts under a ConstraintLayout root. A caller either inflates a fresh row, which goes straight
 * on to bind, or binds an already inflated row. bind finds each of the seven ids in order and
 * fails on the first one it cannot find. One holder can be built for each inflated row, and its
 * fields keep pointing at that row's views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class ChildRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView childImage;

  @NonNull
  public final ImageView childImage2;

  @NonNull
  public final CustomTextView childTitle;

  @NonNull
  public final ImageView interchangeChildImage;

  @NonNull
  public final ImageView pointIconIV;

  @NonNull
  public final ConstraintLayout stationLeftIconLayout;

  @NonNull
  public final LinearLayout subStationView;

  /**
   * Private; only bind calls it, after confirming each of the seven views exists, so no argument
   * here is null.
   */
  private ChildRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView childImage,
      @NonNull ImageView childImage2, @NonNull CustomTextView childTitle,
      @NonNull ImageView interchangeChildImage, @NonNull ImageView pointIconIV,
      @NonNull ConstraintLayout stationLeftIconLayout, @NonNull LinearLayout subStationView) {
    this.rootView = rootView;
    this.childImage = childImage;
    this.childImage2 = childImage2;
    this.childTitle = childTitle;
    this.interchangeChildImage = interchangeChildImage;
    this.pointIconIV = pointIconIV;
    this.stationLeftIconLayout = stationLeftIconLayout;
    this.subStationView = subStationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row gets no layout params from a container; for rows shown in a
    // list, the overload with a parent gives params that match the container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attach false, the inflater takes layout params from parent but
    // does not add the view, leaving attaching to the addView below.
    View root = inflater.inflate(R.layout.child_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a break leaves this block, id names the view that was
    // not found.
    missingId: {
      id = R.id.childImage;
      ImageView childImage = ViewBindings.findChildViewById(rootView, id);
      if (childImage == null) {
        break missingId;
      }

      id = R.id.childImage2;
      ImageView childImage2 = ViewBindings.findChildViewById(rootView, id);
      if (childImage2 == null) {
        break missingId;
      }

      // Field names drop the underscores from the ids, so child_Title binds to childTitle and
      // point_icon_IV to pointIconIV.
      id = R.id.child_Title;
      CustomTextView childTitle = ViewBindings.findChildViewById(rootView, id);
      if (childTitle == null) {
        break missingId;
      }

      id = R.id.interchangeChildImage;
      ImageView interchangeChildImage = ViewBindings.findChildViewById(rootView, id);
      if (interchangeChildImage == null) {
        break missingId;
      }

      id = R.id.point_icon_IV;
      ImageView pointIconIV = ViewBindings.findChildViewById(rootView, id);
      if (pointIconIV == null) {
        break missingId;
      }

      id = R.id.stationLeftIconLayout;
      ConstraintLayout stationLeftIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationLeftIconLayout == null) {
        break missingId;
      }

      id = R.id.subStationView;
      LinearLayout subStationView = ViewBindings.findChildViewById(rootView, id);
      if (subStationView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the inflated root is a ConstraintLayout.
      return new ChildRowBinding((ConstraintLayout) rootView, childImage, childImage2, childTitle,
          interchangeChildImage, pointIconIV, stationLeftIconLayout, subStationView);
    }
    // getResourceName yields the full resource name of the failing id, e.g. the one for
    // childImage2 when only childImage was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
