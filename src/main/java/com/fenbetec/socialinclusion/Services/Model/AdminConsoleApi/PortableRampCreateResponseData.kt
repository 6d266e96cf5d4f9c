/*
 * A Gson-mapped pair, bookId and returnCode, each staying null when its key is absent.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class PortableRampCreateResponseData (
        @SerializedName("bookId")
        var bookId: String? = null,
        @SerializedName("returnCode")
        var returnCode: String? = null
)
