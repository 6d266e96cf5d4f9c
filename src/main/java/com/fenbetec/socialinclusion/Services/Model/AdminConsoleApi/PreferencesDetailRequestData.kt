/*
 * Gson request body that carries one nullable code and value pair under the same JSON names.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class PreferencesDetailRequestData(@SerializedName("code")
                                        var code: String? = null,
                                        @SerializedName("value")
                                        var value: String? = null)
