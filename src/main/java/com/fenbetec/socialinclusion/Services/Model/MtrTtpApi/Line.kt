/*
 * Describes one line parsed by Gson, with English and TC names, and adds a multi-line text dump
 * and a display name picked by locale.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.LocaleUtil

/**
 * No field has a default, so each JSON key is expected to be present.
 */
data class Line(
        @SerializedName("ID")
        val ID: String,
        @SerializedName("alias")
        val alias: String,
        @SerializedName("nameEN")
        val nameEN: String,
        @SerializedName("nameTC")
        val nameTC: String,
        @SerializedName("color")
        val color: String,
        @SerializedName("zoneID")
        val zoneID: String,
        @SerializedName("stationIDs")
        val stationIDs: List<String>,
        @SerializedName("coordinate")
        val coordinate: String
)
{
    /**
     * Replaces the data class's one-line toString with one "key: value " line per field, each
     * ending in a space and a newline.
     */
    override fun toString(): String {
        var result = ""

        result += "ID: " + this.ID + " \n"
        result += "alias: " + this.alias + " \n"
        result += "nameEN: " + this.nameEN + " \n"
        result += "nameTC: " + this.nameTC + " \n"
        result += "color: " + this.color + " \n"
        result += "zoneID: " + this.zoneID + " \n"
        // The list prints in its own bracket form, so stationIDs [A, B] gives "stationIDs: [A, B]
        // \n".
        result += "stationIDs: " + this.stationIDs + " \n"
        result += "coordinate: " + this.coordinate + " \n"
        return result
    }

    fun getName(context: Context): String {
        // Only the ZH locale picks nameTC; every other locale falls back to nameEN.
        return when (LocaleUtil.getCurrentLocale(context)) {
            LocaleUtil.Companion.LOCALE_CODE.ZH -> this.nameTC
            else -> this.nameEN
        }
    }
}
