/*
 * Request body for sending a picture, carrying the token, device id and book id.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

/**
 * Unlike the message request, bookId here is an Int, so it is sent as a JSON number.
 */
data class CallForAssistanceChatSendPictureRequestData(
    @SerializedName("b2CToken")
    var b2cToken: String? = null,
    @SerializedName("deviceId")
    var deviceId: String? = null,
    @SerializedName("bookId")
    var bookId: Int? = null
)
