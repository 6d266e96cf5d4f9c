/*
 * Response model pairing the Attractions list with the error fields required by the shared base
 * model.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

data class MtrTtpAttractionsResponseModel(
    @SerializedName("Attractions")
    val attractions: List<Attraction>,
    @SerializedName("errorCode")
    override val errorCode: String?,
    @SerializedName("errorMsg")
    override val errorMsg: String?
) : MtrTtpBaseResponseModel() {
    /**
     * Builds a three-line summary; each line ends with a space and newline, so the result always
     * ends in a newline.
     */
    override fun toString(): String {
        var returnString = ""
        returnString += "Attractions: $attractions \n"
        returnString += "errorCode: $errorCode \n"
        returnString += "errorMsg: $errorMsg \n"
        return returnString
    }
}
