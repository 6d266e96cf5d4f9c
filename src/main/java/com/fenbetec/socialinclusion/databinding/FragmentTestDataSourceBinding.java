/*
 * Holds typed references to the views of the fragment_test_data_source layout, so callers reach
 * each button, text view and the banner without their own id lookups. A caller starts from one of
 * the inflate methods, which inflate the layout and pass its root to bind, or calls bind directly
 * on a root that is already inflated. bind looks up every required view below that root and throws
 * at the first one absent. Otherwise it hands them all to the private constructor, so an instance
 * exists only when every field is non-null. The root must be a FrameLayout, because bind casts it
 * to one.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentBanner;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomButton;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

/**
 * Instances never change: every field is final and set once by the private constructor, and only
 * bind calls that constructor.
 */
public final class FragmentTestDataSourceBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed through getRoot with the FrameLayout type
   * that bind casts it to.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public view fields are declared in the same order bind looks them up. Each is named after
   * its layout id with underscores dropped and the following letter raised, so tv_title becomes
   * tvTitle and uiBtn_openMap becomes uiBtnOpenMap.
   */
  @NonNull
  public final CustomButton bntMtrTtpFirstTimeLayout;

  @NonNull
  public final CustomButton bntMtrTtpHrStation;

  @NonNull
  public final CustomButton btnFastExitAllExit;

  @NonNull
  public final CustomButton btnFastExitExample;

  @NonNull
  public final CustomButton btnGetMtrXml;

  @NonNull
  public final CustomButton btnMtrContentApiJson;

  @NonNull
  public final CustomButton btnMtrForceUpdateJson;

  @NonNull
  public final CustomButton btnMtrMarketBannerJson;

  @NonNull
  public final CustomButton btnMtrTNewsJson;

  @NonNull
  public final CustomButton btnMtrTtpAttractions;

  @NonNull
  public final CustomButton btnMtrTtpCompleteRoutes;

  @NonNull
  public final CustomButton btnMtrTtpHRRoutes;

  @NonNull
  public final CustomButton btnMtrTtpLRRoutes;

  @NonNull
  public final CustomButton btnMtrTtpLRStations;

  @NonNull
  public final CustomButton btnMtrTtpLastUpdate;

  @NonNull
  public final CustomButton btnMtrTtpMTRSignages;

  @NonNull
  public final CustomButton btnMtrTtpStationExits;

  @NonNull
  public final CustomButton btnMtrTtpStationServiceHours;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CustomTextView tvResponse;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomButton uiBtnChangeLanguage;

  @NonNull
  public final CustomButton uiBtnOpenMap;

  @NonNull
  public final CustomButton uiBtnStartSpeechToText;

  @NonNull
  public final UiComponentBanner viewMarketingBanner;

  private FragmentTestDataSourceBinding(@NonNull FrameLayout rootView,
      @NonNull CustomButton bntMtrTtpFirstTimeLayout, @NonNull CustomButton bntMtrTtpHrStation,
      @NonNull CustomButton btnFastExitAllExit, @NonNull CustomButton btnFastExitExample,
      @NonNull CustomButton btnGetMtrXml, @NonNull CustomButton btnMtrContentApiJson,
      @NonNull CustomButton btnMtrForceUpdateJson, @NonNull CustomButton btnMtrMarketBannerJson,
      @NonNull CustomButton btnMtrTNewsJson, @NonNull CustomButton btnMtrTtpAttractions,
      @NonNull CustomButton btnMtrTtpCompleteRoutes, @NonNull CustomButton btnMtrTtpHRRoutes,
      @NonNull CustomButton btnMtrTtpLRRoutes, @NonNull CustomButton btnMtrTtpLRStations,
      @NonNull CustomButton btnMtrTtpLastUpdate, @NonNull CustomButton btnMtrTtpMTRSignages,
      @NonNull CustomButton btnMtrTtpStationExits, @NonNull CustomButton btnMtrTtpStationServiceHours,
      @NonNull LinearLayout linearLayout, @NonNull CustomTextView tvResponse,
      @NonNull CustomTextView tvTitle, @NonNull CustomButton uiBtnChangeLanguage,
      @NonNull CustomButton uiBtnOpenMap, @NonNull CustomButton uiBtnStartSpeechToText,
      @NonNull UiComponentBanner viewMarketingBanner) {
    this.rootView = rootView;
    this.bntMtrTtpFirstTimeLayout = bntMtrTtpFirstTimeLayout;
    this.bntMtrTtpHrStation = bntMtrTtpHrStation;
    this.btnFastExitAllExit = btnFastExitAllExit;
    this.btnFastExitExample = btnFastExitExample;
    this.btnGetMtrXml = btnGetMtrXml;
    this.btnMtrContentApiJson = btnMtrContentApiJson;
    this.btnMtrForceUpdateJson = btnMtrForceUpdateJson;
    this.btnMtrMarketBannerJson = btnMtrMarketBannerJson;
    this.btnMtrTNewsJson = btnMtrTNewsJson;
    this.btnMtrTtpAttractions = btnMtrTtpAttractions;
    this.btnMtrTtpCompleteRoutes = btnMtrTtpCompleteRoutes;
    this.btnMtrTtpHRRoutes = btnMtrTtpHRRoutes;
    this.btnMtrTtpLRRoutes = btnMtrTtpLRRoutes;
    this.btnMtrTtpLRStations = btnMtrTtpLRStations;
    this.btnMtrTtpLastUpdate = btnMtrTtpLastUpdate;
    this.btnMtrTtpMTRSignages = btnMtrTtpMTRSignages;
    this.btnMtrTtpStationExits = btnMtrTtpStationExits;
    this.btnMtrTtpStationServiceHours = btnMtrTtpStationServiceHours;
    this.linearLayout = linearLayout;
    this.tvResponse = tvResponse;
    this.tvTitle = tvTitle;
    this.uiBtnChangeLanguage = uiBtnChangeLanguage;
    this.uiBtnOpenMap = uiBtnOpenMap;
    this.uiBtnStartSpeechToText = uiBtnStartSpeechToText;
    this.viewMarketingBanner = viewMarketingBanner;
  }

  /**
   * Returns the root passed to bind, typed as FrameLayout rather than plain View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static FragmentTestDataSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand only when asked.
   * Passing parent still lets the inflater derive the root's layout params from it. With
   * attachToParent true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentTestDataSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_test_data_source, parent, false);
    // Attaching here rather than through the inflater keeps root pointing at the layout's own
    // root, since an attaching inflate call returns the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Checks twenty-five child views in declaration order and returns a binding only if all are
   * found; the first absent one ends the search and becomes the error. For example, if both
   * tvResponse and tvTitle are missing, the message names tvResponse's id, because it is checked
   * first.
   */
  @NonNull
  public static FragmentTestDataSourceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.bntMtrTtpFirstTimeLayout;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when rootView is not a ViewGroup. Assigning its generic result to
      // CustomButton throws ClassCastException if the id belongs to a view of another type.
      CustomButton bntMtrTtpFirstTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bntMtrTtpFirstTimeLayout == null) {
        break missingId;
      }

      id = R.id.bntMtrTtpHrStation;
      CustomButton bntMtrTtpHrStation = ViewBindings.findChildViewById(rootView, id);
      if (bntMtrTtpHrStation == null) {
        break missingId;
      }

      id = R.id.btnFastExitAllExit;
      CustomButton btnFastExitAllExit = ViewBindings.findChildViewById(rootView, id);
      if (btnFastExitAllExit == null) {
        break missingId;
      }

      id = R.id.btnFastExitExample;
      CustomButton btnFastExitExample = ViewBindings.findChildViewById(rootView, id);
      if (btnFastExitExample == null) {
        break missingId;
      }

      id = R.id.btnGetMtrXml;
      CustomButton btnGetMtrXml = ViewBindings.findChildViewById(rootView, id);
      if (btnGetMtrXml == null) {
        break missingId;
      }

      id = R.id.btnMtrContentApiJson;
      CustomButton btnMtrContentApiJson = ViewBindings.findChildViewById(rootView, id);
      if (btnMtrContentApiJson == null) {
        break missingId;
      }

      id = R.id.btnMtrForceUpdateJson;
      CustomButton btnMtrForceUpdateJson = ViewBindings.findChildViewById(rootView, id);
      if (btnMtrForceUpdateJson == null) {
        break missingId;
      }

      id = R.id.btnMtrMarketBannerJson;
      CustomButton btnMtrMarketBannerJson = ViewBindings.findChildViewById(rootView, id);
      if (btnMtrMarketBannerJson == null) {
        break missingId;
      }

      id = R.id.btnMtrTNewsJson;
      CustomButton btnMtrTNewsJson = ViewBindings.findChildViewById(rootView, id);
      if (btnMtrTNewsJson == null) {
        break missingId;
      }

      id = R.id.btnMtrTtpAttractions;
      CustomButton btnMtrTtpAttractions = ViewBindings.findChildViewById(rootView, id);
      if (btnMtrTtpAttractions == null) {
        break missingId;
      }

      id = R.id.btnMtrTtpCompleteRoutes;
      CustomButton btnMtrTtpCompleteRoutes = ViewBindings.findChildViewById(rootView, id);
      if (btnMtrTtpCompleteRoutes == null) {
        break missingId;
      }

      id = R.id.btnMtrTtpHRRoutes;
      CustomButton btnMtrTtpHRRoutes = ViewBindings.findChildViewById(rootView, id);
      if (btnMtrTtpHRRoutes == null) {
        break missingId;
      }

      id = R.id.btnMtrTtpLRRoutes;
      CustomButton btnMtrTtpLRRoutes = ViewBindings.findChildViewById(rootView, id);
      if (btnMtrTtpLRRoutes == null) {
        break missingId;
      }

      id = R.id.btnMtrTtpLRStations;
      CustomButton btnMtrTtpLRStations = ViewBindings.findChildViewById(rootView, id);
      if (btnMtrTtpLRStations == null) {
        break missingId;
      }

      id = R.id.btnMtrTtpLastUpdate;
      CustomButton btnMtrTtpLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnMtrTtpLastUpdate == null) {
        break missingId;
      }

      id = R.id.btnMtrTtpMTRSignages;
      CustomButton btnMtrTtpMTRSignages = ViewBindings.findChildViewById(rootView, id);
      if (btnMtrTtpMTRSignages == null) {
        break missingId;
      }

      id = R.id.btnMtrTtpStationExits;
      CustomButton btnMtrTtpStationExits = ViewBindings.findChildViewById(rootView, id);
      if (btnMtrTtpStationExits == null) {
        break missingId;
      }

      id = R.id.btnMtrTtpStationServiceHours;
      CustomButton btnMtrTtpStationServiceHours = ViewBindings.findChildViewById(rootView, id);
      if (btnMtrTtpStationServiceHours == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tvResponse;
      CustomTextView tvResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvResponse == null) {
        break missingId;
      }

      // The layout id is tv_title while the field is tvTitle, so renaming the id in the layout
      // means changing this R.id constant.
      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.uiBtn_changeLanguage;
      CustomButton uiBtnChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (uiBtnChangeLanguage == null) {
        break missingId;
      }

      id = R.id.uiBtn_openMap;
      CustomButton uiBtnOpenMap = ViewBindings.findChildViewById(rootView, id);
      if (uiBtnOpenMap == null) {
        break missingId;
      }

      id = R.id.uiBtn_startSpeechToText;
      CustomButton uiBtnStartSpeechToText = ViewBindings.findChildViewById(rootView, id);
      if (uiBtnStartSpeechToText == null) {
        break missingId;
      }

      id = R.id.view_marketingBanner;
      UiComponentBanner viewMarketingBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewMarketingBanner == null) {
        break missingId;
      }

      // The cast to FrameLayout comes only after every lookup has succeeded. A root of another
      // type therefore reports a missing view first if one is absent, and otherwise throws
      // ClassCastException here.
      return new FragmentTestDataSourceBinding((FrameLayout) rootView, bntMtrTtpFirstTimeLayout,
          bntMtrTtpHrStation, btnFastExitAllExit, btnFastExitExample, btnGetMtrXml,
          btnMtrContentApiJson, btnMtrForceUpdateJson, btnMtrMarketBannerJson, btnMtrTNewsJson,
          btnMtrTtpAttractions, btnMtrTtpCompleteRoutes, btnMtrTtpHRRoutes, btnMtrTtpLRRoutes,
          btnMtrTtpLRStations, btnMtrTtpLastUpdate, btnMtrTtpMTRSignages, btnMtrTtpStationExits,
          btnMtrTtpStationServiceHours, linearLayout, tvResponse, tvTitle, uiBtnChangeLanguage,
          uiBtnOpenMap, uiBtnStartSpeechToText, viewMarketingBanner);
    }
    // getResourceName turns the int id into its full name, of the form package:id/tv_title, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so a layout missing a view fails at bind
    // time instead of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
