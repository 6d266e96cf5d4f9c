/*
 * Response that pairs a bookId and returnCode with the list of message entries, each parsed into
 * CallForAssistanceChatMsgDetailResponseData.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * messages starts as an empty list, so a response with no messages key gives no entries instead of
 * null.
 */
data class CallForAssistanceChatMsgResponseData(
    @SerializedName("bookId")
    var bookId: String? = null,
    @SerializedName("returnCode")
    var returnCode: String? = null,
    @SerializedName("messages")
    var messages: ArrayList<CallForAssistanceChatMsgDetailResponseData> = arrayListOf()
)
