/*
 * Binds the recycler_chat_msg_item layout: it holds its LinearLayout root and twelve child views
 * as final typed fields. There are four ImageViews, the four CardViews named alongside them, two
 * CustomTextViews and two LinearLayouts, split into matching left and right sets. inflate inflates
 * the layout and hands its root to bind, or callers call bind on a root they already have. bind
 * looks up every id in a fixed order and returns an instance only when all twelve are found. The
 * first absent id is reported in a NullPointerException carrying its resource name.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class RecyclerChatMsgItemBinding implements ViewBinding {
  /**
   * Private root, typed as LinearLayout, which is also the type getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The left and right sets mirror each other: an image, its card, a vertical image, its card and
   * a text view on each side. Each side also has a LinearLayout, uiLeftLayout or uiRightLayout.
   */
  @NonNull
  public final ImageView callForAssistanceChatImageLeft;

  @NonNull
  public final CardView callForAssistanceChatImageLeftCardview;

  @NonNull
  public final ImageView callForAssistanceChatImageLeftVertical;

  @NonNull
  public final CardView callForAssistanceChatImageLeftVerticalCardview;

  @NonNull
  public final ImageView callForAssistanceChatImageRight;

  @NonNull
  public final CardView callForAssistanceChatImageRightCardview;

  @NonNull
  public final ImageView callForAssistanceChatImageRightVertical;

  @NonNull
  public final CardView callForAssistanceChatImageRightVerticalCardview;

  @NonNull
  public final CustomTextView callForAssistanceChatTextLeft;

  @NonNull
  public final CustomTextView callForAssistanceChatTextRight;

  @NonNull
  public final LinearLayout uiLeftLayout;

  @NonNull
  public final LinearLayout uiRightLayout;

  /**
   * Private, so every instance comes from bind with all twelve views already found.
   */
  private RecyclerChatMsgItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView callForAssistanceChatImageLeft,
      @NonNull CardView callForAssistanceChatImageLeftCardview,
      @NonNull ImageView callForAssistanceChatImageLeftVertical,
      @NonNull CardView callForAssistanceChatImageLeftVerticalCardview,
      @NonNull ImageView callForAssistanceChatImageRight,
      @NonNull CardView callForAssistanceChatImageRightCardview,
      @NonNull ImageView callForAssistanceChatImageRightVertical,
      @NonNull CardView callForAssistanceChatImageRightVerticalCardview,
      @NonNull CustomTextView callForAssistanceChatTextLeft,
      @NonNull CustomTextView callForAssistanceChatTextRight, @NonNull LinearLayout uiLeftLayout,
      @NonNull LinearLayout uiRightLayout) {
    this.rootView = rootView;
    this.callForAssistanceChatImageLeft = callForAssistanceChatImageLeft;
    this.callForAssistanceChatImageLeftCardview = callForAssistanceChatImageLeftCardview;
    this.callForAssistanceChatImageLeftVertical = callForAssistanceChatImageLeftVertical;
    this.callForAssistanceChatImageLeftVerticalCardview = callForAssistanceChatImageLeftVerticalCardview;
    this.callForAssistanceChatImageRight = callForAssistanceChatImageRight;
    this.callForAssistanceChatImageRightCardview = callForAssistanceChatImageRightCardview;
    this.callForAssistanceChatImageRightVertical = callForAssistanceChatImageRightVertical;
    this.callForAssistanceChatImageRightVerticalCardview = callForAssistanceChatImageRightVerticalCardview;
    this.callForAssistanceChatTextLeft = callForAssistanceChatTextLeft;
    this.callForAssistanceChatTextRight = callForAssistanceChatTextRight;
    this.uiLeftLayout = uiLeftLayout;
    this.uiRightLayout = uiRightLayout;
  }

  /**
   * Returns the root as a LinearLayout, narrowing the ViewBinding return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent layout params, and not attached.
   */
  @NonNull
  public static RecyclerChatMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerChatMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that it returns the layout root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.recycler_chat_msg_item, parent, false);
    // Attaching needs a non-null parent. The root is added before bind, so it remains in the
    // parent if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must contain all twelve ids and must be a LinearLayout for the final cast.
   */
  @NonNull
  public static RecyclerChatMsgItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // All left-side views are looked up before any right-side ones, then the two containers. So if
    // call_for_assistance_chat_Image_left_vertical and uiRightLayout are both missing, the message
    // names the left vertical image.
    missingId: {
      id = R.id.call_for_assistance_chat_Image_left;
      ImageView callForAssistanceChatImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (callForAssistanceChatImageLeft == null) {
        break missingId;
      }

      id = R.id.call_for_assistance_chat_Image_left_cardview;
      CardView callForAssistanceChatImageLeftCardview = ViewBindings.findChildViewById(rootView, id);
      if (callForAssistanceChatImageLeftCardview == null) {
        break missingId;
      }

      id = R.id.call_for_assistance_chat_Image_left_vertical;
      ImageView callForAssistanceChatImageLeftVertical = ViewBindings.findChildViewById(rootView, id);
      if (callForAssistanceChatImageLeftVertical == null) {
        break missingId;
      }

      id = R.id.call_for_assistance_chat_Image_left_vertical_cardview;
      CardView callForAssistanceChatImageLeftVerticalCardview = ViewBindings.findChildViewById(rootView, id);
      if (callForAssistanceChatImageLeftVerticalCardview == null) {
        break missingId;
      }

      id = R.id.call_for_assistance_chat_Image_right;
      ImageView callForAssistanceChatImageRight = ViewBindings.findChildViewById(rootView, id);
      if (callForAssistanceChatImageRight == null) {
        break missingId;
      }

      id = R.id.call_for_assistance_chat_Image_right_cardview;
      CardView callForAssistanceChatImageRightCardview = ViewBindings.findChildViewById(rootView, id);
      if (callForAssistanceChatImageRightCardview == null) {
        break missingId;
      }

      id = R.id.call_for_assistance_chat_Image_right_vertical;
      ImageView callForAssistanceChatImageRightVertical = ViewBindings.findChildViewById(rootView, id);
      if (callForAssistanceChatImageRightVertical == null) {
        break missingId;
      }

      id = R.id.call_for_assistance_chat_Image_right_vertical_cardview;
      CardView callForAssistanceChatImageRightVerticalCardview = ViewBindings.findChildViewById(rootView, id);
      if (callForAssistanceChatImageRightVerticalCardview == null) {
        break missingId;
      }

      id = R.id.call_for_assistance_chat_text_left;
      CustomTextView callForAssistanceChatTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (callForAssistanceChatTextLeft == null) {
        break missingId;
      }

      id = R.id.call_for_assistance_chat_text_right;
      CustomTextView callForAssistanceChatTextRight = ViewBindings.findChildViewById(rootView, id);
      if (callForAssistanceChatTextRight == null) {
        break missingId;
      }

      // The two side containers are checked last. A root missing only uiLeftLayout still gets
      // through all ten image, card and text lookups first.
      id = R.id.uiLeftLayout;
      LinearLayout uiLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiLeftLayout == null) {
        break missingId;
      }

      id = R.id.uiRightLayout;
      LinearLayout uiRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiRightLayout == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after every lookup has passed. A root of another type
      // throws ClassCastException here.
      return new RecyclerChatMsgItemBinding((LinearLayout) rootView, callForAssistanceChatImageLeft,
          callForAssistanceChatImageLeftCardview, callForAssistanceChatImageLeftVertical,
          callForAssistanceChatImageLeftVerticalCardview, callForAssistanceChatImageRight,
          callForAssistanceChatImageRightCardview, callForAssistanceChatImageRightVertical,
          callForAssistanceChatImageRightVerticalCardview, callForAssistanceChatTextLeft,
          callForAssistanceChatTextRight, uiLeftLayout, uiRightLayout);
    }
    // Reached only by a break. getResourceName turns the failed numeric id into package:type/name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
