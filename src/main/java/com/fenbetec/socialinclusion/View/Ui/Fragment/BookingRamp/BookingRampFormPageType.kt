/*
 * Names the four booking ramp form pages: time, stations, route, confirm.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

enum class BookingRampFormPageType {
    Page1Time,
    Page2Stations,
    Page3Route,
    Page4Confirm
}
