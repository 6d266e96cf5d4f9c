/*
 * Gson maps the signages array and the two error keys onto this response; toString puts each on
 * its own line, rendering the list through its elements' own toString.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

data class MtrTtpMTRSignagesResponseModel(
    @SerializedName("signages")
    val signages: List<Signage>,
    @SerializedName("errorCode")
    override val errorCode: String?,
    @SerializedName("errorMsg")
    override val errorMsg: String?
) : MtrTtpBaseResponseModel() {

    override fun toString(): String {
        var t = ""
        t += "signages: $signages \n"
        t += "errorCode: $errorCode \n"
        t += "errorMsg: $errorMsg \n"
        return t
    }
}
