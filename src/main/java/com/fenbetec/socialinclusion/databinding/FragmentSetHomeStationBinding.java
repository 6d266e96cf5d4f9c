/*
 * Binds ten views from R.layout.fragment_set_home_station to final, non-null fields. These are an
 * EditText, an ImageView, a RecyclerView, three CustomTextViews and four LinearLayouts. Callers
 * obtain an instance from inflate, which builds the tree, or from bind, given a tree that already
 * exists. bind searches for each id in declaration order and either returns a complete binding or
 * throws on the first id it cannot find. Most ids carry the uiPathSearchInputFragment_ prefix, and
 * the fields take their names from those ids rather than from the layout name.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class FragmentSetHomeStationBinding implements ViewBinding {
  /**
   * Root of the tree as a FrameLayout; bind's cast makes this type a requirement on the layout's
   * top-level view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout uiPathSearchInputFragmentDivider;

  /**
   * Text entry view; the binding attaches no watchers or listeners, so reading or reacting to the
   * input is left to the caller.
   */
  @NonNull
  public final EditText uiPathSearchInputFragmentEditText;

  @NonNull
  public final ImageView uiPathSearchInputFragmentSearchByAudioButton;

  @NonNull
  public final CustomTextView uiPathSearchInputFragmentSearchInstruction;

  @NonNull
  public final LinearLayout uiPathSearchInputFragmentTabLayout;

  @NonNull
  public final LinearLayout uiPathSearchInputFragmentTabLeft;

  @NonNull
  public final CustomTextView uiPathSearchInputFragmentTabLeftText;

  @NonNull
  public final LinearLayout uiPathSearchInputFragmentTabRight;

  @NonNull
  public final CustomTextView uiPathSearchInputFragmentTabRightText;

  /**
   * Found under uiRecyclerView_Station. The binding sets no adapter or layout manager, so the
   * caller must set them before it shows items.
   */
  @NonNull
  public final RecyclerView uiRecyclerViewStation;

  /**
   * Reached only from bind, which passes the ten views in the same order as they are declared
   * here.
   */
  private FragmentSetHomeStationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout uiPathSearchInputFragmentDivider,
      @NonNull EditText uiPathSearchInputFragmentEditText,
      @NonNull ImageView uiPathSearchInputFragmentSearchByAudioButton,
      @NonNull CustomTextView uiPathSearchInputFragmentSearchInstruction,
      @NonNull LinearLayout uiPathSearchInputFragmentTabLayout,
      @NonNull LinearLayout uiPathSearchInputFragmentTabLeft,
      @NonNull CustomTextView uiPathSearchInputFragmentTabLeftText,
      @NonNull LinearLayout uiPathSearchInputFragmentTabRight,
      @NonNull CustomTextView uiPathSearchInputFragmentTabRightText,
      @NonNull RecyclerView uiRecyclerViewStation) {
    this.rootView = rootView;
    this.uiPathSearchInputFragmentDivider = uiPathSearchInputFragmentDivider;
    this.uiPathSearchInputFragmentEditText = uiPathSearchInputFragmentEditText;
    this.uiPathSearchInputFragmentSearchByAudioButton = uiPathSearchInputFragmentSearchByAudioButton;
    this.uiPathSearchInputFragmentSearchInstruction = uiPathSearchInputFragmentSearchInstruction;
    this.uiPathSearchInputFragmentTabLayout = uiPathSearchInputFragmentTabLayout;
    this.uiPathSearchInputFragmentTabLeft = uiPathSearchInputFragmentTabLeft;
    this.uiPathSearchInputFragmentTabLeftText = uiPathSearchInputFragmentTabLeftText;
    this.uiPathSearchInputFragmentTabRight = uiPathSearchInputFragmentTabRight;
    this.uiPathSearchInputFragmentTabRightText = uiPathSearchInputFragmentTabRightText;
    this.uiRecyclerViewStation = uiRecyclerViewStation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent, no attachment.
   */
  @NonNull
  public static FragmentSetHomeStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetHomeStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the addView below is the only place the root
    // gets attached; parent, when given, is used just for the root's layout params.
    View root = inflater.inflate(R.layout.fragment_set_home_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, root is already in parent at this point, so a failure in bind
    // throws after the view has been added.
    return bind(root);
  }

  @NonNull
  public static FragmentSetHomeStationBinding bind(@NonNull View rootView) {
    // The last assigned id survives a break, letting the code after the block report exactly which
    // lookup failed.
    int id;
    // Every lookup follows the same three steps: set id, search under rootView, break on null. If
    // only uiRecyclerView_Station is absent, all nine earlier views are found and the tenth check
    // breaks with id equal to R.id.uiRecyclerView_Station.
    missingId: {
      id = R.id.uiPathSearchInputFragment_Divider;
      LinearLayout uiPathSearchInputFragmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (uiPathSearchInputFragmentDivider == null) {
        break missingId;
      }

      id = R.id.uiPathSearchInputFragment_EditText;
      EditText uiPathSearchInputFragmentEditText = ViewBindings.findChildViewById(rootView, id);
      if (uiPathSearchInputFragmentEditText == null) {
        break missingId;
      }

      id = R.id.uiPathSearchInputFragment_SearchByAudioButton;
      ImageView uiPathSearchInputFragmentSearchByAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (uiPathSearchInputFragmentSearchByAudioButton == null) {
        break missingId;
      }

      id = R.id.uiPathSearchInputFragment_SearchInstruction;
      CustomTextView uiPathSearchInputFragmentSearchInstruction = ViewBindings.findChildViewById(rootView, id);
      if (uiPathSearchInputFragmentSearchInstruction == null) {
        break missingId;
      }

      id = R.id.uiPathSearchInputFragment_TabLayout;
      LinearLayout uiPathSearchInputFragmentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiPathSearchInputFragmentTabLayout == null) {
        break missingId;
      }

      id = R.id.uiPathSearchInputFragment_TabLeft;
      LinearLayout uiPathSearchInputFragmentTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (uiPathSearchInputFragmentTabLeft == null) {
        break missingId;
      }

      id = R.id.uiPathSearchInputFragment_TabLeftText;
      CustomTextView uiPathSearchInputFragmentTabLeftText = ViewBindings.findChildViewById(rootView, id);
      if (uiPathSearchInputFragmentTabLeftText == null) {
        break missingId;
      }

      id = R.id.uiPathSearchInputFragment_TabRight;
      LinearLayout uiPathSearchInputFragmentTabRight = ViewBindings.findChildViewById(rootView, id);
      if (uiPathSearchInputFragmentTabRight == null) {
        break missingId;
      }

      id = R.id.uiPathSearchInputFragment_TabRightText;
      CustomTextView uiPathSearchInputFragmentTabRightText = ViewBindings.findChildViewById(rootView, id);
      if (uiPathSearchInputFragmentTabRightText == null) {
        break missingId;
      }

      id = R.id.uiRecyclerView_Station;
      RecyclerView uiRecyclerViewStation = ViewBindings.findChildViewById(rootView, id);
      if (uiRecyclerViewStation == null) {
        break missingId;
      }

      // Runs only when none of the ten checks broke out; a root that is not a FrameLayout fails
      // here with ClassCastException.
      return new FragmentSetHomeStationBinding((FrameLayout) rootView,
          uiPathSearchInputFragmentDivider, uiPathSearchInputFragmentEditText,
          uiPathSearchInputFragmentSearchByAudioButton, uiPathSearchInputFragmentSearchInstruction,
          uiPathSearchInputFragmentTabLayout, uiPathSearchInputFragmentTabLeft,
          uiPathSearchInputFragmentTabLeftText, uiPathSearchInputFragmentTabRight,
          uiPathSearchInputFragmentTabRightText, uiRecyclerViewStation);
    }
    // Builds a readable name for the failed id in package:type/entry form for the exception text;
    // getResourceName throws Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
