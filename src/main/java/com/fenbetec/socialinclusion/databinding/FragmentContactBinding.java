/*
 * Gives typed access to the views of the fragment_contact layout. inflate loads the layout and
 * hands its root to bind, which looks up fifteen required child views by ID in a fixed order and
 * passes them, with the root, to the private constructor. Because the constructor is private, bind
 * is the only route to an instance, and it returns one only after every lookup has found its view;
 * otherwise it throws. The public view fields are final, so a binding keeps pointing at the one
 * view tree it was built from.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class FragmentContactBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which is what a caller returns or attaches; every
   * typed field below is a descendant of it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Tab1 and each Left, Middle or Right container have a matching ...Text CustomTextView field;
   * bind rejects the layout if any of them is absent, so none of these fields is ever null.
   */
  @NonNull
  public final LinearLayout uiContactFragmentTab1;

  @NonNull
  public final CustomTextView uiContactFragmentTab1Text;

  @NonNull
  public final LinearLayout uiContactFragmentTab2;

  @NonNull
  public final LinearLayout uiContactFragmentTab2Left;

  @NonNull
  public final CustomTextView uiContactFragmentTab2LeftText;

  @NonNull
  public final LinearLayout uiContactFragmentTab2Right;

  @NonNull
  public final CustomTextView uiContactFragmentTab2RightText;

  @NonNull
  public final LinearLayout uiContactFragmentTab3;

  @NonNull
  public final LinearLayout uiContactFragmentTab3Left;

  @NonNull
  public final CustomTextView uiContactFragmentTab3LeftText;

  @NonNull
  public final LinearLayout uiContactFragmentTab3Middle;

  @NonNull
  public final CustomTextView uiContactFragmentTab3MiddleText;

  @NonNull
  public final LinearLayout uiContactFragmentTab3Right;

  @NonNull
  public final CustomTextView uiContactFragmentTab3RightText;

  /**
   * Only the view is bound; no adapter or layout manager is set here, so the caller must supply
   * both before the list can show rows.
   */
  @NonNull
  public final RecyclerView uiRecyclerViewContact;

  /**
   * Private, so instances come only from bind after each view has been found; it just stores the
   * references.
   */
  private FragmentContactBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout uiContactFragmentTab1, @NonNull CustomTextView uiContactFragmentTab1Text,
      @NonNull LinearLayout uiContactFragmentTab2, @NonNull LinearLayout uiContactFragmentTab2Left,
      @NonNull CustomTextView uiContactFragmentTab2LeftText,
      @NonNull LinearLayout uiContactFragmentTab2Right,
      @NonNull CustomTextView uiContactFragmentTab2RightText,
      @NonNull LinearLayout uiContactFragmentTab3, @NonNull LinearLayout uiContactFragmentTab3Left,
      @NonNull CustomTextView uiContactFragmentTab3LeftText,
      @NonNull LinearLayout uiContactFragmentTab3Middle,
      @NonNull CustomTextView uiContactFragmentTab3MiddleText,
      @NonNull LinearLayout uiContactFragmentTab3Right,
      @NonNull CustomTextView uiContactFragmentTab3RightText,
      @NonNull RecyclerView uiRecyclerViewContact) {
    this.rootView = rootView;
    this.uiContactFragmentTab1 = uiContactFragmentTab1;
    this.uiContactFragmentTab1Text = uiContactFragmentTab1Text;
    this.uiContactFragmentTab2 = uiContactFragmentTab2;
    this.uiContactFragmentTab2Left = uiContactFragmentTab2Left;
    this.uiContactFragmentTab2LeftText = uiContactFragmentTab2LeftText;
    this.uiContactFragmentTab2Right = uiContactFragmentTab2Right;
    this.uiContactFragmentTab2RightText = uiContactFragmentTab2RightText;
    this.uiContactFragmentTab3 = uiContactFragmentTab3;
    this.uiContactFragmentTab3Left = uiContactFragmentTab3Left;
    this.uiContactFragmentTab3LeftText = uiContactFragmentTab3LeftText;
    this.uiContactFragmentTab3Middle = uiContactFragmentTab3Middle;
    this.uiContactFragmentTab3MiddleText = uiContactFragmentTab3MiddleText;
    this.uiContactFragmentTab3Right = uiContactFragmentTab3Right;
    this.uiContactFragmentTab3RightText = uiContactFragmentTab3RightText;
    this.uiRecyclerViewContact = uiRecyclerViewContact;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout parameters and nothing is attached;
   * the caller attaches getRoot() itself.
   */
  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root instead of the parent, which bind
    // needs; a non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    // A true flag with a null parent throws NullPointerException here, so attaching needs a real
    // parent; addView places the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts rootView to FrameLayout and each found view to its field's type, so a layout whose root
   * or views have other classes throws ClassCastException rather than returning.
   */
  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view's
    // ID. Example: Tab1 and Tab1Text are found but uiContactFragment_Tab2 is not; the block exits
    // with id == R.id.uiContactFragment_Tab2, no later view is searched, and the error names that
    // ID.
    missingId: {
      id = R.id.uiContactFragment_Tab1;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when no view carries the ID.
      LinearLayout uiContactFragmentTab1 = ViewBindings.findChildViewById(rootView, id);
      if (uiContactFragmentTab1 == null) {
        break missingId;
      }

      id = R.id.uiContactFragment_Tab1Text;
      CustomTextView uiContactFragmentTab1Text = ViewBindings.findChildViewById(rootView, id);
      if (uiContactFragmentTab1Text == null) {
        break missingId;
      }

      id = R.id.uiContactFragment_Tab2;
      LinearLayout uiContactFragmentTab2 = ViewBindings.findChildViewById(rootView, id);
      if (uiContactFragmentTab2 == null) {
        break missingId;
      }

      id = R.id.uiContactFragment_Tab2Left;
      LinearLayout uiContactFragmentTab2Left = ViewBindings.findChildViewById(rootView, id);
      if (uiContactFragmentTab2Left == null) {
        break missingId;
      }

      id = R.id.uiContactFragment_Tab2LeftText;
      CustomTextView uiContactFragmentTab2LeftText = ViewBindings.findChildViewById(rootView, id);
      if (uiContactFragmentTab2LeftText == null) {
        break missingId;
      }

      id = R.id.uiContactFragment_Tab2Right;
      LinearLayout uiContactFragmentTab2Right = ViewBindings.findChildViewById(rootView, id);
      if (uiContactFragmentTab2Right == null) {
        break missingId;
      }

      id = R.id.uiContactFragment_Tab2RightText;
      CustomTextView uiContactFragmentTab2RightText = ViewBindings.findChildViewById(rootView, id);
      if (uiContactFragmentTab2RightText == null) {
        break missingId;
      }

      id = R.id.uiContactFragment_Tab3;
      LinearLayout uiContactFragmentTab3 = ViewBindings.findChildViewById(rootView, id);
      if (uiContactFragmentTab3 == null) {
        break missingId;
      }

      id = R.id.uiContactFragment_Tab3Left;
      LinearLayout uiContactFragmentTab3Left = ViewBindings.findChildViewById(rootView, id);
      if (uiContactFragmentTab3Left == null) {
        break missingId;
      }

      id = R.id.uiContactFragment_Tab3LeftText;
      CustomTextView uiContactFragmentTab3LeftText = ViewBindings.findChildViewById(rootView, id);
      if (uiContactFragmentTab3LeftText == null) {
        break missingId;
      }

      id = R.id.uiContactFragment_Tab3Middle;
      LinearLayout uiContactFragmentTab3Middle = ViewBindings.findChildViewById(rootView, id);
      if (uiContactFragmentTab3Middle == null) {
        break missingId;
      }

      id = R.id.uiContactFragment_Tab3MiddleText;
      CustomTextView uiContactFragmentTab3MiddleText = ViewBindings.findChildViewById(rootView, id);
      if (uiContactFragmentTab3MiddleText == null) {
        break missingId;
      }

      id = R.id.uiContactFragment_Tab3Right;
      LinearLayout uiContactFragmentTab3Right = ViewBindings.findChildViewById(rootView, id);
      if (uiContactFragmentTab3Right == null) {
        break missingId;
      }

      id = R.id.uiContactFragment_Tab3RightText;
      CustomTextView uiContactFragmentTab3RightText = ViewBindings.findChildViewById(rootView, id);
      if (uiContactFragmentTab3RightText == null) {
        break missingId;
      }

      // Checked last, so when a tab view is also missing, the tab's ID is the one reported.
      id = R.id.uiRecyclerView_Contact;
      RecyclerView uiRecyclerViewContact = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewContact == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new FragmentContactBinding((FrameLayout) rootView, uiContactFragmentTab1,
          uiContactFragmentTab1Text, uiContactFragmentTab2, uiContactFragmentTab2Left,
          uiContactFragmentTab2LeftText, uiContactFragmentTab2Right, uiContactFragmentTab2RightText,
          uiContactFragmentTab3, uiContactFragmentTab3Left, uiContactFragmentTab3LeftText,
          uiContactFragmentTab3Middle, uiContactFragmentTab3MiddleText, uiContactFragmentTab3Right,
          uiContactFragmentTab3RightText, uiRecyclerViewContact);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message;
    // an ID without a name would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
