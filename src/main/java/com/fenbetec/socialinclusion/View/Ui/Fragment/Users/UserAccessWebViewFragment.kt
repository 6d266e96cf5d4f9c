/*
 * Hosts a sign-in, registration or OTP web page inside a bottom sheet and pulls the result out of
 * the URLs the page navigates to. Callers set the companion's static state first: the page type,
 * the host sheet and a callback registered through setCallback. Once the activity is created, the
 * fragment configures the WebView, loads the URL for the type and starts keyboard handling. Every
 * page start passes through getTokenByOnPageStarted. For login or registration, an id_token is
 * stored, exchanged for an access token and then routed by the profile check before the sheet is
 * dismissed; for OTP, the state value goes to the OTP callback.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.Users

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import com.microsoft.appcenter.utils.HandlerUtils
import com.fenbetec.socialinclusion.LSConfigKey
import com.fenbetec.socialinclusion.LSConfigWrapper
import com.fenbetec.socialinclusion.Managers.UserAccessManager
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.Utils.LocalStorageProfileUtil
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.BaseFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.TripEvent.UpdatePageEvent
import com.fenbetec.socialinclusion.View.Ui.Fragment.TripEvent.UpdatePageEventType
import com.fenbetec.socialinclusion.ViewModel.Fragment.Users.UserAccessWebViewFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.Users.UserAccessWebViewFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentUserAccessWebviewBinding

import java.util.HashMap
import java.util.Locale

import org.greenrobot.eventbus.EventBus

/**
 * Fragment shown inside MainBottomSheetFragment. It reads its inputs from companion fields rather
 * than from arguments, so those fields must be set before the view is created.
 */
class UserAccessWebViewFragment : BaseFragment() {

    companion object {

        val bundle = bundleOf()
        var title: String = ""

        /**
         * Set only by setCallback, which folds Register into Login, so later code only tells OTP
         * apart from everything else. It is read on every page start, so setCallback must run
         * before the first page loads.
         */
        private lateinit var currentType: UserAccessWebViewType
        /**
         * Chooses which URL setWebView loads. It is separate from currentType, so callers set
         * both: None loads nothing.
         */
        var userAccessWebViewType: UserAccessWebViewType = UserAccessWebViewType.None
        var loginAndRegCallback: (String) -> Unit = {}
        private var otpCallback: (String) -> Unit = {}

        /**
         * Both callbacks are reset to no-ops first, so only the one matching the type survives. A
         * type other than Login, Register or OTP leaves currentType unchanged and both callbacks
         * empty.
         */
        fun setCallback(type: UserAccessWebViewType, callback: (String) -> Unit) {

            loginAndRegCallback = {}
            otpCallback = {}

            if (type == UserAccessWebViewType.Login || type == UserAccessWebViewType.Register) {
                currentType = UserAccessWebViewType.Login
                loginAndRegCallback = callback
            }

            if (type == UserAccessWebViewType.OTP) {
                currentType = UserAccessWebViewType.OTP
                otpCallback = callback
            }
        }

        /**
         * Host sheet. Its dialog window is measured for the keyboard, its title is updated per
         * page, and it is dismissed once a result arrives; adaptationKeyboard dereferences it, so
         * it must be set before this fragment's activity is created.
         */
        var mainBottomSheetFragment: MainBottomSheetFragment? = null

    }

    private var _binding: FragmentUserAccessWebviewBinding? = null
    private lateinit var fragmentViewModel: UserAccessWebViewFragmentViewModel

    /**
     * Valid only while the view exists; updateLoadingView goes through it, so progress callbacks
     * after the view is destroyed would throw.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentUserAccessWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.initRepository {
            fragmentViewModel =
                ViewModelProvider(
                    this,
                    UserAccessWebViewFragmentViewModelFactory(this.context!!)
                ).get(UserAccessWebViewFragmentViewModel::class.java)
            // The WebView is configured and loading before the keyboard listener is attached; both
            // read the same binding.
            setWebView()
            adaptationKeyboard()
        }
    }
    /**
     * Watches the sheet window's layout and treats a gap of more than 300 px between the root
     * height and the visible frame as the keyboard. For example, a root of 2000 with a visible
     * frame from 0 to 1200 gives 800, so the WebView's bottom margin becomes 800. When the frame
     * returns to 0 to 1950 the gap is 50 and the margin is reset to 0.
     */
    private fun adaptationKeyboard() {
        val uiWebview = _binding?.uiUserAccessWebviewWebview!!
        val content: View = mainBottomSheetFragment!!.dialog!!.window!!.decorView
           .findViewById(android.R.id.content)
        val listener = OnGlobalLayoutListener {
            val r = Rect()
            content.getWindowVisibleDisplayFrame(r)
            val heightDiff = content.rootView.height - (r.bottom - r.top)
            if (heightDiff > 300) { // if more than 300 pixels, it's probably the keyboard
                var lp = uiWebview.layoutParams as ConstraintLayout.LayoutParams
                lp.bottomMargin = heightDiff
                uiWebview.layoutParams = lp
            } else {
                var lp = uiWebview.layoutParams as ConstraintLayout.LayoutParams
                lp.bottomMargin = 0
                uiWebview.layoutParams = lp
            }
        }
        content.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // The sheet's content outlives this page, so the listener goes when the page's view does.
        uiWebview.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                content.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        })
    }

    /**
     * JavaScript, DOM storage and multiple windows are enabled, and onCreateWindow serves pop-ups
     * from the page. LOAD_NO_CACHE makes every load hit the network. Both clients are set before
     * any loadUrl so that the first page start already reaches the token handling.
     */
    private fun setWebView() {
        val uiWebview = _binding?.uiUserAccessWebviewWebview!!
        val webSettings = uiWebview.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.setSupportMultipleWindows(true)
        webSettings.allowFileAccess = true
        webSettings.allowContentAccess = true
        webSettings.allowFileAccessFromFileURLs = true
        webSettings.allowUniversalAccessFromFileURLs = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        uiWebview.webChromeClient = UserAccessChromeClient()
        uiWebview.webViewClient = UserAccessBrowser()

        when (userAccessWebViewType) {
            UserAccessWebViewType.Login -> {
                setLogin()
            }
            UserAccessWebViewType.OTP -> {
                setOtp()
            }
            UserAccessWebViewType.Register -> {
                setRegister()
            }
            else ->{}
        }
    }

    /**
     * Cookies and web storage are wiped only when no user is logged in; otherwise the existing web
     * session is kept. The URL passes through the locale processing and then the lang=en swap.
     */
    private fun setLogin() {
        if (!UserAccessManager.getInstance().getIsLogin()) {
            LogUtil.i("web view", "clear web Session")
            clearCookies()
        }
        _binding?.uiUserAccessWebviewWebview?.loadUrl(
            regLoginUrlLangProcess(
                LocaleUtil.processUserAccessUrlLang(
                    requireContext(),
                    LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.MTR_LOGIN_REG_AD_B2C_URL)
                )
            )
        )

    }

    /**
     * Removes session and persistent cookies, flushes the cookie store to disk and deletes all
     * WebStorage data, so the next page starts with no stored web session.
     */
    fun clearCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.removeSessionCookie()
        cookieManager.removeAllCookies(null)
        CookieManager.getInstance().flush()
        WebStorage.getInstance().deleteAllData()
    }

    /**
     * Always starts from a cleared session. The phone number from the JWT replaces the {phoneNum}
     * placeholder, and only the locale processing is applied, not the lang=en swap.
     */
    private fun setOtp() {
        clearCookies()
        var phoneNum = MainActivity.userAccessManager.jwtPhoneNumber
        var url =   LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.MTR_OTP_AD_B2C_URL)
            .replace("{phoneNum}",phoneNum)
        _binding?.uiUserAccessWebviewWebview?.loadUrl(
            LocaleUtil.processUserAccessUrlLang(requireContext(),url))
    }

    /**
     * Loads the same configured URL as setLogin but keeps existing cookies.
     */
    private fun setRegister() {
        LogUtil.e("setRegister","------"+LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.MTR_LOGIN_REG_AD_B2C_URL))
        _binding?.uiUserAccessWebviewWebview?.loadUrl(
            regLoginUrlLangProcess(
                LocaleUtil.processUserAccessUrlLang(
                    requireContext(),
                    LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.MTR_LOGIN_REG_AD_B2C_URL)

                )
            )
        )
    }

    /**
     * Under the ZH locale, every literal "lang=en" becomes "lang=tc", so "...?lang=en&p=1" turns
     * into "...?lang=tc&p=1". Other locales, or URLs without that exact text, are returned
     * unchanged.
     */
    private fun regLoginUrlLangProcess(url: String): String {
        if (LocaleUtil.getCurrentLocale(requireContext()) == LocaleUtil.Companion.LOCALE_CODE.ZH) {
            return url.replace("lang=en", "lang=tc")
        }
        return url
    }

    inner class UserAccessChromeClient : WebChromeClient() {

        /**
         * Builds a new WebView in a dialog and hands it back through the WebViewTransport in
         * resultMsg. sendToTarget then lets the page's window.open target load into it, and
         * returning true reports that a window was created. Giving the pop-up its own
         * WebViewClient keeps its navigation inside that WebView.
         */
        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            val mWebView = WebView(MainActivity.self!!.applicationContext)
            with(mWebView) {
                settings.javaScriptEnabled = true // enable javascript
                settings.setSupportZoom(true)
                settings.builtInZoomControls = true
                settings.pluginState = WebSettings.PluginState.ON
                settings.setSupportMultipleWindows(true)
            }

            val fullScreedDialog = Dialog(MainActivity.self!!)
            fullScreedDialog.setContentView(mWebView)
            fullScreedDialog.show()
            val transport = resultMsg.obj
            (transport as WebView.WebViewTransport).webView = mWebView
            resultMsg.sendToTarget()
            mWebView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                }
            }

            return true
        }

        /**
         * Returning true marks the console message as handled after it is logged.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            LogUtil.i("WebView ConsoleMessage：", "message =  " + consoleMessage?.message())
            return true
        }

        /**
         * Every progress value below 100 calls updateLoadingView(true), which restarts the fade-in
         * from alpha 0; only 100 fades the overlay out.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            if (newProgress == 100) {
                updateLoadingView(false)
            } else {
                LogUtil.i("进度$newProgress")
               updateLoadingView(true)
            }
        }
    }

    /**
     * Leaves URL loading to the default behaviour. Redirects are inspected in onPageStarted, as
     * soon as navigation begins.
     */
    private inner class UserAccessBrowser : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            getTokenByOnPageStarted(url)
        }


        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

    }

    /**
     * For login or registration, a URL whose fragment carries the token, such as
     * ".../cb#id_token=abc&state=x", has every "#" turned into "?", so Uri sees the query
     * "id_token=abc&state=x" and returns "abc". For OTP, only a URL containing "#state=" is read
     * the same way. An empty or null value returns without dismissing the sheet.
     */
    private fun getTokenByOnPageStarted(url: String?) {
        // the fragment part of the redirect carries the id token, so it is left out of the log
        LogUtil.e("getTokenByOnPageStarted", "-----" + url?.substringBefore('#'))
        // Outside OTP the title and the stored login type follow the URL's step parameter; OTP
        // always shows the cancel-account title.
        if (currentType != UserAccessWebViewType.OTP) {
            updateTitle(url)
        } else {
            mainBottomSheetFragment?.title = getString(R.string.user_cancel_account_title)
        }
        url?.let {
            if (url.isNotEmpty()) {
                if (currentType != UserAccessWebViewType.OTP) {
                    if (url.contains("id_token=")) {

                        val temp = getUrlParams(url.replace("#", "?"), listOf("id_token"))
                        if (temp.keys.contains("id_token")) {
                            val token = temp["id_token"]
                            if (token.isNullOrEmpty()) {
                                return
                            }
                            // The id token is stored before the exchange, so it is kept even if
                            // getAccessToken then fails.
                            MainActivity.userAccessManager.setJwtToken(token!!)
                            LogUtil.d("token", "id_token received")
                            // get access token
                            MainActivity.userAccessManager.getAccessToken(requireContext(), token) { error, response ->
                                if (!error) {
                                    val returnCode = response?.data?.returnCode
                                    // Only returnCode "0" continues to login; any other code
                                    // dismisses the sheet. If error is set, nothing happens and
                                    // the sheet stays open.
                                    if (returnCode == "0") {
                                        MainActivity.azureNotification()
                                        LogUtil.d(
                                            "getAccessToken",
                                            "OkHttpClient: getAccessToken response: returnCode=$returnCode"
                                        )
                                        MainActivity.loginIn()

                                        // The UI work is posted to the main thread, and it stops
                                        // if the fragment has been detached, since requireContext
                                        // would throw.
                                        HandlerUtils.runOnUiThread {
                                           // The sheet may have been closed while the token was fetched.
                                           if (!isAdded) return@runOnUiThread
                                           // "signin" is stored by updateTitle when a page URL
                                           // contained step=signin; a signup flow goes straight to
                                           // the callback.
                                           if(AppDataUtil.getLoginType(requireContext()) =="signin"){
                                               // When checkNeedEdit is true, the caller gets
                                               // "token" and handles the profile itself. Otherwise
                                               // the profile is updated: success posts
                                               // LOGIN_IN_WITH_COMPLETE_PROFILE, and failure falls
                                               // back to the callback; both paths dismiss the
                                               // sheet.
                                               if(checkNeedEdit()){
                                                   loginAndRegCallback("token")
                                                   LogUtil.d("token", "callBack token")
                                                   mainBottomSheetFragment!!.dismiss()
                                               }else{
                                                   MainActivity.userAccessManager.updateProfile(requireContext()) { error, response ->
                                                       HandlerUtils.runOnUiThread {
                                                           if(!error){
                                                               LogUtil.d("token", "callBack token")
                                                               mainBottomSheetFragment!!.dismiss()
                                                               EventBus.getDefault().post(
                                                                   UpdatePageEvent(
                                                                       type = UpdatePageEventType.LOGIN_IN_WITH_COMPLETE_PROFILE
                                                                   )
                                                               )
                                                           }else{
                                                               loginAndRegCallback("token")
                                                               LogUtil.d("token", "callBack token")
                                                               mainBottomSheetFragment!!.dismiss()
                                                           }
                                                       }
                                                   }
                                               }
                                           }else{
                                               loginAndRegCallback("token")
                                               LogUtil.d("token", "callBack token")
                                               mainBottomSheetFragment!!.dismiss()
                                           }

                                        }
                                    }else{
                                        mainBottomSheetFragment?.dismiss()
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The state value is handed to the callback registered for OTP, and the sheet
                    // is closed.
                    if (url.contains("#state=")) {
                        val data = getUrlParams(url.replace("#", "?"), listOf("state"))
                        if (data.keys.contains("state")) {
                            val state = data["state"]
                            if (state.isNullOrEmpty()) {
                                return
                            }
                            otpCallback(state)
                            mainBottomSheetFragment!!.dismiss()

                        }
                    }
                }
            }
        }

    }

    /**
     * Returns false only when a local profile exists and reports that its user information exists.
     * A missing profile, or one without that information, returns true. The two phone numbers are
     * only logged.
     */
    private fun checkNeedEdit(): Boolean {
        if(LocalStorageProfileUtil.isLocalStorageProfileObjectExisted(requireContext())){
            var newPNumber = LocalStorageProfileUtil.getLocalStorageProfileObject(requireContext()).mobileNumber
            var lastPNumber = MainActivity.userAccessManager.jwtPhoneNumber
            if(!LocalStorageProfileUtil.getLocalStorageProfileObject(requireContext()).isUserInformationExisted()){
                LogUtil.i("checkNeedDisplayProfile","clear")
            }else{
                LogUtil.i("checkNeedDisplayProfile","no clear 本地 $newPNumber \n 登陆 $lastPNumber")
                return false
            }
        }
        return true
    }

    /**
     * Every requested name gets an entry, null when the query lacks it, so a caller's key check
     * always passes and the null or empty check decides. getQueryParameter returns the decoded
     * value.
     */
    private fun getUrlParams(url: String, args: List<String>): HashMap<String, String?> {
        val uri = Uri.parse(url)
        val server = uri.authority
        val path = uri.path
        val protocol = uri.scheme
        val query = uri.queryParameterNames
        val paramMap: HashMap<String, String?> = HashMap(args.size)
        LogUtil.d("UserAccessDebug", "server: $server")
        LogUtil.d("UserAccessDebug", "path: $path")
        LogUtil.d("UserAccessDebug", "protocol: $protocol")
        LogUtil.d("UserAccessDebug", "args: $query")
        for (arg in args) {
            LogUtil.d("UserAccessDebug", "Get: $arg")
            paramMap[arg] = uri.getQueryParameter(arg)
        }
        return paramMap
    }

    /**
     * Runs only while the host sheet has a non-null title. The URL is matched case-insensitively
     * against step=signin and step=signup, and the matching login type is stored for the
     * post-token routing. The title is written only when it is non-empty and differs from the
     * current one. The register_now event is sent on every signup page start, even when the
     * fragment is detached.
     */
    private fun updateTitle(url: String?) {
        var title = ""
        mainBottomSheetFragment?.title?.let {
            var isRegBtnClick:Boolean = false
            if (url?.lowercase(Locale.ROOT)?.contains("step=signin") == true) {
                if(isAdded) {
                    AppDataUtil.setLoginType(requireContext(), "signin")
                    title = getString(R.string.user_reg_login_title)
                }
            } else if (url?.lowercase(Locale.ROOT)?.contains("step=signup") == true) {
                if(isAdded) {
                    AppDataUtil.setLoginType(requireContext(), "signup")
                    title = getString(R.string.user_reg_reg_title)
                }
                isRegBtnClick = true
            }
            if (title.isNotEmpty() && (it.isEmpty() || it != title)) {
                mainBottomSheetFragment!!.title = title
            }

            if (isRegBtnClick) {
                AppAnalyticsUtil.customEvent(EventType.register_now)
            }
        }
    }

    /**
     * Fades the overlay in or out over 500 ms. After the fade-out it is set to GONE, so the hidden
     * overlay takes no layout space and no touches. The fade-out animator starts on its own on the
     * next frame, without start().
     */
    fun updateLoadingView(isEnable:Boolean){
        if (isEnable) {
            binding.loadingView.alpha = 0f
            binding.loadingView.visibility = View.VISIBLE
            binding.loadingView.animate()
                .alpha(1f)
                .setDuration(500)
                .start()
        } else {
            binding.loadingView.animate()
                .alpha(0f)
                .setDuration(500)
                .withEndAction {
                    binding.loadingView.visibility = View.GONE
                }

        }
    }
}
