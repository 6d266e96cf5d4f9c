/*
 * Describes one destination station on a line, with first and last train times kept as raw
 * strings.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

data class ToStation(
    @SerializedName("toStationId")
    var ID: Int? = null,
    @SerializedName("firstTrain")
    var firstTrain: String? = null,
    @SerializedName("lastTrain")
    var lastTrain: String? = null
) {
    /**
     * Builds multi-line debug text, and null fields print as null.
     */
    override fun toString(): String {
        return "ID: $ID \n" +
                "firstTrain: $firstTrain \n" +
                "lastTrain: $lastTrain \n"
    }
}
