/*
 * Keeps the last verification info in memory, and get hands it, possibly null or expired, straight
 * to onSuccess.
 */
package com.bramerel.map.auth.user

import com.bramerel.map.auth.RequestVerificationCallBack
import com.bramerel.map.auth.UserVerificationInfo

internal class UserLocalDataSource {

    var userVerificationInfo:UserVerificationInfo? = null

    fun get(callBack: RequestVerificationCallBack){
        callBack.onSuccess(userVerificationInfo)
    }

}
