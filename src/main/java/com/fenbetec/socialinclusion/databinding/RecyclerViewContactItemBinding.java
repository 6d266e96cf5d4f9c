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
public final class RecyclerViewContactItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout uiContactRecyclerViewItemContactView;

    @NonNull
    public final ImageView uiContactRecyclerViewItemIcon;

    @NonNull
    public final LinearLayout uiContactRecyclerViewItemSubContactDivider;

    @NonNull
    public final CustomTextView uiContactRecyclerViewItemSubContactText;

    @NonNull
    public final CustomTextView uiContactRecyclerViewItemText;

    /**
     * The root and all five children are non-null. bind only reaches this after each lookup
     * succeeds.
     */
    private RecyclerViewContactItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout uiContactRecyclerViewItemContactView,
            @NonNull ImageView uiContactRecyclerViewItemIcon,
            @NonNull LinearLayout uiContactRecyclerViewItemSubContactDivider,
            @NonNull CustomTextView uiContactRecyclerViewItemSubContactText,
            @NonNull CustomTextView uiContactRecyclerViewItemText) {
        this.rootView = rootView;
        this.uiContactRecyclerViewItemContactView = uiContactRecyclerViewItemContactView;
        this.uiContactRecyclerViewItemIcon = uiContactRecyclerViewItemIcon;
        // The divider is bound as a required view, so every version of the layout must contain it
        // even when it is not shown.
        this.uiContactRecyclerViewItemSubContactDivider = uiContactRecyclerViewItemSubContactDivider;
        this.uiContactRecyclerViewItemSubContactText = uiContactRecyclerViewItemSubContactText;
        this.uiContactRecyclerViewItemText = uiContactRecyclerViewItemText;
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
    public static RecyclerViewContactItemBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static RecyclerViewContactItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater leaves the view detached, so parent only supplies layout parameters.
        // Calling with attachToParent true and a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.recycler_view_contact_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RecyclerViewContactItemBinding.bind(root);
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
    public static RecyclerViewContactItemBinding bind(@NonNull View rootView) {
        // Overwritten before every lookup. On a break it still names the view that was not found,
        // for the exception below.
        int id;
        missingId: {
            // Lookups stop at the first null. Later IDs are not checked, so fixing one missing
            // view can reveal the next.
            id = R.id.uiContactRecyclerViewItem_ContactView;
            // A child with this ID but a different class throws ClassCastException here rather
            // than the missing-view NullPointerException. This holds for every lookup in this
            // block.
            LinearLayout uiContactRecyclerViewItemContactView = ViewBindings.findChildViewById(rootView, id);
            if (uiContactRecyclerViewItemContactView == null) {
                break missingId;
            }

            id = R.id.uiContactRecyclerViewItem_Icon;
            ImageView uiContactRecyclerViewItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (uiContactRecyclerViewItemIcon == null) {
                break missingId;
            }

            id = R.id.uiContactRecyclerViewItem_SubContactDivider;
            LinearLayout uiContactRecyclerViewItemSubContactDivider = ViewBindings.findChildViewById(rootView, id);
            if (uiContactRecyclerViewItemSubContactDivider == null) {
                break missingId;
            }

            id = R.id.uiContactRecyclerViewItem_SubContactText;
            CustomTextView uiContactRecyclerViewItemSubContactText = ViewBindings.findChildViewById(rootView, id);
            if (uiContactRecyclerViewItemSubContactText == null) {
                break missingId;
            }

            id = R.id.uiContactRecyclerViewItem_Text;
            CustomTextView uiContactRecyclerViewItemText = ViewBindings.findChildViewById(rootView, id);
            if (uiContactRecyclerViewItemText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. A different root type throws ClassCastException
            // here, only after all five children are found.
            return new RecyclerViewContactItemBinding((ConstraintLayout) rootView,
                    uiContactRecyclerViewItemContactView, uiContactRecyclerViewItemIcon,
                    uiContactRecyclerViewItemSubContactDivider, uiContactRecyclerViewItemSubContactText,
                    uiContactRecyclerViewItemText);
        }
        // Reached only through a break, and reports the package-qualified name of the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
