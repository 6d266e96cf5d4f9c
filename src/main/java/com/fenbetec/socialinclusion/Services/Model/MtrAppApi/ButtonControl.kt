/*
 * Maps a JSON object with a string "published" and a boolean "beta" for Gson.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import com.google.gson.annotations.SerializedName

data class ButtonControl (
    @SerializedName("published")
    val published : String,
    @SerializedName("beta")
    val beta : Boolean
)
