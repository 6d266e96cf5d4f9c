/*
 * Holds one station exit, read by Gson from the JSON keys named in each SerializedName, with
 * paired EN and TC text fields. getName and getDescription return the TC value only when
 * LocaleUtil reports ZH, and the EN value otherwise. isHaveLift starts false and is set either
 * directly or through the two setIsHaveLift overloads.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.MtrFastExitUtil

data class StationExit(
    @SerializedName("ID")
    var ID: Int? = null,
    @SerializedName("nameEN")
    var nameEN: String? = null,
    @SerializedName("nameTC")
    var nameTC: String? = null,
    @SerializedName("stationID")
    var stationID: Int? = null,
    @SerializedName("stationExit")
    var stationExit: String? = null,
    @SerializedName("photoURL")
    var photoURL: String? = null,
    @SerializedName("coordinate")
    var coordinate: String? = null,
    @SerializedName("addressEN")
    var addressEN: String? = null,
    @SerializedName("addressTC")
    var addressTC: String? = null,
    @SerializedName("descriptionEN")
    var descriptionEN: String? = null,
    @SerializedName("descriptionTC")
    var descriptionTC: String? = null,
    var isHaveLift: Boolean = false
) {
    /**
     * Every locale other than ZH falls back to nameEN, and either field may be null, so callers
     * must handle a null name.
     */
    fun getName(context: Context): String? {
        return when(LocaleUtil.getCurrentLocale(context)) {
            LocaleUtil.Companion.LOCALE_CODE.ZH -> nameTC
            else -> {
                nameEN
            }
        }
    }

    /**
     * Picks the description the same way as getName, so the name and the description always share
     * one language.
     */
    fun getDescription(context: Context): String? {
        return when(LocaleUtil.getCurrentLocale(context)) {
            LocaleUtil.Companion.LOCALE_CODE.ZH -> descriptionTC
            else -> {
                descriptionEN
            }
        }
    }

    /**
     * Hands this whole exit to MtrFastExitUtil and stores its answer, replacing any value set
     * earlier.
     */
    fun setIsHaveLift(context: Context) {
        isHaveLift = MtrFastExitUtil.isExitHaveLift(context, this)
    }

    fun setIsHaveLift(isHaveLift: Boolean) {
        this.isHaveLift = isHaveLift
    }
}
