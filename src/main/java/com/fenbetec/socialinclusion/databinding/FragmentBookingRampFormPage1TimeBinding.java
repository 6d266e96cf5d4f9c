/*
 * Wraps the inflated fragment_booking_ramp_form_page_1_time layout, holding its ConstraintLayout
 * root and 28 required child views. inflate builds the tree and passes it to bind. bind resolves
 * every id under that root in field order and either constructs the binding or throws a
 * NullPointerException naming the first absent id. Three of the ids carry the BookingRampFormMain_
 * prefix and are the same R.id constants that FragmentBookingRampFormMainBinding binds. Because
 * each bind searches only beneath the root it is given, the fields here refer to views in this
 * page's own tree.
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

import com.fenbetec.socialinclusion.R;
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView;

/**
 * Callers reach the whole page through getRoot and the individual views through the public fields,
 * which are fixed once the binding exists.
 */
public final class FragmentBookingRampFormPage1TimeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field names are the layout ids with underscores removed, so BookingPage1_BtnNext becomes
     * BookingPage1BtnNext; renaming an id in the layout changes the field name that callers use.
     */
    @NonNull
    public final CustomTextView BookingPage1BtnNext;

    @NonNull
    public final ImageView BookingPage1ImageViewArrowIcon1;

    @NonNull
    public final TextView BookingPage1TextViewBookingTimeDesc;

    @NonNull
    public final TextView BookingPage1TextViewHour;

    @NonNull
    public final TextView BookingPage1TextViewMin;

    @NonNull
    public final TextView BookingPage1TextViewSubTitle;

    /**
     * The four hour and minute fields are declared as ConstraintLayout to match their layout
     * elements. findChildViewById returns whatever type the assignment asks for without checking,
     * so changing an element's class in the layout without changing the field type makes bind
     * throw a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout BookingPage1ViewBtnHourAdd;

    @NonNull
    public final ConstraintLayout BookingPage1ViewBtnHourMinor;

    @NonNull
    public final ConstraintLayout BookingPage1ViewBtnMinAdd;

    @NonNull
    public final ConstraintLayout BookingPage1ViewBtnMinMinor;

    @NonNull
    public final ConstraintLayout BookingPage1ViewErrorContainer;

    @NonNull
    public final ConstraintLayout BookingPage1ViewHourSection;

    @NonNull
    public final ConstraintLayout BookingPage1ViewHourTextContainer;

    @NonNull
    public final ConstraintLayout BookingPage1ViewMinSection;

    @NonNull
    public final ConstraintLayout BookingPage1ViewMinTextContainer;

    @NonNull
    public final ConstraintLayout BookingPage1ViewTimeSelectorContainer;

    /**
     * These three fields use the same ids as the step indicator fields of
     * FragmentBookingRampFormMainBinding, but they are resolved under this page's root, so they
     * belong to this layout's tree.
     */
    @NonNull
    public final ImageView BookingRampFormMainImageViewProgress;

    @NonNull
    public final ConstraintLayout BookingRampFormMainStepIndicatorContainer;

    @NonNull
    public final TextView BookingRampFormMainTextViewStepLabel;

    /**
     * These ids start with a lowercase bookingPage1_ prefix, unlike the BookingPage1_ ids above,
     * and must be referenced exactly as written.
     */
    @NonNull
    public final ImageView bookingPage1ImageViewArrowIcon2;

    @NonNull
    public final ImageView bookingPage1ImageViewArrowIcon3;

    @NonNull
    public final ImageView bookingPage1ImageViewArrowIcon5;

    /**
     * The remaining fields keep the layout's plain ids, so their names match those ids unchanged.
     */
    @NonNull
    public final ConstraintLayout constraintLayout4;

    @NonNull
    public final ImageView imageView11;

    /**
     * space1 is held as a plain View, so only View members are available on it without a cast.
     */
    @NonNull
    public final View space1;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView8;

    /**
     * Takes the root plus all 28 child views in field order; only bind calls it, after every view
     * has been found.
     */
    private FragmentBookingRampFormPage1TimeBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView BookingPage1BtnNext,
            @NonNull ImageView BookingPage1ImageViewArrowIcon1,
            @NonNull TextView BookingPage1TextViewBookingTimeDesc,
            @NonNull TextView BookingPage1TextViewHour, @NonNull TextView BookingPage1TextViewMin,
            @NonNull TextView BookingPage1TextViewSubTitle,
            @NonNull ConstraintLayout BookingPage1ViewBtnHourAdd,
            @NonNull ConstraintLayout BookingPage1ViewBtnHourMinor,
            @NonNull ConstraintLayout BookingPage1ViewBtnMinAdd,
            @NonNull ConstraintLayout BookingPage1ViewBtnMinMinor,
            @NonNull ConstraintLayout BookingPage1ViewErrorContainer,
            @NonNull ConstraintLayout BookingPage1ViewHourSection,
            @NonNull ConstraintLayout BookingPage1ViewHourTextContainer,
            @NonNull ConstraintLayout BookingPage1ViewMinSection,
            @NonNull ConstraintLayout BookingPage1ViewMinTextContainer,
            @NonNull ConstraintLayout BookingPage1ViewTimeSelectorContainer,
            @NonNull ImageView BookingRampFormMainImageViewProgress,
            @NonNull ConstraintLayout BookingRampFormMainStepIndicatorContainer,
            @NonNull TextView BookingRampFormMainTextViewStepLabel,
            @NonNull ImageView bookingPage1ImageViewArrowIcon2,
            @NonNull ImageView bookingPage1ImageViewArrowIcon3,
            @NonNull ImageView bookingPage1ImageViewArrowIcon5,
            @NonNull ConstraintLayout constraintLayout4, @NonNull ImageView imageView11,
            @NonNull View space1, @NonNull TextView textView5, @NonNull TextView textView6,
            @NonNull TextView textView8) {
        this.rootView = rootView;
        this.BookingPage1BtnNext = BookingPage1BtnNext;
        this.BookingPage1ImageViewArrowIcon1 = BookingPage1ImageViewArrowIcon1;
        this.BookingPage1TextViewBookingTimeDesc = BookingPage1TextViewBookingTimeDesc;
        this.BookingPage1TextViewHour = BookingPage1TextViewHour;
        this.BookingPage1TextViewMin = BookingPage1TextViewMin;
        this.BookingPage1TextViewSubTitle = BookingPage1TextViewSubTitle;
        this.BookingPage1ViewBtnHourAdd = BookingPage1ViewBtnHourAdd;
        this.BookingPage1ViewBtnHourMinor = BookingPage1ViewBtnHourMinor;
        this.BookingPage1ViewBtnMinAdd = BookingPage1ViewBtnMinAdd;
        this.BookingPage1ViewBtnMinMinor = BookingPage1ViewBtnMinMinor;
        this.BookingPage1ViewErrorContainer = BookingPage1ViewErrorContainer;
        this.BookingPage1ViewHourSection = BookingPage1ViewHourSection;
        this.BookingPage1ViewHourTextContainer = BookingPage1ViewHourTextContainer;
        this.BookingPage1ViewMinSection = BookingPage1ViewMinSection;
        this.BookingPage1ViewMinTextContainer = BookingPage1ViewMinTextContainer;
        this.BookingPage1ViewTimeSelectorContainer = BookingPage1ViewTimeSelectorContainer;
        this.BookingRampFormMainImageViewProgress = BookingRampFormMainImageViewProgress;
        this.BookingRampFormMainStepIndicatorContainer = BookingRampFormMainStepIndicatorContainer;
        this.BookingRampFormMainTextViewStepLabel = BookingRampFormMainTextViewStepLabel;
        this.bookingPage1ImageViewArrowIcon2 = bookingPage1ImageViewArrowIcon2;
        this.bookingPage1ImageViewArrowIcon3 = bookingPage1ImageViewArrowIcon3;
        this.bookingPage1ImageViewArrowIcon5 = bookingPage1ImageViewArrowIcon5;
        this.constraintLayout4 = constraintLayout4;
        this.imageView11 = imageView11;
        this.space1 = space1;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView8 = textView8;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): no parent supplies LayoutParams and the root stays
     * detached.
     */
    @NonNull
    public static FragmentBookingRampFormPage1TimeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookingRampFormPage1TimeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching, so the returned view is this layout's root even
        // when a parent is given; the parent still determines the root's LayoutParams.
        View root = inflater.inflate(R.layout.fragment_booking_ramp_form_page_1_time, parent, false);
        // A true attachToParent requires a non-null parent, or addView is called on null and
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's ConstraintLayout root, or the final cast fails; any one of
     * the 28 ids missing beneath it aborts the whole bind.
     */
    @NonNull
    public static FragmentBookingRampFormPage1TimeBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error message.
        int id;
        // id is set before each lookup so a break leaves it naming the failed view. Lookups run in
        // field order and stop at the first miss, so a layout lacking both BookingPage1_BtnNext
        // and textView8 reports only BookingPage1_BtnNext.
        missingId: {
            id = R.id.BookingPage1_BtnNext;
            CustomTextView BookingPage1BtnNext = ViewBindings.findChildViewById(rootView, id);
            if (BookingPage1BtnNext == null) {
                break missingId;
            }

            id = R.id.BookingPage1_ImageViewArrowIcon1;
            ImageView BookingPage1ImageViewArrowIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (BookingPage1ImageViewArrowIcon1 == null) {
                break missingId;
            }

            id = R.id.BookingPage1_TextViewBookingTimeDesc;
            TextView BookingPage1TextViewBookingTimeDesc = ViewBindings.findChildViewById(rootView, id);
            if (BookingPage1TextViewBookingTimeDesc == null) {
                break missingId;
            }

            id = R.id.BookingPage1_TextViewHour;
            TextView BookingPage1TextViewHour = ViewBindings.findChildViewById(rootView, id);
            if (BookingPage1TextViewHour == null) {
                break missingId;
            }

            id = R.id.BookingPage1_TextViewMin;
            TextView BookingPage1TextViewMin = ViewBindings.findChildViewById(rootView, id);
            if (BookingPage1TextViewMin == null) {
                break missingId;
            }

            id = R.id.BookingPage1_TextViewSubTitle;
            TextView BookingPage1TextViewSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (BookingPage1TextViewSubTitle == null) {
                break missingId;
            }

            id = R.id.BookingPage1_ViewBtnHourAdd;
            ConstraintLayout BookingPage1ViewBtnHourAdd = ViewBindings.findChildViewById(rootView, id);
            if (BookingPage1ViewBtnHourAdd == null) {
                break missingId;
            }

            id = R.id.BookingPage1_ViewBtnHourMinor;
            ConstraintLayout BookingPage1ViewBtnHourMinor = ViewBindings.findChildViewById(rootView, id);
            if (BookingPage1ViewBtnHourMinor == null) {
                break missingId;
            }

            id = R.id.BookingPage1_ViewBtnMinAdd;
            ConstraintLayout BookingPage1ViewBtnMinAdd = ViewBindings.findChildViewById(rootView, id);
            if (BookingPage1ViewBtnMinAdd == null) {
                break missingId;
            }

            id = R.id.BookingPage1_ViewBtnMinMinor;
            ConstraintLayout BookingPage1ViewBtnMinMinor = ViewBindings.findChildViewById(rootView, id);
            if (BookingPage1ViewBtnMinMinor == null) {
                break missingId;
            }

            id = R.id.BookingPage1_ViewErrorContainer;
            ConstraintLayout BookingPage1ViewErrorContainer = ViewBindings.findChildViewById(rootView, id);
            if (BookingPage1ViewErrorContainer == null) {
                break missingId;
            }

            id = R.id.BookingPage1_ViewHourSection;
            ConstraintLayout BookingPage1ViewHourSection = ViewBindings.findChildViewById(rootView, id);
            if (BookingPage1ViewHourSection == null) {
                break missingId;
            }

            id = R.id.BookingPage1_ViewHourTextContainer;
            ConstraintLayout BookingPage1ViewHourTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (BookingPage1ViewHourTextContainer == null) {
                break missingId;
            }

            id = R.id.BookingPage1_ViewMinSection;
            ConstraintLayout BookingPage1ViewMinSection = ViewBindings.findChildViewById(rootView, id);
            if (BookingPage1ViewMinSection == null) {
                break missingId;
            }

            id = R.id.BookingPage1_ViewMinTextContainer;
            ConstraintLayout BookingPage1ViewMinTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (BookingPage1ViewMinTextContainer == null) {
                break missingId;
            }

            id = R.id.BookingPage1_ViewTimeSelectorContainer;
            ConstraintLayout BookingPage1ViewTimeSelectorContainer = ViewBindings.findChildViewById(rootView, id);
            if (BookingPage1ViewTimeSelectorContainer == null) {
                break missingId;
            }

            // Shared ids: the search starts from this page's root, so these return this layout's
            // views, not those held by the main form binding.
            id = R.id.BookingRampFormMain_ImageViewProgress;
            ImageView BookingRampFormMainImageViewProgress = ViewBindings.findChildViewById(rootView, id);
            if (BookingRampFormMainImageViewProgress == null) {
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

            id = R.id.bookingPage1_ImageViewArrowIcon2;
            ImageView bookingPage1ImageViewArrowIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (bookingPage1ImageViewArrowIcon2 == null) {
                break missingId;
            }

            id = R.id.bookingPage1_ImageViewArrowIcon3;
            ImageView bookingPage1ImageViewArrowIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (bookingPage1ImageViewArrowIcon3 == null) {
                break missingId;
            }

            id = R.id.bookingPage1_ImageViewArrowIcon5;
            ImageView bookingPage1ImageViewArrowIcon5 = ViewBindings.findChildViewById(rootView, id);
            if (bookingPage1ImageViewArrowIcon5 == null) {
                break missingId;
            }

            id = R.id.constraintLayout4;
            ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout4 == null) {
                break missingId;
            }

            id = R.id.imageView11;
            ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
            if (imageView11 == null) {
                break missingId;
            }

            // Looked up as a plain View, so any element type carrying this id satisfies the
            // lookup.
            id = R.id.space1;
            View space1 = ViewBindings.findChildViewById(rootView, id);
            if (space1 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            // Reached only when all 28 lookups succeeded; the argument order must match the
            // constructor's parameter order, since several neighbouring parameters share a type
            // and a swap would still compile.
            return new FragmentBookingRampFormPage1TimeBinding((ConstraintLayout) rootView,
                    BookingPage1BtnNext, BookingPage1ImageViewArrowIcon1,
                    BookingPage1TextViewBookingTimeDesc, BookingPage1TextViewHour,
                    BookingPage1TextViewMin, BookingPage1TextViewSubTitle,
                    BookingPage1ViewBtnHourAdd, BookingPage1ViewBtnHourMinor,
                    BookingPage1ViewBtnMinAdd, BookingPage1ViewBtnMinMinor,
                    BookingPage1ViewErrorContainer, BookingPage1ViewHourSection,
                    BookingPage1ViewHourTextContainer, BookingPage1ViewMinSection,
                    BookingPage1ViewMinTextContainer, BookingPage1ViewTimeSelectorContainer,
                    BookingRampFormMainImageViewProgress, BookingRampFormMainStepIndicatorContainer,
                    BookingRampFormMainTextViewStepLabel, bookingPage1ImageViewArrowIcon2,
                    bookingPage1ImageViewArrowIcon3, bookingPage1ImageViewArrowIcon5,
                    constraintLayout4, imageView11, space1, textView5, textView6, textView8);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // for example one ending in id/textView8.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
