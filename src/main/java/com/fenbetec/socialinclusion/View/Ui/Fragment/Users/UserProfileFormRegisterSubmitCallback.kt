/*
 * Completes a profile registration by handing the submitted data to the static
 * onEditProfileFinished handler and then showing the register success dialog. When the dialog's
 * action runs, it records a registration analytics event for signup logins. It then calls the
 * static dismiss and registerClickCallback handlers in that order and posts an UpdateClickEvent
 * when toType names a booking flow.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.Users

import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserAccessEditProfileFromData
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.EventType
import android.util.Log

import org.greenrobot.eventbus.EventBus

internal class UserProfileFormRegisterSubmitCallback(private val data: UserAccessEditProfileFromData,
                                                     private val fragment: UserProfileFormFragment) : () -> Unit {
    override fun invoke() {
        // The non-null assertion throws before any dialog is shown if no handler is set.
        UserProfileFormFragment.onEditProfileFinished!!.invoke(data)
        fragment.registerSuccessDialog {
            try {
                // requireContext throws if the fragment is detached when the dialog action runs,
                // and the catch below logs that case.
                if (AppDataUtil.getLoginType(fragment.requireContext()) == "signup") {
                    AppAnalyticsUtil.customEvent(EventType.confirm_registration)
                }

                UserProfileFormFragment.dismiss.invoke()
                UserProfileFormFragment.registerClickCallback.invoke()

                // toType is compared with enum names, for example "EventBookingRamp", and any
                // other value posts no event.
                if (fragment.toType == UserProfileToType.EventBookingRamp.toString()) {
                    EventBus.getDefault().post(UpdateClickEvent(UserProfileToType.EventBookingRamp))
                } else if (fragment.toType == UserProfileToType.EventBookingCall.toString()) {
                    EventBus.getDefault().post(UpdateClickEvent(UserProfileToType.EventBookingCall))
                }
            } catch (e: Exception) {
                Log.e("UserProfileFormRegister", "Register success dialog callback failed", e)

            }
        }
    }

}
