/*
 * Runs when the system config arrives. On the UI thread it turns off the loading state, then sets
 * up and starts the view model's countdown from the configured maximum number of minutes.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import com.microsoft.appcenter.utils.HandlerUtils
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.SystemConfigResponseData
import com.fenbetec.socialinclusion.Utils.DateTimeUtil

internal class TimerInitCallback(private val fragment: BookingRampFormMainFragment) :
    Function1<SystemConfigResponseData, Unit> {
    override fun invoke(config: SystemConfigResponseData) {
        HandlerUtils.runOnUiThread {
            // countDownMaxMinutes is turned into milliseconds, and that value is passed to
            // countDownTimerInit before countDownTimerStart is called.
            val minToMillis = DateTimeUtil.minToMillis(config.countDownMaxMinutes.toLong(), 0)
            fragment.viewModel.isEnableLoadingMutableLiveData.postValue(false)
            fragment.viewModel.countDownTimerInit(minToMillis)
            fragment.viewModel.countDownTimerStart()
        }
    }
}
