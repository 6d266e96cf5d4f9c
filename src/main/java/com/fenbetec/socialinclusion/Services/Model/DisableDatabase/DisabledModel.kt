/*
 * Holds one row of disabled-access facility data for a station, with each text field kept as an
 * English and a Chinese column. Each getter passes its English value first and its Chinese value
 * second, with the caller's Context, to StringUtil.getStringWithLocale.
 */
package com.fenbetec.socialinclusion.Services.Model.DisableDatabase

import android.content.Context

import com.fenbetec.socialinclusion.Utils.StringUtil

/**
 * This is a plain class, not a data class, so instances compare by reference and have no generated
 * copy or toString.
 */
class DisabledModel (
    val id: Int,
    val stationNo: String?,
    val key: String?,
    val value: String?,
    val aJTextEn: String?,
    val aJTextZh: String?,
    val exitCoordinateXY: String?,
    val stationNameEn: String?,
    val stationNameZh: String?,
    val itemEn: String?,
    val itemZh: String?,
    val itemCode: String?,
    val categoryId: String?,
    val categoryEn: String?,
    val categoryZh: String?,
    val facilityEn: String?,
    val facilityZh: String?,
    val sortingOrder: String?
){
    fun getAJText(context: Context): String {
        return StringUtil.getStringWithLocale(context, aJTextEn, aJTextZh)
    }
    fun getStationName(context: Context): String {
        return StringUtil.getStringWithLocale(context, stationNameEn, stationNameZh)
    }
    fun getItem(context: Context): String {
        return StringUtil.getStringWithLocale(context, itemEn, itemZh)
    }
    fun getCategory(context: Context): String {
        return StringUtil.getStringWithLocale(context, categoryEn, categoryZh)
    }
    fun getFacility(context: Context): String {
        return StringUtil.getStringWithLocale(context, facilityEn, facilityZh)
    }
}
