/*
 * A code and description pair, both defaulting to empty strings rather than null.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class UserRegistrationSpecialNeeds (

    @SerializedName ("code")
    var code:String? = "",
    @SerializedName ("desc")
    var desc:String? = ""

)
