/*
 * Holds the bookId and returnCode that Gson reads from a reply; either stays null when the JSON
 * lacks that key.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

class PortableRampArrivedNoticeResponseData (

    @SerializedName("bookId")
    var bookId: Int? = null,
    @SerializedName("returnCode")
    var returnCode: String? = null

)
