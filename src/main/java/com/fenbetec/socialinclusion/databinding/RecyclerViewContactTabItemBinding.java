package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenbetec.socialinclusion.R;

/**
 * A view binding implementation class.
 */
public final class RecyclerViewContactTabItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton uiContactRecyclerViewTabItemText;

    /**
     * Only one child is required besides the root.
     */
    private RecyclerViewContactTabItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton uiContactRecyclerViewTabItemText) {
        this.rootView = rootView;
        this.uiContactRecyclerViewTabItemText = uiContactRecyclerViewTabItemText;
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
    public static RecyclerViewContactTabItemBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static RecyclerViewContactTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so parent only shapes layout
        // parameters. With attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.recycler_view_contact_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RecyclerViewContactTabItemBinding.bind(root);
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
    public static RecyclerViewContactTabItemBinding bind(@NonNull View rootView) {
        // There is only one lookup, so if the exception is thrown it always names
        // uiContactRecyclerViewTabItem_Text.
        int id;
        missingId: {
            id = R.id.uiContactRecyclerViewTabItem_Text;
            // A child with this ID that is not a MaterialButton throws ClassCastException on this
            // assignment.
            MaterialButton uiContactRecyclerViewTabItemText = ViewBindings.findChildViewById(rootView, id);
            if (uiContactRecyclerViewTabItemText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new RecyclerViewContactTabItemBinding((ConstraintLayout) rootView,
                    uiContactRecyclerViewTabItemText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
