/*
 * Serves verification info from an in-memory cache and refreshes it remotely when the cache is
 * empty or within five minutes of expiry. The callback overload asks the local source first and
 * calls the remote source only when needed, storing each fresh result before passing it on. The
 * blocking overload follows the same steps synchronously.
 */
package com.bramerel.map.auth.user

import android.content.Context
import com.bramerel.map.auth.RequestVerificationCallBack
import com.bramerel.map.auth.UserVerificationInfo

internal class UserRepository(context: Context?) {

    private val userLocalDataSource = UserLocalDataSource()
    /**
     * The !! makes a null context fail here, at construction.
     */
    private val userRemoteDataSource = UserRemoteDataSource(context!!)

    fun getVerificationInfo(request: UserVerificationRequest?, callBack: RequestVerificationCallBack) {
        userLocalDataSource.get(object : RequestVerificationCallBack {
            override fun onSuccess(userVerificationInfo: UserVerificationInfo?) {
                // no valid local data, request it from remote
                if(null==userVerificationInfo || userVerificationInfo.isExpire()){
                    // request is dereferenced only here, so a null request fails only when a
                    // refresh is needed.
                    userRemoteDataSource.getVerification(request!!,object :RequestVerificationCallBack{
                        override fun onSuccess(userVerificationInfo: UserVerificationInfo?) {
                            // Caches the fresh value so that later calls skip the network until it
                            // nears expiry.
                            userLocalDataSource.userVerificationInfo = userVerificationInfo
                            callBack.onSuccess(userVerificationInfo)
                        }

                        override fun onFail(exception: Exception) {
                            callBack.onFail(exception)
                        }

                    })
                } else {
                    callBack.onSuccess(userVerificationInfo)
                }
            }

            override fun onFail(exception: Exception) {
                callBack.onFail(exception)
            }

        })
    }

    fun getVerificationInfo(request: UserVerificationRequest?): UserVerificationInfo? {
        val localData = userLocalDataSource.userVerificationInfo
        if(null == localData || localData.isExpire()){
            val verification = userRemoteDataSource.getVerification(request!!)
            // Stores the result even when it is null, so a failed refresh empties the cache and
            // the next call tries the network again.
            userLocalDataSource.userVerificationInfo = verification
            return verification
        }
        return localData
    }

}
