/*
 * Fetches an app verification token from a remote server and turns it into a UserVerificationInfo.
 * Both getVerification overloads run the Retrofit call on a shared three-thread pool. One reports
 * through a callback, while the other blocks until its task finishes and returns the result. A
 * response counts only when it is successful and its body code is 0. generateUserVerificationInfo
 * then reads the expiry from the JWT payload that getPayloadFromIdtoken extracts.
 */
package com.bramerel.map.auth.user

import android.content.Context
import android.util.Base64
import android.util.Log
import com.bramerel.map.auth.MapServerResult
import com.bramerel.map.auth.OkhttpClientFactory
import com.bramerel.map.auth.R
import com.bramerel.map.auth.RequestVerificationCallBack
import com.bramerel.map.auth.UserVerificationInfo
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask

internal class UserRemoteDataSource(context: Context) {

    companion object {
        private const val TAG = "UserRemoteDataSource"
    }

    /**
     * Shared by both overloads, so at most three verification requests run at the same time.
     */
    private val networkIO: Executor = Executors.newFixedThreadPool(3)

    /**
     * Built once per instance with the client from getNotAuthOkhttpClient, a base URL taken from
     * the verification_server string resource, and Gson for bodies.
     */
    private val userRemoteService = Retrofit.Builder()
        .client(OkhttpClientFactory.getNotAuthOkhttpClient())
        .baseUrl(context.getString(R.string.verification_server))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(UserRemoteService::class.java)

    fun getVerification(userVerificationRequest: UserVerificationRequest, callBack: RequestVerificationCallBack) {
        // The Call is created on the caller's thread but executed on the pool.
        val call = userRemoteService.verification(userVerificationRequest)

        networkIO.execute {
            try {
                val response = call.execute()
                if (response.isSuccessful) {
                    val body = response.body()
                    // Only a body with code 0 is treated as a successful verification.
                    if (null!=body && body.code == 0) {
                        val generateUserVerificationInfo = generateUserVerificationInfo(body)
                        if(null!=generateUserVerificationInfo){
                            callBack.onSuccess(generateUserVerificationInfo)
                        }
                        // Returning here skips the failure log below.
                        return@execute
                    }
                }
            } catch (e: IOException) {
                Log.e(TAG, "run: ", e)
                callBack.onFail(e)
            }catch (e: JSONException) {
                Log.e(TAG, "run: get expire time from payload fail",e )
                callBack.onFail(e)
            }
            // Reached when the response is unsuccessful or the code is not 0, and also after
            // either catch block has reported its exception.
            Log.e(TAG, "run: bramerel validate appid  fail")
        }
    }

    /**
     * Blocking overload: the calling thread waits on futureTask.get until the pool thread
     * finishes, and every failure path ends in null.
     */
    fun getVerification(userVerificationRequest: UserVerificationRequest): UserVerificationInfo? {
        // use futureTask wait
        val futureTask = FutureTask<UserVerificationInfo?> {
            try {
                val response = userRemoteService.verification(userVerificationRequest).execute()
                if(response.isSuccessful){
                    val body = response.body()
                    if (null!=body && body.code == 0) {
                        return@FutureTask generateUserVerificationInfo(body)
                    }
                }else{
                    Log.e(TAG, "call: ${response.errorBody()}" )
                }
            }catch (e:Exception){
                // Any exception from the request or from parsing is logged here and falls through
                // to the null result.
                Log.e(TAG, "call: ", e)
            }
            Log.e(TAG, "run: bramerel validate appid  fail")
            null
        }
        networkIO.execute(futureTask)
        try {
            return futureTask.get()
        }catch (e:ExecutionException){
            Log.e(TAG, "getVerification: ",e )
        }catch (e: InterruptedException){
            Log.e(TAG, "getVerification: ",e )
            // Restores the interrupt flag, which catching InterruptedException cleared, so callers
            // can still see it.
            Thread.currentThread().interrupt()
        }
        return null
    }

    /**
     * Returns null when the token payload cannot be parsed as JSON; otherwise the info carries the
     * token and its expiry.
     */
    private fun generateUserVerificationInfo(mapServerResult: MapServerResult<UserVerificationResult>):UserVerificationInfo?{
        val result = mapServerResult.result
        val userVerificationInfo = UserVerificationInfo()
        userVerificationInfo.idToken = result?.idToken
        val payloadFromIdtoken = getPayloadFromIdtoken(result?.idToken ?: "")
        val payload = payloadFromIdtoken ?: run {
            Log.e(TAG, "run: payload is null")
            return null
        }
        // exp is in seconds, and appending three zeros turns it into milliseconds to match
        // System.currentTimeMillis in isExpire. For example, 1234 becomes 1234000. A missing exp
        // throws JSONException, which the callback overload catches.
        userVerificationInfo.expireTime = (payload.getLong("exp").toString() + "000").toLong()
        Log.i(TAG, "run: bramerel validate appid success")
        return userVerificationInfo
    }

    /**
     * get jwt payload
     * part1.part2.part3
     * jwt: part2
     */
    private fun getPayloadFromIdtoken(idToken: String):JSONObject?{
        val split = idToken.split(".")
        // The token has the form header.payload.signature; only the second segment is decoded, as
        // URL-safe Base64, into UTF-8 text.
        val payload = String(Base64.decode(split[1], Base64.URL_SAFE), Charsets.UTF_8)
        return try {
            JSONObject(payload)
        }catch (e: JSONException){
            Log.e(TAG, "decodePayload: convert payload to json error", e);
            null
        }
    }

}
