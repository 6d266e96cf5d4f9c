/*
 * A Gson-mapped code and desc pair; both default to null.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class PortableRampCreateSpecialNeeds (
        @SerializedName("code")
        var code: String? = null,
        @SerializedName("desc")
        var desc: String? = null
)
