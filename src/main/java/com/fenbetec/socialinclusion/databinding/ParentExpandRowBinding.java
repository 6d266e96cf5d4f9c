/*
 * Binds the parent_expand_row layout: the root ConstraintLayout plus fourteen child views are held
 * as public final fields, among them two RecyclerViews, three CustomTextViews and three
 * ImageViews. Control runs from either inflate overload into bind, which looks each view up by id
 * in a fixed sequence and only then calls the private constructor, so a returned binding never
 * carries a null field. Each binding refers only to the one view tree it was built from, and
 * nothing here changes those views; setting text, images, adapters or listeners is left to the
 * caller.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class ParentExpandRowBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout
     * rather than View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout divider;

    @NonNull
    public final LinearLayout downBtn;

    @NonNull
    public final CustomTextView downText;

    @NonNull
    public final ImageView icon;

    /**
     * Returned as found: no adapter is set on either RecyclerView here, so the caller must attach
     * one before any rows can show.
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
    public final LinearLayout stationGuide;

    @NonNull
    public final CustomTextView stationInfo;

    /**
     * Typed RelativeLayout in this layout, while the parent_row_with_endstation binding types a
     * field of the same name as ConstraintLayout, so code shared between the two rows cannot
     * assume one type.
     */
    @NonNull
    public final RelativeLayout stationLeftIconLayout;

    /**
     * A LinearLayout here; the endstation row's field of this name is a ConstraintLayout.
     */
    @NonNull
    public final LinearLayout subRouteBackground;

    @NonNull
    public final RecyclerView subStationsRecycler;

    @NonNull
    public final ImageView typeIconIV;

    /**
     * Private, so every instance comes out of bind with all fourteen views already checked for
     * null; a new field must be added to this signature, the assignments and the call in bind
     * together.
     */
    private ParentExpandRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout divider, @NonNull LinearLayout downBtn,
            @NonNull CustomTextView downText, @NonNull ImageView icon,
            @NonNull RecyclerView lineNameRV, @NonNull LinearLayout parentLayout,
            @NonNull CustomTextView parentTitle, @NonNull ImageView pointIconIV,
            @NonNull LinearLayout stationGuide, @NonNull CustomTextView stationInfo,
            @NonNull RelativeLayout stationLeftIconLayout,
            @NonNull LinearLayout subRouteBackground,
            @NonNull RecyclerView subStationsRecycler, @NonNull ImageView typeIconIV) {
        this.rootView = rootView;
        this.divider = divider;
        this.downBtn = downBtn;
        this.downText = downText;
        this.icon = icon;
        this.lineNameRV = lineNameRV;
        this.parentLayout = parentLayout;
        this.parentTitle = parentTitle;
        this.pointIconIV = pointIconIV;
        this.stationGuide = stationGuide;
        this.stationInfo = stationInfo;
        this.stationLeftIconLayout = stationLeftIconLayout;
        this.subRouteBackground = subRouteBackground;
        this.subStationsRecycler = subStationsRecycler;
        this.typeIconIV = typeIconIV;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ParentExpandRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with neither parent nor attach, so the root's XML layout params are not
        // resolved against any container; fine for a detached view, not for one a RecyclerView
        // will measure.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ParentExpandRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; parent is given only so root layout params can be
        // generated from it, and the add happens by hand below.
        View root = inflater.inflate(R.layout.parent_expand_row, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails here with NullPointerException, so a
            // parent is required whenever attaching is requested.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ParentExpandRowBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Every null lookup breaks out of this block with id left at the failing view's id, and
        // the first miss stops the search; if both icon and typeIconIV are absent, only icon is
        // named.
        missingId: {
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
            CustomTextView downText = ViewBindings.findChildViewById(rootView, id);
            if (downText == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.lineName_RV;
            // The generic lookup hands back whatever view holds this id, and assigning it to
            // RecyclerView throws ClassCastException if the layout places some other view type
            // under that id.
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
            RelativeLayout stationLeftIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (stationLeftIconLayout == null) {
                break missingId;
            }

            id = R.id.subRouteBackground;
            LinearLayout subRouteBackground = ViewBindings.findChildViewById(rootView, id);
            if (subRouteBackground == null) {
                break missingId;
            }

            id = R.id.sub_stations_recycler;
            RecyclerView subStationsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (subStationsRecycler == null) {
                break missingId;
            }

            id = R.id.type_icon_IV;
            ImageView typeIconIV = ViewBindings.findChildViewById(rootView, id);
            if (typeIconIV == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout fails with ClassCastException when bind
            // receives a view of another class, even if every child was found.
            return new ParentExpandRowBinding((ConstraintLayout) rootView, divider, downBtn,
                    downText, icon, lineNameRV, parentLayout, parentTitle, pointIconIV,
                    stationGuide, stationInfo, stationLeftIconLayout, subRouteBackground,
                    subStationsRecycler, typeIconIV);
        }
        // Only reached through a break, so id is always the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException naming that id, so callers are not made to
        // handle it; it signals that the tree passed in lacks a view this binding requires.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
