/*
 * Gson model of a ramp booking status response that maps the JSON field apimRampBookStatusList to
 * rampBookStatusListItem.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class PortableRampStatusResponseData(@SerializedName("apimRampBookStatusList")
                                          var rampBookStatusListItem: ArrayList<RampBookStatusListItem> = ArrayList(),
                                          @SerializedName("returnCode")
                                          var returnCode: String? = null)
