/*
 * Holds one chat message entry as Gson reads it from JSON, each field matched to the key in its
 * @SerializedName annotation.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

/**
 * Every field, messageTime included, is a nullable String defaulting to null, so keys missing from
 * the JSON stay null and callers must check before use.
 */
data class CallForAssistanceChatMsgDetailResponseData(
    @SerializedName("messageId")
    var messageId: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("messageType")
    var messageType: String? = null,
    @SerializedName("eventType")
    var eventType: String? = null,
    @SerializedName("streamType")
    var streamType: String? = null,
    @SerializedName("messageTime")
    var messageTime: String? = null,
    @SerializedName("senderName")
    var senderName: String? = null
)
