/*
 * A non-cancelable alert dialog fragment whose title, message, button labels and click actions are
 * filled in by setDialog from the given type, just before onCreateDialog builds the AlertDialog.
 * Button listeners are attached once the dialog is shown, so clicks run the positiveOnClick and
 * negativeOnClick properties rather than the builder's auto-dismissing handlers. For the
 * mobile-data type, positive opens system settings and negative closes the dialog only once a
 * network is available.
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

class AlertPhase1DialogFragment constructor(
    private val type: AlertDialogType,
    private val positiveCallback: () -> Unit = {},
    private val negativeCallback: () -> Unit = {},
    private val isSetStartStation: Boolean = true) : DialogFragment() {

    var title = ""

    var msg = ""

    var positiveBtnTxt = ""

    var negativeBtnTxt = ""

    // The default actions just close the dialog; setDialog replaces both for known types.
    var positiveOnClick: () -> Unit = {
        dismiss()
    }

    var negativeOnClick: () -> Unit = {
        dismiss()
    }

    // The fragment manager rebuilds a shown dialog with no arguments after a rotation or a process
    // restore. Its callbacks are gone then, so it closes itself.
    constructor() : this(AlertDialogType.TURN_ON_MOBILE_DATA)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    enum class AlertDialogType{
        TURN_ON_MOBILE_DATA
    }

    fun setDialog(type: AlertDialogType) {
        when (type) {
            AlertDialogType.TURN_ON_MOBILE_DATA -> setTurnOnMobileDataAlert()
            else -> {
            }
        }
    }

    private fun setTurnOnMobileDataAlert() {
        title = resources.getString(R.string.alert_device_no_network_title)
        msg = resources.getString(R.string.alert_device_no_network_body)
        positiveBtnTxt = resources.getString(R.string.alert_device_no_network_button_setting)
        negativeBtnTxt = resources.getString(R.string.alert_device_no_network_button_try_again)
        // This opens system settings but leaves the dialog up, so the user must come back and
        // press retry.
        positiveOnClick = {
            val intent = Intent(Settings.ACTION_SETTINGS)
            startActivity(intent)
        }
        // Retry only closes the dialog once the network is back
        negativeOnClick = {
            if (IoUtil.isNetworkAvailable(requireContext())) {
                negativeCallback()
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This must run before the builder reads title, msg and the button texts.
        setDialog(type)
        val builder = AlertDialog.Builder(requireActivity()).setTitle(title)
            .setMessage(msg)
            .setPositiveButton(positiveBtnTxt, null)
            .setNegativeButton(negativeBtnTxt, null)

        val alertDialog = builder.create()
        // The buttons only exist once the dialog is shown, so their listeners are set here;
        // otherwise the builder's null listeners would dismiss the dialog on any click.
        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener { positiveOnClick() }
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setOnClickListener { negativeOnClick() }
            // Back press and touches outside the dialog no longer close it.
            alertDialog.setCancelable(false)
        }
        return alertDialog
    }

    override fun onStart() {
        super.onStart()
        // This applies the enter and exit animation style to the dialog window each time the
        // fragment starts.
        dialog?.window?.setWindowAnimations(R.style.dialog_anim_style)
    }
}
