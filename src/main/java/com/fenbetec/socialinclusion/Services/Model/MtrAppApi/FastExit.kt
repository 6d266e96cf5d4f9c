/*
 * Gson model holding an XML URL and its "lastModifyDate" string, both nullable and defaulting to
 * null.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import com.google.gson.annotations.SerializedName

data class FastExit (
    @SerializedName("urlXML")
    var urlXML: String? = null,

    @SerializedName("lastModifyDate")
    var lastModifyDate: String? = null)
