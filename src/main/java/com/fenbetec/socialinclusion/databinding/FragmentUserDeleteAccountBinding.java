/*
 * Binds the delete-account layout to eleven typed view fields: a title, four description texts, a
 * cover image, an agree-statement area with a tick icon, another text view and a next-step button.
 * inflate builds the tree and hands the root to bind, which checks each view in a fixed order and
 * stops at the first absent one. It then throws an exception whose message carries that view's
 * resource name. Only a fully resolved set reaches the private constructor, so every public field
 * is non-null once a binding exists.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomButton;

public final class FragmentUserDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name comes straight from the XML id textView4, so renaming it means changing the id
   * in the layout.
   */
  @NonNull
  public final TextView textView4;

  /**
   * The agree statement and the tick container are separate ConstraintLayouts; a change to either
   * element's type in XML must be mirrored in its field type and in bind.
   */
  @NonNull
  public final ConstraintLayout uiDeleteAccountAgreeStatementView;

  @NonNull
  public final ImageView uiDeleteAccountCoverImageView;

  @NonNull
  public final TextView uiDeleteAccountDescTextView;

  @NonNull
  public final TextView uiDeleteAccountDescTextView1;

  @NonNull
  public final TextView uiDeleteAccountDescTextView2;

  @NonNull
  public final TextView uiDeleteAccountDescTextView3;

  @NonNull
  public final ConstraintLayout uiDeleteAccountTickIconContainer;

  @NonNull
  public final ImageView uiDeleteAccountTickIconImageView;

  @NonNull
  public final TextView uiDeleteAccountTitleTextView;

  /**
   * This button's id carries the uiSettingsFragment_ prefix rather than uiDeleteAccount_, so
   * searches for the delete-account ids alone will not find it.
   */
  @NonNull
  public final CustomButton uiSettingsFragmentDeleteAccountButtonNextStep;

  /**
   * Private, and reached only from bind after every lookup has succeeded, so the constructor
   * itself does no checking.
   */
  private FragmentUserDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView4, @NonNull ConstraintLayout uiDeleteAccountAgreeStatementView,
      @NonNull ImageView uiDeleteAccountCoverImageView,
      @NonNull TextView uiDeleteAccountDescTextView,
      @NonNull TextView uiDeleteAccountDescTextView1,
      @NonNull TextView uiDeleteAccountDescTextView2,
      @NonNull TextView uiDeleteAccountDescTextView3,
      @NonNull ConstraintLayout uiDeleteAccountTickIconContainer,
      @NonNull ImageView uiDeleteAccountTickIconImageView,
      @NonNull TextView uiDeleteAccountTitleTextView,
      @NonNull CustomButton uiSettingsFragmentDeleteAccountButtonNextStep) {
    this.rootView = rootView;
    this.textView4 = textView4;
    this.uiDeleteAccountAgreeStatementView = uiDeleteAccountAgreeStatementView;
    this.uiDeleteAccountCoverImageView = uiDeleteAccountCoverImageView;
    this.uiDeleteAccountDescTextView = uiDeleteAccountDescTextView;
    this.uiDeleteAccountDescTextView1 = uiDeleteAccountDescTextView1;
    this.uiDeleteAccountDescTextView2 = uiDeleteAccountDescTextView2;
    this.uiDeleteAccountDescTextView3 = uiDeleteAccountDescTextView3;
    this.uiDeleteAccountTickIconContainer = uiDeleteAccountTickIconContainer;
    this.uiDeleteAccountTickIconImageView = uiDeleteAccountTickIconImageView;
    this.uiDeleteAccountTitleTextView = uiDeleteAccountTitleTextView;
    this.uiSettingsFragmentDeleteAccountButtonNextStep = uiSettingsFragmentDeleteAccountButtonNextStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has default layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned View is the layout root that bind inspects; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_user_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDeleteAccountBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the shared error
    // path, with id still set to the view that failed.
    missingId: {
      // Lookup order is fixed, so when several views are missing only the first, textView4 here,
      // is reported; later gaps appear one at a time as earlier ones are fixed.
      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.uiDeleteAccount_AgreeStatementView;
      ConstraintLayout uiDeleteAccountAgreeStatementView = ViewBindings.findChildViewById(rootView, id);
      if (uiDeleteAccountAgreeStatementView == null) {
        break missingId;
      }

      id = R.id.uiDeleteAccount_CoverImageView;
      ImageView uiDeleteAccountCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (uiDeleteAccountCoverImageView == null) {
        break missingId;
      }

      id = R.id.uiDeleteAccount_DescTextView;
      TextView uiDeleteAccountDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (uiDeleteAccountDescTextView == null) {
        break missingId;
      }

      // The numbered description views are separate required ids; a layout that keeps
      // uiDeleteAccount_DescTextView but drops a numbered one fails at that step.
      id = R.id.uiDeleteAccount_DescTextView1;
      TextView uiDeleteAccountDescTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (uiDeleteAccountDescTextView1 == null) {
        break missingId;
      }

      id = R.id.uiDeleteAccount_DescTextView2;
      TextView uiDeleteAccountDescTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (uiDeleteAccountDescTextView2 == null) {
        break missingId;
      }

      id = R.id.uiDeleteAccount_DescTextView3;
      TextView uiDeleteAccountDescTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (uiDeleteAccountDescTextView3 == null) {
        break missingId;
      }

      id = R.id.uiDeleteAccount_TickIconContainer;
      ConstraintLayout uiDeleteAccountTickIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiDeleteAccountTickIconContainer == null) {
        break missingId;
      }

      // The tick image and its container are looked up independently, so the image need not sit
      // inside the container for bind to succeed.
      id = R.id.uiDeleteAccount_TickIconImageView;
      ImageView uiDeleteAccountTickIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (uiDeleteAccountTickIconImageView == null) {
        break missingId;
      }

      id = R.id.uiDeleteAccount_TitleTextView;
      TextView uiDeleteAccountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (uiDeleteAccountTitleTextView == null) {
        break missingId;
      }

      id = R.id.uiSettingsFragment_DeleteAccountButtonNextStep;
      CustomButton uiSettingsFragmentDeleteAccountButtonNextStep = ViewBindings.findChildViewById(rootView, id);
      if (uiSettingsFragmentDeleteAccountButtonNextStep == null) {
        break missingId;
      }

      // All eleven lookups succeeded, and the root is cast to ConstraintLayout, which the layout's
      // top element must be.
      return new FragmentUserDeleteAccountBinding((ConstraintLayout) rootView, textView4,
          uiDeleteAccountAgreeStatementView, uiDeleteAccountCoverImageView,
          uiDeleteAccountDescTextView, uiDeleteAccountDescTextView1, uiDeleteAccountDescTextView2,
          uiDeleteAccountDescTextView3, uiDeleteAccountTickIconContainer,
          uiDeleteAccountTickIconImageView, uiDeleteAccountTitleTextView,
          uiSettingsFragmentDeleteAccountButtonNextStep);
    }
    // getResourceName yields a package-qualified name such as
    // <package>:id/uiDeleteAccount_TitleTextView, which is appended to the fixed message prefix
    // before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
