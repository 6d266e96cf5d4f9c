/*
 * Gson reply to a sent chat text, in which messageId is 0 when the key is absent.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

@Suppress("PropertyName")
data class CallForAssistanceChatSendTextResponseData(
    @SerializedName("messageId")
    var messageId: Int? = 0,

    @SerializedName("returnCode")
    var returnCode: String? = null
)
