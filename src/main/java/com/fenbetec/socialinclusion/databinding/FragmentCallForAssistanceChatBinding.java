/*
 * Gives typed access to the thirteen child views of the fragment_call_for_assistance_chat layout,
 * including an edit text, send and select-image buttons, a message list, a loading view and input
 * and leave layouts. inflate turns the layout resource into a view tree and passes its root to
 * bind. bind looks up each view by id in a fixed order and wraps them with the root in an
 * immutable holder. The first id that cannot be found ends the lookups, and bind throws with that
 * id's name, so any returned binding has every field non-null.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentLoading;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomButton;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class FragmentCallForAssistanceChatBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, so callers reach the root only through the ViewBinding
   * interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Several fields use the app's own view classes, such as CustomTextView, UiComponentLoading and
   * CustomButton. The layout elements with those ids must be those classes or subclasses, or the
   * typed assignments in bind throw ClassCastException.
   */
  @NonNull
  public final CustomTextView callForAssistanceChatTextMiddle;

  /**
   * A ConstraintLayout Guideline is a View, so it is looked up and held like the other children.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final UiComponentLoading sendLoadingView;

  @NonNull
  public final CustomButton uiCallForAssistanceChatFragmentConfirmButton;

  @NonNull
  public final EditText uiCallForAssistanceChatFragmentEditText;

  @NonNull
  public final LinearLayout uiCallForAssistanceChatFragmentInputLayout;

  @NonNull
  public final LinearLayout uiCallForAssistanceChatFragmentLeaveLayout;

  @NonNull
  public final ImageView uiCallForAssistanceChatFragmentSelectImageButton;

  @NonNull
  public final ImageView uiCallForAssistanceChatFragmentSendButton;

  @NonNull
  public final ImageView uiImageViewClose;

  @NonNull
  public final LinearLayout uiMiddleLayout;

  @NonNull
  public final RecyclerView uiRecyclerViewChatMsg;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View view2;

  /**
   * The constructor is private; bind is the only caller and passes it views it has already checked
   * for null.
   */
  private FragmentCallForAssistanceChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView callForAssistanceChatTextMiddle, @NonNull Guideline guideline4,
      @NonNull UiComponentLoading sendLoadingView,
      @NonNull CustomButton uiCallForAssistanceChatFragmentConfirmButton,
      @NonNull EditText uiCallForAssistanceChatFragmentEditText,
      @NonNull LinearLayout uiCallForAssistanceChatFragmentInputLayout,
      @NonNull LinearLayout uiCallForAssistanceChatFragmentLeaveLayout,
      @NonNull ImageView uiCallForAssistanceChatFragmentSelectImageButton,
      @NonNull ImageView uiCallForAssistanceChatFragmentSendButton,
      @NonNull ImageView uiImageViewClose, @NonNull LinearLayout uiMiddleLayout,
      @NonNull RecyclerView uiRecyclerViewChatMsg, @NonNull View view2) {
    this.rootView = rootView;
    this.callForAssistanceChatTextMiddle = callForAssistanceChatTextMiddle;
    this.guideline4 = guideline4;
    this.sendLoadingView = sendLoadingView;
    this.uiCallForAssistanceChatFragmentConfirmButton = uiCallForAssistanceChatFragmentConfirmButton;
    this.uiCallForAssistanceChatFragmentEditText = uiCallForAssistanceChatFragmentEditText;
    this.uiCallForAssistanceChatFragmentInputLayout = uiCallForAssistanceChatFragmentInputLayout;
    this.uiCallForAssistanceChatFragmentLeaveLayout = uiCallForAssistanceChatFragmentLeaveLayout;
    this.uiCallForAssistanceChatFragmentSelectImageButton = uiCallForAssistanceChatFragmentSelectImageButton;
    this.uiCallForAssistanceChatFragmentSendButton = uiCallForAssistanceChatFragmentSendButton;
    this.uiImageViewClose = uiImageViewClose;
    this.uiMiddleLayout = uiMiddleLayout;
    this.uiRecyclerViewChatMsg = uiRecyclerViewChatMsg;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so the root is neither given container layout parameters nor attached.
   */
  @NonNull
  public static FragmentCallForAssistanceChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallForAssistanceChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes LayoutInflater return the layout root itself rather than the
    // parent. bind must search from that root.
    View root = inflater.inflate(R.layout.fragment_call_for_assistance_chat, parent, false);
    // Because addView is called directly, attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallForAssistanceChatBinding bind(@NonNull View rootView) {
    // id always holds the value of the current lookup. On a break it identifies the missing view
    // for the message below.
    int id;
    // A break from this block skips the constructor call and lands on the exception, giving all
    // thirteen lookups one failure path.
    missingId: {
      // Lookups run top to bottom, so if several views are absent, only the first in this order is
      // reported.
      id = R.id.call_for_assistance_chat_text_middle;
      CustomTextView callForAssistanceChatTextMiddle = ViewBindings.findChildViewById(rootView, id);
      if (callForAssistanceChatTextMiddle == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.sendLoadingView;
      UiComponentLoading sendLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (sendLoadingView == null) {
        break missingId;
      }

      id = R.id.uiCallForAssistanceChatFragment_ConfirmButton;
      CustomButton uiCallForAssistanceChatFragmentConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (uiCallForAssistanceChatFragmentConfirmButton == null) {
        break missingId;
      }

      // The element with this id must be an EditText or a subclass. Any other class fails at this
      // typed assignment rather than returning null.
      id = R.id.uiCallForAssistanceChatFragment_EditText;
      EditText uiCallForAssistanceChatFragmentEditText = ViewBindings.findChildViewById(rootView, id);
      if (uiCallForAssistanceChatFragmentEditText == null) {
        break missingId;
      }

      id = R.id.uiCallForAssistanceChatFragment_InputLayout;
      LinearLayout uiCallForAssistanceChatFragmentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiCallForAssistanceChatFragmentInputLayout == null) {
        break missingId;
      }

      id = R.id.uiCallForAssistanceChatFragment_LeaveLayout;
      LinearLayout uiCallForAssistanceChatFragmentLeaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiCallForAssistanceChatFragmentLeaveLayout == null) {
        break missingId;
      }

      id = R.id.uiCallForAssistanceChatFragment_SelectImageButton;
      ImageView uiCallForAssistanceChatFragmentSelectImageButton = ViewBindings.findChildViewById(rootView, id);
      if (uiCallForAssistanceChatFragmentSelectImageButton == null) {
        break missingId;
      }

      id = R.id.uiCallForAssistanceChatFragment_SendButton;
      ImageView uiCallForAssistanceChatFragmentSendButton = ViewBindings.findChildViewById(rootView, id);
      if (uiCallForAssistanceChatFragmentSendButton == null) {
        break missingId;
      }

      id = R.id.uiImageView_close;
      ImageView uiImageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (uiImageViewClose == null) {
        break missingId;
      }

      id = R.id.uiMiddleLayout;
      LinearLayout uiMiddleLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiMiddleLayout == null) {
        break missingId;
      }

      id = R.id.uiRecyclerView_ChatMsg;
      RecyclerView uiRecyclerViewChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewChatMsg == null) {
        break missingId;
      }

      // This is the last lookup. Because the target type is View, it can fail only when no view
      // with this id exists.
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Every lookup succeeded. Only the root is cast here, so a layout whose root is not a
      // ConstraintLayout throws ClassCastException.
      return new FragmentCallForAssistanceChatBinding((ConstraintLayout) rootView,
          callForAssistanceChatTextMiddle, guideline4, sendLoadingView,
          uiCallForAssistanceChatFragmentConfirmButton, uiCallForAssistanceChatFragmentEditText,
          uiCallForAssistanceChatFragmentInputLayout, uiCallForAssistanceChatFragmentLeaveLayout,
          uiCallForAssistanceChatFragmentSelectImageButton, uiCallForAssistanceChatFragmentSendButton,
          uiImageViewClose, uiMiddleLayout, uiRecyclerViewChatMsg, view2);
    }
    // getResourceName maps the numeric id back to its full name. For example, if
    // uiRecyclerView_ChatMsg is the first view missing, the message ends with
    // id/uiRecyclerView_ChatMsg.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never receive a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
