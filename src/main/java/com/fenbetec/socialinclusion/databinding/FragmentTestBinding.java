/*
 * Builds a typed handle over the fragment_test layout: a ConstraintLayout root and four required
 * children, namely a RecyclerView, a CustomTextView, a LinearLayout and a UiComponentTripHeader.
 * Both inflate overloads end in bind, which finds each child by ID and builds the binding, or
 * throws naming the first missing ID. The references are final and set once by the private
 * constructor.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentTripHeader;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView exRecycle;

  @NonNull
  public final CustomTextView fasterExitBtn;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final UiComponentTripHeader uiComponentTripHeader;

  private FragmentTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView exRecycle, @NonNull CustomTextView fasterExitBtn,
      @NonNull LinearLayout linearLayout2,
      @NonNull UiComponentTripHeader uiComponentTripHeader) {
    this.rootView = rootView;
    this.exRecycle = exRecycle;
    this.fasterExitBtn = fasterExitBtn;
    this.linearLayout2 = linearLayout2;
    this.uiComponentTripHeader = uiComponentTripHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned View as the layout root, which
    // bind requires.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Checked in the order exRecycle, faster_exit_Btn, linearLayout2, uiComponent_tripHeader. If
    // the second and fourth were both absent, id would hold R.id.faster_exit_Btn at the break, and
    // only that ID would appear in the message.
    missingId: {
      id = R.id.exRecycle;
      RecyclerView exRecycle = ViewBindings.findChildViewById(rootView, id);
      if (exRecycle == null) {
        break missingId;
      }

      id = R.id.faster_exit_Btn;
      CustomTextView fasterExitBtn = ViewBindings.findChildViewById(rootView, id);
      if (fasterExitBtn == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.uiComponent_tripHeader;
      UiComponentTripHeader uiComponentTripHeader = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentTripHeader == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new FragmentTestBinding((ConstraintLayout) rootView, exRecycle, fasterExitBtn,
          linearLayout2, uiComponentTripHeader);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
