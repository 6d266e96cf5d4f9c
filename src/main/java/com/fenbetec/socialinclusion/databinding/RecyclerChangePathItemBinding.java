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
public final class RecyclerChangePathItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btnPathDetail;

    @NonNull
    public final ImageView uiImageViewTrainIcon;

    @NonNull
    public final CustomTextView uiTextViewPathName;

    @NonNull
    public final CustomTextView uiTextViewPathNameEndTv;

    @NonNull
    public final CustomTextView uiTextViewPathNameFirstTv;

    @NonNull
    public final CustomTextView uiTextViewTrainType;

    /**
     * No null checks are made here because bind only calls this after all six lookups have
     * succeeded.
     */
    private RecyclerChangePathItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout btnPathDetail, @NonNull ImageView uiImageViewTrainIcon,
            @NonNull CustomTextView uiTextViewPathName,
            @NonNull CustomTextView uiTextViewPathNameEndTv,
            @NonNull CustomTextView uiTextViewPathNameFirstTv,
            @NonNull CustomTextView uiTextViewTrainType) {
        this.rootView = rootView;
        this.btnPathDetail = btnPathDetail;
        this.uiImageViewTrainIcon = uiImageViewTrainIcon;
        this.uiTextViewPathName = uiTextViewPathName;
        this.uiTextViewPathNameEndTv = uiTextViewPathNameEndTv;
        this.uiTextViewPathNameFirstTv = uiTextViewPathNameFirstTv;
        this.uiTextViewTrainType = uiTextViewTrainType;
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
    public static RecyclerChangePathItemBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static RecyclerChangePathItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means parent only provides layout parameters. addView below does the
        // attaching, so attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.recycler_change_path_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RecyclerChangePathItemBinding.bind(root);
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
    public static RecyclerChangePathItemBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it identifies the failed child for
        // the error message.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first miss. If several views are absent,
            // only the first one checked is reported.
            id = R.id.btnPathDetail;
            // A view with this ID but of another class fails with ClassCastException on this
            // assignment, not with the missing-view NullPointerException. The same applies to each
            // lookup below.
            LinearLayout btnPathDetail = ViewBindings.findChildViewById(rootView, id);
            if (btnPathDetail == null) {
                break missingId;
            }

            id = R.id.uiImageView_trainIcon;
            ImageView uiImageViewTrainIcon = ViewBindings.findChildViewById(rootView, id);
            if (uiImageViewTrainIcon == null) {
                break missingId;
            }

            id = R.id.uiTextView_pathName;
            CustomTextView uiTextViewPathName = ViewBindings.findChildViewById(rootView, id);
            if (uiTextViewPathName == null) {
                break missingId;
            }

            id = R.id.uiTextView_PathName_end_tv;
            CustomTextView uiTextViewPathNameEndTv = ViewBindings.findChildViewById(rootView, id);
            if (uiTextViewPathNameEndTv == null) {
                break missingId;
            }

            id = R.id.uiTextView_PathName_first_tv;
            CustomTextView uiTextViewPathNameFirstTv = ViewBindings.findChildViewById(rootView, id);
            if (uiTextViewPathNameFirstTv == null) {
                break missingId;
            }

            id = R.id.uiTextView_trainType;
            CustomTextView uiTextViewTrainType = ViewBindings.findChildViewById(rootView, id);
            if (uiTextViewTrainType == null) {
                break missingId;
            }

            // The root cast happens only after all six children are found, so a missing child is
            // reported before a wrong root type.
            return new RecyclerChangePathItemBinding((ConstraintLayout) rootView, btnPathDetail,
                    uiImageViewTrainIcon, uiTextViewPathName, uiTextViewPathNameEndTv,
                    uiTextViewPathNameFirstTv, uiTextViewTrainType);
        }
        // getResourceName turns the numeric ID into its package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
