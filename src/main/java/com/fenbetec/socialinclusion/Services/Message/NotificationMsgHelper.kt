/*
 * Turns a pushed notification path into a pair of a kind and a booking id. The kind is "ramp",
 * "call4assist", "livechat" or "no". A ramp path counts only if AdminConsoleDataUtil.checkExit
 * accepts it using MainActivity's application context. One shared helper is handed out through
 * instance.
 */
package com.fenbetec.socialinclusion.Services.Message

import android.content.Context

import com.fenbetec.socialinclusion.Utils.AdminConsoleDataUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity

class NotificationMsgHelper {


    /**
     * 解析推送的通知
     */
    fun parseMsgByType(url: String): Pair<String, String> {
        // Empty input maps to "no" with an empty id, the same result as an unrecognised path.
        if (url.isEmpty()) {
            return Pair("no", "");
        }

        if (url.contains("ramp/status/bookId=")) {
            // The id is the text between the first and second "=". For example,
            // "ramp/status/bookId=42" gives "42". A path with no text after "=" gives an empty id.
            val tmpBookId = url.split("=")[1];

            var isExit = false;
            // With no live MainActivity there is no context to check against, so isExit stays
            // false and a ramp path maps to "no".
            val tmpContext = MainActivity.self?.applicationContext;
            if (MainActivity.self != null && tmpContext != null) {
                if (isExit == false) {
                    isExit = AdminConsoleDataUtil.checkExit(url, tmpContext);
                }
            }

            return if (isExit) Pair("ramp", tmpBookId) else Pair("no", "");
        } else if (url.contains("call4assist/status/bookId=")) {
            // Unlike ramp, this id is returned without any existence check.
            val tmpBookId = url.split("=")[1]
            return Pair("call4assist", tmpBookId);
        } else if (url.contains("call4assist/livechat")) {
            return Pair("livechat", "");
        } else {
            return Pair("no", "");
        }
    }

    companion object {

        private var helperInstance: NotificationMsgHelper? = null

        val instance: NotificationMsgHelper
            get() {
                // The helper is created on the first read of instance and reused afterwards.
                if (helperInstance == null) {
                    synchronized(this) {
                        helperInstance = NotificationMsgHelper()
                    }
                }

                return helperInstance!!
            }
    }

}
