/*
 * Wraps the inflated user-profile form layout in an object that holds its root FrameLayout and
 * fifteen child views, typed as the layout's widgets and custom form components. Callers get an
 * instance from inflate, which inflates the layout and passes the root to bind, or from bind
 * directly on a view that is already inflated. bind looks up each view by id in a fixed order and
 * builds the object only when every one is found; otherwise it throws. All fields are final and
 * set once, so a binding keeps pointing at the view tree it was built from.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentFormDropdown;
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentFormMultiSelection;
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentFormTextField;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomButton;

public final class FragmentUserProfileFormBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind casts the given view to
   * FrameLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below refers to a view found under the root by its layout id; none is null
   * after construction, because bind throws before calling the constructor if any lookup returns
   * null.
   */
  @NonNull
  public final ConstraintLayout uiDeleteAccountAgreeStatementView;

  @NonNull
  public final TextView uiDeleteAccountDescTextView;

  @NonNull
  public final TextView uiDeleteAccountRemark;

  @NonNull
  public final ConstraintLayout uiDeleteAccountTickIconContainer;

  @NonNull
  public final ImageView uiDeleteAccountTickIconImageView;

  @NonNull
  public final TextView uiDeleteAccountTitleTextView;

  /**
   * Typed as CustomButton, so the element with this id must be that class or a subclass, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomButton uiUserProfileFormConfirmButton;

  @NonNull
  public final UiComponentFormDropdown uiUserProfileFormDropdownAge;

  @NonNull
  public final UiComponentFormDropdown uiUserProfileFormDropdownGender;

  @NonNull
  public final TextView uiUserProfileFormHeaderSubTextView;

  @NonNull
  public final TextView uiUserProfileFormHeaderTextView;

  @NonNull
  public final UiComponentFormTextField uiUserProfileFormNameTextField;

  @NonNull
  public final UiComponentFormMultiSelection uiUserProfileFormNeedsMultiSelection;

  @NonNull
  public final UiComponentFormTextField uiUserProfileFormNeedsTextField;

  @NonNull
  public final UiComponentFormTextField uiUserProfileFormOcotpusNumberTextField;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor just stores the references without checking them again.
   */
  private FragmentUserProfileFormBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout uiDeleteAccountAgreeStatementView,
      @NonNull TextView uiDeleteAccountDescTextView, @NonNull TextView uiDeleteAccountRemark,
      @NonNull ConstraintLayout uiDeleteAccountTickIconContainer,
      @NonNull ImageView uiDeleteAccountTickIconImageView,
      @NonNull TextView uiDeleteAccountTitleTextView,
      @NonNull CustomButton uiUserProfileFormConfirmButton,
      @NonNull UiComponentFormDropdown uiUserProfileFormDropdownAge,
      @NonNull UiComponentFormDropdown uiUserProfileFormDropdownGender,
      @NonNull TextView uiUserProfileFormHeaderSubTextView,
      @NonNull TextView uiUserProfileFormHeaderTextView,
      @NonNull UiComponentFormTextField uiUserProfileFormNameTextField,
      @NonNull UiComponentFormMultiSelection uiUserProfileFormNeedsMultiSelection,
      @NonNull UiComponentFormTextField uiUserProfileFormNeedsTextField,
      @NonNull UiComponentFormTextField uiUserProfileFormOcotpusNumberTextField) {
    this.rootView = rootView;
    this.uiDeleteAccountAgreeStatementView = uiDeleteAccountAgreeStatementView;
    this.uiDeleteAccountDescTextView = uiDeleteAccountDescTextView;
    this.uiDeleteAccountRemark = uiDeleteAccountRemark;
    this.uiDeleteAccountTickIconContainer = uiDeleteAccountTickIconContainer;
    this.uiDeleteAccountTickIconImageView = uiDeleteAccountTickIconImageView;
    this.uiDeleteAccountTitleTextView = uiDeleteAccountTitleTextView;
    this.uiUserProfileFormConfirmButton = uiUserProfileFormConfirmButton;
    this.uiUserProfileFormDropdownAge = uiUserProfileFormDropdownAge;
    this.uiUserProfileFormDropdownGender = uiUserProfileFormDropdownGender;
    this.uiUserProfileFormHeaderSubTextView = uiUserProfileFormHeaderSubTextView;
    this.uiUserProfileFormHeaderTextView = uiUserProfileFormHeaderTextView;
    this.uiUserProfileFormNameTextField = uiUserProfileFormNameTextField;
    this.uiUserProfileFormNeedsMultiSelection = uiUserProfileFormNeedsMultiSelection;
    this.uiUserProfileFormNeedsTextField = uiUserProfileFormNeedsTextField;
    this.uiUserProfileFormOcotpusNumberTextField = uiUserProfileFormOcotpusNumberTextField;
  }

  /**
   * Returns the root passed to bind, narrowed to FrameLayout from the View type that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout params
    // for the root; the root is added by hand below, which keeps it from being attached twice.
    View root = inflater.inflate(R.layout.fragment_user_profile_form, parent, false);
    // attachToParent true with a null parent reaches parent.addView and throws
    // NullPointerException, so a caller that attaches must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, and the lookups search the same subtree either way.
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out, id
    // still holds the id that failed. Example: if the first five views are present but
    // uiDeleteAccount_TitleTextView is absent, the block exits at that step with its id, and the
    // nine lookups after it never run.
    missingId: {
      id = R.id.uiDeleteAccount_AgreeStatementView;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view there has this id.
      ConstraintLayout uiDeleteAccountAgreeStatementView = ViewBindings.findChildViewById(rootView, id);
      if (uiDeleteAccountAgreeStatementView == null) {
        break missingId;
      }

      id = R.id.uiDeleteAccount_DescTextView;
      TextView uiDeleteAccountDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (uiDeleteAccountDescTextView == null) {
        break missingId;
      }

      id = R.id.uiDeleteAccount_remark;
      TextView uiDeleteAccountRemark = ViewBindings.findChildViewById(rootView, id);
      if (uiDeleteAccountRemark == null) {
        break missingId;
      }

      id = R.id.uiDeleteAccount_TickIconContainer;
      ConstraintLayout uiDeleteAccountTickIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiDeleteAccountTickIconContainer == null) {
        break missingId;
      }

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

      id = R.id.uiUserProfileForm_ConfirmButton;
      CustomButton uiUserProfileFormConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (uiUserProfileFormConfirmButton == null) {
        break missingId;
      }

      id = R.id.uiUserProfileForm_DropdownAge;
      UiComponentFormDropdown uiUserProfileFormDropdownAge = ViewBindings.findChildViewById(rootView, id);
      if (uiUserProfileFormDropdownAge == null) {
        break missingId;
      }

      id = R.id.uiUserProfileForm_DropdownGender;
      UiComponentFormDropdown uiUserProfileFormDropdownGender = ViewBindings.findChildViewById(rootView, id);
      if (uiUserProfileFormDropdownGender == null) {
        break missingId;
      }

      id = R.id.uiUserProfileForm_HeaderSubTextView;
      TextView uiUserProfileFormHeaderSubTextView = ViewBindings.findChildViewById(rootView, id);
      if (uiUserProfileFormHeaderSubTextView == null) {
        break missingId;
      }

      id = R.id.uiUserProfileForm_HeaderTextView;
      TextView uiUserProfileFormHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (uiUserProfileFormHeaderTextView == null) {
        break missingId;
      }

      id = R.id.uiUserProfileForm_NameTextField;
      UiComponentFormTextField uiUserProfileFormNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (uiUserProfileFormNameTextField == null) {
        break missingId;
      }

      id = R.id.uiUserProfileForm_NeedsMultiSelection;
      UiComponentFormMultiSelection uiUserProfileFormNeedsMultiSelection = ViewBindings.findChildViewById(rootView, id);
      if (uiUserProfileFormNeedsMultiSelection == null) {
        break missingId;
      }

      id = R.id.uiUserProfileForm_NeedsTextField;
      UiComponentFormTextField uiUserProfileFormNeedsTextField = ViewBindings.findChildViewById(rootView, id);
      if (uiUserProfileFormNeedsTextField == null) {
        break missingId;
      }

      id = R.id.uiUserProfileForm_OcotpusNumberTextField;
      UiComponentFormTextField uiUserProfileFormOcotpusNumberTextField = ViewBindings.findChildViewById(rootView, id);
      if (uiUserProfileFormOcotpusNumberTextField == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast to FrameLayout requires the
      // layout's root element to be a FrameLayout.
      return new FragmentUserProfileFormBinding((FrameLayout) rootView,
          uiDeleteAccountAgreeStatementView, uiDeleteAccountDescTextView, uiDeleteAccountRemark,
          uiDeleteAccountTickIconContainer, uiDeleteAccountTickIconImageView,
          uiDeleteAccountTitleTextView, uiUserProfileFormConfirmButton,
          uiUserProfileFormDropdownAge, uiUserProfileFormDropdownGender,
          uiUserProfileFormHeaderSubTextView, uiUserProfileFormHeaderTextView,
          uiUserProfileFormNameTextField, uiUserProfileFormNeedsMultiSelection,
          uiUserProfileFormNeedsTextField, uiUserProfileFormOcotpusNumberTextField);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; if
    // the id has no resource name it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound object with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
