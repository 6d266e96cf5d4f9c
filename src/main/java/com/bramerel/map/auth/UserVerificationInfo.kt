/*
 * Holds an ID token and its expiry time in milliseconds; isExpire reports true once fewer than
 * 300000 ms remain before expiry.
 */
package com.bramerel.map.auth

internal class UserVerificationInfo {
    var idToken: String? = null
    var expireTime: Long = 0

    fun isExpire():Boolean{
        return expireTime - System.currentTimeMillis() < DIFF_TIME
    }

    companion object{
        private const val DIFF_TIME = 300000L
    }
}
