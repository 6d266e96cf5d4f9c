package com.fenbetec.socialinclusion.View.Ui.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.IoUtil

class AlertDialogFragment (
    private val type: AlertDialogType,
    private val positiveCallback: () -> Unit = {},
    private val negativeCallback: () -> Unit = {},
    private val isSetStartStation: Boolean = true
): DialogFragment() {

    var title = ""
    var msg = ""
    var positiveBtnTxt = ""
    var negativeBtnTxt = ""
    // Defaults only close the dialog. Types that set no handler of their own get this, for example
    // the cancel button of SET_HOME_STATION.
    var positiveOnClick: () -> Unit = { this.dismiss() }
    var negativeOnClick: () -> Unit = { this.dismiss() }

    fun setDialog(type: AlertDialogType) {
        when (type) {
            AlertDialogType.TURN_ON_MOBILE_DATA -> {
                setTurnOnMobileDataAlert()
            }
            AlertDialogType.SET_HOME_STATION -> {
                setSetHomeStationAlert(isSetStartStation)
            }
            AlertDialogType.TRIP_PLANNER_NO_SELECTED_STATION -> {
                setTripPlannerNoSelectedStation()
            }
            AlertDialogType.TRIP_PLANNER_SAME_SELECTED_STATION -> {
                setTripPlannerSameSelectedStation()
            }
            AlertDialogType.LOCATION_PERMISSION_SETTING -> {
                setLocationPermissionSetting()
            }
            else -> {}
        }
    }

    // No negative text is set, so that button stays hidden and only the confirm button is shown.
    private fun setTripPlannerNoSelectedStation() {
        title = resources.getString(R.string.trip_planner_error_msg_empty_title)
        msg = resources.getString(R.string.trip_planner_error_msg_empty_body)
        positiveBtnTxt = resources.getString(R.string.trip_planner_error_msg_confirm_text)
        positiveOnClick = {
            positiveCallback()
            this.dismiss() }
    }

    private fun setTripPlannerSameSelectedStation() {
        title = resources.getString(R.string.trip_planner_error_msg_same_station_title)
        msg = resources.getString(R.string.trip_planner_error_msg_same_station_body)
        positiveBtnTxt = resources.getString(R.string.trip_planner_error_msg_confirm_text)
        positiveOnClick = {
            positiveCallback()
            this.dismiss() }
    }

    private fun setSetHomeStationAlert(isSetStartStation: Boolean) {
        title = resources.getString(R.string.set_home_station_successfully)
        // The message depends on whether the start or the end station is to be set next.
        msg = if (isSetStartStation) {
            resources.getString(R.string.set_home_station_request_to_set_start)
        } else {
            resources.getString(R.string.set_home_station_request_to_set_end)
        }
        positiveBtnTxt = resources.getString(R.string.btn_ok)
        negativeBtnTxt = resources.getString(R.string.btn_cancel)
        positiveOnClick = {
            positiveCallback()
            this.dismiss() }
    }

    private fun setTurnOnMobileDataAlert() {
        title = resources.getString(R.string.alert_device_no_network_title)
        msg = resources.getString(R.string.alert_device_no_network_body)
        positiveBtnTxt = resources.getString(R.string.alert_device_no_network_button_setting)
        negativeBtnTxt = resources.getString(R.string.alert_device_no_network_button_try_again)
        // Opens system settings without dismissing, so the alert is still shown when the user
        // returns.
        positiveOnClick = {
            val intent = Intent(Settings.ACTION_SETTINGS)
            startActivity(intent)
        }
        // "Try again" closes the dialog and runs negativeCallback only once a network is
        // available. Otherwise the dialog stays open for another attempt.
        negativeOnClick = {
            val context = requireContext()
            if (IoUtil.isNetworkAvailable(context)) {
                negativeCallback()
                this.dismiss()
            }
        }
    }

    private fun setLocationPermissionSetting() {
        title = resources.getString(R.string.location_permission_setting_title)
        msg = resources.getString(R.string.location_permission_setting_msg)
        negativeBtnTxt = resources.getString(R.string.btn_cancel)
        positiveBtnTxt = resources.getString(R.string.location_permission_setting_to_settings)
        positiveOnClick = {
            positiveCallback()
            this.dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Runs here because the setters read `resources`, which needs the fragment to be attached.
        setDialog(type)

        val dialog =  AlertDialog.Builder(requireActivity())
                        .setTitle(title)
                        .setMessage(msg)
                        .setPositiveButton(positiveBtnTxt, null)
                        .setNegativeButton(negativeBtnTxt, null)
                        .create()
        // Click listeners are attached here rather than in the builder so that a click does not
        // close the dialog by itself. Each handler decides whether to dismiss.
        dialog.setOnShowListener {
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setOnClickListener { positiveOnClick() }
            val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButton.setOnClickListener { negativeOnClick() }
            // Back press and touches outside never close the dialog. Only a button handler can
            // close it.
            dialog.setCancelable(false)
        }
        return dialog
    }

    enum class AlertDialogType {
        TURN_ON_MOBILE_DATA,
        SET_HOME_STATION,
        TRIP_PLANNER_NO_SELECTED_STATION,
        TRIP_PLANNER_SAME_SELECTED_STATION,
        LOCATION_PERMISSION_SETTING
    }
}
