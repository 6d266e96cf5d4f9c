package com.fenbetec.socialinclusion.View.Ui.Activity

import android.R.drawable
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.google.gson.Gson
import com.flurry.android.FlurryAgent
import com.flurry.android.FlurryPerformance
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.fenbetec.socialinclusion.BuildConfig
import com.fenbetec.socialinclusion.LSConfigKey
import com.fenbetec.socialinclusion.LSConfigWrapper
import com.fenbetec.socialinclusion.Managers.BookingMonitorManager
import com.fenbetec.socialinclusion.Managers.UserAccessManager
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.DataSource.Remote.AdminConsoleApiService
import com.fenbetec.socialinclusion.Services.Message.NotificationMsgHelper
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.AdminConsoleBaseResponse
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatMsgResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CreateOrUpdateInstallationRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.Installation
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.RampBookStatusListItem
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.StationAvailabilityRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.StationAvailabilityResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.StationSuspendRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.StationSuspendResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.SystemConfigRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.SystemConfigResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserLoginStatusResponseData
import com.fenbetec.socialinclusion.Services.Repository.AdminConsoleRepository
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.CallBookingStatus
import com.fenbetec.socialinclusion.Utils.LocalStorageProfileUtil
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.Utils.ViUtil
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.UiComponent.UiComponentDropdownSelectionBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Component.BookingPopupType
import com.fenbetec.socialinclusion.View.Ui.Component.CallForAssistancePopupType
import com.fenbetec.socialinclusion.View.Ui.Component.PicActionType
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentBookingPopup
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentCallForAssistancePopup
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentPicSelectionBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.BaseFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp.BookingRampDetailFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance.CallForAssistanceChatFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance.CallForAssistanceResultBaseData
import com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance.CallForAssistanceResultFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.HomeFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.Users.UserAccessWebViewFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.Users.UserAccessWebViewType
import com.fenbetec.socialinclusion.View.Ui.Fragment.Users.UserProfileFormFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.Users.UserProfileFormType
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.BookIdInfoKey
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.CallFormData
import com.fenbetec.socialinclusion.ViewModel.Activity.MainActivityViewModel
import com.fenbetec.socialinclusion.ViewModel.Activity.MainActivityViewModelFactory
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel
import com.fenbetec.socialinclusion.databinding.ActivityMainBinding
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.awaitResponse

class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding
    lateinit var viewModel: MainActivityViewModel
    private lateinit var currentFragment: BaseFragment
    private var isBackstackEnable: Boolean = true
    private lateinit var speechRecognizerViewMode: BaseFragmentViewModel
    private var callForAssistancePopupView: UiComponentCallForAssistancePopup? = null
    private var bookingPopupView: UiComponentBookingPopup? = null

    /**
     * The "path" of the push notification that opened this activity, opened once home shows.
     */
    private var notificationPath: String? = null
    private var isHomeShown = false

    companion object {
        var self: MainActivity? = null

        /**
         * The shared UserAccessManager; onCreate hands it this activity (initManager).
         */
        val userAccessManager: UserAccessManager
            get() = UserAccessManager.getInstance()

        /**
         * The admin console's last answer about the signed-in user (blacklist status and resume
         * dates); null until getUserLoginStatus has one.
         */
        var userLoginStatusResponseData: UserLoginStatusResponseData? = null

        /**
         * The chat of the current call for assistance; the chat sheet opened from a push shows it.
         */
        var callBookingHistory = CallForAssistanceChatMsgResponseData()

        /**
         * Registers this device for push with the admin console, with the token the messaging
         * service stored. Nothing is sent while there is no token or no signed-in user.
         */
        fun azureNotification() {
            val context = self?.applicationContext ?: return
            val pushToken = AppDataUtil.getFirebaseDeviceToken(context)
            val accessToken = LocalStorageProfileUtil.getAccessTokenObject(context).customAccessToken
            if (pushToken.isEmpty() || accessToken.isNullOrEmpty()) {
                return
            }
            val deviceId = AppDataUtil.getDeviceId(context)
            requestAdminConsoleData(false, {
                AdminConsoleRepository(AdminConsoleApiService.getInstance()).createOrUpdateInstallation(
                    CreateOrUpdateInstallationRequestData(accessToken, deviceId, Installation(deviceId, pushToken, "fcm"))
                )
            }, null) {}
        }

        /**
         * Tells the admin console the user has signed in.
         */
        fun loginIn() {
            userAccessManager.loginIn(self!!.applicationContext) { _, _ -> }
        }

        /**
         * The service times of the stations. isShowLoading shows the loading view meanwhile. The
         * callback runs off the main thread, with empty data when the request fails.
         */
        fun getStationAvailabilityResponseData(context: Context, isShowLoading: Boolean, callback: (StationAvailabilityResponseData) -> Unit) {
            val accessToken = LocalStorageProfileUtil.getAccessTokenObject(context).customAccessToken
            requestAdminConsoleData(isShowLoading, {
                AdminConsoleRepository(AdminConsoleApiService.getInstance())
                    .stationAvailability(StationAvailabilityRequestData(accessToken, AppDataUtil.getDeviceId(context)))
            }, StationAvailabilityResponseData()) { callback(it!!) }
        }

        /**
         * The suspended stations, as getStationAvailabilityResponseData.
         */
        fun getStationSuspendResponseData(context: Context, isShowLoading: Boolean, callback: (StationSuspendResponseData) -> Unit) {
            val accessToken = LocalStorageProfileUtil.getAccessTokenObject(context).customAccessToken
            requestAdminConsoleData(isShowLoading, {
                AdminConsoleRepository(AdminConsoleApiService.getInstance())
                    .stationSuspend(StationSuspendRequestData(accessToken, AppDataUtil.getDeviceId(context)))
            }, StationSuspendResponseData()) { callback(it!!) }
        }

        /**
         * The booking limits (countdown, buffer and booking window minutes); the defaults of
         * SystemConfigResponseData when the request fails.
         */
        fun getAdminConsoleSystemConfig(context: Context, callback: (SystemConfigResponseData) -> Unit) {
            val accessToken = LocalStorageProfileUtil.getAccessTokenObject(context).customAccessToken
            requestAdminConsoleData(false, {
                AdminConsoleRepository(AdminConsoleApiService.getInstance())
                    .systemConfig(SystemConfigRequestData(accessToken, AppDataUtil.getDeviceId(context)))
            }, SystemConfigResponseData()) { callback(it!!) }
        }

        /**
         * Runs the request in the background and calls back with its data, or with defaultData when
         * the call fails or the admin console answers with an error code.
         */
        private fun <T : Any> requestAdminConsoleData(
            isShowLoading: Boolean,
            request: () -> Call<AdminConsoleBaseResponse<T>>,
            defaultData: T?,
            callback: (T?) -> Unit
        ) {
            if (isShowLoading) self?.runOnUiThread { self?.updateLoadingView(true) }
            GlobalScope.launch {
                val data = try {
                    val response = request().awaitResponse()
                    if (response.isSuccessful && response.body()?.errorCode == "0") response.body()?.data else null
                } catch (e: Exception) {
                    LogUtil.e("MainActivity", "Admin console request failed: ${e.message}")
                    null
                }
                if (isShowLoading) self?.runOnUiThread { self?.updateLoadingView(false) }
                callback(data ?: defaultData)
            }
        }

        /**
         * Opens the main bottom sheet with the booking detail; the JSON is a RampBookStatusListItem
         * (its bookId at least).
         */
        fun displayBookingDetailFromBottomSheet(portableRampStatusJson: String) {
            val activity = self ?: return
            val bundle = MainBottomSheetFragment.createBundle(activity.getString(R.string.booking_ramp_detail_title))
            bundle.putString(BookingRampDetailFragment.bundleKeyPortableRampStatus, portableRampStatusJson)
            activity.displayMainBottomSheet(bundle, MainBottomSheetFragment.FragmentType.BookingDetail)
        }

        /**
         * Opens the live chat in the main bottom sheet; history is CallForAssistanceChatMsgResponseData
         * JSON.
         */
        fun displayChatFormBottomSheet(history: String) {
            val activity = self ?: return
            val bundle = MainBottomSheetFragment.createBundle(activity.getString(R.string.call_for_assistance_landing_title))
            bundle.putString(CallForAssistanceChatFragment.HISTORYTAG, history)
            activity.displayMainBottomSheet(bundle, MainBottomSheetFragment.FragmentType.CallForAssistanceChat)
        }
    }

    /*
        text to speech
     */
    private val textToSpeechLazy = lazy {
        // Created lazily on the first speech request; the init listener ignores the status.
        TextToSpeech(
            this
        ) {}
    }
    private val textToSpeechEngine: TextToSpeech by textToSpeechLazy

    /*
        result callback from start activity for speech recognizer
     */
    private val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val arrayList =
                result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // Recognizer results are ordered by confidence, so entry 0 is the best match. A
            // missing extra yields a null query, which is still forwarded to the fragment.
            val query = arrayList?.get(0)
            // currentFragment and speechRecognizerViewMode are lateinit, so a result must only
            // arrive after a fragment has registered itself and startSpeechRecognizer has run;
            // otherwise this throws.
            currentFragment.updateSpeechRecognizerResult(speechRecognizerViewMode, query)
            // The recognized text is read back, so the user hears what was understood.
            query?.let { viewModel.startSpeechRecognizer(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(applicationContext, R.color.color_bottom_sheet_header_background_color)

        // Set before initUi so code reached during setup can already find this activity through
        // self.
        self = this
        userAccessManager.initManager(this)
        notificationPath = intent?.getStringExtra("path")
        initUi(savedInstanceState)
        initViewModel()

        //initFragment
        val currentFragment = supportFragmentManager.primaryNavigationFragment
        // Only a BaseFragment is tracked; otherwise currentFragment stays unset until a fragment
        // reports itself through hasChangedFragment.
        if (currentFragment is BaseFragment) {
            hasChangedFragment(currentFragment)
        }
        //init analytics
        initAppCenter()
        initFlurry()
    }

    private fun initUi(savedInstanceState: Bundle?) {
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initMainNavTopBar()
        updateLoadingView(false)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            MainActivityViewModelFactory()
        ).get(MainActivityViewModel::class.java)
    }

    private fun initAppCenter() {
        // The AppCenter key is read from the environment config and enables analytics and crash
        // reporting.
        AppCenter.start(
            application, LSConfigWrapper.getInstance()
                .getEnvPrams(LSConfigKey.APP_ANALYTICS_APP_CENTER_KEY),
            Analytics::class.java,
            Crashes::class.java
        )
        Crashes.getLastSessionCrashReport()
    }

    private fun initFlurry() {
        FlurryAgent.Builder()
            .withDataSaleOptOut(false)
            .withCaptureUncaughtExceptions(true)
            .withIncludeBackgroundSessionsInMetrics(true)
            .withLogLevel(Log.VERBOSE)
            .withPerformanceMetrics(FlurryPerformance.ALL)
            .build(
                this, LSConfigWrapper.getInstance()
                    .getEnvPrams(LSConfigKey.APP_ANALYTICS_FLURRY_KEY)
            )
    }

    // region Override Function
    override fun onBackPressed() {
        Log.d("MAIN_ACTIVITY", "ON BACK PRESSED")
        back()
    }

    override fun onResume() {
        super.onResume()
        // The open booking and call are watched while the app is in front.
        BookingMonitorManager.instance.start(this)
    }

    override fun onPause() {
        BookingMonitorManager.instance.stop()
        super.onPause()
    }

    override fun onDestroy() {
        if (textToSpeechLazy.isInitialized()) {
            textToSpeechEngine.shutdown()
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        notificationPath = intent.getStringExtra("path")
        if (isHomeShown) {
            openNotificationPage()
        }
    }
    // endregion

    // region Public Function
    fun <T : BaseFragment> hasChangedFragment(fragment: T) {
        currentFragment = fragment
        isBackstackEnable = true
        // The home fragment is the root of the flow, so back presses are ignored there; the flag
        // is reset to true first so every other fragment re-enables back.
        if (fragment.fragmentTag.equals("FRAGMENT_HOME")) {
            isBackstackEnable = false
            isHomeShown = true
            openNotificationPage()
        }

        updateLoadingView(false)
        Log.d("MAIN_ACTIVITY", "tag " + fragment.fragmentTag)
        checkNetworkAvailable {
        }
        Log.d("MAIN_ACTIVITY", "Has Changed Fragment")
    }

    private fun initMainNavTopBar() {
        // The top bar starts hidden, and the left button starts as a back action.
        setMainNavTopBar("", false)
        setMainNavLeftBtn(applicationContext, true, drawable.ic_menu_revert) {
            back()
        }

        setMainNavRightBtn(applicationContext, drawable.ic_menu_manage, true) {
        }
    }

    fun setMainNavTopBar(title: String, isVisible: Boolean) {
        with(binding) {
            uiTextViewMainNavTitle.visibility = View.VISIBLE
            uiTextViewMainNavLeftTitle.visibility = View.GONE

            uiTextViewMainNavTitle.text = title
            uiViewNavTopBar.visibility = if (isVisible) View.VISIBLE else View.GONE
            // Undoes setMainNavBackground of an earlier page.
            uiViewNavTopBar.setBackgroundColor(getColor(R.color.white))
        }
        // Only the dev flavor wires the title to open the test data source screen; it is reapplied
        // each time the title is set.
        if (BuildConfig.FLAVOR == "dev") {
            with(binding) {
                uiTextViewMainNavTitle.setOnClickListener {
                    this@MainActivity.findNavController(R.id.nav_host_fragment)
                        .navigate(R.id.testDataSourceFragment)
                }
            }
        }
    }

    /**
     * Returns the left title view, so a caller can make it clickable.
     */
    fun setMainNavTopBarLeftTitle(title: String): View {
        binding.uiTextViewMainNavLeftTitle.visibility = View.VISIBLE
        binding.uiTextViewMainNavLeftTitle.text = title
        //should call this to update vi
        binding.uiTextViewMainNavLeftTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)


        // The left title and the centred title are never shown together.
        binding.uiTextViewMainNavTitle.visibility = View.GONE

        setTitleVi()
        return binding.uiTextViewMainNavLeftTitle
    }

    fun setMainNavLeftBtn(
        context: Context, isVisible: Boolean, imgId: Int = 0, onClickCallback: (() -> Unit)? = null
    ) {
        //update main navigation center title direction
        if(!isVisible){
            // Without a left button the title moves to the left edge; with one it is centred.
            binding.uiTextViewMainNavTitle.gravity = Gravity.LEFT
            binding.uiImageBtnMainNavLeft.visibility = View.GONE
            binding.uiImageBtnMainNavLeft.setImageResource(android.R.color.transparent)
        } else{
            binding.uiTextViewMainNavTitle.gravity = Gravity.CENTER
            binding.uiImageBtnMainNavLeft.visibility = View.VISIBLE
            // imgId 0, the default, falls back to the settings icon.
            when (imgId) {
                0 -> {
                    binding.uiImageBtnMainNavLeft.setImageResource(R.drawable.ic_settings)
                    ViUtil.setImageViewVi(context, binding.uiImageBtnMainNavLeft, R.drawable.ic_settings)
                }
                else -> {
                    binding.uiImageBtnMainNavLeft.setImageResource(imgId)
                    ViUtil.setImageViewVi(context, binding.uiImageBtnMainNavLeft, imgId)
                }
            }

        }
        if (onClickCallback != null) {
            binding.uiImageBtnMainNavLeft.setOnClickListener(null)
            binding.uiImageBtnMainNavLeft.setOnClickListener { onClickCallback() }
        } else {
            binding.uiImageBtnMainNavLeft.setOnClickListener(null)
            binding.uiImageBtnMainNavLeft.setOnClickListener { onBackPressed() }
        }

        // The title is focused first and the icon button last, so the button ends up with focus
        // and is announced.
        setTitleVi()
        //put the focus to icon button first
        binding.uiImageBtnMainNavLeft.requestFocus()
        //should call this to update vi
        binding.uiImageBtnMainNavLeft.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        //click focus effect
        binding.uiImageBtnMainNavLeft.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)

    }

    private fun setTitleVi(){
        // A visible left title takes precedence over the centred title.
        if(binding.uiTextViewMainNavLeftTitle.visibility == View.VISIBLE){
            binding.uiTextViewMainNavLeftTitle.requestFocus()
        } else{
            binding.uiTextViewMainNavTitle.requestFocus()
        }
    }

    fun setMainNavRightBtn(
        context: Context,
        imgId: Int,
        isVisible: Boolean,
        onClickCallback: (() -> Unit)? = null
    ) {
        // The text button is reset on every call, so map text from an earlier screen does not
        // linger.
        binding.uiImageBtnMainNavRightByText.text = ""
        binding.uiImageBtnMainNavRightByText.visibility = View.GONE
        if (!isVisible) {
            binding.uiImageBtnMainNavRight.visibility = View.GONE
        } else {
            binding.uiImageBtnMainNavRight.visibility = View.VISIBLE
            when (imgId) {
                0 -> {
                    binding.uiImageBtnMainNavRight.setImageResource(R.drawable.ic_settings)
                    ViUtil.setImageViewVi(context, binding.uiImageBtnMainNavRight, R.drawable.ic_settings)
                }
                // Both map icons are shown as a text button instead. The click callback goes on
                // the text button and on the hidden image button alike.
                R.drawable.ic_map_zh,
                R.drawable.ic_map_en -> {
                    setMainNavRightMapButton(getString(R.string.vi_nav_icon_mtr_map), onClickCallback)
                }
                else -> {
                    binding.uiImageBtnMainNavRight.setImageResource(imgId)
                    ViUtil.setImageViewVi(context, binding.uiImageBtnMainNavRight, imgId)
                }
            }
        }
        if (onClickCallback != null) {
            binding.uiImageBtnMainNavRight.setOnClickListener(null)
            binding.uiImageBtnMainNavRight.setOnClickListener { onClickCallback() }
        } else {
            binding.uiImageBtnMainNavRight.setOnClickListener(null)
            binding.uiImageBtnMainNavRight.setOnClickListener { }
        }
    }

    /*
        set the main right by image icon to map in text form
     */
    private fun setMainNavRightMapButton(text: String, onClickCallback: (() -> Unit)? = null){
        binding.uiImageBtnMainNavRight.visibility = View.GONE
        binding.uiImageBtnMainNavRightByText.visibility = View.VISIBLE
        with(binding){
            uiImageBtnMainNavRightByText.background = AppCompatResources.getDrawable(applicationContext, R.drawable.btn_mtr_map)
            uiImageBtnMainNavRightByText.text = text
            uiImageBtnMainNavRightByText.setTextColor(getColor(R.color.color_bottom_sheet_header_background_color))
            if (onClickCallback != null) {
                uiImageBtnMainNavRightByText.setOnClickListener(null)
                uiImageBtnMainNavRightByText.setOnClickListener { onClickCallback() }
            } else {
                uiImageBtnMainNavRightByText.setOnClickListener(null)
                uiImageBtnMainNavRightByText.setOnClickListener { }
            }
        }
    }

    /**
     * The right text button: textResId on bgResId in textColor, in place of the image button.
     * isVisible false hides it; a tap runs onClickCallback.
     */
    fun setMainNavRightBtnWithText(
        context: Context,
        bgResId: Int,
        textResId: Int,
        textColor: Int,
        isVisible: Boolean,
        onClickCallback: (() -> Unit)?
    ) {
        with(binding) {
            uiImageBtnMainNavRight.visibility = View.GONE
            uiImageBtnMainNavRightByText.visibility = if (isVisible) View.VISIBLE else View.GONE
            uiImageBtnMainNavRightByText.background = AppCompatResources.getDrawable(context, bgResId)
            uiImageBtnMainNavRightByText.text = context.getString(textResId)
            uiImageBtnMainNavRightByText.setTextColor(textColor)
            uiImageBtnMainNavRightByText.setOnClickListener { onClickCallback?.invoke() }
        }
    }

    fun setMainNavBackground(context: Context, colorResId: Int) {
        binding.uiViewNavTopBar.setBackgroundColor(ContextCompat.getColor(context, colorResId))
    }

    fun displayPicSelections(callback: (PicActionType) -> Unit) {
        val picSelection = UiComponentPicSelectionBottomSheetFragment.newInstance()
        picSelection.setOnItemClickCallback(callback)
        picSelection.show(supportFragmentManager, UiComponentPicSelectionBottomSheetFragment.TAG)
    }

    /**
     * Lists items under title; the callback gets the index picked.
     */
    fun displayDropdownSelections(title: String, items: ArrayList<String>, callback: (Int) -> Unit) {
        val dropdownSelection = UiComponentDropdownSelectionBottomSheetFragment.newInstance()
        dropdownSelection.setTitle(title)
        dropdownSelection.setSelectionItems(items)
        dropdownSelection.setOnItemClickCallback(callback)
        dropdownSelection.show(supportFragmentManager, UiComponentDropdownSelectionBottomSheetFragment.TAG)
    }

    /**
     * The camera in the main bottom sheet (bundle: "formType"); the editor follows in the same
     * sheet.
     */
    fun displayPicTakeBottomSheet(bundle: Bundle) {
        displayMainBottomSheet(bundle, MainBottomSheetFragment.FragmentType.PicTake)
    }

    /**
     * The picture editor in the main bottom sheet (bundle: "path", "formType").
     */
    fun displayPicEditBottomSheet(bundle: Bundle) {
        bundle.putAll(MainBottomSheetFragment.createBundle(getString(R.string.edit_photo_title)))
        displayMainBottomSheet(bundle, MainBottomSheetFragment.FragmentType.PicEdit)
    }

    /**
     * A chat picture in the main bottom sheet (bundle: "data", "formType").
     */
    fun displayChatPicTakeBottomSheet(bundle: Bundle) {
        displayMainBottomSheet(bundle, MainBottomSheetFragment.FragmentType.PicView)
    }

    /**
     * The sign-in web page of this type in the main bottom sheet; callback gets its result.
     */
    fun displayUserAccessWebViewBottomSheet(type: UserAccessWebViewType, bundle: Bundle, callback: (String) -> Unit) {
        UserAccessWebViewFragment.userAccessWebViewType = type
        UserAccessWebViewFragment.setCallback(type, callback)
        UserAccessWebViewFragment.mainBottomSheetFragment =
            displayMainBottomSheet(bundle, MainBottomSheetFragment.FragmentType.UserAccessWebView)
    }

    /**
     * The register form in the main bottom sheet; the sheet closes when the form is done.
     */
    fun displayUserProfileFormBottomSheet(bundle: Bundle) {
        bundle.putString(UserProfileFormFragment.keyFormType, UserProfileFormType.Register.toString())
        UserProfileFormFragment.onEditProfileFinished = {
            runOnUiThread { updateLoginStatus() }
        }
        displayMainBottomSheet(bundle, MainBottomSheetFragment.FragmentType.UserProfileForm)
    }

    /**
     * Asks the admin console for the user's status, keeps it in userLoginStatusResponseData and
     * calls back (on the main thread) with it, null when not signed in or on failure.
     */
    fun getUserLoginStatus(callback: (UserLoginStatusResponseData?) -> Unit) {
        userAccessManager.getUserLoginStatus(applicationContext) { response ->
            userLoginStatusResponseData = response?.data
            callback(response?.data)
        }
    }

    /**
     * Refreshes what depends on the login state: the home greeting (tapping it signs in) and the
     * user's status.
     */
    fun updateLoginStatus() {
        if (::currentFragment.isInitialized && currentFragment is HomeFragment) {
            userAccessManager.setHomePageTitle()
        }
        if (userAccessManager.getIsLogin()) {
            getUserLoginStatus {}
        }
    }

    // region Popup
    /**
     * A new call-for-assistance popup over the content (frameLayout), in place of any shown. Its
     * host is HomeFragment, whose displayCallForAssistancePopupView(false, ...) hides it on
     * dismiss(); callers may set another.
     */
    fun showCallForAssistancePopupView(): UiComponentCallForAssistancePopup {
        closeCallForAssistancePopupView()
        val popup = UiComponentCallForAssistancePopup(this)
        popup.setFragment(HomeFragment.getInstance)
        binding.frameLayout.addView(popup, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        callForAssistancePopupView = popup
        return popup
    }

    /**
     * show true: the popup of that type (start(popupType)); false: hides the popup.
     */
    fun updateCallForAssistancePopupView(show: Boolean, popupType: CallForAssistancePopupType): UiComponentCallForAssistancePopup? {
        if (!show) {
            closeCallForAssistancePopupView()
            return null
        }
        return showCallForAssistancePopupView().apply { start(popupType) }
    }

    /**
     * The popup with tel in message as a link (setContentOnClickEvent), the close image if
     * isShowCloseImage, and the negative and positive buttons' labels. show false hides it again.
     */
    fun updateCallForAssistancePopupView(
        show: Boolean,
        title: String,
        message: String,
        isShowCloseImage: Boolean,
        negativeButtonLabel: String,
        positiveButtonLabel: String,
        tel: String
    ): UiComponentCallForAssistancePopup {
        val popup = showCallForAssistancePopupView()
        popup.start(title, message, isShowCloseImage, negativeButtonLabel, positiveButtonLabel, tel)
        if (!show) {
            closeCallForAssistancePopupView()
        }
        return popup
    }

    /**
     * true shows a booking popup of that type over the content, in place of any shown; false
     * hides it.
     */
    fun updateBookingPopupView(isDisplay: Boolean, popupType: BookingPopupType): UiComponentBookingPopup? {
        bookingPopupView?.let { binding.frameLayout.removeView(it) }
        bookingPopupView = null
        if (!isDisplay) {
            return null
        }
        val popup = UiComponentBookingPopup(this)
        binding.frameLayout.addView(popup, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        bookingPopupView = popup
        // A type start() cannot show hides the popup again at once, through its dismiss().
        popup.start(popupType)
        return popup
    }

    /**
     * True while the outstanding-booking popup shows.
     */
    fun checkIsDetailsShow(): Boolean {
        return bookingPopupView?.popupType == BookingPopupType.BookingOutstanding
    }

    /**
     * Whether the outstanding-booking popup shows its cancel button.
     */
    val currentCancelButtonShow: Boolean
        get() = bookingPopupView?.currentCancelButtonShow ?: false

    /**
     * Hides both popups; safe when none shows.
     */
    fun closePopView() {
        closeCallForAssistancePopupView()
        updateBookingPopupView(false, BookingPopupType.Default)
    }

    private fun closeCallForAssistancePopupView() {
        callForAssistancePopupView?.let { binding.frameLayout.removeView(it) }
        callForAssistancePopupView = null
    }
    // endregion

    fun updateLoadingView(isEnable: Boolean) {
        if (isEnable) {
            // Starts fully transparent before becoming visible, so it fades in rather than
            // flashing.
            binding.loadingView.alpha = 0f
            binding.loadingView.visibility = View.VISIBLE
            binding.loadingView.animate().alpha(1f).setDuration(500).start()
        } else {
            // Visibility is set to GONE only when the 500 ms fade ends, so the overlay stays
            // visible while it fades out.
            binding.loadingView.animate().alpha(0f).setDuration(500).withEndAction {
                binding.loadingView.visibility = View.GONE
            }

        }
    }
    // endregion

    // region Private Function
    /**
     * Opens the page a push notification's path names (NotificationMsgHelper): a ramp booking's
     * detail, the call for assistance result, or the live chat.
     */
    private fun openNotificationPage() {
        val path = notificationPath ?: return
        notificationPath = null
        val (type, bookId) = NotificationMsgHelper.instance.parseMsgByType(path)
        when (type) {
            "ramp" -> {
                displayBookingDetailFromBottomSheet(Gson().toJson(RampBookStatusListItem(bookId = bookId.toIntOrNull())))
            }
            "call4assist" -> {
                // As the call form's submit does, from the values stored for the current call.
                val status = AppDataUtil.getInt(this, BookIdInfoKey.BookIdStatus.name, -1)
                val data = CallFormData().apply {
                    location = AppDataUtil.getString(this@MainActivity, BookIdInfoKey.Content.name, "")
                    stationStr = AppDataUtil.getString(this@MainActivity, BookIdInfoKey.LocationStr.name, "")
                    this.status = if (status < 0) CallBookingStatus.PendingForApproval.value else status
                }
                CallForAssistanceResultFragment.initData(CallForAssistanceResultBaseData(data))
                displayCallForAssistanceResultBottomSheet(
                    MainBottomSheetFragment.createBundle(getString(R.string.call_for_assistance_landing_title))
                )
            }
            "livechat" -> {
                if (callBookingHistory.bookId.isNullOrEmpty()) {
                    callBookingHistory.bookId = AppDataUtil.getString(this, BookIdInfoKey.BookId.name, "")
                }
                displayChatFormBottomSheet(Gson().toJson(callBookingHistory))
            }
            else -> {}
        }
    }

    private fun back() {
        // When disabled, the back press is swallowed entirely, because onBackPressed never calls
        // super.
        if (isBackstackEnable) {
            supportFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                android.R.animator.fade_in,
                android.R.animator.fade_out
            )
            findNavController(R.id.nav_host_fragment).popBackStack()
        }
    }

    // region Speech Recognizer
    fun startSpeechRecognizer(fragmentViewModel: BaseFragmentViewModel) {
        // Stored before launching so the result callback can hand the text back to the view model
        // that asked for it.
        this.speechRecognizerViewMode = fragmentViewModel
        viewModel.initSpeechRecognizer(textToSpeechEngine, startForResult)
        viewModel.displaySpeechRecognizer(LocaleUtil.getSpeechToTextLanguageCode(applicationContext))
    }
    // endregion
    // endregion
}
