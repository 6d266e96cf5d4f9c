/*
 * Handles the reply to a ramp booking request. It acts only when the call succeeded and both the
 * error code and the return code are "0"; it then passes the booking id to the fragment's
 * bookingSuccess, and any other outcome does nothing.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.AdminConsoleBaseResponse
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampCreateResponseData

internal class BookingConfirmResponseHandler(private val fragment: BookingRampFormMainFragment) :
    Function2<Boolean, AdminConsoleBaseResponse<PortableRampCreateResponseData>?, Unit> {
    override fun invoke(
        isSuccess: Boolean,
        result: AdminConsoleBaseResponse<PortableRampCreateResponseData>?,
    ) {
        if (isSuccess) {
            // The !! requires a non-null body whenever isSuccess is true, and throws a
            // NullPointerException otherwise.
            if (result!!.errorCode == "0" && result.data.returnCode == "0") {
                fragment.bookingSuccess(result.data.bookId)
            }
        }
    }
}
