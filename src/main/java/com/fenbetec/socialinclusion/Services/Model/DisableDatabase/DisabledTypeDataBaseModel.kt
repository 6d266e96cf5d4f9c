package com.fenbetec.socialinclusion.Services.Model.DisableDatabase

/**
 * sortingOrder is a String, so plain sorting puts "10" before "2".
 */
data class DisabledTypeDataBaseModel(

    val id : Int,

    val itemCode : String? ,

    val categoryId : String? ,

    val categoryZh : String? ,

    val facilityEn : String? ,

    val facilityZh : String? ,

    val sortingOrder : String? ,

    )
