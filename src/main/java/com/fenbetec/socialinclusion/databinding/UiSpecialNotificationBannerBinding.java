/*
 * Gives typed access to the views of the special notification banner layout, two of which are the
 * app's own CustomTextView and AutoSizeTextView widgets. inflate loads the layout and passes the
 * ConstraintLayout root to bind. bind finds four children by id and throws, naming the first
 * missing one; the private constructor then stores them.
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
import com.fenbetec.socialinclusion.View.Ui.Widget.AutoSizeTextView;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class UiSpecialNotificationBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a CustomTextView in the layout. A view of another class under this id makes bind throw
   * ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public final CustomTextView btnSnBannerDetail;

  @NonNull
  public final LinearLayout snBannerBody;

  @NonNull
  public final ImageView uiSpeicalNotificationIconImageView;

  /**
   * The same rule applies here, with AutoSizeTextView as the required class.
   */
  @NonNull
  public final AutoSizeTextView uiSpeicalNotificationMsgTextView;

  private UiSpecialNotificationBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnSnBannerDetail, @NonNull LinearLayout snBannerBody,
      @NonNull ImageView uiSpeicalNotificationIconImageView,
      @NonNull AutoSizeTextView uiSpeicalNotificationMsgTextView) {
    this.rootView = rootView;
    this.btnSnBannerDetail = btnSnBannerDetail;
    this.snBannerBody = snBannerBody;
    this.uiSpeicalNotificationIconImageView = uiSpeicalNotificationIconImageView;
    this.uiSpeicalNotificationMsgTextView = uiSpeicalNotificationMsgTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSpecialNotificationBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSpecialNotificationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the banner's root for bind. With attachToParent
    // true, the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.ui_special_notification_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSpecialNotificationBannerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This id is checked first, so if every id is missing the message names
      // btn_sn_banner_detail.
      id = R.id.btn_sn_banner_detail;
      CustomTextView btnSnBannerDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnSnBannerDetail == null) {
        break missingId;
      }

      id = R.id.sn_banner_body;
      LinearLayout snBannerBody = ViewBindings.findChildViewById(rootView, id);
      if (snBannerBody == null) {
        break missingId;
      }

      id = R.id.uiSpeicalNotification_IconImageView;
      ImageView uiSpeicalNotificationIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (uiSpeicalNotificationIconImageView == null) {
        break missingId;
      }

      id = R.id.uiSpeicalNotification_MsgTextView;
      AutoSizeTextView uiSpeicalNotificationMsgTextView = ViewBindings.findChildViewById(rootView, id);
      if (uiSpeicalNotificationMsgTextView == null) {
        break missingId;
      }

      // No field aliases the root, so it is reachable only through getRoot. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      return new UiSpecialNotificationBannerBinding((ConstraintLayout) rootView, btnSnBannerDetail,
          snBannerBody, uiSpeicalNotificationIconImageView, uiSpeicalNotificationMsgTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
