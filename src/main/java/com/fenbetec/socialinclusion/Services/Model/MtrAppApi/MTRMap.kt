/*
 * Holds two optional map URLs, urlHR and urlLR, each null unless set.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import com.google.gson.annotations.SerializedName

data class MTRMap(
    @SerializedName("urlHR") var urlHR: String? = null,
    @SerializedName("urlLR") var urlLR: String? = null,
)
