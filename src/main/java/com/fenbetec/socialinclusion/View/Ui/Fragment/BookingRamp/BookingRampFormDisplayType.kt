/*
 * Lists the two ways the ramp booking form can be shown.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

enum class BookingRampFormDisplayType {
    Default, BottomSheet
}
