/*
 * Immutable record of one database row: a required Int id plus ten nullable String columns, with
 * no defaults, so callers must pass every value.
 */
package com.fenbetec.socialinclusion.Services.Model.DisableDatabase

data class DisabledDataBaseModel(

    val id : Int,


    val stationNo : String? ,

    val key : String? ,

    val value : String? ,

    val aJTextEn : String? ,

    val aJTextZh : String? ,

    val exitCoordinateXY : String? ,

    val stationNameEn : String? ,

    val stationNameZh : String? ,

    val itemEn : String? ,

    val itemZh : String? ,

    )
