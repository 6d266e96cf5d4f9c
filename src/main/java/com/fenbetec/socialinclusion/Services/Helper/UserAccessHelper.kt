/*
 * Keeps the user's sign-in state and talks to the admin console and content services on its
 * behalf. A JWT is stored encrypted in AppDataUtil, and its presence alone decides whether the app
 * treats the user as logged in. Access and refresh tokens live in the profile object that
 * LocalStorageProfileUtil loads and saves. Network methods run on GlobalScope coroutines and
 * report through callbacks. Only getUserLoginStatus and getMtrAppApiConfig post those callbacks
 * through HandlerUtils.runOnUiThread; the others call back on the coroutine's thread.
 * setHomePageTitle ties these together: it builds the home title and starts either the login flow
 * or a token exchange when the title is tapped.
 */
package com.fenbetec.socialinclusion.Services.Helper

import android.content.Context
import com.auth0.android.jwt.JWT
import com.google.gson.Gson
import com.microsoft.appcenter.utils.HandlerUtils
import com.fenbetec.socialinclusion.LSConfigKey
import com.fenbetec.socialinclusion.LSConfigWrapper
import com.fenbetec.socialinclusion.Managers.UserAccessManager
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.DataSource.Remote.AdminConsoleApiService
import com.fenbetec.socialinclusion.Services.DataSource.Remote.MtrAppApiService
import com.fenbetec.socialinclusion.Services.Model.AccessTokenObject
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.AdminConsoleBaseResponse
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.GetTokenByIDTokenRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.GetTokenByIDTokenResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.GetTokenByRefreshTokenRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.GetTokenByRefreshTokenResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserLoginInRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserLoginInResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserLoginStatusRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserLoginStatusResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserRegistrationRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserRegistrationResponseData
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppContentApiResponseModel
import com.fenbetec.socialinclusion.Services.Repository.AdminConsoleRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrAppRepository
import com.fenbetec.socialinclusion.Utils.AESUtil
import com.fenbetec.socialinclusion.Utils.AdminConsoleDataUtil
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.LocalStorageProfileUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.Users.UserAccessWebViewType
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.awaitResponse

/**
 * Has no fields of its own, so every method reads and writes persistent storage, and separate
 * callers of getInstance see the same stored state.
 */
class UserAccessHelper {

    /**
     * Every write of the login JWT passes through here, including logout's empty string. The key
     * name is looked up from the environment config, and the value is encrypted before it is
     * stored.
     */
    private fun updateLoginAndRegToken(context: Context, token: String) {
        AppDataUtil.putString(
            context,
            LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.MTR_LOGIN_REG_JTW_TOKEN_KEY_NAME),
            AESUtil.encrypt(token)
        )
    }

    /**
     * Returns null for an empty token so that the JWT parser never sees it. A non-empty but
     * malformed token makes the JWT constructor throw.
     */
    private fun getJwtPhoneNumber(jwtToken: String): String? {
        if (jwtToken.isEmpty()) {
            return null
        }
        val jwt = JWT(jwtToken)
        jwt.issuer
        // Yields null when the token has no claim of this name.
        return jwt.getClaim("signInNames.phoneNumber").asString()
    }

    /**
     * The callback is handed to the login bottom sheet and is not run here; setHomePageTitle uses
     * it to refresh the UI once the sheet reports back.
     */
    fun startUserLogin(mainActivity: MainActivity, title: String, callback: (title: String) -> Unit) {
        mainActivity.displayUserAccessWebViewBottomSheet(UserAccessWebViewType.Login, MainBottomSheetFragment.createBundle(title), callback)
    }

    /**
     * Logging out only overwrites the stored JWT with an empty string. The access and refresh
     * tokens in the profile object are left untouched.
     */
    fun startUserLogout(context: Context) {
        setJwtToken(context, "")
    }

    /**
     * Logged in means the stored value decrypts to a non-empty string. Nothing checks the JWT's
     * expiry or signature here.
     */
    fun getIsLogin(context: Context): Boolean {
        val token = AppDataUtil.getString(
            context,
            LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.MTR_LOGIN_REG_JTW_TOKEN_KEY_NAME),
            ""
        )
        return !AESUtil.decrypt(token!!).isNullOrEmpty()
    }

    /**
     * Returns the decrypted JWT when logged in, and otherwise "" rather than null, so callers can
     * take its length or parse it without a null check.
     */
    fun getJwtToken(context: Context): String {
        if (getIsLogin(context)) {
            val token = AppDataUtil.getString(
                context,
                LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.MTR_LOGIN_REG_JTW_TOKEN_KEY_NAME),
                ""
            )
            return AESUtil.decrypt(token)
        }
        return ""
    }

    /**
     * Overloads the private String version by parameter type. Both a missing login and a missing
     * phone claim end up as "".
     */
    fun getJwtPhoneNumber(context: Context): String {
        val jwtPhoneNumber = getJwtPhoneNumber(getJwtToken(context))
        if (jwtPhoneNumber.isNullOrEmpty()) {
            return ""
        }
        // replace removes every occurrence of "+852", not just a leading one. For example,
        // "+85291234567" becomes "91234567".
        return jwtPhoneNumber.replace("+852", "")
    }

    /**
     * Public entry to the same encrypted write that logout uses, for example with the JWT returned
     * by the login web view.
     */
    fun setJwtToken(context: Context, token: String) {
        updateLoginAndRegToken(context, token)
    }

    companion object {
        private var INSTANCE: UserAccessHelper? = null

        /**
         * The instance is created lazily on first call. Later calls return that same object.
         */
        fun getInstance(): UserAccessHelper {
            if (INSTANCE == null) {
                synchronized(this) {
                    INSTANCE = UserAccessHelper()
                }
            }
            return INSTANCE!!
        }
    }

    /**
     * The callback's isError reflects only the HTTP status. The caller must inspect the body,
     * which may be null, for any error code from the API.
     */
    fun loginIn(context: Context, callback: (isError: Boolean, response: AdminConsoleBaseResponse<UserLoginInResponseData>?) -> Unit) {
        GlobalScope.launch {
            val apiService = AdminConsoleApiService.getInstance()
            val adminConsoleRepository = AdminConsoleRepository(apiService)
            // The stored custom access token is sent as the b2cToken, so getAccessToken or
            // refreshAccessToken must have saved one for this request to carry a value.
            val accessToken = LocalStorageProfileUtil.getAccessTokenObject(context)
            val userLoginInRequestData = UserLoginInRequestData(
                b2cToken = accessToken.customAccessToken,
                deviceId = AppDataUtil.getDeviceId(context)
            )
            val loginInCall: Call<AdminConsoleBaseResponse<UserLoginInResponseData>> = adminConsoleRepository.userLoginIn(userLoginInRequestData)
            // Only IOException, such as a connection failure, is turned into callback(true, null).
            // HTTP error statuses come back as an unsuccessful Response instead.
            val response = try {
                loginInCall.awaitResponse()
            } catch (e: IOException) {
                e.printStackTrace()
                callback(true, null)
                return@launch
            }
            val isError = !response.isSuccessful
            callback(isError, response.body())
        }
    }

    /**
     * Builds a registration request from the locally saved profile and reports only success or
     * failure. The String passed to the callback is always "".
     */
    fun updateProfile(context: Context, callback: (isError: Boolean, response: String) -> Unit) {
        GlobalScope.launch {
            val localStorageProfileObject = LocalStorageProfileUtil.getLocalStorageProfileObject(context)
            val apiService = AdminConsoleApiService.getInstance()
            val adminConsoleRepository = AdminConsoleRepository(apiService)
            val userRegistrationRequestData = UserRegistrationRequestData()
            userRegistrationRequestData.nickName = localStorageProfileObject.name
            userRegistrationRequestData.gender = localStorageProfileObject.getGenderCode()
            var ageGroupIndex = LocalStorageProfileUtil.getLocalStorageProfileObject(context).ageGroupIndex
            val ageList = UserAccessManager.getAgeEnList(context)
            // -1 means no age group was chosen and sends "". A null index also enters the try: the
            // !! throws, and the catch sends "". For example, index 2 with five entries sends
            // ageList[2], while index 7 throws IndexOutOfBounds and sends "".
            if (ageGroupIndex != -1) {
                try {
                    userRegistrationRequestData.ageGroup = ageList[ageGroupIndex!!]
                } catch (e: Exception) {
                    e.printStackTrace()
                    userRegistrationRequestData.ageGroup = ""
                }
            } else {
                userRegistrationRequestData.ageGroup = ""
            }
            userRegistrationRequestData.octopusNumber = localStorageProfileObject.oclNum
            userRegistrationRequestData.b2cToken = LocalStorageProfileUtil.getAccessTokenObject(context).customAccessToken
            userRegistrationRequestData.deviceId = AppDataUtil.getDeviceId(context)
            // Each need is followed by a comma and the free-text special needs go last. For
            // example, needs [a, b] with special needs c give "a,b,c", and without special needs
            // give "a,b,".
            val remark = StringBuffer()
            localStorageProfileObject.needs.forEach { need ->
                remark.append(need).append(",")
            }
            if (!localStorageProfileObject.specialNeeds.isNullOrEmpty()) {
                remark.append(localStorageProfileObject.specialNeeds)
            }
            userRegistrationRequestData.remark = remark.toString()
            val registrationCall: Call<AdminConsoleBaseResponse<UserRegistrationResponseData>> =
                adminConsoleRepository.userRegistration(userRegistrationRequestData)
            // A network IOException reports an error and returns, so the success check below never
            // runs for it.
            val response = try {
                registrationCall.awaitResponse()
            } catch (e: IOException) {
                e.printStackTrace()
                callback(true, "")
                return@launch
            }
            // Success needs the HTTP call, errorCode and returnCode all to succeed ("0").
            var isError = !response.isSuccessful
            if (!isError) {
                var responseData = response.body()
                if (responseData?.errorCode == "0") {
                    val returnCode = response.body()?.data?.returnCode
                    isError = returnCode != "0"
                } else {
                    isError = true
                }
            }
            // isError is true when any of the three checks fails. That includes a missing body,
            // because its null errorCode does not equal "0".
            callback(isError, "")
        }
    }

    /**
     * Exchanges an ID token, in practice the stored JWT, for custom access and refresh tokens. The
     * new tokens are persisted into the profile before the callback runs.
     */
    fun getAccessToken(context: Context, token: String, callback: (isError: Boolean, response: AdminConsoleBaseResponse<GetTokenByIDTokenResponseData>?) -> Unit) {
        GlobalScope.launch {
            val deviceId = AppDataUtil.getDeviceId(context)
            val apiService = AdminConsoleApiService.getInstance()
            val adminConsoleRepository = AdminConsoleRepository(apiService)
            val getTokenByIDTokenRequestData = GetTokenByIDTokenRequestData(id_token = token, device_id = deviceId)
            val getTokenByIDTokenCall: Call<AdminConsoleBaseResponse<GetTokenByIDTokenResponseData>> = adminConsoleRepository.getTokenByIDToken(getTokenByIDTokenRequestData)
            val response = try {
                getTokenByIDTokenCall.awaitResponse()
            } catch (e: IOException) {
                e.printStackTrace()
                callback(true, null)
                return@launch
            }
            // The profile is loaded whether or not the call succeeded, but it is only saved on the
            // errorCode "0" path.
            val isError = !response.isSuccessful
            val localStorageProfileObject = LocalStorageProfileUtil.getLocalStorageProfileObject(context)
            if (!isError) {
                var responseData = response.body()
                // Any token field missing from the response data is stored as null. This
                // overwrites the previous AccessTokenObject completely rather than merging into
                // it.
                if (responseData?.errorCode == "0") {
                    val customAccessToken = response.body()?.data?.customAccessToken
                    val customRefreshToken = response.body()?.data?.customRefreshToken
                    val accessTokenExpiry = response.body()?.data?.customAccessTokenExpiry
                    val refreshTokenExpiry = response.body()?.data?.customRefreshTokenExpiry
                    localStorageProfileObject.accessTokenObject = AccessTokenObject(
                        customAccessToken = customAccessToken,
                        customRefreshToken = customRefreshToken,
                        accessTokenExpiry = accessTokenExpiry,
                        refreshTokenExpiry = refreshTokenExpiry
                    )
                    LocalStorageProfileUtil.setLocalStorageProfileObject(context, localStorageProfileObject)
                }
            }
            // As in loginIn, isError covers only HTTP success. A response with a non-"0" errorCode
            // reports isError false, and the tokens stay unchanged.
            callback(isError, response.body())
        }
    }

    /**
     * The callback runs exactly once. If no refresh is needed, it runs synchronously before this
     * method returns, with the stored access token. If a refresh starts, it runs later from the
     * coroutine with isNeedUpdate set to true.
     */
    fun refreshAccessToken(force: Boolean = false, context: Context, callback: (isNeedUpdate: Boolean, token: String?) -> Unit) {
        var isNeedUpdate = false
        val localStorageProfileObject = LocalStorageProfileUtil.getLocalStorageProfileObject(context)
        val refreshToken = localStorageProfileObject.accessTokenObject?.customRefreshToken
        val accessTokenExpiry = localStorageProfileObject.accessTokenObject?.accessTokenExpiry
        var isOK = false
        // Without both a refresh token and an expiry, no refresh is tried and the stored access
        // token, possibly null, is returned as is.
        if (!refreshToken.isNullOrEmpty() && !accessTokenExpiry.isNullOrEmpty()) {
            val calendarObj = Calendar.getInstance()
            // The yyyyMMddHHmmss pattern gives fixed-width digits from year down to second, so
            // comparing the two values as Longs matches time order. This assumes the stored expiry
            // uses the same format. A non-numeric expiry makes toLong throw.
            val currentDateTimeString =
                SimpleDateFormat("yyyyMMddHHmmss").format(calendarObj.time)
            // Refresh only when forced or once the stored access token has expired
            if (force || currentDateTimeString.toLong() >= accessTokenExpiry.toLong()) {
                isNeedUpdate = true
                isOK = true
                // isOK is set before launching so that the check below skips the synchronous
                // callback, and the coroutine alone answers.
                GlobalScope.launch {
                    val apiService = AdminConsoleApiService.getInstance()
                    val adminConsoleRepository = AdminConsoleRepository(apiService)
                    val deviceId = AppDataUtil.getDeviceId(context)
                    // The refresh token is sent in the request's id_token field.
                    val getTokenByRefreshTokenRequestData = GetTokenByRefreshTokenRequestData(id_token = refreshToken, device_id = deviceId)
                    val getTokenByRefreshTokenCall: Call<AdminConsoleBaseResponse<GetTokenByRefreshTokenResponseData>> = adminConsoleRepository.getTokenByRefreshToken(getTokenByRefreshTokenRequestData)
                    val response = try {
                        getTokenByRefreshTokenCall.awaitResponse()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // A network failure reports isNeedUpdate true with a null token, so
                        // callers must treat null as a failed refresh.
                        callback(isNeedUpdate, null)
                        return@launch
                    }
                    if (response.isSuccessful) {
                        var responseData = response.body()
                        if (responseData?.errorCode == "0") {
                            val customAccessToken = response.body()?.data?.customAccessToken
                            val customRefreshToken = response.body()?.data?.customRefreshToken
                            val accessTokenExpiry = response.body()?.data?.customAccessTokenExpiry
                            val refreshTokenExpiry = response.body()?.data?.customRefreshTokenExpiry
                            localStorageProfileObject.accessTokenObject = AccessTokenObject(
                                customAccessToken = customAccessToken,
                                customRefreshToken = customRefreshToken,
                                accessTokenExpiry = accessTokenExpiry,
                                refreshTokenExpiry = refreshTokenExpiry
                            )
                            LocalStorageProfileUtil.setLocalStorageProfileObject(context, localStorageProfileObject)
                        }
                    }
                    // Passes whatever access token the body holds, which is null when the HTTP
                    // call failed or the body has no data. The stored tokens change only on
                    // errorCode "0".
                    callback(isNeedUpdate, response.body()?.data?.customAccessToken)
                }
            }
        }
        // Reached synchronously on every path. isOK is false only when no refresh coroutine was
        // launched.
        if (!isOK) {
            callback(isNeedUpdate, localStorageProfileObject.accessTokenObject?.customAccessToken)
        }
    }

    /**
     * The callback always runs through HandlerUtils.runOnUiThread, even on the early exit, so
     * callers get one consistent delivery path.
     */
    fun getUserLoginStatus(context: Context, callback: (response: AdminConsoleBaseResponse<UserLoginStatusResponseData>?) -> Unit) {
        val localStorageProfileObject = LocalStorageProfileUtil.getLocalStorageProfileObject(context)
        // The literal "customAccessToken" is treated like a missing token, and no request is sent.
        if (localStorageProfileObject.accessTokenObject?.customAccessToken == null ||
            localStorageProfileObject.accessTokenObject?.customAccessToken == "customAccessToken"
        ) {
            HandlerUtils.runOnUiThread {
                callback(null)
            }
        } else {
            GlobalScope.launch {
                val apiService = AdminConsoleApiService.getInstance()
                val adminConsoleRepository = AdminConsoleRepository(apiService)
                val userLoginStatusRequestData = UserLoginStatusRequestData(
                    b2cToken = localStorageProfileObject.accessTokenObject?.customAccessToken,
                    deviceId = AppDataUtil.getDeviceId(context)
                )
                val getUserLoginStatusCall: Call<AdminConsoleBaseResponse<UserLoginStatusResponseData>> = adminConsoleRepository.userLoginStatus(userLoginStatusRequestData)
                val response = try {
                    getUserLoginStatusCall.awaitResponse()
                } catch (e: IOException) {
                    e.printStackTrace()
                    HandlerUtils.runOnUiThread {
                        callback(null)
                    }
                    return@launch
                }
                // An unsuccessful HTTP status is reported as null, the same as a network failure,
                // so the callback cannot tell the two apart.
                if (response.isSuccessful) {
                    HandlerUtils.runOnUiThread {
                        callback(response.body())
                    }
                } else {
                    HandlerUtils.runOnUiThread {
                        callback(null)
                    }
                }
            }
        }
    }

    /**
     * Loads the static content configuration and caches it under APP_DATA_STATIC_CONTENT before
     * passing it on.
     */
    fun getMtrAppApiConfig(context: Context, callback: (response: MtrAppContentApiResponseModel?) -> Unit) {
        GlobalScope.launch {
            val apiService = MtrAppApiService.getInstance()
            val mtrAppRepository = MtrAppRepository(apiService)
            val contentCall: Call<MtrAppContentApiResponseModel> = mtrAppRepository.getContentApi()
            val response = try {
                contentCall.awaitResponse()
            } catch (e: IOException) {
                e.printStackTrace()
                HandlerUtils.runOnUiThread {
                    callback(null)
                }
                return@launch
            }
            if (response.isSuccessful) {
                val data = response.body()
                // Saving and calling back both happen inside the same UI-thread post, and the save
                // comes first. A successful response with a null body invokes no callback.
                data?.let {
                    HandlerUtils.runOnUiThread {
                        AppDataUtil.saveObject(
                            context,
                            "APP_DATA_STATIC_CONTENT",
                            data
                        )
                        callback(data)
                    }
                }
            } else {
                HandlerUtils.runOnUiThread {
                    callback(null)
                }
            }
        }
    }

    /**
     * Sets the top-bar title and registers the click behaviour in one pass. Both depend on the
     * login state read once at the start of the call.
     */
    fun setHomePageTitle(mainActivity: MainActivity) {
        val isLogin = getIsLogin(mainActivity.applicationContext)
        val localStorageProfileObject = LocalStorageProfileUtil.getLocalStorageProfileObject(mainActivity.applicationContext)
        // %name% is replaced with the profile name, or with "no-name" when the name is null or
        // empty.
        val name = localStorageProfileObject?.name
        var titleString = if (isLogin) {
            mainActivity.getString(R.string.home_page_login_welcome)
                .replace("%name%", if (name.isNullOrEmpty()) "no-name" else name)
        } else {
            mainActivity.getString(R.string.home_page_title_reg_or_login)
        }
        val leftUserInfo = mainActivity.setMainNavTopBarLeftTitle(titleString)
        // The listener captures isLogin as it was at registration. After login, the callback below
        // calls setHomePageTitle again so that a new listener reflects the new state.
        leftUserInfo.setOnClickListener {
            if (!isLogin) {
                // Goes through MainActivity's userAccessManager, not this helper's startUserLogin
                // directly. The lambda runs when the login sheet reports back.
                MainActivity.userAccessManager.startUserLogin(
                    mainActivity.getString(R.string.user_reg_login_title)
                ) {
                    setHomePageTitle(mainActivity)
                    mainActivity.updateLoginStatus()
                    // The profile form is shown unless a saved profile already holds user
                    // information. A profile without that information is cleared first, and a
                    // missing profile goes straight to the form.
                    var isDisplayForm = true
                    if (LocalStorageProfileUtil.isLocalStorageProfileObjectExisted(mainActivity.applicationContext)) {
                        if (LocalStorageProfileUtil.getLocalStorageProfileObject(mainActivity.applicationContext).isUserInformationExisted()) {
                            isDisplayForm = false
                            val storedPhone = LocalStorageProfileUtil.getLocalStorageProfileObject(
                                MainActivity.self!!.applicationContext
                            ).mobileNumber
                            val jwtPhone = MainActivity.userAccessManager.jwtPhoneNumber
                            LogUtil.i("checkNeedDisplayProfile", "no clear 本地 $storedPhone \n 登陆 $jwtPhone")
                        } else {
                            LogUtil.i("checkNeedDisplayProfile", "clear")
                            // The second argument is passed as true when clearing, so the profile
                            // is removed before the registration form opens.
                            LocalStorageProfileUtil.clearStorageProfileObject(MainActivity.self!!.applicationContext, true)
                        }
                    }
                    if (isDisplayForm) {
                        mainActivity.displayUserProfileFormBottomSheet(
                            MainBottomSheetFragment.createBundle(
                                mainActivity.getString(R.string.user_profile_form_title_register)
                            )
                        )
                    }
                }
            } else {
                // An already logged-in tap exchanges the stored JWT for fresh access tokens
                // through getAccessToken, which persists them on success. The callback only logs
                // the outcome.
                val token = getJwtToken(mainActivity.applicationContext)
                LogUtil.d("UserDebug", "Current jwtToken length: ${token.length}")
                getAccessToken(
                    mainActivity.applicationContext,
                    token,
                    { isError, response ->
                        LogUtil.d("UserDebug", "getAccessToken HTTP Request isError: $isError")
                        LogUtil.d("UserDebug", "getAccessToken response errorCode: ${response?.errorCode}")
                    }
                )
                // Logs the locally stored booking data as JSON. This runs right after
                // getAccessToken is launched, without waiting for its result.
                LogUtil.d("UserDebug", "Local Booking Data: ${Gson().toJson(AdminConsoleDataUtil.getLocalStorageBookingRampData(mainActivity.applicationContext))}")
            }
        }
    }
}
