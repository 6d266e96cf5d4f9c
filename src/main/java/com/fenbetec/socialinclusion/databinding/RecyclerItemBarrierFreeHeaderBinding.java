/*
 * Wraps the inflated recycler_item_barrier_free_header layout and gives typed references to its
 * seven required child views, two of which are RecyclerViews. Both inflate overloads end in bind,
 * and bind can also be called directly on a root view the caller already holds. bind resolves
 * every child once, and the private constructor stores them in final fields, so each reference on
 * a returned instance is non-null and never changes. The layout root must be a ConstraintLayout,
 * because bind casts it to one and getRoot returns it with that type.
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

/**
 * Nothing re-queries the hierarchy after bind, so a view swapped into the layout later is not seen
 * through these fields.
 */
public final class RecyclerItemBarrierFreeHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewExpendIcon;

    @NonNull
    public final ImageView imgRecyclerItemBarrierFreeHeaderType;

    @NonNull
    public final ConstraintLayout recyclerItemBarrierFreeContent;

    @NonNull
    public final RecyclerView recyclerItemBarrierFreeContentAbleList;

    @NonNull
    public final RecyclerView recyclerItemBarrierFreeContentDisableList;

    @NonNull
    public final LinearLayout recyclerItemBarrierFreeHeader;

    @NonNull
    public final CustomTextView tvBarrierFreeType;

    /**
     * Private so that bind is the only way to build an instance, which means every argument was
     * found in the hierarchy before it is stored.
     */
    private RecyclerItemBarrierFreeHeaderBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull ImageView imageViewExpendIcon,
                                                 @NonNull ImageView imgRecyclerItemBarrierFreeHeaderType,
                                                 @NonNull ConstraintLayout recyclerItemBarrierFreeContent,
                                                 @NonNull RecyclerView recyclerItemBarrierFreeContentAbleList,
                                                 @NonNull RecyclerView recyclerItemBarrierFreeContentDisableList,
                                                 @NonNull LinearLayout recyclerItemBarrierFreeHeader,
                                                 @NonNull CustomTextView tvBarrierFreeType) {
        this.rootView = rootView;
        this.imageViewExpendIcon = imageViewExpendIcon;
        this.imgRecyclerItemBarrierFreeHeaderType = imgRecyclerItemBarrierFreeHeaderType;
        this.recyclerItemBarrierFreeContent = recyclerItemBarrierFreeContent;
        this.recyclerItemBarrierFreeContentAbleList = recyclerItemBarrierFreeContentAbleList;
        this.recyclerItemBarrierFreeContentDisableList = recyclerItemBarrierFreeContentDisableList;
        this.recyclerItemBarrierFreeHeader = recyclerItemBarrierFreeHeader;
        this.tvBarrierFreeType = tvBarrierFreeType;
    }

    /**
     * Narrows the ViewBinding return type from View to ConstraintLayout, which the cast in bind
     * makes true.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater drops the layout parameters of the XML root, and
     * the view is never attached.
     */
    @NonNull
    public static RecyclerItemBarrierFreeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemBarrierFreeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout parameters suited to parent
        // without adding the view. Attaching happens separately below, so the returned root is
        // always the item's own view and not the parent.
        View root = inflater.inflate(R.layout.recycler_item_barrier_free_header, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemBarrierFreeHeaderBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // The labelled block lets each failed lookup jump straight to the error path with id still
        // holding the resource that was not found. For example, if the third lookup returns null,
        // id is R.id.recycler_item_barrier_free_content and the exception names that entry.
        missingId: {
            id = R.id.image_view_expend_icon;
            // The match is cast to the variable's type, so a view with this id but another class
            // throws ClassCastException rather than being treated as missing.
            ImageView imageViewExpendIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewExpendIcon == null) {
                break missingId;
            }

            id = R.id.img_recycler_item_barrier_free_header_type;
            ImageView imgRecyclerItemBarrierFreeHeaderType = ViewBindings.findChildViewById(rootView, id);
            if (imgRecyclerItemBarrierFreeHeaderType == null) {
                break missingId;
            }

            id = R.id.recycler_item_barrier_free_content;
            ConstraintLayout recyclerItemBarrierFreeContent = ViewBindings.findChildViewById(rootView, id);
            if (recyclerItemBarrierFreeContent == null) {
                break missingId;
            }

            id = R.id.recycler_item_barrier_free_content_able_list;
            RecyclerView recyclerItemBarrierFreeContentAbleList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerItemBarrierFreeContentAbleList == null) {
                break missingId;
            }

            id = R.id.recycler_item_barrier_free_content_disable_list;
            RecyclerView recyclerItemBarrierFreeContentDisableList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerItemBarrierFreeContentDisableList == null) {
                break missingId;
            }

            id = R.id.recycler_item_barrier_free_header;
            LinearLayout recyclerItemBarrierFreeHeader = ViewBindings.findChildViewById(rootView, id);
            if (recyclerItemBarrierFreeHeader == null) {
                break missingId;
            }

            id = R.id.tv_barrier_free_type;
            CustomTextView tvBarrierFreeType = ViewBindings.findChildViewById(rootView, id);
            if (tvBarrierFreeType == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new RecyclerItemBarrierFreeHeaderBinding((ConstraintLayout) rootView, imageViewExpendIcon,
                    imgRecyclerItemBarrierFreeHeaderType, recyclerItemBarrierFreeContent,
                    recyclerItemBarrierFreeContentAbleList, recyclerItemBarrierFreeContentDisableList,
                    recyclerItemBarrierFreeHeader, tvBarrierFreeType);
        }

        // getResourceName gives the fully qualified package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
