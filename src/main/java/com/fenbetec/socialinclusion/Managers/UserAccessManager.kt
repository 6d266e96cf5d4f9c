/*
 * Gives the rest of the app one shared entry point for login, logout, JWT and access-token
 * handling, and forwards each call to the UserAccessHelper singleton. Calls that have no context
 * parameter take their context from the activity stored by initManager, so initManager must run
 * first. Calls that take an explicit context can run without it. The companion object builds the
 * localized option lists for the profile form, and two methods wipe the locally stored profile,
 * either whole or only its personal fields.
 */
package com.fenbetec.socialinclusion.Managers

import android.content.Context
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.DataSource.Remote.AdminConsoleApiService
import com.fenbetec.socialinclusion.Services.Helper.UserAccessHelper
import com.fenbetec.socialinclusion.Services.Model.AccessTokenObject
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.AdminConsoleBaseResponse
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.GetTokenByIDTokenResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserLoginInResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserLoginStatusResponseData
import com.fenbetec.socialinclusion.Services.Model.LocalStorageProfileDataModel
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppContentApiResponseModel
import com.fenbetec.socialinclusion.Services.Repository.AdminConsoleRepository
import com.fenbetec.socialinclusion.Utils.AdminConsoleDataUtil
import com.fenbetec.socialinclusion.Utils.LocalStorageProfileUtil
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity

class UserAccessManager {
    /**
     * This is set only by initManager. Every member that reads it uses !!, so calling one of them
     * before initManager throws.
     */
    private var mainActivity: MainActivity? = null
    private var userAccessApiRepo = AdminConsoleRepository(AdminConsoleApiService.getInstance())
    private var userAccessHelper = UserAccessHelper.getInstance()

    companion object {
        private var INSTANCE: UserAccessManager? = null

        // This creates the instance on the first call and then returns that same instance.
        fun getInstance(): UserAccessManager {
            if (INSTANCE == null) {
                synchronized(this) {
                    INSTANCE = UserAccessManager()
                }
            }
            return INSTANCE!!
        }

        fun getGenderList(context: Context): ArrayList<String> {
            return arrayListOf(
                context.getString(R.string.ui_profile_form_gender_male),
                context.getString(R.string.ui_profile_form_gender_female),
                context.getString(R.string.ui_profile_form_gender_not_provide),
            )
        }

        // These are the six age ranges in the current locale. getAgeEnList builds the same six
        // resources in the same order, so one index picks the matching entry in both lists.
        fun getAgeList(context: Context): ArrayList<String> {
            return arrayListOf(
                context.getString(R.string.ui_profile_age_range_below_30),
                context.getString(R.string.ui_profile_age_range_31_to_40),
                context.getString(R.string.ui_profile_age_range_41_to_50),
                context.getString(R.string.ui_profile_age_range_51_to_60),
                context.getString(R.string.ui_profile_age_range_61_to_71),
                context.getString(R.string.ui_profile_age_range_71_and_above),
            )
        }

        // These are the same resources as getAgeList, but each is resolved through
        // LocaleUtil.getLanguageEn, so the list order matches getAgeList position by position.
        fun getAgeEnList(context: Context): ArrayList<String> {
            return arrayListOf(
                LocaleUtil.getLanguageEn(context,R.string.ui_profile_age_range_below_30),
                LocaleUtil.getLanguageEn(context,R.string.ui_profile_age_range_31_to_40),
                LocaleUtil.getLanguageEn(context,R.string.ui_profile_age_range_41_to_50),
                LocaleUtil.getLanguageEn(context,R.string.ui_profile_age_range_51_to_60),
                LocaleUtil.getLanguageEn(context,R.string.ui_profile_age_range_61_to_71),
                LocaleUtil.getLanguageEn(context,R.string.ui_profile_age_range_71_and_above),
            )
        }

        fun getNeedsList(context: Context): ArrayList<String> {
            return arrayListOf(
                context.getString(R.string.ui_profile_needs_selection_inconvenient),
                context.getString(R.string.ui_profile_needs_selection_visually_impaired),
                context.getString(R.string.ui_profile_needs_selection_hearing_loss),
            )
        }

        // This list runs parallel to getNeedsList: index 0 maps to "DIS", index 1 to "VIM" and
        // index 2 to "HIM". The context parameter is not read.
        fun getNeedsCodeList(context: Context): ArrayList<String> {
            return arrayListOf(
                "DIS",
                "VIM",
                "HIM",
            )
        }
    }

    fun initManager(mainActivity: MainActivity) {
        this.mainActivity = mainActivity
    }

    /**
     * The activity itself is passed, not its application context, unlike the other forwarding
     * calls.
     */
    fun startUserLogin(title:String, callback:(String)->Unit){
        userAccessHelper.startUserLogin(mainActivity!!, title, callback)
    }

    fun startUserLogout(){
        userAccessHelper.startUserLogout(mainActivity!!.applicationContext)
    }

    fun setHomePageTitle(){
        userAccessHelper.setHomePageTitle(mainActivity!!)
    }

    fun getIsLogin(): Boolean {
        return userAccessHelper.getIsLogin(mainActivity!!.applicationContext)
    }

    fun getJwtToken(): String {
        return userAccessHelper.getJwtToken(mainActivity!!.applicationContext)
    }

    val jwtPhoneNumber: String
        get() = userAccessHelper.getJwtPhoneNumber(mainActivity!!.applicationContext)

    fun setJwtToken(token: String) {
        userAccessHelper.setJwtToken(mainActivity!!.applicationContext, token)
    }

    fun getUserLoginStatus(context: Context, callback: (response: AdminConsoleBaseResponse<UserLoginStatusResponseData>?) -> Unit){
        userAccessHelper.getUserLoginStatus(context, callback)
    }

    fun getMtrAppApiConfig(context: Context, callback: (response: MtrAppContentApiResponseModel?) -> Unit){
        userAccessHelper.getMtrAppApiConfig(context, callback)
    }

    /**
     * This overload looks up the stored JWT through getJwtToken, so it still needs initManager
     * even though it takes a context. The overload below takes the ID token directly and does not.
     */
    fun getAccessToken(context: Context, callback: (success: Boolean, response: AdminConsoleBaseResponse<GetTokenByIDTokenResponseData>?) -> Unit){
        userAccessHelper.getAccessToken(context, getJwtToken(), callback)
    }

    fun getAccessToken(context: Context, idToken: String, callback: (success: Boolean, response: AdminConsoleBaseResponse<GetTokenByIDTokenResponseData>?) -> Unit){
        userAccessHelper.getAccessToken(context, idToken, callback)
    }

    fun loginIn(context: Context, callback: (success: Boolean, response: AdminConsoleBaseResponse<UserLoginInResponseData>?) -> Unit){
        userAccessHelper.loginIn(context, callback)
    }

    fun updateProfile(context: Context, callback: (success: Boolean, response: String) -> Unit){
        userAccessHelper.updateProfile(context, callback)
    }

    /**
     * force comes first and has a default, so a caller can leave it out only by naming the context
     * and callback arguments.
     */
    fun refreshAccessToken(force:Boolean = false, context: Context, callback: (success: Boolean, response: String?) -> Unit){
        userAccessHelper.refreshAccessToken(force, context, callback)
    }

    /**
     * This empties the JWT, which needs initManager, and swaps in a new AccessTokenObject. All
     * other stored profile fields are written back unchanged. It reads and writes through
     * MainActivity.self, so that must be set too.
     */
    fun cleanUserInfo(){
        setJwtToken("")
        val localStorageProfileObject = LocalStorageProfileUtil.getLocalStorageProfileObject(MainActivity.self!!.applicationContext)
        localStorageProfileObject.accessTokenObject = AccessTokenObject()
        LocalStorageProfileUtil.setLocalStorageProfileObject(MainActivity.self!!.applicationContext, localStorageProfileObject)
    }

    /**
     * When saveAccessToken is true, the stored profile is reused and only the personal fields
     * below are blanked, so the access token and any other field not listed survive. When it is
     * false, a newly constructed model replaces everything.
     */
    fun clearStorageProfileObject(context: Context, saveAccessToken:Boolean){
        val storedProfile = LocalStorageProfileUtil.getLocalStorageProfileObject(context)
        val profileDataModel = if(saveAccessToken){
            storedProfile
        }else{
            LocalStorageProfileDataModel()
        }

        if(saveAccessToken){
            profileDataModel.name = null
            profileDataModel.oclNum = null
            profileDataModel.specialNeeds = null
            profileDataModel.needs = ArrayList()
            // -1 matches no position in the gender or age lists, which start at 0.
            profileDataModel.genderIndex = -1
            profileDataModel.ageGroupIndex = -1
            profileDataModel.needsIndexList = ArrayList()
            profileDataModel.mobileNumber = null
        }

        LocalStorageProfileUtil.setLocalStorageProfileObject(context, profileDataModel)
        // This runs in both branches, so locally stored booking ramp data is cleared either way.
        AdminConsoleDataUtil.clearLocalStorageBookingRampData(context)
    }
}
