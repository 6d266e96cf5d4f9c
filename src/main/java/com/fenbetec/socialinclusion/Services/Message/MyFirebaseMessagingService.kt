/*
 * Receives Firebase push callbacks. A new token is saved through AppDataUtil, and
 * MainActivity.azureNotification is then run on the main thread. An incoming message becomes a
 * NotificationData built from its text and its data "type" and "path" entries. That data goes to
 * CustomNotificationManager unless the message has no text, or it is a live-chat message while the
 * chat screen is showing.
 */
package com.fenbetec.socialinclusion.Services.Message

import android.os.Handler
import android.os.Looper

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fenbetec.socialinclusion.Managers.CustomNotificationManager
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.NotificationData
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        LogUtil.d(TAG, "Refreshed token: $token")
        AppDataUtil.setFirebaseDeviceToken(this@MyFirebaseMessagingService, token)

        // The Handler posts the work, so azureNotification runs later on the main thread. By then
        // the token has already been saved above.
        Handler(Looper.getMainLooper()).post {
            MainActivity.azureNotification();
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The notification body takes priority. For data-only messages the text falls back to the
        // "message" data entry. If both are missing, msgStr stays null and nothing is shown.
        var msgStr: String? = remoteMessage.notification?.body
        if (msgStr == null) {
            msgStr = remoteMessage.data["message"];
        }
        LogUtil.i("onMessageReceived", msgStr.toString());

        // type and path start as empty strings. They are then overwritten by the data entries,
        // which are null when those keys are absent.
        var notifyData = NotificationData(msgStr, "", "");
        try {
            val typeStr = remoteMessage.data["type"];
            val pathStr = remoteMessage.data["path"];
            notifyData.type = typeStr;
            notifyData.path = pathStr;


            // Every data entry is logged as key=value on its own line, for example
            // "type=x\npath=y\n".
            var msgLogStr = "";
            val remoteMessageData = remoteMessage.data;
            remoteMessageData.entries.forEach { element ->
                val key = element.key
                val value = element.value

                msgLogStr = msgLogStr + key + "=" + value + "\n";
            }
            LogUtil.i("onMessageReceived2", msgLogStr);


        } catch (ex: Exception) {
            ex.printStackTrace();
        }

        // Messages without text are only logged, never shown.
        if (msgStr != null) {
            // Live chat messages are not shown as notifications while the chat screen is open
            if (notifyData != null && notifyData.path != null && notifyData.path!!.contains("call4assist/livechat")) {
                // Suppression needs both conditions. For example, a path containing
                // "call4assist/livechat" is dropped only while getChatFragmentShow reports true;
                // otherwise it is still shown.
                if (AppDataUtil.getChatFragmentShow(this)) {
                    return
                }
            }

            CustomNotificationManager.getInstance().showNotification(notifyData);
        }
    }

    companion object {

        private const val TAG = "MyFirebaseMessagingService"
    }
}
