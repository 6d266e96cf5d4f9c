/*
 * Holds typed references to the eleven views of the trip planner route detail layout, plus its
 * ConstraintLayout root, so callers need not look them up by id. Both inflate overloads build the
 * view tree and hand it to bind. bind resolves every required view in a fixed order, then either
 * returns a filled binding or throws, naming the first id it could not find. Instances are created
 * only by bind, after every lookup has succeeded, so no public field is null once a binding
 * exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentTripHeader;

public final class FragmentTripPlannerRouteDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final UiComponentTripHeader uiComponentTripHeader;

  @NonNull
  public final LinearLayout uiFastExitIntroButton;

  @NonNull
  public final ImageView uiFastExitIntroCloseButton;

  @NonNull
  public final ImageView uiFastExitIntroImage;

  @NonNull
  public final LinearLayout uiFastExitIntroOverlay;

  @NonNull
  public final LinearLayout uiTripPlannerRouteDetailFastExitButton;

  @NonNull
  public final LinearLayout uiTripPlannerRouteDetailFastExitButtonContainer;

  @NonNull
  public final LinearLayout uiTripPlannerRouteDetailNextRouteButton;

  @NonNull
  public final RecyclerView uiTripPlannerRouteDetailRouteDetailRecyclerView;

  @NonNull
  public final LinearLayout uiTripPlannerRouteDetailRouteListContainer;

  /**
   * Private, so the only way to get an instance is bind, which has already checked each argument
   * for null; the constructor just stores the references.
   */
  private FragmentTripPlannerRouteDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView6, @NonNull UiComponentTripHeader uiComponentTripHeader,
      @NonNull LinearLayout uiFastExitIntroButton, @NonNull ImageView uiFastExitIntroCloseButton,
      @NonNull ImageView uiFastExitIntroImage, @NonNull LinearLayout uiFastExitIntroOverlay,
      @NonNull LinearLayout uiTripPlannerRouteDetailFastExitButton,
      @NonNull LinearLayout uiTripPlannerRouteDetailFastExitButtonContainer,
      @NonNull LinearLayout uiTripPlannerRouteDetailNextRouteButton,
      @NonNull RecyclerView uiTripPlannerRouteDetailRouteDetailRecyclerView,
      @NonNull LinearLayout uiTripPlannerRouteDetailRouteListContainer) {
    this.rootView = rootView;
    this.imageView6 = imageView6;
    this.uiComponentTripHeader = uiComponentTripHeader;
    this.uiFastExitIntroButton = uiFastExitIntroButton;
    this.uiFastExitIntroCloseButton = uiFastExitIntroCloseButton;
    this.uiFastExitIntroImage = uiFastExitIntroImage;
    this.uiFastExitIntroOverlay = uiFastExitIntroOverlay;
    this.uiTripPlannerRouteDetailFastExitButton = uiTripPlannerRouteDetailFastExitButton;
    this.uiTripPlannerRouteDetailFastExitButtonContainer = uiTripPlannerRouteDetailFastExitButtonContainer;
    this.uiTripPlannerRouteDetailNextRouteButton = uiTripPlannerRouteDetailNextRouteButton;
    this.uiTripPlannerRouteDetailRouteDetailRecyclerView = uiTripPlannerRouteDetailRouteDetailRecyclerView;
    this.uiTripPlannerRouteDetailRouteListContainer = uiTripPlannerRouteDetailRouteListContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top of the inflated tree; every other field was found as a descendant of this
    // view.
    return rootView;
  }

  @NonNull
  public static FragmentTripPlannerRouteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout parameters from a
    // container until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripPlannerRouteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout parameters for the root, but with attach set
    // to false. Attaching is done by hand below, so the View handed to bind is the inflated root
    // and not parent.
    View root = inflater.inflate(R.layout.fragment_trip_planner_route_detail, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any attach, so if a view is missing bind throws even though root may
    // already sit in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTripPlannerRouteDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break carries out the id of the view just found
    // missing, and later views are never looked up. For example, if imageView6 and
    // uiComponentTripHeader exist but uiFastExitIntro_Button does not, id is still
    // R.id.uiFastExitIntro_Button at the break and the exception names that id.
    missingId: {
      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.uiComponentTripHeader;
      UiComponentTripHeader uiComponentTripHeader = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentTripHeader == null) {
        break missingId;
      }

      id = R.id.uiFastExitIntro_Button;
      LinearLayout uiFastExitIntroButton = ViewBindings.findChildViewById(rootView, id);
      if (uiFastExitIntroButton == null) {
        break missingId;
      }

      id = R.id.uiFastExitIntro_CloseButton;
      ImageView uiFastExitIntroCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (uiFastExitIntroCloseButton == null) {
        break missingId;
      }

      id = R.id.uiFastExitIntro_Image;
      ImageView uiFastExitIntroImage = ViewBindings.findChildViewById(rootView, id);
      if (uiFastExitIntroImage == null) {
        break missingId;
      }

      id = R.id.uiFastExitIntro_Overlay;
      LinearLayout uiFastExitIntroOverlay = ViewBindings.findChildViewById(rootView, id);
      if (uiFastExitIntroOverlay == null) {
        break missingId;
      }

      id = R.id.uiTripPlannerRouteDetail_FastExitButton;
      LinearLayout uiTripPlannerRouteDetailFastExitButton = ViewBindings.findChildViewById(rootView, id);
      if (uiTripPlannerRouteDetailFastExitButton == null) {
        break missingId;
      }

      id = R.id.uiTripPlannerRouteDetail_FastExitButtonContainer;
      LinearLayout uiTripPlannerRouteDetailFastExitButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiTripPlannerRouteDetailFastExitButtonContainer == null) {
        break missingId;
      }

      id = R.id.uiTripPlannerRouteDetail_NextRouteButton;
      LinearLayout uiTripPlannerRouteDetailNextRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (uiTripPlannerRouteDetailNextRouteButton == null) {
        break missingId;
      }

      id = R.id.uiTripPlannerRouteDetail_RouteDetailRecyclerView;
      RecyclerView uiTripPlannerRouteDetailRouteDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (uiTripPlannerRouteDetailRouteDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.uiTripPlannerRouteDetail_RouteListContainer;
      LinearLayout uiTripPlannerRouteDetailRouteListContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiTripPlannerRouteDetailRouteListContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast throws ClassCastException
      // if the layout's root is some other type.
      return new FragmentTripPlannerRouteDetailBinding((ConstraintLayout) rootView, imageView6,
          uiComponentTripHeader, uiFastExitIntroButton, uiFastExitIntroCloseButton,
          uiFastExitIntroImage, uiFastExitIntroOverlay, uiTripPlannerRouteDetailFastExitButton,
          uiTripPlannerRouteDetailFastExitButtonContainer, uiTripPlannerRouteDetailNextRouteButton,
          uiTripPlannerRouteDetailRouteDetailRecyclerView,
          uiTripPlannerRouteDetailRouteListContainer);
    }
    // Turns the numeric id held at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
