/*
 * Receives route results, lets the fragment update the first and last banner visibility from them,
 * then passes the flag and routes unchanged to the caller's callback.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Routes

internal class Page2RoutesCallback(
    private val fragment: BookingRampFormMainFragment,
    private val callback: (Boolean, List<Any>) -> Unit,
) : Function2<Boolean, List<Routes>, Unit> {
    override fun invoke(hasRoutes: Boolean, result: List<Routes>) {
        fragment.updateFirstLastBannerVisibility(result)
        callback.invoke(hasRoutes, result)
    }
}
