/*
 * Lists five kinds of booking popup, from start through submit success, plus Default.
 */
package com.fenbetec.socialinclusion.View.Ui.Component

enum class BookingPopupType {
    BookingStart,
    BookingOutstanding,
    BookingSubmitConfirmation,
    BookingSubmitSuccess,
    Default,
}
