/*
 * Holds direct references to the views of the fragment_booking_ramp_form_firstlast_train_details
 * layout, so callers can reach each one without repeating lookups. There are two ways in: inflate
 * builds the layout and hands its root to bind, or bind is called on a root that was inflated
 * elsewhere. bind looks up each child id in a fixed order and passes the views to the private
 * constructor only when all 33 are found, with the root cast to ConstraintLayout. The first absent
 * id stops the lookup with a NullPointerException naming that id. Every field is final and set
 * once, and getRoot returns that same root each time.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;

/**
 * Implements the ViewBinding contract so generic code can fetch the root of any binding through
 * getRoot. Instances come only from bind, because the constructor is private.
 */
public final class FragmentBookingRampFormFirstlastTrainDetailsBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and exposed through getRoot. It is the same object
   * passed to bind, cast to ConstraintLayout, so a layout whose top element is another view type
   * fails in bind with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout UiGroupFirstTrainTime;

  @NonNull
  public final LinearLayout UiGroupLastTrain;

  @NonNull
  public final ConstraintLayout UiGroupLastTrainTime;

  @NonNull
  public final ConstraintLayout UiGroupLastTrainTime2;

  /**
   * Typed as plain View, so callers get only the View API (visibility, layout params and the like)
   * unless they cast it themselves.
   */
  @NonNull
  public final View UiGroupLine;

  @NonNull
  public final ConstraintLayout UiGroupStationOpeningHours;

  @NonNull
  public final LinearLayout UiGroupTrain;

  /**
   * Like UiGroupLine, this is a plain View, so bind accepts whatever view type carries this id.
   */
  @NonNull
  public final View UiGroupTrainLink;

  @NonNull
  public final ConstraintLayout UiGroupTrainTime;

  /**
   * The CustomTextView fields use the app's own widget class, written fully qualified throughout.
   * The lookup in bind casts to this type, so a view of another type under the same id raises a
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView customTextView;

  @NonNull
  public final com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiComponentTripHeaderPathName;

  @NonNull
  public final com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiComponentTripHeaderPathNameEndTv;

  @NonNull
  public final com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiComponentTripHeaderPathNameFirstTv;

  @NonNull
  public final com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiComponentTripHeaderPathNameFirstTvLabel;

  @NonNull
  public final ConstraintLayout uiComponentTripHeaderPathRow;

  /**
   * The two container fields are typed LinearLayout, and bind casts the found views to that type,
   * so changing the element type in the layout means changing these declarations too.
   */
  @NonNull
  public final LinearLayout uiGroupBookingDetailsViewItemContainer;

  @NonNull
  public final LinearLayout uiGroupBookingDetailsViewItemContainer2;

  @NonNull
  public final com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewFirsTrainNoteRemarkVal;

  @NonNull
  public final com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewFirstLastTrainPathLabel;

  @NonNull
  public final com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewFirstLastTrainPathLabel2;

  @NonNull
  public final com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewFirstLastTrainRemarkVal;

  @NonNull
  public final com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewFirstLastTrainRemarkVal2;

  @NonNull
  public final com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewFirstTrainTimeLabel;

  @NonNull
  public final com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewFirstTrainTimeVal;

  @NonNull
  public final com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewLastTrainNoteRemarkVal;

  @NonNull
  public final com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewLastTrainTimeLabel;

  @NonNull
  public final com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewLastTrainTimeLabel2;

  @NonNull
  public final com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewLastTrainTimeVal;

  @NonNull
  public final com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewLastTrainTimeVal2;

  @NonNull
  public final com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewStationOpeningHoursLabel;

  @NonNull
  public final com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewStationOpeningHoursVal;

  @NonNull
  public final com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewTrainRemarkVal;

  /**
   * This is the last view bind looks up, so once it is found, every other field has already been
   * resolved.
   */
  @NonNull
  public final ConstraintLayout viStation;

  /**
   * The constructor only stores references and checks nothing, because bind has already made sure
   * each argument is non-null. The arguments are positional and many share the CustomTextView
   * type, so swapping two of them would still compile but wire the wrong view to a field. Their
   * order must match the call in bind.
   */
  private FragmentBookingRampFormFirstlastTrainDetailsBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout UiGroupFirstTrainTime,
      @NonNull LinearLayout UiGroupLastTrain, @NonNull ConstraintLayout UiGroupLastTrainTime,
      @NonNull ConstraintLayout UiGroupLastTrainTime2, @NonNull View UiGroupLine,
      @NonNull ConstraintLayout UiGroupStationOpeningHours, @NonNull LinearLayout UiGroupTrain,
      @NonNull View UiGroupTrainLink, @NonNull ConstraintLayout UiGroupTrainTime,
      @NonNull com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView customTextView,
      @NonNull com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiComponentTripHeaderPathName,
      @NonNull com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiComponentTripHeaderPathNameEndTv,
      @NonNull com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiComponentTripHeaderPathNameFirstTv,
      @NonNull com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiComponentTripHeaderPathNameFirstTvLabel,
      @NonNull ConstraintLayout uiComponentTripHeaderPathRow,
      @NonNull LinearLayout uiGroupBookingDetailsViewItemContainer,
      @NonNull LinearLayout uiGroupBookingDetailsViewItemContainer2,
      @NonNull com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewFirsTrainNoteRemarkVal,
      @NonNull com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewFirstLastTrainPathLabel,
      @NonNull com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewFirstLastTrainPathLabel2,
      @NonNull com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewFirstLastTrainRemarkVal,
      @NonNull com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewFirstLastTrainRemarkVal2,
      @NonNull com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewFirstTrainTimeLabel,
      @NonNull com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewFirstTrainTimeVal,
      @NonNull com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewLastTrainNoteRemarkVal,
      @NonNull com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewLastTrainTimeLabel,
      @NonNull com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewLastTrainTimeLabel2,
      @NonNull com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewLastTrainTimeVal,
      @NonNull com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewLastTrainTimeVal2,
      @NonNull com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewStationOpeningHoursLabel,
      @NonNull com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewStationOpeningHoursVal,
      @NonNull com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextViewTrainRemarkVal,
      @NonNull ConstraintLayout viStation) {
    // The assignments mirror the parameter list one to one, with no copying or wrapping of the
    // views.
    this.rootView = rootView;
    this.UiGroupFirstTrainTime = UiGroupFirstTrainTime;
    this.UiGroupLastTrain = UiGroupLastTrain;
    this.UiGroupLastTrainTime = UiGroupLastTrainTime;
    this.UiGroupLastTrainTime2 = UiGroupLastTrainTime2;
    this.UiGroupLine = UiGroupLine;
    this.UiGroupStationOpeningHours = UiGroupStationOpeningHours;
    this.UiGroupTrain = UiGroupTrain;
    this.UiGroupTrainLink = UiGroupTrainLink;
    this.UiGroupTrainTime = UiGroupTrainTime;
    this.customTextView = customTextView;
    this.uiComponentTripHeaderPathName = uiComponentTripHeaderPathName;
    this.uiComponentTripHeaderPathNameEndTv = uiComponentTripHeaderPathNameEndTv;
    this.uiComponentTripHeaderPathNameFirstTv = uiComponentTripHeaderPathNameFirstTv;
    this.uiComponentTripHeaderPathNameFirstTvLabel = uiComponentTripHeaderPathNameFirstTvLabel;
    this.uiComponentTripHeaderPathRow = uiComponentTripHeaderPathRow;
    this.uiGroupBookingDetailsViewItemContainer = uiGroupBookingDetailsViewItemContainer;
    this.uiGroupBookingDetailsViewItemContainer2 = uiGroupBookingDetailsViewItemContainer2;
    this.uiTextViewFirsTrainNoteRemarkVal = uiTextViewFirsTrainNoteRemarkVal;
    this.uiTextViewFirstLastTrainPathLabel = uiTextViewFirstLastTrainPathLabel;
    this.uiTextViewFirstLastTrainPathLabel2 = uiTextViewFirstLastTrainPathLabel2;
    this.uiTextViewFirstLastTrainRemarkVal = uiTextViewFirstLastTrainRemarkVal;
    this.uiTextViewFirstLastTrainRemarkVal2 = uiTextViewFirstLastTrainRemarkVal2;
    this.uiTextViewFirstTrainTimeLabel = uiTextViewFirstTrainTimeLabel;
    this.uiTextViewFirstTrainTimeVal = uiTextViewFirstTrainTimeVal;
    this.uiTextViewLastTrainNoteRemarkVal = uiTextViewLastTrainNoteRemarkVal;
    this.uiTextViewLastTrainTimeLabel = uiTextViewLastTrainTimeLabel;
    this.uiTextViewLastTrainTimeLabel2 = uiTextViewLastTrainTimeLabel2;
    this.uiTextViewLastTrainTimeVal = uiTextViewLastTrainTimeVal;
    this.uiTextViewLastTrainTimeVal2 = uiTextViewLastTrainTimeVal2;
    this.uiTextViewStationOpeningHoursLabel = uiTextViewStationOpeningHoursLabel;
    this.uiTextViewStationOpeningHoursVal = uiTextViewStationOpeningHoursVal;
    this.uiTextViewTrainRemarkVal = uiTextViewTrainRemarkVal;
    this.viStation = viStation;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to ConstraintLayout, so callers can
   * use the ConstraintLayout API without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, so repeated calls give the same instance that bind received.
    return rootView;
  }

  /**
   * Convenience form for when there is no parent yet. It passes a null parent and false, so the
   * root's layout_* attributes from the XML are not turned into LayoutParams. The caller must put
   * the returned root into a hierarchy itself.
   */
  @NonNull
  public static FragmentBookingRampFormFirstlastTrainDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is optional. When it is given, it supplies the LayoutParams for the root; when
   * attachToParent is also true, the root is added to it.
   */
  @NonNull
  public static FragmentBookingRampFormFirstlastTrainDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. With true, LayoutInflater.inflate would return the
    // parent rather than the layout's own root, and bind would then look for children in, and
    // cast, the wrong view.
    View root = inflater.inflate(R.layout.fragment_booking_ramp_form_firstlast_train_details, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The view is added before bind runs, so it stays in the parent even if
    // bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the layout's own root to bind, which resolves every child and builds the binding.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated root, for example a fragment's view. Any missing id
   * aborts with a NullPointerException, and a view of the wrong type aborts with a
   * ClassCastException, so a binding whose fields are all set is returned or nothing at all.
   */
  @NonNull
  public static FragmentBookingRampFormFirstlastTrainDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id whose
    // lookup failed, which the code after the block turns into a name.
    int id;
    // Each failed lookup breaks out of this block to the error path below it. The return at the
    // end of the block is reached only when every lookup has succeeded.
    missingId: {
      // The lookup order decides which id gets reported. If, say, UiGroup_FirstTrainTime is found
      // but UiGroup_LastTrain is not, the break comes at the second check with id holding
      // R.id.UiGroup_LastTrain, and later ids are never tried.
      id = R.id.UiGroup_FirstTrainTime;
      // ViewBindings.findChildViewById searches below rootView but not rootView itself, so an id
      // set on the root element is not found here. Its result type is inferred from the variable
      // it is assigned to.
      ConstraintLayout UiGroup_FirstTrainTime = ViewBindings.findChildViewById(rootView, id);
      if (UiGroup_FirstTrainTime == null) {
        break missingId;
      }

      id = R.id.UiGroup_LastTrain;
      LinearLayout UiGroup_LastTrain = ViewBindings.findChildViewById(rootView, id);
      if (UiGroup_LastTrain == null) {
        break missingId;
      }

      id = R.id.UiGroup_LastTrainTime;
      ConstraintLayout UiGroup_LastTrainTime = ViewBindings.findChildViewById(rootView, id);
      if (UiGroup_LastTrainTime == null) {
        break missingId;
      }

      id = R.id.UiGroup_LastTrainTime2;
      ConstraintLayout UiGroup_LastTrainTime2 = ViewBindings.findChildViewById(rootView, id);
      if (UiGroup_LastTrainTime2 == null) {
        break missingId;
      }

      id = R.id.UiGroup_Line;
      // Assigned to a plain View, so any element type under this id passes the check, and only a
      // null result triggers the break.
      View UiGroup_Line = ViewBindings.findChildViewById(rootView, id);
      if (UiGroup_Line == null) {
        break missingId;
      }

      id = R.id.UiGroup_StationOpeningHours;
      ConstraintLayout UiGroup_StationOpeningHours = ViewBindings.findChildViewById(rootView, id);
      if (UiGroup_StationOpeningHours == null) {
        break missingId;
      }

      id = R.id.UiGroup_Train;
      LinearLayout UiGroup_Train = ViewBindings.findChildViewById(rootView, id);
      if (UiGroup_Train == null) {
        break missingId;
      }

      id = R.id.UiGroup_TrainLink;
      View UiGroup_TrainLink = ViewBindings.findChildViewById(rootView, id);
      if (UiGroup_TrainLink == null) {
        break missingId;
      }

      id = R.id.UiGroup_TrainTime;
      ConstraintLayout UiGroup_TrainTime = ViewBindings.findChildViewById(rootView, id);
      if (UiGroup_TrainTime == null) {
        break missingId;
      }

      id = R.id.customTextView;
      // The first CustomTextView lookup. This and every later one of its kind would fail with a
      // ClassCastException if the layout put another widget under the id.
      com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView customTextView = ViewBindings.findChildViewById(rootView, id);
      if (customTextView == null) {
        break missingId;
      }

      id = R.id.uiComponentTripHeader_PathName;
      com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiComponentTripHeader_PathName = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentTripHeader_PathName == null) {
        break missingId;
      }

      id = R.id.uiComponentTripHeader_PathName_end_tv;
      com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiComponentTripHeader_PathName_end_tv = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentTripHeader_PathName_end_tv == null) {
        break missingId;
      }

      id = R.id.uiComponentTripHeader_PathName_first_tv;
      com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiComponentTripHeader_PathName_first_tv = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentTripHeader_PathName_first_tv == null) {
        break missingId;
      }

      id = R.id.uiComponentTripHeader_PathName_first_tv_label;
      com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiComponentTripHeader_PathName_first_tv_label = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentTripHeader_PathName_first_tv_label == null) {
        break missingId;
      }

      id = R.id.uiComponentTripHeader_PathRow;
      ConstraintLayout uiComponentTripHeader_PathRow = ViewBindings.findChildViewById(rootView, id);
      if (uiComponentTripHeader_PathRow == null) {
        break missingId;
      }

      id = R.id.uiGroup_BookingDetails_ViewItemContainer;
      // The two containers are separate ids, looked up one after the other, and either one being
      // absent stops the whole bind.
      LinearLayout uiGroup_BookingDetails_ViewItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiGroup_BookingDetails_ViewItemContainer == null) {
        break missingId;
      }

      id = R.id.uiGroup_BookingDetails_ViewItemContainer2;
      LinearLayout uiGroup_BookingDetails_ViewItemContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (uiGroup_BookingDetails_ViewItemContainer2 == null) {
        break missingId;
      }

      id = R.id.uiTextView_FirsTrainNoteRemark_Val;
      com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextView_FirsTrainNoteRemark_Val = ViewBindings.findChildViewById(rootView, id);
      if (uiTextView_FirsTrainNoteRemark_Val == null) {
        break missingId;
      }

      id = R.id.uiTextView_FirstLastTrainPath_Label;
      com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextView_FirstLastTrainPath_Label = ViewBindings.findChildViewById(rootView, id);
      if (uiTextView_FirstLastTrainPath_Label == null) {
        break missingId;
      }

      id = R.id.uiTextView_FirstLastTrainPath_Label2;
      com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextView_FirstLastTrainPath_Label2 = ViewBindings.findChildViewById(rootView, id);
      if (uiTextView_FirstLastTrainPath_Label2 == null) {
        break missingId;
      }

      id = R.id.uiTextView_FirstLastTrainRemark_Val;
      com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextView_FirstLastTrainRemark_Val = ViewBindings.findChildViewById(rootView, id);
      if (uiTextView_FirstLastTrainRemark_Val == null) {
        break missingId;
      }

      id = R.id.uiTextView_FirstLastTrainRemark_Val2;
      com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextView_FirstLastTrainRemark_Val2 = ViewBindings.findChildViewById(rootView, id);
      if (uiTextView_FirstLastTrainRemark_Val2 == null) {
        break missingId;
      }

      id = R.id.uiTextView_FirstTrainTime_Label;
      com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextView_FirstTrainTime_Label = ViewBindings.findChildViewById(rootView, id);
      if (uiTextView_FirstTrainTime_Label == null) {
        break missingId;
      }

      id = R.id.uiTextView_FirstTrainTime_Val;
      com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextView_FirstTrainTime_Val = ViewBindings.findChildViewById(rootView, id);
      if (uiTextView_FirstTrainTime_Val == null) {
        break missingId;
      }

      id = R.id.uiTextView_LastTrainNoteRemark_Val;
      com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextView_LastTrainNoteRemark_Val = ViewBindings.findChildViewById(rootView, id);
      if (uiTextView_LastTrainNoteRemark_Val == null) {
        break missingId;
      }

      id = R.id.uiTextView_LastTrainTime_Label;
      com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextView_LastTrainTime_Label = ViewBindings.findChildViewById(rootView, id);
      if (uiTextView_LastTrainTime_Label == null) {
        break missingId;
      }

      id = R.id.uiTextView_LastTrainTime_Label2;
      com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextView_LastTrainTime_Label2 = ViewBindings.findChildViewById(rootView, id);
      if (uiTextView_LastTrainTime_Label2 == null) {
        break missingId;
      }

      id = R.id.uiTextView_LastTrainTime_Val;
      com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextView_LastTrainTime_Val = ViewBindings.findChildViewById(rootView, id);
      if (uiTextView_LastTrainTime_Val == null) {
        break missingId;
      }

      id = R.id.uiTextView_LastTrainTime_Val2;
      // Each numbered twin, such as this one, is its own required view. Having the unnumbered one
      // does not satisfy this check.
      com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextView_LastTrainTime_Val2 = ViewBindings.findChildViewById(rootView, id);
      if (uiTextView_LastTrainTime_Val2 == null) {
        break missingId;
      }

      id = R.id.uiTextView_StationOpeningHours_Label;
      com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextView_StationOpeningHours_Label = ViewBindings.findChildViewById(rootView, id);
      if (uiTextView_StationOpeningHours_Label == null) {
        break missingId;
      }

      id = R.id.uiTextView_StationOpeningHours_Val;
      com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextView_StationOpeningHours_Val = ViewBindings.findChildViewById(rootView, id);
      if (uiTextView_StationOpeningHours_Val == null) {
        break missingId;
      }

      id = R.id.uiTextView_TrainRemark_Val;
      com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView uiTextView_TrainRemark_Val = ViewBindings.findChildViewById(rootView, id);
      if (uiTextView_TrainRemark_Val == null) {
        break missingId;
      }

      id = R.id.viStation;
      // The final lookup. Passing this check means all 33 child views are present, with the
      // expected types.
      ConstraintLayout viStation = ViewBindings.findChildViewById(rootView, id);
      if (viStation == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout for the private field and passes the views in the
      // constructor's parameter order.
      return new FragmentBookingRampFormFirstlastTrainDetailsBinding((ConstraintLayout) rootView,
          UiGroup_FirstTrainTime, UiGroup_LastTrain, UiGroup_LastTrainTime, UiGroup_LastTrainTime2,
          UiGroup_Line, UiGroup_StationOpeningHours, UiGroup_Train, UiGroup_TrainLink,
          UiGroup_TrainTime, customTextView, uiComponentTripHeader_PathName,
          uiComponentTripHeader_PathName_end_tv, uiComponentTripHeader_PathName_first_tv,
          uiComponentTripHeader_PathName_first_tv_label, uiComponentTripHeader_PathRow,
          uiGroup_BookingDetails_ViewItemContainer, uiGroup_BookingDetails_ViewItemContainer2,
          uiTextView_FirsTrainNoteRemark_Val, uiTextView_FirstLastTrainPath_Label,
          uiTextView_FirstLastTrainPath_Label2, uiTextView_FirstLastTrainRemark_Val,
          uiTextView_FirstLastTrainRemark_Val2, uiTextView_FirstTrainTime_Label,
          uiTextView_FirstTrainTime_Val, uiTextView_LastTrainNoteRemark_Val,
          uiTextView_LastTrainTime_Label, uiTextView_LastTrainTime_Label2,
          uiTextView_LastTrainTime_Val, uiTextView_LastTrainTime_Val2,
          uiTextView_StationOpeningHours_Label, uiTextView_StationOpeningHours_Val,
          uiTextView_TrainRemark_Val, viStation);
    }
    // Reached only through a break. It converts the numeric id of the first missing view into its
    // resource name, of the form package:id/entry, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException, matching what a caller would hit on first
    // use of the absent field, but here it happens at bind time with the id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
