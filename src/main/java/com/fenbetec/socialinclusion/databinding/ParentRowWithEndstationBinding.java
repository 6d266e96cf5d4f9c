/*
 * Binds the parent_row_with_endstation layout, exposing its root ConstraintLayout and thirty-one
 * child views as public final fields. Either inflate overload inflates the layout and passes the
 * root to bind; bind searches for every child by id in one fixed order, stops at the first one not
 * found, and throws with that id's resource name, and only when all are present does it call the
 * private constructor. A returned binding therefore never holds a null field, and it holds only
 * references into the single view tree it was built from. Several fields share names with the
 * parent_expand_row binding but differ in type, so the two bindings cannot be swapped in caller
 * code.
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
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class ParentRowWithEndstationBinding implements ViewBinding {
    /**
     * Private and read only through getRoot, which hands it out typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView dashedLineIV;

    @NonNull
    public final LinearLayout divider;

    @NonNull
    public final LinearLayout downBtn;

    /**
     * An ImageView here, while the parent_expand_row binding types its downText as CustomTextView;
     * code written against one row's binding will not compile against the other's for this field.
     */
    @NonNull
    public final ImageView downText;

    @NonNull
    public final ImageView endDashedLineIconIV;

    @NonNull
    public final ImageView endLineIconIV;

    @NonNull
    public final ImageView endPointIconIV;

    @NonNull
    public final CustomTextView endStationDesc;

    /**
     * Typed as plain View, so only View methods reach it without a cast by the caller.
     */
    @NonNull
    public final View endStationItemView;

    /**
     * Three fields here, endStationPanel, relativeLayout and relativeLayoutInterchangeDashed, are
     * ConstraintLayouts found beneath the root, which is itself a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout endStationPanel;

    @NonNull
    public final CustomTextView endStationTV;

    @NonNull
    public final LinearLayout endStationTopLine;

    @NonNull
    public final ImageView interchangeDashed;

    /**
     * Neither RecyclerView in this binding gets an adapter here; the caller must set one before
     * any rows can be shown.
     */
    @NonNull
    public final RecyclerView lineNameRV;

    @NonNull
    public final LinearLayout parentLayout;

    @NonNull
    public final CustomTextView parentTitle;

    @NonNull
    public final ImageView pointIconIV;

    @NonNull
    public final ConstraintLayout relativeLayout;

    @NonNull
    public final ConstraintLayout relativeLayoutInterchangeDashed;

    @NonNull
    public final LinearLayout stationGuide;

    @NonNull
    public final CustomTextView stationInfo;

    /**
     * A ConstraintLayout in this layout, whereas the parent_expand_row binding has a
     * RelativeLayout under the same field name.
     */
    @NonNull
    public final ConstraintLayout stationLeftIconLayout;

    /**
     * Also typed differently from the same-named field in the parent_expand_row binding, which is
     * a LinearLayout.
     */
    @NonNull
    public final ConstraintLayout subRouteBackground;

    @NonNull
    public final RecyclerView subStationsRecycler;

    @NonNull
    public final ImageView typeIconIV;

    /**
     * The five uiRecyclerView fields are bound under ids that contain an underscore, such as
     * uiRecyclerView_FastExitCarDetail; the field names drop the underscore, so searching for one
     * by the other's spelling finds nothing.
     */
    @NonNull
    public final LinearLayout uiRecyclerViewFastExitCarDetail;

    @NonNull
    public final CustomTextView uiRecyclerViewFastExitInfo;

    @NonNull
    public final CustomTextView uiRecyclerViewFastExitInfoArrow;

    @NonNull
    public final LinearLayout uiRecyclerViewFastExitInfoView;

    @NonNull
    public final LinearLayout uiRecyclerViewFastExitSectionView;

    /**
     * Private, so bind is the only path in and every argument has already passed its null check;
     * adding a view means changing this signature, the assignments below and the call at the end
     * of bind together.
     */
    private ParentRowWithEndstationBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout container, @NonNull ImageView dashedLineIV,
            @NonNull LinearLayout divider, @NonNull LinearLayout downBtn,
            @NonNull ImageView downText, @NonNull ImageView endDashedLineIconIV,
            @NonNull ImageView endLineIconIV, @NonNull ImageView endPointIconIV,
            @NonNull CustomTextView endStationDesc, @NonNull View endStationItemView,
            @NonNull ConstraintLayout endStationPanel, @NonNull CustomTextView endStationTV,
            @NonNull LinearLayout endStationTopLine, @NonNull ImageView interchangeDashed,
            @NonNull RecyclerView lineNameRV, @NonNull LinearLayout parentLayout,
            @NonNull CustomTextView parentTitle, @NonNull ImageView pointIconIV,
            @NonNull ConstraintLayout relativeLayout,
            @NonNull ConstraintLayout relativeLayoutInterchangeDashed,
            @NonNull LinearLayout stationGuide, @NonNull CustomTextView stationInfo,
            @NonNull ConstraintLayout stationLeftIconLayout,
            @NonNull ConstraintLayout subRouteBackground,
            @NonNull RecyclerView subStationsRecycler, @NonNull ImageView typeIconIV,
            @NonNull LinearLayout uiRecyclerViewFastExitCarDetail,
            @NonNull CustomTextView uiRecyclerViewFastExitInfo,
            @NonNull CustomTextView uiRecyclerViewFastExitInfoArrow,
            @NonNull LinearLayout uiRecyclerViewFastExitInfoView,
            @NonNull LinearLayout uiRecyclerViewFastExitSectionView) {
        this.rootView = rootView;
        this.container = container;
        this.dashedLineIV = dashedLineIV;
        this.divider = divider;
        this.downBtn = downBtn;
        this.downText = downText;
        this.endDashedLineIconIV = endDashedLineIconIV;
        this.endLineIconIV = endLineIconIV;
        this.endPointIconIV = endPointIconIV;
        this.endStationDesc = endStationDesc;
        this.endStationItemView = endStationItemView;
        this.endStationPanel = endStationPanel;
        this.endStationTV = endStationTV;
        this.endStationTopLine = endStationTopLine;
        this.interchangeDashed = interchangeDashed;
        this.lineNameRV = lineNameRV;
        this.parentLayout = parentLayout;
        this.parentTitle = parentTitle;
        this.pointIconIV = pointIconIV;
        this.relativeLayout = relativeLayout;
        this.relativeLayoutInterchangeDashed = relativeLayoutInterchangeDashed;
        this.stationGuide = stationGuide;
        this.stationInfo = stationInfo;
        this.stationLeftIconLayout = stationLeftIconLayout;
        this.subRouteBackground = subRouteBackground;
        this.subStationsRecycler = subStationsRecycler;
        this.typeIconIV = typeIconIV;
        this.uiRecyclerViewFastExitCarDetail = uiRecyclerViewFastExitCarDetail;
        this.uiRecyclerViewFastExitInfo = uiRecyclerViewFastExitInfo;
        this.uiRecyclerViewFastExitInfoArrow = uiRecyclerViewFastExitInfoArrow;
        this.uiRecyclerViewFastExitInfoView = uiRecyclerViewFastExitInfoView;
        this.uiRecyclerViewFastExitSectionView = uiRecyclerViewFastExitSectionView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ParentRowWithEndstationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root's XML layout params are not resolved
        // against a container and the view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ParentRowWithEndstationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching; parent is passed only so LayoutInflater
        // can build layout params for the root from it, and attaching, if wanted, happens by hand
        // next.
        View root = inflater.inflate(R.layout.parent_row_with_endstation, parent, false);
        if (attachToParent) {
            // When attachToParent is true parent must be non-null, or this call throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ParentRowWithEndstationBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // A null result from any lookup breaks out of this labelled block with id still set to
        // that lookup's id, so later lookups are skipped and only the first absent view is
        // reported; if container and divider are both missing, the message names container alone.
        missingId: {
            id = R.id.container;
            // The generic lookup returns whatever view holds the id, and the assignment to the
            // declared type throws ClassCastException if the layout holds a view of another class
            // under it.
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.dashedLine_IV;
            ImageView dashedLineIV = ViewBindings.findChildViewById(rootView, id);
            if (dashedLineIV == null) {
                break missingId;
            }

            id = R.id.divider;
            LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.down_btn;
            LinearLayout downBtn = ViewBindings.findChildViewById(rootView, id);
            if (downBtn == null) {
                break missingId;
            }

            id = R.id.down_text;
            // Although named down_text, this id must resolve to an ImageView in this layout,
            // matching the field type above.
            ImageView downText = ViewBindings.findChildViewById(rootView, id);
            if (downText == null) {
                break missingId;
            }

            id = R.id.end_dashed_line_icon_IV;
            ImageView endDashedLineIconIV = ViewBindings.findChildViewById(rootView, id);
            if (endDashedLineIconIV == null) {
                break missingId;
            }

            id = R.id.end_line_icon_IV;
            ImageView endLineIconIV = ViewBindings.findChildViewById(rootView, id);
            if (endLineIconIV == null) {
                break missingId;
            }

            id = R.id.end_point_icon_IV;
            ImageView endPointIconIV = ViewBindings.findChildViewById(rootView, id);
            if (endPointIconIV == null) {
                break missingId;
            }

            id = R.id.endStationDesc;
            CustomTextView endStationDesc = ViewBindings.findChildViewById(rootView, id);
            if (endStationDesc == null) {
                break missingId;
            }

            id = R.id.end_station_item_view;
            // The only lookup assigned to plain View, so any view class under this id is accepted.
            View endStationItemView = ViewBindings.findChildViewById(rootView, id);
            if (endStationItemView == null) {
                break missingId;
            }

            id = R.id.endStationPanel;
            ConstraintLayout endStationPanel = ViewBindings.findChildViewById(rootView, id);
            if (endStationPanel == null) {
                break missingId;
            }

            id = R.id.endStationTV;
            CustomTextView endStationTV = ViewBindings.findChildViewById(rootView, id);
            if (endStationTV == null) {
                break missingId;
            }

            id = R.id.endStationTopLine;
            LinearLayout endStationTopLine = ViewBindings.findChildViewById(rootView, id);
            if (endStationTopLine == null) {
                break missingId;
            }

            id = R.id.interchangeDashed;
            ImageView interchangeDashed = ViewBindings.findChildViewById(rootView, id);
            if (interchangeDashed == null) {
                break missingId;
            }

            id = R.id.lineName_RV;
            // The lookup order is fixed by the order of these blocks, and it alone decides which
            // id is reported when several views are missing; reordering them changes the message
            // but not whether bind succeeds.
            RecyclerView lineNameRV = ViewBindings.findChildViewById(rootView, id);
            if (lineNameRV == null) {
                break missingId;
            }

            id = R.id.parent_layout;
            LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentLayout == null) {
                break missingId;
            }

            id = R.id.parent_Title;
            CustomTextView parentTitle = ViewBindings.findChildViewById(rootView, id);
            if (parentTitle == null) {
                break missingId;
            }

            id = R.id.point_icon_IV;
            ImageView pointIconIV = ViewBindings.findChildViewById(rootView, id);
            if (pointIconIV == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.relativeLayoutInterchangeDashed;
            ConstraintLayout relativeLayoutInterchangeDashed = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutInterchangeDashed == null) {
                break missingId;
            }

            id = R.id.stationGuide;
            LinearLayout stationGuide = ViewBindings.findChildViewById(rootView, id);
            if (stationGuide == null) {
                break missingId;
            }

            id = R.id.stationInfo;
            CustomTextView stationInfo = ViewBindings.findChildViewById(rootView, id);
            if (stationInfo == null) {
                break missingId;
            }

            id = R.id.stationLeftIconLayout;
            // Must be a ConstraintLayout here; a RelativeLayout under this id, as in
            // parent_expand_row, would fail the assignment with ClassCastException.
            ConstraintLayout stationLeftIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (stationLeftIconLayout == null) {
                break missingId;
            }

            id = R.id.subRouteBackground;
            ConstraintLayout subRouteBackground = ViewBindings.findChildViewById(rootView, id);
            if (subRouteBackground == null) {
                break missingId;
            }

            id = R.id.sub_stations_recycler;
            // The second RecyclerView; like lineName_RV it must be present, since every view in
            // this layout is required and none is optional.
            RecyclerView subStationsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (subStationsRecycler == null) {
                break missingId;
            }

            id = R.id.type_icon_IV;
            ImageView typeIconIV = ViewBindings.findChildViewById(rootView, id);
            if (typeIconIV == null) {
                break missingId;
            }

            // The last five ids carry an underscore after uiRecyclerView, while the fields drop
            // it, so searches must use the id spelling.
            id = R.id.uiRecyclerView_FastExitCarDetail;
            LinearLayout uiRecyclerViewFastExitCarDetail = ViewBindings.findChildViewById(rootView, id);
            if (uiRecyclerViewFastExitCarDetail == null) {
                break missingId;
            }

            id = R.id.uiRecyclerView_FastExitInfo;
            CustomTextView uiRecyclerViewFastExitInfo = ViewBindings.findChildViewById(rootView, id);
            if (uiRecyclerViewFastExitInfo == null) {
                break missingId;
            }

            id = R.id.uiRecyclerView_FastExitInfoArrow;
            CustomTextView uiRecyclerViewFastExitInfoArrow = ViewBindings.findChildViewById(rootView, id);
            if (uiRecyclerViewFastExitInfoArrow == null) {
                break missingId;
            }

            id = R.id.uiRecyclerView_FastExitInfoView;
            LinearLayout uiRecyclerViewFastExitInfoView = ViewBindings.findChildViewById(rootView, id);
            if (uiRecyclerViewFastExitInfoView == null) {
                break missingId;
            }

            id = R.id.uiRecyclerView_FastExitSectionView;
            // Last of the thirty-one lookups; reaching the return below means every one of them
            // found its view.
            LinearLayout uiRecyclerViewFastExitSectionView = ViewBindings.findChildViewById(rootView, id);
            if (uiRecyclerViewFastExitSectionView == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order, and several neighbours share
            // a type, so swapping two same-typed arguments would compile and bind the wrong view
            // to a field.
            return new ParentRowWithEndstationBinding((ConstraintLayout) rootView, container,
                    dashedLineIV, divider, downBtn, downText, endDashedLineIconIV, endLineIconIV,
                    endPointIconIV, endStationDesc, endStationItemView, endStationPanel,
                    endStationTV, endStationTopLine, interchangeDashed, lineNameRV,
                    parentLayout, parentTitle, pointIconIV, relativeLayout,
                    relativeLayoutInterchangeDashed, stationGuide, stationInfo,
                    stationLeftIconLayout, subRouteBackground, subStationsRecycler, typeIconIV,
                    uiRecyclerViewFastExitCarDetail, uiRecyclerViewFastExitInfo,
                    uiRecyclerViewFastExitInfoArrow, uiRecyclerViewFastExitInfoView,
                    uiRecyclerViewFastExitSectionView);
        }
        // Reached only through a break, so id is always the first one whose lookup returned null;
        // getResourceName turns it into the package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException rather than a declared exception, so callers are not
        // made to handle it; it means the tree passed to bind lacks a view this binding requires.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
