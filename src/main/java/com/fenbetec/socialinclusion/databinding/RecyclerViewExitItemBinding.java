package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

/**
 * A view binding implementation class.
 */
public final class RecyclerViewExitItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The escalator and lift icons are both required. A layout without either one makes bind
     * throw, so they must stay in every version of the layout.
     */
    @NonNull
    public final ImageView uiRecyclerViewItemExitEscalatorIcon;

    @NonNull
    public final CustomTextView uiRecyclerViewItemExitID;

    @NonNull
    public final ImageView uiRecyclerViewItemExitLiftIcon;

    @NonNull
    public final CustomTextView uiRecyclerViewItemExitName;

    @NonNull
    public final LinearLayout uiRecyclerViewItemLineView;

    /**
     * None of these arguments is ever null, because bind calls this only after all five lookups
     * succeed.
     */
    private RecyclerViewExitItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView uiRecyclerViewItemExitEscalatorIcon,
            @NonNull CustomTextView uiRecyclerViewItemExitID,
            @NonNull ImageView uiRecyclerViewItemExitLiftIcon,
            @NonNull CustomTextView uiRecyclerViewItemExitName,
            @NonNull LinearLayout uiRecyclerViewItemLineView) {
        this.rootView = rootView;
        this.uiRecyclerViewItemExitEscalatorIcon = uiRecyclerViewItemExitEscalatorIcon;
        this.uiRecyclerViewItemExitID = uiRecyclerViewItemExitID;
        this.uiRecyclerViewItemExitLiftIcon = uiRecyclerViewItemExitLiftIcon;
        this.uiRecyclerViewItemExitName = uiRecyclerViewItemExitName;
        this.uiRecyclerViewItemLineView = uiRecyclerViewItemLineView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of this view binding class without a parent.
     * 
     * @param inflater
     *            The <var>LayoutInflater</var> used to inflate this view.
     * @return A new instance of this view binding class.
     */
    @NonNull
    public static RecyclerViewExitItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of this view binding class.
     * 
     * @param inflater
     *            The <var>LayoutInflater</var> used to inflate this view.
     * @param parent
     *            The parent view used for the layout parameters of the inflated view.
     * @param attachToParent
     *            If <code>true</code>, the inflated view hierarchy is added to <var>parent</var>.
     * @return A new instance of this view binding class.
     */
    @NonNull
    public static RecyclerViewExitItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is attached below, not by the inflater, which only uses parent for layout
        // parameters. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.recycler_view_exit_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RecyclerViewExitItemBinding.bind(root);
    }

    /**
     * Binds the provided <var>rootView</var> into a new instance of this class.
     * 
     * @param rootView
     *            The view instance to use as the <var>ConstraintLayout</var> instance of the
     *            binding class.
     * @return A new instance of this view binding class.
     * @throws NullPointerException
     *             If a required child view is missing.
     */
    @NonNull
    public static RecyclerViewExitItemBinding bind(@NonNull View rootView) {
        // Always holds the ID of the latest lookup, so the message after a break names the absent
        // view.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first miss. Only the first absent view is
            // ever reported.
            id = R.id.uiRecyclerViewItem_ExitEscalatorIcon;
            // If this ID belongs to a view that is not an ImageView, the assignment throws
            // ClassCastException instead of the missing-view NullPointerException.
            ImageView uiRecyclerViewItemExitEscalatorIcon = ViewBindings.findChildViewById(rootView, id);
            if (uiRecyclerViewItemExitEscalatorIcon == null) {
                break missingId;
            }

            id = R.id.uiRecyclerViewItem_ExitID;
            CustomTextView uiRecyclerViewItemExitID = ViewBindings.findChildViewById(rootView, id);
            if (uiRecyclerViewItemExitID == null) {
                break missingId;
            }

            id = R.id.uiRecyclerViewItem_ExitLiftIcon;
            ImageView uiRecyclerViewItemExitLiftIcon = ViewBindings.findChildViewById(rootView, id);
            if (uiRecyclerViewItemExitLiftIcon == null) {
                break missingId;
            }

            id = R.id.uiRecyclerViewItem_ExitName;
            CustomTextView uiRecyclerViewItemExitName = ViewBindings.findChildViewById(rootView, id);
            if (uiRecyclerViewItemExitName == null) {
                break missingId;
            }

            id = R.id.uiRecyclerViewItem_LineView;
            LinearLayout uiRecyclerViewItemLineView = ViewBindings.findChildViewById(rootView, id);
            if (uiRecyclerViewItemLineView == null) {
                break missingId;
            }

            // The root cast runs after all children are found. A non-ConstraintLayout root throws
            // ClassCastException here.
            return new RecyclerViewExitItemBinding((ConstraintLayout) rootView,
                    uiRecyclerViewItemExitEscalatorIcon, uiRecyclerViewItemExitID,
                    uiRecyclerViewItemExitLiftIcon, uiRecyclerViewItemExitName,
                    uiRecyclerViewItemLineView);
        }
        // Reached only by a break, and reports the resource name of the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
