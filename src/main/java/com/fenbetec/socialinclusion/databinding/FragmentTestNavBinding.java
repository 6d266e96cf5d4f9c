/*
 * Binds the fragment_test_nav layout, a ConstraintLayout root with a single required Button, into
 * a holder with one public field. inflate builds the tree and passes the root to bind. bind checks
 * for the button by id and throws a NullPointerException naming button2 when it is absent.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;

public final class FragmentTestNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button2;

  private FragmentTestNavBinding(@NonNull ConstraintLayout rootView, @NonNull Button button2) {
    this.rootView = rootView;
    this.button2 = button2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root gets no layout parameters from a container; a
    // caller that adds it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_test_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestNavBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // The root is cast only after the button has been found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentTestNavBinding((ConstraintLayout) rootView, button2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
