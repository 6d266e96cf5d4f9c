/*
 * Gson model pairing a code with its desc text, both optional strings.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class CallForAssistanceCreateSpecialNeeds(
    @SerializedName("code")
    var code: String? = null,

    @SerializedName("desc")
    var desc: String? = null
)
