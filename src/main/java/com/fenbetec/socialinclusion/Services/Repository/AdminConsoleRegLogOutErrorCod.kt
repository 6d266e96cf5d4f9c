/*
 * String result codes for login and logout: success plus three error reasons.
 */
package com.fenbetec.socialinclusion.Services.Repository

object AdminConsoleRegLogOutErrorCod {
    const val SUCCESS: String = "0"
    //ErrorCode
    const val ACCOUNT_IS_DELETED: String = "1"
    const val FORCE_LOGIN_OUT: String = "2"
    const val UNKNOWN_DEVICE: String = "3"
}
