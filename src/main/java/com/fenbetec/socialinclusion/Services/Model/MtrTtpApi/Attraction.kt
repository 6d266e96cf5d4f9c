/*
 * Holds one record that Gson reads from JSON. Each property is bound to the JSON key named in its
 * @SerializedName annotation, so renaming a Kotlin property leaves the key it reads unchanged,
 * while editing the annotation string changes it. Many text fields come as a pair, one with an En
 * suffix and one without, and MTRThreadMapX and MTRThreadMapY are read as Double.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var that defaults to null, so a key that is missing or null in the
 * JSON leaves that property null, and callers must null-check each field. Because every parameter
 * has a default, Kotlin also generates a no-argument constructor. As a data class, its equals,
 * hashCode and copy cover all of these properties.
 */
data class Attraction(
    @SerializedName("AttractionID")
    var AttractionID: Int? = null,

    @SerializedName("CatTypeEn")
    var CatTypeEn: String? = null,

    @SerializedName("CatType")
    var CatType: String? = null,

    @SerializedName("CatSubTypeEn")
    var CatSubTypeEn: String? = null,

    @SerializedName("CatSubType")
    var CatSubType: String? = null,

    @SerializedName("MTRLineEn")
    var MTRLineEn: String? = null,

    @SerializedName("MTRLine")
    var MTRLine: String? = null,

    @SerializedName("MTRStationNo")
    var MTRStationNo: String? = null,

    @SerializedName("MTRStationEn")
    var MTRStationEn: String? = null,

    @SerializedName("MTRStationAllExit")
    var MTRStationAllExit: String? = null,

    @SerializedName("MTRStationExit")
    var MTRStationExit: String? = null,

    @SerializedName("MTRStationExitSub")
    var MTRStationExitSub: String? = null,

    @SerializedName("MTRThreadSubjectEn")
    var MTRThreadSubjectEn: String? = null,

    @SerializedName("MTRThreadSubject")
    var MTRThreadSubject: String? = null,

    @SerializedName("MTRThreadAddrEn")
    var MTRThreadAddrEn: String? = null,

    @SerializedName("MTRThreadAddr")
    var MTRThreadAddr: String? = null,

    @SerializedName("MTRThreadHowToGoEn")
    var MTRThreadHowToGoEn: String? = null,

    @SerializedName("MTRThreadHowToGo")
    var MTRThreadHowToGo: String? = null,

    @SerializedName("MTRThreadTEL")
    var MTRThreadTEL: String? = null,

    @SerializedName("MTRThreadWorkingHour")
    var MTRThreadWorkingHour: String? = null,

    @SerializedName("MTRThreadWorkingHourChi")
    var MTRThreadWorkingHourChi: String? = null,

    @SerializedName("MTRThreadMapX")
    var MTRThreadMapX: Double? = null,

    @SerializedName("MTRThreadMapY")
    var MTRThreadMapY: Double? = null,

    @SerializedName("MTRThreadWebsite")
    var MTRThreadWebsite: String? = null,

    @SerializedName("MTRThreadDesc")
    var MTRThreadDesc: String? = null,

    @SerializedName("MTRThreadDescEn")
    var MTRThreadDescEn: String? = null,

    @SerializedName("PhotoURL")
    var PhotoURL: String? = null,

    @SerializedName("MTRThreadWebAdd")
    var MTRThreadWebAdd: String? = null
)
