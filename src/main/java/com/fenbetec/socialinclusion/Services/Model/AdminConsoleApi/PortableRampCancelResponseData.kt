/*
 * Holds the same bookId and returnCode keys as the arrival reply, but as a data class it compares
 * by value.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class PortableRampCancelResponseData (

    @SerializedName("bookId")
    var bookId: Int? = null,
    @SerializedName("returnCode")
    var returnCode: String? = null

)
