/*
 * Gson model carrying one Long read from the JSON key "home".
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import com.google.gson.annotations.SerializedName

data class DateControl(
    @SerializedName(value = "home") val home: Long
)
