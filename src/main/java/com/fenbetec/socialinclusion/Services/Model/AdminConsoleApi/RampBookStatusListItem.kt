package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

/**
 * @param stationInfoList Station description
 * @param bookId          Ramp book id
 * @param status          Ramp book status
 * @param message         text related to ramp book status
 * @param reason          Rejection/Abort reason
 */
data class RampBookStatusListItem(@SerializedName("stationInfoList")
                                  var stationInfoList: ArrayList<PortableRampStationInfoList> = ArrayList(),
                                  @SerializedName("bookId")
                                  var bookId: Int? = null,
                                  @SerializedName("status")
                                  var status: Int? = null,
                                  @SerializedName("message")
                                  var message: String? = null,
                                  @SerializedName("reason")
                                  var reason: String? = null)
