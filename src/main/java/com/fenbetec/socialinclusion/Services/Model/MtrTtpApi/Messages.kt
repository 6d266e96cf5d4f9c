/*
 * Gson-mapped message record in which each SerializedName equals its property name, so JSON keys
 * bind one-to-one; every field is nullable and defaults to null, so keys missing from the JSON
 * read as null.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

data class Messages  (    @SerializedName("msg")
                          var msg: String? = null, @SerializedName("banner")
                          var banner: Int? = null, @SerializedName("bgColor")
                          var bgColor: String? = null, @SerializedName("url")
                          var url: String? = null, @SerializedName("urlm")
                          var urlm: String? = null, @SerializedName("fontSize")
                          var fontSize: Int? = null, @SerializedName("fontColor")
                          var fontColor: String? = null, @SerializedName("msgText")
                          var msgText: String? = null    ){}
