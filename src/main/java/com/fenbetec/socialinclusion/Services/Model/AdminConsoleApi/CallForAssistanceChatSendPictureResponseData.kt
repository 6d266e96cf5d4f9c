/*
 * Response to a picture send, with a numeric messageId and a returnCode.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

/**
 * messageId defaults to 0 rather than null, so a missing key reads as 0.
 */
data class CallForAssistanceChatSendPictureResponseData(
    @SerializedName("messageId")
    var messageId: Int? = 0,
    @SerializedName("returnCode")
    var returnCode: String? = null
)
