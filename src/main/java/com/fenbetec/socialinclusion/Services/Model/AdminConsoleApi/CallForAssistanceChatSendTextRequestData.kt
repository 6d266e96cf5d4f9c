/*
 * Gson request body for sending one chat text message, with every field nullable and null by
 * default.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

/**
 * The b2cToken property is written under the JSON key b2CToken, which differs only in letter case.
 */
@Suppress("PropertyName")
data class CallForAssistanceChatSendTextRequestData(
    @SerializedName("b2CToken")
    var b2cToken: String? = null,

    @SerializedName("deviceId")
    var deviceId: String? = null,

    @SerializedName("bookId")
    var bookId: String? = null,

    @SerializedName("message")
    var message: String? = null
)
