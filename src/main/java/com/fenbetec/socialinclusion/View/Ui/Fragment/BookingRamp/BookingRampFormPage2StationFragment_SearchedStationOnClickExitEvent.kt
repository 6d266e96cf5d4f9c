/*
 * A memberless class whose type alone is all it carries.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

class BookingRampFormPage2StationFragment_SearchedStationOnClickExitEvent
