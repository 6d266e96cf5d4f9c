/*
 * Wraps the list of urlSite entries; it defaults to null, so readers must handle an absent list.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class UrlData(
    @SerializedName("urls") var urls: ArrayList<urlSite>? = null
)
