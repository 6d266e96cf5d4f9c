/*
 * Groups the SDK and Web in-station options with disable messages. Both options are declared
 * non-null with no defaults, while the messages default to null.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrAppApi

import com.google.gson.annotations.SerializedName

data class InStation(
    @SerializedName("SDK") var SDK: InStationOption,
    @SerializedName("Web") var web: InStationOption,
    @SerializedName("disableMsgEN") var disableMsgEN: String? = null,
    @SerializedName("disableMsgTC") var disableMsgTC: String? = null,
)
