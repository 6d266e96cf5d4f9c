/*
 * Shows one of a fixed set of modal alerts, chosen by the AlertDialogType passed at construction.
 * When the framework asks for the dialog, onCreateDialog first runs setDialog, whose when branch
 * calls one setter that writes the shared fields: title, msg, the two button texts and the two
 * click handlers. The builder then reads those fields, so setDialog must run first, and only while
 * the fragment is attached, since the setters read resources. Button handlers are attached after
 * the dialog is shown, so a click closes it only when its handler calls dismiss. The caller's
 * callbacks run from inside those handlers.
 */
package com.fenbetec.socialinclusion.View.Ui.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.IoUtil

/**
 * isSetStartStation is read only for SET_HOME_STATION. Both callbacks default to doing nothing, so
 * a handler that calls positiveCallback still closes the dialog when no callback was passed.
 */
class AlertDialogFragment (
    private val type: AlertDialogType,
    private val positiveCallback: () -> Unit = {},
    private val negativeCallback: () -> Unit = {},
    private val isSetStartStation: Boolean = true
): DialogFragment() {

    // These stay empty until a setter fills them. An AlertDialog button whose text is left empty
    // is not shown, which is how the single-button alerts end up with only OK.
    var title = ""
    var msg = ""
    var positiveBtnTxt = ""
    var negativeBtnTxt = ""
    // Both handlers default to plain dismissal. Only the mobile data alert replaces the negative
    // one, so every other negative button that has text just closes the dialog.
    var positiveOnClick: () -> Unit = { this.dismiss() }
    var negativeOnClick: () -> Unit = { this.dismiss() }

    // The fragment manager rebuilds a shown dialog with no arguments after a rotation or a process
    // restore. Its type and callbacks are gone then, so it closes itself.
    constructor() : this(AlertDialogType.UNKNOWN)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    // Dispatches on the argument rather than the constructor field, though onCreateDialog passes
    // that field. Types without a branch, such as UNKNOWN and every later enum value, change
    // nothing and keep the empty defaults.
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
            AlertDialogType.INPUT_NAME_ERROR,
            AlertDialogType.INPUT_ERROR,
            AlertDialogType.INVALID_CARD -> {
                setInputErrorAlert(type)
            }
            AlertDialogType.LOGIN_SUCCESS,
            AlertDialogType.REGISTER_SUCCESS,
            AlertDialogType.DELETE_ACCOUNT_SUCCESS -> {
                setAccountSuccessAlert(type)
            }
            AlertDialogType.RAMP_CANCEL -> {
                setRampCancelAlert()
            }
            AlertDialogType.BOOKING_WAS_CLOSE -> {
                setBookingWasCloseAlert()
            }
            AlertDialogType.CAMERA_ACCESS,
            AlertDialogType.PHOTO_ALBUM_ACCESS -> {
                setAccessSettingAlert(type)
            }
            else -> {}
        }
    }

    private fun setTripPlannerNoSelectedStation() {
        title = resources.getString(R.string.trip_planner_error_msg_empty_title)
        msg = resources.getString(R.string.trip_planner_error_msg_empty_body)
        positiveBtnTxt = resources.getString(R.string.trip_planner_error_msg_confirm_text)
        // There is only a confirm button, and the caller's callback runs before the dialog closes.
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
        // Both cases share the same title; the flag only chooses between the two request messages.
        msg = if (isSetStartStation) {
            resources.getString(R.string.set_home_station_request_to_set_start)
        } else {
            resources.getString(R.string.set_home_station_request_to_set_end)
        }
        positiveBtnTxt = resources.getString(R.string.btn_ok)
        // Cancel has text but keeps the default handler, so it closes the dialog without calling
        // either callback.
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
        // Opens the system settings screen without dismissing, so the dialog is still showing when
        // the user returns.
        positiveOnClick = {
            val intent = Intent(Settings.ACTION_SETTINGS)
            startActivity(intent)
        }
        // Try again runs negativeCallback and closes the dialog only once IoUtil reports a
        // network. Otherwise the click does nothing and the dialog stays up for another try.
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
        // Cancel keeps the default dismiss, so only the settings button reaches positiveCallback.
        negativeBtnTxt = resources.getString(R.string.btn_cancel)
        positiveBtnTxt = resources.getString(R.string.location_permission_setting_to_settings)
        positiveOnClick = {
            positiveCallback()
            this.dismiss() }
    }

    // Only an OK button, which just closes the dialog so the form can be corrected.
    private fun setInputErrorAlert(type: AlertDialogType) {
        when (type) {
            AlertDialogType.INPUT_NAME_ERROR -> {
                title = resources.getString(R.string.alert_input_name_error_title)
                msg = resources.getString(R.string.alert_input_name_error_msg)
            }
            AlertDialogType.INPUT_ERROR -> {
                title = resources.getString(R.string.alert_octopus_input_error_title)
                msg = resources.getString(R.string.alert_octopus_input_error_msg)
            }
            else -> {
                // Given how setDialog routes, this branch is reached only by INVALID_CARD.
                title = resources.getString(R.string.alert_octopus_invalid_card_title)
                msg = resources.getString(R.string.alert_octopus_invalid_card_msg)
            }
        }
        // positiveOnClick keeps its default, so positiveCallback is never called for these three
        // types.
        positiveBtnTxt = resources.getString(R.string.btn_ok)
    }

    private fun setAccountSuccessAlert(type: AlertDialogType) {
        when (type) {
            AlertDialogType.LOGIN_SUCCESS -> {
                title = resources.getString(R.string.alert_login_success_title)
                msg = resources.getString(R.string.alert_login_success_msg)
            }
            AlertDialogType.REGISTER_SUCCESS -> {
                title = resources.getString(R.string.alert_register_success_title)
                msg = resources.getString(R.string.alert_register_success_msg)
            }
            else -> {
                // Given how setDialog routes, this branch is reached only by
                // DELETE_ACCOUNT_SUCCESS.
                title = resources.getString(R.string.alert_delete_account_success_title)
                msg = resources.getString(R.string.alert_delete_account_success_msg)
            }
        }
        positiveBtnTxt = resources.getString(R.string.btn_ok)
        // The callback runs before dismiss, so the caller can react to the success while the
        // dialog is still attached.
        positiveOnClick = {
            positiveCallback()
            this.dismiss() }
    }

    // Confirm cancels the booking through positiveCallback; Back only closes the dialog.
    private fun setRampCancelAlert() {
        title = resources.getString(R.string.booking_ramp_cancel_alert_title)
        msg = resources.getString(R.string.booking_ramp_cancel_alert_desc)
        positiveBtnTxt = resources.getString(R.string.booking_ramp_cancel_alert_confirm)
        negativeBtnTxt = resources.getString(R.string.booking_ramp_cancel_alert_back)
        positiveOnClick = {
            positiveCallback()
            this.dismiss() }
    }

    private fun setBookingWasCloseAlert() {
        // No title is set, so the title stays empty and the dialog shows just the message and OK.
        msg = resources.getString(R.string.BOOKING_IS_CLOSED)
        positiveBtnTxt = resources.getString(R.string.btn_ok)
        positiveOnClick = {
            positiveCallback()
            this.dismiss() }
    }

    // positiveCallback opens the system settings where the permission can be granted.
    private fun setAccessSettingAlert(type: AlertDialogType) {
        // Any type other than CAMERA_ACCESS gets the photo album texts; setDialog sends only
        // PHOTO_ALBUM_ACCESS here.
        if (type == AlertDialogType.CAMERA_ACCESS) {
            title = resources.getString(R.string.alert_camera_access_title)
            msg = resources.getString(R.string.alert_camera_access_msg)
        } else {
            title = resources.getString(R.string.alert_photo_album_access_title)
            msg = resources.getString(R.string.alert_photo_album_access_msg)
        }
        negativeBtnTxt = resources.getString(R.string.btn_cancel)
        positiveBtnTxt = resources.getString(R.string.location_permission_setting_to_settings)
        positiveOnClick = {
            positiveCallback()
            this.dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Fills the fields from the constructor's type before the builder reads them; swapping
        // these steps would build a dialog with empty texts.
        setDialog(type)

        val dialog =  AlertDialog.Builder(requireActivity())
                        .setTitle(title)
                        .setMessage(msg)
                        .setPositiveButton(positiveBtnTxt, null)
                        .setNegativeButton(negativeBtnTxt, null)
                        .create()
        // getButton gives the buttons only after the dialog has been created and shown, which is
        // why the handlers are wired here. Replacing the button's own click listener skips
        // AlertDialog's automatic dismiss, so for example Try again can leave the dialog open.
        dialog.setOnShowListener {
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setOnClickListener { positiveOnClick() }
            val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButton.setOnClickListener { negativeOnClick() }
            // Back presses and touches outside cannot close the dialog, so pressing a button is
            // the only way out.
            dialog.setCancelable(false)
        }
        return dialog
    }

    // setDialog handles the values from TURN_ON_MOBILE_DATA through PHOTO_ALBUM_ACCESS. Every
    // value from UNKNOWN on falls through to its empty else branch.
    enum class AlertDialogType {
        TURN_ON_MOBILE_DATA,
        SET_HOME_STATION,
        TRIP_PLANNER_NO_SELECTED_STATION,
        TRIP_PLANNER_SAME_SELECTED_STATION,
        LOCATION_PERMISSION_SETTING,
        INPUT_NAME_ERROR,
        INPUT_ERROR,
        INVALID_CARD,
        LOGIN_SUCCESS,
        REGISTER_SUCCESS,
        DELETE_ACCOUNT_SUCCESS,
        RAMP_CANCEL,
        BOOKING_WAS_CLOSE,
        CAMERA_ACCESS,
        PHOTO_ALBUM_ACCESS,
        // Admin console error codes (AdminConsoleDataUtil.parseTypeByCode); nothing shows these yet
        UNKNOWN,
        RETURN_CODE_ACCOUNT_DELETED_LOGIN_OUT,
        UNKNOWN_DEVICE,
        BOOKING_IN_PROGRESS_CANNOT_DEREGISTER,
        INVALID_ROUTE,
        STATION_CLOSED,
        STATION_SUSPEND,
        BOOKING_BEFORE_MEETING_TIME,
        BOOKING_NOT_EXISTED,
        BOOKING_IN_PROGRESS_CANNOT_APPLIED,
        ACCOUNT_IN_BLACKLIST,
        NOTIFICATION_ID_INVALID,
        NOTIFICATION_HUB_INSTALLATION_IS_NULL,
        THE_NOTICE_NO_SEND_TWICE,
        THERE_IS_NOT_AN_ACCEPTED_BOOKING_THAT_IS_READY_FOR_PICKING_UP,
        ACCOUNT_IS_NOT_EXIST,
        /**
         * This is a separate value from BOOKING_WAS_CLOSE, which is the one setDialog builds the
         * closed-booking message for.
         */
        BOOKING_IS_CLOSED,
        BOOKING_IS_NOT_FOUND,
        BOOKING_IS_NOT_ACCEPTED,
        STATION_CODE_NOT_FOUND,
        CAN_NOT_SEND_ARRIVED_NOTICE_BEFORE_MEETING_TIME
    }
}
