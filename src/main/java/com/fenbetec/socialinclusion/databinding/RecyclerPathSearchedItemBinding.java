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

/**
 * A view binding implementation class.
 */
public final class RecyclerPathSearchedItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView firstRecordEndTV;

    @NonNull
    public final CustomTextView firstRecordStartTV;

    @NonNull
    public final LinearLayout searchItemBtn;

    @NonNull
    public final CustomTextView searchedPathItemTV;

    @NonNull
    public final CustomTextView tvTextview3;

    /**
     * All five views are required. bind guarantees them non-null before calling this.
     */
    private RecyclerPathSearchedItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView firstRecordEndTV, @NonNull CustomTextView firstRecordStartTV,
            @NonNull LinearLayout searchItemBtn, @NonNull CustomTextView searchedPathItemTV,
            @NonNull CustomTextView tvTextview3) {
        this.rootView = rootView;
        this.firstRecordEndTV = firstRecordEndTV;
        this.firstRecordStartTV = firstRecordStartTV;
        this.searchItemBtn = searchItemBtn;
        this.searchedPathItemTV = searchedPathItemTV;
        this.tvTextview3 = tvTextview3;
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
    public static RecyclerPathSearchedItemBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static RecyclerPathSearchedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view, so the parent only shapes layout parameters. A
        // null parent combined with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.recycler_path_searched_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RecyclerPathSearchedItemBinding.bind(root);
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
    public static RecyclerPathSearchedItemBinding bind(@NonNull View rootView) {
        // Holds the ID being searched. When a lookup returns null, the break leaves it pointing at
        // that missing view.
        int id;
        missingId: {
            // Checked in field order, and the first absent ID ends the search. A layout lacking
            // both TextViews reports only firstRecordEndTV.
            id = R.id.firstRecordEndTV;
            CustomTextView firstRecordEndTV = ViewBindings.findChildViewById(rootView, id);
            if (firstRecordEndTV == null) {
                break missingId;
            }

            id = R.id.firstRecordStartTV;
            CustomTextView firstRecordStartTV = ViewBindings.findChildViewById(rootView, id);
            if (firstRecordStartTV == null) {
                break missingId;
            }

            id = R.id.searchItemBtn;
            // If searchItemBtn exists but is not a LinearLayout, this assignment throws
            // ClassCastException instead of reporting a missing view.
            LinearLayout searchItemBtn = ViewBindings.findChildViewById(rootView, id);
            if (searchItemBtn == null) {
                break missingId;
            }

            id = R.id.searchedPathItemTV;
            CustomTextView searchedPathItemTV = ViewBindings.findChildViewById(rootView, id);
            if (searchedPathItemTV == null) {
                break missingId;
            }

            id = R.id.tv_textview_3;
            CustomTextView tvTextview3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTextview3 == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout. Otherwise this cast throws ClassCastException,
            // and it does so only after all five lookups pass.
            return new RecyclerPathSearchedItemBinding((ConstraintLayout) rootView,
                    firstRecordEndTV, firstRecordStartTV, searchItemBtn, searchedPathItemTV,
                    tvTextview3);
        }
        // Only reachable through a break, so id is never unset here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
