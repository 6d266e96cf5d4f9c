/*
 * Gson-mapped user profile kept in local storage, with selected needs, index-based gender and age
 * choices, and a nested token object. It checks stored data against MainActivity's shared
 * userAccessManager.
 */
package com.fenbetec.socialinclusion.Services.Model

import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity

data class LocalStorageProfileDataModel(

    @SerializedName("name")
    var name: String? = null,
    @SerializedName("oclNum")
    var oclNum: String? = null,
    @SerializedName("specialNeeds")
    var specialNeeds: String? = null,
    @SerializedName("needs")
    var needs: ArrayList<String> = ArrayList(),
    @SerializedName("genderIndex")
    var genderIndex: Int? = -1,
    @SerializedName("ageGroupIndex")
    var ageGroupIndex: Int? = -1,
    @SerializedName("needsIndexList")
    var needsIndexList: ArrayList<Int>? = ArrayList(),
    @SerializedName("accessTokens")
    var accessTokenObject: AccessTokenObject? = null,
    @SerializedName("mobileNumber")
    var mobileNumber: String? = null
) {
    fun isUserInformationExisted(): Boolean {
        // True only when the name is set and the stored mobile number is non-empty and equal to
        // the JWT phone number. Data saved under another number counts as missing.
        return (!name.isNullOrEmpty()) && (!mobileNumber.isNullOrEmpty() && mobileNumber == MainActivity.userAccessManager.jwtPhoneNumber)
    }

    fun getGenderCode() :String{
        // Index 0 gives M and 1 gives F. The default -1, null or any other value gives NP.
        return  when(genderIndex){
            0 -> "M"
            1 -> "F"
            else -> "NP"
        }
    }
}
