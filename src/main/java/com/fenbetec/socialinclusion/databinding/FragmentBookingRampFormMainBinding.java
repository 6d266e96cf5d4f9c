/*
 * Wraps the inflated fragment_booking_ramp_form_main layout in an object that holds its
 * ConstraintLayout root and direct references to eleven of its child views. Either inflate
 * overload builds the view tree and hands it to bind. bind looks up each required id under that
 * root in a fixed order. It builds the binding only when every lookup succeeds, and otherwise
 * throws a NullPointerException naming the first id it could not find. Instances never change
 * after construction, so callers read the public fields instead of repeating findViewById calls.
 */
package com.fenbetec.socialinclusion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete layout.
 */
public final class FragmentBookingRampFormMainBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout BookingRampFormMainBannerContainer;

    @NonNull
    public final CustomTextView BookingRampFormMainBannerDetailsBtn;

    @NonNull
    public final CustomTextView BookingRampFormMainBannerMsgTextView;

    @NonNull
    public final ImageView BookingRampFormMainImageViewProgress;

    @NonNull
    public final ConstraintLayout BookingRampFormMainPagerContainer;

    @NonNull
    public final ConstraintLayout BookingRampFormMainStepIndicatorContainer;

    @NonNull
    public final TextView BookingRampFormMainTextViewStepLabel;

    @NonNull
    public final TextView BookingRampFormMainTextViewTimerLaber;

    @NonNull
    public final TextView BookingRampFormMainTextViewTimerTime;

    @NonNull
    public final ConstraintLayout BookingRampFormMainTimerContainer;

    @NonNull
    public final ViewPager2 BookingRampFormMainViewPager;

    /**
     * Private, so an instance can only come from bind, directly or through inflate, and therefore
     * no argument is ever null.
     */
    private FragmentBookingRampFormMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout BookingRampFormMainBannerContainer,
            @NonNull CustomTextView BookingRampFormMainBannerDetailsBtn,
            @NonNull CustomTextView BookingRampFormMainBannerMsgTextView,
            @NonNull ImageView BookingRampFormMainImageViewProgress,
            @NonNull ConstraintLayout BookingRampFormMainPagerContainer,
            @NonNull ConstraintLayout BookingRampFormMainStepIndicatorContainer,
            @NonNull TextView BookingRampFormMainTextViewStepLabel,
            @NonNull TextView BookingRampFormMainTextViewTimerLaber,
            @NonNull TextView BookingRampFormMainTextViewTimerTime,
            @NonNull ConstraintLayout BookingRampFormMainTimerContainer,
            @NonNull ViewPager2 BookingRampFormMainViewPager) {
        this.rootView = rootView;
        this.BookingRampFormMainBannerContainer = BookingRampFormMainBannerContainer;
        this.BookingRampFormMainBannerDetailsBtn = BookingRampFormMainBannerDetailsBtn;
        this.BookingRampFormMainBannerMsgTextView = BookingRampFormMainBannerMsgTextView;
        this.BookingRampFormMainImageViewProgress = BookingRampFormMainImageViewProgress;
        this.BookingRampFormMainPagerContainer = BookingRampFormMainPagerContainer;
        this.BookingRampFormMainStepIndicatorContainer = BookingRampFormMainStepIndicatorContainer;
        this.BookingRampFormMainTextViewStepLabel = BookingRampFormMainTextViewStepLabel;
        this.BookingRampFormMainTextViewTimerLaber = BookingRampFormMainTextViewTimerLaber;
        this.BookingRampFormMainTextViewTimerTime = BookingRampFormMainTextViewTimerTime;
        this.BookingRampFormMainTimerContainer = BookingRampFormMainTimerContainer;
        this.BookingRampFormMainViewPager = BookingRampFormMainViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the layout is inflated with no parent to take
     * LayoutParams from and is left detached.
     */
    @NonNull
    public static FragmentBookingRampFormMainBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookingRampFormMainBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false stops the inflater from attaching, while a non-null parent still supplies
        // the LayoutParams for the root. Attaching is done explicitly below, so bind always
        // receives the layout's own root rather than the parent that inflate with attachToRoot
        // true would return.
        View root = inflater.inflate(R.layout.fragment_booking_ramp_form_main, parent, false);
        // With attachToParent true, parent must be non-null, or addView is invoked on null and
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere: rootView must be a ConstraintLayout, because of
     * the cast at the end, and must contain every listed id, or a ClassCastException or
     * NullPointerException is thrown.
     */
    @NonNull
    public static FragmentBookingRampFormMainBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error message.
        int id;
        // Each step sets id before its lookup, so after a break id still names the view that
        // failed. Checks stop at the first miss: if both the banner container and the pager are
        // absent, only the banner container is reported.
        missingId: {
            id = R.id.BookingRampFormMain_BannerContainer;
            ConstraintLayout BookingRampFormMainBannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (BookingRampFormMainBannerContainer == null) {
                break missingId;
            }

            id = R.id.BookingRampFormMain_BannerDetails_Btn;
            CustomTextView BookingRampFormMainBannerDetailsBtn = ViewBindings.findChildViewById(rootView, id);
            if (BookingRampFormMainBannerDetailsBtn == null) {
                break missingId;
            }

            id = R.id.BookingRampFormMain_BannerMsgTextView;
            CustomTextView BookingRampFormMainBannerMsgTextView = ViewBindings.findChildViewById(rootView, id);
            if (BookingRampFormMainBannerMsgTextView == null) {
                break missingId;
            }

            id = R.id.BookingRampFormMain_ImageViewProgress;
            ImageView BookingRampFormMainImageViewProgress = ViewBindings.findChildViewById(rootView, id);
            if (BookingRampFormMainImageViewProgress == null) {
                break missingId;
            }

            id = R.id.BookingRampFormMain_PagerContainer;
            ConstraintLayout BookingRampFormMainPagerContainer = ViewBindings.findChildViewById(rootView, id);
            if (BookingRampFormMainPagerContainer == null) {
                break missingId;
            }

            id = R.id.BookingRampFormMain_StepIndicatorContainer;
            ConstraintLayout BookingRampFormMainStepIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (BookingRampFormMainStepIndicatorContainer == null) {
                break missingId;
            }

            id = R.id.BookingRampFormMain_TextViewStepLabel;
            TextView BookingRampFormMainTextViewStepLabel = ViewBindings.findChildViewById(rootView, id);
            if (BookingRampFormMainTextViewStepLabel == null) {
                break missingId;
            }

            id = R.id.BookingRampFormMain_TextViewTimerLaber;
            TextView BookingRampFormMainTextViewTimerLaber = ViewBindings.findChildViewById(rootView, id);
            if (BookingRampFormMainTextViewTimerLaber == null) {
                break missingId;
            }

            id = R.id.BookingRampFormMain_TextViewTimerTime;
            TextView BookingRampFormMainTextViewTimerTime = ViewBindings.findChildViewById(rootView, id);
            if (BookingRampFormMainTextViewTimerTime == null) {
                break missingId;
            }

            id = R.id.BookingRampFormMain_TimerContainer;
            ConstraintLayout BookingRampFormMainTimerContainer = ViewBindings.findChildViewById(rootView, id);
            if (BookingRampFormMainTimerContainer == null) {
                break missingId;
            }

            id = R.id.BookingRampFormMain_ViewPager;
            ViewPager2 BookingRampFormMainViewPager = ViewBindings.findChildViewById(rootView, id);
            if (BookingRampFormMainViewPager == null) {
                break missingId;
            }

            // Reached only when all eleven lookups found a view; the cast assumes the layout's
            // root element is a ConstraintLayout.
            return new FragmentBookingRampFormMainBinding((ConstraintLayout) rootView,
                    BookingRampFormMainBannerContainer, BookingRampFormMainBannerDetailsBtn,
                    BookingRampFormMainBannerMsgTextView, BookingRampFormMainImageViewProgress,
                    BookingRampFormMainPagerContainer, BookingRampFormMainStepIndicatorContainer,
                    BookingRampFormMainTextViewStepLabel, BookingRampFormMainTextViewTimerLaber,
                    BookingRampFormMainTextViewTimerTime, BookingRampFormMainTimerContainer,
                    BookingRampFormMainViewPager);
        }
        // getResourceName turns the int id into its package:type/entry name, for example one
        // ending in id/BookingRampFormMain_ViewPager, which is easier to trace than the raw
        // number. Reusing the label's name for this variable is legal because Java keeps labels
        // and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
