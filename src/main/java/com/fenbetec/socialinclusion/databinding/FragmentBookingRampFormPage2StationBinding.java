/*
 * Wraps the inflated fragment_booking_ramp_form_page_2_station layout, holding its
 * ConstraintLayout root and the one required subtitle TextView. inflate builds the tree and bind
 * resolves the view beneath it, throwing a NullPointerException that names the id when it is
 * absent.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbetec.socialinclusion.R;

public final class FragmentBookingRampFormPage2StationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView BookingPage2TextViewSubTitle;

    /**
     * Private, so instances come only from bind, after the subtitle lookup has succeeded.
     */
    private FragmentBookingRampFormPage2StationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView BookingPage2TextViewSubTitle) {
        this.rootView = rootView;
        this.BookingPage2TextViewSubTitle = BookingPage2TextViewSubTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookingRampFormPage2StationBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookingRampFormPage2StationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching, so bind gets this layout's root; a true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_booking_ramp_form_page_2_station, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookingRampFormPage2StationBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error message.
        int id;
        // The only check: if BookingPage2_TextViewSubTitle is missing under rootView, control
        // leaves the block with id still set to it.
        missingId: {
            id = R.id.BookingPage2_TextViewSubTitle;
            TextView BookingPage2TextViewSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (BookingPage2TextViewSubTitle == null) {
                break missingId;
            }

            return new FragmentBookingRampFormPage2StationBinding((ConstraintLayout) rootView,
                    BookingPage2TextViewSubTitle);
        }
        // Converts the id to its package:type/entry resource name so the exception shows a
        // readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
