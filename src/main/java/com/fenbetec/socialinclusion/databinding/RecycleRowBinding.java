package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
public final class RecycleRowBinding implements ViewBinding {
    /**
     * Assigned once in the constructor and returned unchanged by getRoot for the binding's
     * lifetime.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView interchangeChildTitle;

    /**
     * This is the same object as rootView. The layout root carries this ID, so bind takes it by
     * casting the root rather than looking it up among the children.
     */
    @NonNull
    public final ConstraintLayout uiRecyclerViewInterchangeChildRowView;

    private RecycleRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView interchangeChildTitle,
            @NonNull ConstraintLayout uiRecyclerViewInterchangeChildRowView) {
        this.rootView = rootView;
        this.interchangeChildTitle = interchangeChildTitle;
        this.uiRecyclerViewInterchangeChildRowView = uiRecyclerViewInterchangeChildRowView;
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
    public static RecycleRowBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static RecycleRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here, so parent only supplies layout parameters.
        // Attaching is done separately below, which means a null parent with attachToParent true
        // fails with NullPointerException at addView.
        View root = inflater.inflate(R.layout.recycle_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RecycleRowBinding.bind(root);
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
    public static RecycleRowBinding bind(@NonNull View rootView) {
        // id always holds the ID of the most recent lookup, so after a break it names the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.interchange_child_Title;
            CustomTextView interchangeChildTitle = ViewBindings.findChildViewById(rootView, id);
            if (interchangeChildTitle == null) {
                break missingId;
            }

            // The constraint layout instance is retrieved from the provided rootView instance
            ConstraintLayout uiRecyclerViewInterchangeChildRowView = (ConstraintLayout) rootView;

            // Throws ClassCastException if rootView is not a ConstraintLayout. That case is not
            // turned into the missing-view exception.
            return new RecycleRowBinding((ConstraintLayout) rootView, interchangeChildTitle,
                    uiRecyclerViewInterchangeChildRowView);
        }
        // Reached only by a break, and reports the full resource name of the single missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
