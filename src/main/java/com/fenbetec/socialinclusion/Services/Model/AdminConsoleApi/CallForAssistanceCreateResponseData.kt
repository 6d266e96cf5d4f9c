/*
 * Gson reply to creating an assistance call, holding a bookId under the same key the chat send
 * request uses, plus a returnCode.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

@Suppress("PropertyName")
data class CallForAssistanceCreateResponseData(
    @SerializedName("bookId")
    var bookId: String? = null,

    @SerializedName("returnCode")
    var returnCode: String? = null
)
