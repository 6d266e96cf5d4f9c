/*
 * Request body naming one chat message by bookId and messageId, alongside a b2CToken and deviceId.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

/**
 * The property b2cToken is written under the JSON key b2CToken, and every field defaults to null.
 */
data class CallForAssistanceChatMsgRequestData(
    @SerializedName("b2CToken")
    var b2cToken: String? = null,
    @SerializedName("deviceId")
    var deviceId: String? = null,
    @SerializedName("bookId")
    var bookId: String? = null,
    @SerializedName("messageId")
    var messageId: String? = null
)
