/*
 * Holds a profile-edit payload mapped to JSON by Gson, keeping free-text answers beside index
 * fields for gender, age group and needs, and turning the gender index into a short code.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class UserAccessEditProfileFromData(
    @SerializedName("name") var name: String? = null,
    @SerializedName("octopusNum") var octopusNum: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("age") var age: String? = null,
    @SerializedName("needs")var needs:ArrayList<String> = arrayListOf(),
    @SerializedName("specialNeeds") var specialNeeds: String? = null,
    @SerializedName("genderIndex") var genderIndex:Int? = null,
    @SerializedName("ageGroupIndex") var ageGroupIndex:Int? = null,
    @SerializedName("needsIndexList") var needsIndexList:ArrayList<Int>? = arrayListOf()
){
    /**
     * Maps genderIndex 0, 1 and 2 to "M", "F" and "NP"; a null or any other index returns an empty
     * string.
     */
    fun getGenderCode():String{
        return when (genderIndex) {
            0->"M"
            1->"F"
            2->"NP"
            else ->""
        }
    }
}
