/*
 * Supplies the values the request interceptors send as headers: an ID token from UserRepository,
 * cached until it expires; a per-install UUID kept in shared preferences; and an SDK version name
 * read by reflection, chosen by request host. initCognito creates the single shared instance and
 * calls init, which starts a first token fetch. The token request carries the app id, secret,
 * package name and a SHA-1 of the app's signing certificate.
 */
package com.bramerel.map.auth

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import com.bramerel.map.auth.user.UserRepository
import com.bramerel.map.auth.user.UserVerificationRequest
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.UUID

/**
 * 负责提供网络authorization token封装
 *
 */
class CognitoContext constructor(
    private val mContext: Context,
    private val appid: String?,
    private val secret: String?
) {
  /**
   * Null until a fetch yields a value; each refresh in getIdToken overwrites it, with null when
   * that refresh fails.
   */
  private var userVerificationInfo: UserVerificationInfo? = null
  /**
   * Assigned only in init, so getIdToken throws on an instance whose init has not run; initCognito
   * calls init right after construction.
   */
  private lateinit var userRepository: UserRepository

  /**
   * A null result or a failure leaves the cache empty, so the first getIdToken call then fetches
   * on demand.
   */
  fun init() {
    userRepository = UserRepository(mContext).apply {
      getVerificationInfo(
          createVerificationRequest(), object : RequestVerificationCallBack {
        override fun onSuccess(userVerificationInfo: UserVerificationInfo?) {
          if (userVerificationInfo != null) {
            this@CognitoContext.userVerificationInfo = userVerificationInfo
          }
        }

        override fun onFail(exception: Exception) {
          Log.e(TAG, "onFail: ", exception)
        }
      })
    }
  }

  /**
   * Reuses the cached token until it expires, otherwise refetches synchronously and returns the
   * new token only if it is non-null and not already expired; every failing case yields an empty
   * string, which RequestBuilderUtils treats as no token.
   */
  @Synchronized
  fun getIdToken(): String {
    userVerificationInfo?.let {
      if (it.isExpire()) {
        userVerificationInfo = userRepository.getVerificationInfo(createVerificationRequest())
        if (userVerificationInfo != null && !userVerificationInfo!!.isExpire()) {
          return userVerificationInfo?.idToken ?: ""
        }
        return ""
      } else {
        return userVerificationInfo?.idToken ?: ""
      }
    } ?: kotlin.run {
      userVerificationInfo = userRepository.getVerificationInfo(createVerificationRequest())
      if (userVerificationInfo != null && !userVerificationInfo!!.isExpire()) {
        return userVerificationInfo?.idToken ?: ""
      }
      return ""
    }
  }

  /**
   * The first call stores a random UUID, so later calls, even after a restart, return the same
   * value; synchronization keeps concurrent calls on this instance from creating two ids.
   */
  @Synchronized
  fun getIdentifier(): String {
    val sp =
      mContext.getSharedPreferences(IDENTIFIER_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
    var identifier = sp.getString(IDENTIFIER_KEY, null)
    if (identifier == null) {
      identifier = UUID.randomUUID().toString()
      val editor = sp.edit()
      editor.putString(IDENTIFIER_KEY, identifier)
      editor.apply()
    }
    return identifier
  }

  @Synchronized
  fun getPackageName(): String {
    return mContext.packageName
  }

  /**
   * Only the first signature is hashed; each byte becomes two uppercase hex digits, e.g. 0x0A and
   * 0xFF give "0A:FF", so a 20-byte SHA-1 yields 20 pairs and 19 colons. Returns null if a lookup
   * fails.
   */
  @Synchronized
  fun getSignature(): String? {
    try {
      @SuppressLint("PackageManagerGetSignatures")
      val packageSignatures = mContext.packageManager.getPackageInfo(
          mContext.packageName, PackageManager.GET_SIGNATURES
      ).signatures //used to access the signature
      val packageSignature = packageSignatures[0].toByteArray() //convert signatures to byte array
      val messageDigest = MessageDigest.getInstance("SHA1") //to create SHA1 format digest.
      val digest = messageDigest.digest(packageSignature) //SHA1 digest of the apk signature
      val sha1 = StringBuilder()
      for (i in digest.indices) { // colon-separated uppercase hex of the digest
        val hex = Integer.toHexString(0xFF and digest[i].toInt()).uppercase(Locale.US)
        if (hex.length == 1) {
          sha1.append("0")
        }
        sha1.append(hex)
        if (i != digest.size - 1) {
          sha1.append(":")
        }
      }
      return sha1.toString()
    } catch (e: PackageManager.NameNotFoundException) {
      Log.e(TAG, "getSignature: fail", e)
    } catch (e: NoSuchAlgorithmException) {
      Log.e(TAG, "getSignature: fail", e)
    }
    return null
  }

  /**
   * Throws NullPointerException when appid or secret is null or getSignature returned null, and
   * the exception leaves init or getIdToken.
   */
  private fun createVerificationRequest(): UserVerificationRequest {
    val verificationRequest = UserVerificationRequest()
    verificationRequest.appId = appid!!
    verificationRequest.secret = secret!!
    verificationRequest.sha1 = getSignature()!!
    verificationRequest.packageName = getPackageName()
    return verificationRequest
  }

  /**
   * Matches substrings of the whole URL text: it must contain maphive or bramerel, then bms or brm
   * select 101 and bts 102, tested in that order, so a URL with both bms and bts gets 101;
   * anything else gets a single space.
   */
  @Synchronized
  fun getVersionName(host: String): String {
    // 101: map sdk, 102: positioning sdk
    return if (host.contains("maphive") || host.contains("bramerel")) {
      if (host.contains("bms")) {
        getVersionName(101)
      } else if (host.contains("brm")) {
        getVersionName(101)
      } else if (host.contains("bts")) {
        getVersionName(102)
      } else {
        " "
      }
    } else {
      " "
    }
  }

  /**
   * Any type other than 101 selects the positioning class; a missing class or field is logged and
   * gives an empty string.
   */
  private fun getVersionName(sdkType: Int): String {
    val BuildConfigPath =
        if (sdkType == 101)
          "com.bramerel.map.mapxusmap.BuildConfig"
        else
          "com.bramerel.positioning.BuildConfig"
    return try {
      val cls = Class.forName(BuildConfigPath)
      cls.getField("VERSION_NAME").get(null) as String
    } catch (e: Exception) {
      Log.e(TAG, "getVersionName: ", e)
      ""
    }
  }

  companion object {
    private const val TAG = "CognitoContext"
    private const val IDENTIFIER_SHARED_PREFERENCES_NAME = "com.bramerel.sdk.Identifier"
    private const val IDENTIFIER_KEY = "identifier"
    private const val APPID_KEY = "com.bramerel.api.v1.appid"
    private const val SECRET_KEY = "com.bramerel.api.v1.secret"

    /**
     * Read by RequestBuilderUtils; null until initCognito runs, and replaced by each later call.
     */
    @get:Synchronized
    var cognitoContext: CognitoContext? = null
      private set

    @JvmStatic
    @Synchronized
    fun initCognito(context: Context, appid: String?, secret: String?) {
      Log.i(TAG, "initCognito: ")
      cognitoContext = CognitoContext(context, appid, secret)
      cognitoContext!!.init()
    }

    /**
     * Takes app id and secret from manifest meta-data; an absent key is passed on as null. A
     * missing application info or meta-data bundle logs and returns, leaving cognitoContext
     * unchanged.
     */
    @JvmStatic
    @Synchronized
    fun initCognito(context: Context) {
      val appInfo: ApplicationInfo? = try {
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
      } catch (e: PackageManager.NameNotFoundException) {
        Log.e(TAG, "initCognito: get meta data error", e)
        null
      }
      if (appInfo == null) {
        Log.e(TAG, "initCognito: appInfo is null")
        return
      }
      if (appInfo.metaData == null) {
        Log.e(TAG, "initCognito: metaData is null")
        return
      }
      val appid = appInfo.metaData.getString(APPID_KEY)
      val secret = appInfo.metaData.getString(SECRET_KEY)
      initCognito(context, appid, secret)
    }
  }
}
