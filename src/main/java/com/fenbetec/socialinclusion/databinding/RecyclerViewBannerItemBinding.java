package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
public final class RecyclerViewBannerItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout listItemButton;

    @NonNull
    public final CustomTextView listItemText;

    /**
     * Refers to the same object as rootView, because the root itself carries this ID.
     */
    @NonNull
    public final RelativeLayout listItemWrap;

    @NonNull
    public final ConstraintLayout uiRecyclerViewBannerItemView;

    @NonNull
    public final CustomTextView uiTextViewMore;

    /**
     * Every argument is non-null. bind returns through this constructor only after every lookup
     * has succeeded.
     */
    private RecyclerViewBannerItemBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout listItemButton, @NonNull CustomTextView listItemText,
            @NonNull RelativeLayout listItemWrap,
            @NonNull ConstraintLayout uiRecyclerViewBannerItemView,
            @NonNull CustomTextView uiTextViewMore) {
        this.rootView = rootView;
        this.listItemButton = listItemButton;
        this.listItemText = listItemText;
        this.listItemWrap = listItemWrap;
        this.uiRecyclerViewBannerItemView = uiRecyclerViewBannerItemView;
        this.uiTextViewMore = uiTextViewMore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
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
    public static RecyclerViewBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static RecyclerViewBannerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done here rather than by the inflater. A true attachToParent therefore
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.recycler_view_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RecyclerViewBannerItemBinding.bind(root);
    }

    /**
     * Binds the provided <var>rootView</var> into a new instance of this class.
     * 
     * @param rootView
     *            The view instance to use as the <var>RelativeLayout</var> instance of the binding
     *            class.
     * @return A new instance of this view binding class.
     * @throws NullPointerException
     *             If a required child view is missing.
     */
    @NonNull
    public static RecyclerViewBannerItemBinding bind(@NonNull View rootView) {
        // After a break, this still holds the ID whose lookup failed, which the exception message
        // reports.
        int id;
        missingId: {
            id = R.id.list_item_button;
            LinearLayout listItemButton = ViewBindings.findChildViewById(rootView, id);
            if (listItemButton == null) {
                break missingId;
            }

            id = R.id.list_item_text;
            CustomTextView listItemText = ViewBindings.findChildViewById(rootView, id);
            if (listItemText == null) {
                break missingId;
            }

            // The relative layout instance is retrieved from the provided rootView instance
            RelativeLayout listItemWrap = (RelativeLayout) rootView;

            // rootView has already been cast to RelativeLayout here, so a wrong root type throws
            // ClassCastException after the first two lookups. A missing list_item_button or
            // list_item_text is reported before it.
            id = R.id.uiRecyclerView_BannerItemView;
            // A nested ConstraintLayout, looked up like any other child. Changing its class in the
            // layout causes a ClassCastException on this assignment.
            ConstraintLayout uiRecyclerViewBannerItemView = ViewBindings.findChildViewById(rootView, id);
            if (uiRecyclerViewBannerItemView == null) {
                break missingId;
            }

            id = R.id.uiTextView_more;
            CustomTextView uiTextViewMore = ViewBindings.findChildViewById(rootView, id);
            if (uiTextViewMore == null) {
                break missingId;
            }

            return new RecyclerViewBannerItemBinding((RelativeLayout) rootView, listItemButton,
                    listItemText, listItemWrap, uiRecyclerViewBannerItemView, uiTextViewMore);
        }
        // Names exactly one missing view, the first one that failed in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
