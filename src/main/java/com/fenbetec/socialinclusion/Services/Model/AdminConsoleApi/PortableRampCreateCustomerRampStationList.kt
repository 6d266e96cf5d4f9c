/*
 * Holds one entry of line id, station id and link type, which Gson maps to the capitalised JSON
 * keys StationId and LinkType.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class PortableRampCreateCustomerRampStationList (

    @SerializedName("lineId")
    var lineId: Int? = null,
    @SerializedName("StationId")
    var StationId: Int? = null,
    @SerializedName("LinkType")
    var LinkType: String? = null

)
