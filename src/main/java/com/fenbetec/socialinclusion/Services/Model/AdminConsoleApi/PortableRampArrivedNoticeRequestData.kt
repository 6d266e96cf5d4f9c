/*
 * Holds the token and device id that Gson writes under the JSON keys b2CToken and deviceId; both
 * stay null unless set.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

class PortableRampArrivedNoticeRequestData (

    @SerializedName("b2CToken")
    var b2cToken: String? = null,
    @SerializedName("deviceId")
    var deviceId: String? = null

)
