/*
 * Holds Gson-mapped version bounds, store links and English and TC update messages for iOS and
 * Android. Every field is nullable and defaults to null, so keys missing from the JSON leave null
 * values.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.StringUtil

data class ForceUpdate(
    @SerializedName("iosMinVer") var iosMinVer: String? = null,
    @SerializedName("iosMaxVer") var iosMaxVer: String? = null,
    @SerializedName("androidMinVer") var androidMinVer: String? = null,
    @SerializedName("androidMaxVer") var androidMaxVer: String? = null,
    @SerializedName("iosAppStore") var iosAppStore: String? = null,
    @SerializedName("androidPlayStore") var androidPlayStore: String? = null,
    @SerializedName("softUpdateMsgEN") var softUpdateMsgEN: String? = null,
    @SerializedName("softUpdateMsgTC") var softUpdateMsgTC: String? = null,
    @SerializedName("forceUpdateMsgEN") var forceUpdateMsgEN: String? = null,
    @SerializedName("forceUpdateMsgTC") var forceUpdateMsgTC: String? = null,
) {
    /**
     * Hands the English and TC soft-update texts to StringUtil.getStringWithLocale along with the
     * context, so the locale-based choice lives there. Either text may be null.
     */
    fun getSoftUpdateMsg(context: Context) = StringUtil.getStringWithLocale(context, softUpdateMsgEN, softUpdateMsgTC)
    /**
     * Uses the same locale-based choice as the soft message, but over the force-update texts.
     */
    fun getForceUpdateMsg(context: Context) = StringUtil.getStringWithLocale(context, forceUpdateMsgEN, forceUpdateMsgTC)
}
