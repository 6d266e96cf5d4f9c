/*
 * Gson-mapped book id and status pair, both null unless set.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class ApimBookStatusList(
    @SerializedName("bookId") var bookId: Int? = null,
    @SerializedName("status") var status: Int? = null
)
