/*
 * Describes a station that Gson parses from JSON, adds two mutable fields that are set locally,
 * and picks the display name for the current app locale.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.LocaleUtil

data class Station(
        @SerializedName("ID")
        var ID: String,
        @SerializedName("alias")
        val alias: String,
        @SerializedName("nameEN")
        val nameEN: String,
        @SerializedName("nameTC")
        val nameTC: String,
        @SerializedName("lineIDs")
        val lineIDs: List<String>,
        @SerializedName("coordinate")
        val coordinate: String) {
        override fun toString(): String {
                return "ID: ${this.ID} \nalias: ${this.alias} \nnameEN: ${this.nameEN} \nnameTC: ${this.nameTC} \nlineIDs: ${this.lineIDs} \ncoordinate: ${this.coordinate} \nstationType: ${stationType} \n"
        }

        /**
         * Declared in the body, so this field is left out of equals, hashCode and copy: two
         * stations that differ only in stationType compare equal.
         */
        var stationType: String = ""
        var chooseType: StationChooseType = StationChooseType.MANUAL
        fun getName(context: Context): String {
                return when (LocaleUtil.getCurrentLocale(context)) {
                        // Only the ZH locale code returns nameTC; every other locale falls back to
                        // nameEN.
                        LocaleUtil.Companion.LOCALE_CODE.ZH -> nameTC
                        else -> nameEN
                }
        }
}
