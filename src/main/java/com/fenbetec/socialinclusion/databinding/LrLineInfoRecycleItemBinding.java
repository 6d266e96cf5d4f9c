/*
 * Wraps the inflated lr_line_info_recycle_item layout, holding its root ConstraintLayout and five
 * child views as public fields so callers skip their own id lookups. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor, so an instance exists only once
 * all five views were found; otherwise bind throws before any object is built.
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
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

public final class LrLineInfoRecycleItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView lineId;

    @NonNull
    public final LinearLayout lineIdLayout;

    @NonNull
    public final CustomTextView towardInfo;

    @NonNull
    public final LinearLayout towardLayout;

    @NonNull
    public final LinearLayout uiRecyclerViewLrLineInfoItemView;

    private LrLineInfoRecycleItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView lineId, @NonNull LinearLayout lineIdLayout,
            @NonNull CustomTextView towardInfo, @NonNull LinearLayout towardLayout,
            @NonNull LinearLayout uiRecyclerViewLrLineInfoItemView) {
        this.rootView = rootView;
        this.lineId = lineId;
        this.lineIdLayout = lineIdLayout;
        this.towardInfo = towardInfo;
        this.towardLayout = towardLayout;
        this.uiRecyclerViewLrLineInfoItemView = uiRecyclerViewLrLineInfoItemView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LrLineInfoRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so layout params declared on the root in XML are
        // not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LrLineInfoRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; parent is passed only so the root's layout
        // params can be generated from it, and attaching, when asked, is done by hand below.
        View root = inflater.inflate(R.layout.lr_line_info_recycle_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since parent is
            // dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LrLineInfoRecycleItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // A null lookup breaks out with id still holding the failing view's id, so the first
        // missing view in lookup order is the one reported; with towardInfo and towardLayout both
        // absent, the message names towardInfo.
        missingId: {
            id = R.id.lineId;
            CustomTextView lineId = ViewBindings.findChildViewById(rootView, id);
            if (lineId == null) {
                break missingId;
            }

            id = R.id.lineIdLayout;
            LinearLayout lineIdLayout = ViewBindings.findChildViewById(rootView, id);
            if (lineIdLayout == null) {
                break missingId;
            }

            id = R.id.towardInfo;
            CustomTextView towardInfo = ViewBindings.findChildViewById(rootView, id);
            if (towardInfo == null) {
                break missingId;
            }

            id = R.id.towardLayout;
            LinearLayout towardLayout = ViewBindings.findChildViewById(rootView, id);
            if (towardLayout == null) {
                break missingId;
            }

            id = R.id.uiRecyclerView_LrLineInfoItemView;
            LinearLayout uiRecyclerViewLrLineInfoItemView = ViewBindings.findChildViewById(rootView, id);
            if (uiRecyclerViewLrLineInfoItemView == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new LrLineInfoRecycleItemBinding((ConstraintLayout) rootView, lineId,
                    lineIdLayout, towardInfo, towardLayout, uiRecyclerViewLrLineInfoItemView);
        }
        // getResourceName yields the package:type/entry form, so the message ends in something
        // like id/lineId.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
