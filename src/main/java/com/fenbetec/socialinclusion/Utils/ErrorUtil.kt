/*
 * Turns numeric error codes into localized messages shown in an AlertDialog. The two HTTP-code
 * entry points map a status or a JsonErrorCode onto displayErrorDialog, which picks a string
 * resource by code, fills its placeholders and shows the dialog on the UI thread of the Activity
 * passed as context.
 */
package com.fenbetec.socialinclusion.Utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.fenbetec.socialinclusion.R

class ErrorUtil {
    companion object {
        /**
         * General codes run 1 to 5 and JsonErrorCode uses 1001 to 1004, so the two sets never
         * overlap in displayErrorDialog.
         */
        enum class GeneralErrorCode(val value: Int) {
            NoNetwork(1),
            NetworkTimeOut(2),
            ServerError(3),
            InvalidContent(4),
            UnreadableContent(5);

            companion object {
                /**
                 * first throws NoSuchElementException when no constant has the value, e.g.
                 * fromInt(6).
                 */
                fun fromInt(value: Int) = values().first { it.value == value }
            }
        }

        enum class JsonErrorCode(val value: Int) {
            InvalidJsonTrafficBanner(1001),
            InvalidJsonMarketBanner(1002),
            InvalidJsonConfig(1003),
            InvalidJsonStaticContent(1004);

            companion object {
                fun fromInt(value: Int) = values().first { it.value == value }
            }
        }

        enum class ErrorDialogButtonType {
            Positive,
            Nature,
            Negative
        }

        fun displayErrorDialog(
            context: Context,
            errorCode: Int,
            httpCode: Int
        ) {
            // The message templates carry %code% / %http_code% placeholders
            var msg: String = ""
            // Codes 1 to 4 share the cannot-connect message and only 5 gets the network-error
            // message. Only the JSON branch fills %http_code%, e.g. code 1003 with HTTP 500 fills
            // the placeholders with 1003 and 500.
            if(errorCode == GeneralErrorCode.NoNetwork.value ||
                errorCode == GeneralErrorCode.NetworkTimeOut.value ||
                errorCode == GeneralErrorCode.ServerError.value ||
                errorCode == GeneralErrorCode.InvalidContent.value) {

                msg = context.getString(R.string.general_error_msg_cannot_connect_to_server)
                    .replace("%code%", errorCode.toString())
            } else if(errorCode == GeneralErrorCode.UnreadableContent.value ) {

                msg = context.getString(R.string.general_error_msg_network_error)
                    .replace("%code%", errorCode.toString())
            } else if(errorCode == JsonErrorCode.InvalidJsonTrafficBanner.value ||
                errorCode == JsonErrorCode.InvalidJsonMarketBanner.value ||
                errorCode == JsonErrorCode.InvalidJsonConfig.value ||
                errorCode == JsonErrorCode.InvalidJsonStaticContent.value) {

                msg = context.getString(R.string.json_error_msg_failed_to_retrieve_data)
                    .replace("%code%", errorCode.toString())
                    .replace("%http_code%", httpCode.toString())
            }

            (context as Activity).runOnUiThread {
                // Building the dialog inside runOnUiThread lets callers run on a background
                // thread; the cast above requires context to be an Activity.
                var builder = AlertDialog.Builder(context)
                builder.setMessage(msg)
                // The single button has a null listener, so tapping it only dismisses the dialog.
                builder.setPositiveButton(context.getString(R.string.setting_yes), null)
                builder.show()
            }
        }

        fun displayErrorDialogWithHttpCode(
            context: Context,
            httpCode: Int
        ) {
            // Only 502 and 504 get dedicated codes; any other status, e.g. 404, is reported as
            // ServerError (3) with the cannot-connect message.
            when(httpCode) {
                502 -> {
                    this.displayErrorDialog(
                        context,
                        GeneralErrorCode.NoNetwork.value,
                        httpCode
                    )
                }
                504 -> {
                    this.displayErrorDialog(
                        context,
                        GeneralErrorCode.NetworkTimeOut.value,
                        httpCode
                    )
                }
                else -> {
                    this.displayErrorDialog(
                        context,
                        GeneralErrorCode.ServerError.value,
                        httpCode
                    )
                }
            }
        }

        fun displayErrorDialogWithHttpCode(
            context: Context,
            httpCode: Int,
            jsonErrorCode: JsonErrorCode
        ) {
            // Passes the JSON code through, e.g. InvalidJsonConfig with HTTP 200 shows the
            // failed-to-retrieve message with 1003 and 200.
            this.displayErrorDialog(
                context,
                jsonErrorCode.value,
                httpCode
            )
        }

        fun createErrorDialogConfig() {

        }
    }
}
