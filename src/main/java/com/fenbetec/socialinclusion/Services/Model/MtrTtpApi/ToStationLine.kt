/*
 * Groups the destination stations listed under one line alias in the response.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ToStationLine(
    @SerializedName("lineAlias")
    var lineAlias: String? = null,
    @SerializedName("toStations")
    var toStations: ArrayList<ToStation> = arrayListOf()
) {
    /**
     * Each ToStation in the list prints through its own toString, so the entries appear as
     * multi-line blocks inside the list's brackets.
     */
    override fun toString(): String {
        return "lineAlias: $lineAlias \n" +
                "toStations: $toStations \n"
    }
}
