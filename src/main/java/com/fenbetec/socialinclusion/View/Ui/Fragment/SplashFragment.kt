/*
 * Shows the splash screen, then after a short delay builds the data repositories and the view
 * model and starts a data update. The view model's LiveData then drives the screen: a loading
 * spinner, error and app-update alerts, and, once the update succeeds, either the welcome page or
 * navigation to home. The view model is only assigned inside the repository callback, so the UI
 * setup, observers and listeners all run after that assignment. The binding exists only while the
 * view does, so delayed callbacks reach views through null-safe calls.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.DataSource.Local.LocalFileService
import com.fenbetec.socialinclusion.Services.DataSource.Local.MtrPrioritiesXmlService
import com.fenbetec.socialinclusion.Services.DataSource.Remote.MtrAppApiService
import com.fenbetec.socialinclusion.Services.DataSource.Remote.MtrTtpApiService
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrAppRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrPrioritiesXmlRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.SplashFragmentFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.SplashFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentSplashBinding
import unnamed.AppConstants

class SplashFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, which is why timer and observer paths use _binding?. instead.
     */
    var _binding: FragmentSplashBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned only in the initRepo callback; reading it earlier throws
     * UninitializedPropertyAccessException, so click listeners that read it are attached only
     * after the assignment.
     */
    lateinit var fragmentViewModel : SplashFragmentFragmentViewModel

    /**
     * Kept so onDestroyView can cancel a pending timer, and initRepo then never runs against a
     * destroyed view.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        _binding = FragmentSplashBinding.inflate(inflater, container, false)
        val view = binding.root

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        displayLoading(true)
        super.onActivityCreated(savedInstanceState)

        // onTick is empty, so only the 1500 ms total matters: onFinish calls initRepo about 1.5
        // seconds after start.
        countDownTimer = object : CountDownTimer(1500, 1000) {
            override fun onTick(p0: Long) {}
            override fun onFinish() {
                initRepo()
            }
        }
        countDownTimer?.start()
    }

    private fun initRepo() {
        initDataUpdateRepository {
            // The factory receives the repositories through !!, which holds only because
            // initDataUpdateRepository assigns them just before calling this lambda. The network
            // flag passed to the lambda is not read here.
            fragmentViewModel = ViewModelProvider(
                this,
                SplashFragmentViewModelFactory(this.mtrTtpRepository!!, this.localFileRepository!!, this.mtrAppRepository!!, requireContext())
            ).get(SplashFragmentFragmentViewModel::class.java)
            // Clears the base loading display set in onActivityCreated; from here on, the spinner
            // follows isEnableLoadingLiveData.
            displayLoading(false)

            setUi()
            setDataObserver()
            setListener()

            setMainNavTopBar("", false)
            // The first update passes true, while retry paths below call startUpdate() with its
            // default argument.
            fragmentViewModel.startUpdate(true)
            fragmentViewModel.checkLocationServicePermission(requireContext())
        }
    }

    private fun setUi(){
        // Keeps the welcome page hidden until a successful update decides between welcome and
        // home.
        _binding?.uiViewWelcomeScreenContainer?.visibility = View.GONE
        _binding?.uiViewSplashScreenContainer?.visibility = View.VISIBLE

        // For an EN locale this sets mtr_inclusion_splash_screen_front_en, for ZH the _tc image,
        // and for any other locale ic_splash_screen_top_en.
        _binding?.uiViewSplashScreenFrontImage?.setImageResource(getWelcomeScreenTopImage(requireContext()))
    }

    private fun getSplashScreenTopImage(context: Context): Int {
        val currentLocale = LocaleUtil.getCurrentLocale(requireContext())
        return when (currentLocale) {
            LocaleUtil.Companion.LOCALE_CODE.EN -> R.drawable.mtr_inclusion_splash_screen_front_en
            LocaleUtil.Companion.LOCALE_CODE.ZH -> R.drawable.mtr_inclusion_splash_screen_front_tc
            else -> R.drawable.ic_splash_screen_top_en
        }
    }

    private fun getWelcomeScreenTopImage(context: Context): Int {
        val currentLocale = LocaleUtil.getCurrentLocale(requireContext())
        return when (currentLocale) {
            LocaleUtil.Companion.LOCALE_CODE.EN -> R.drawable.mtr_inclusion_splash_screen_front_en
            LocaleUtil.Companion.LOCALE_CODE.ZH -> R.drawable.mtr_inclusion_splash_screen_front_tc
            else -> R.drawable.ic_splash_screen_top_en
        }
    }

    /**
     * The repositories are built from each service's getInstance whatever the network check
     * returns; the result is only passed on to the callback.
     */
    private fun initDataUpdateRepository(intiCallback: (Boolean) -> Unit) {
        checkNetworkAvailable { isNetworkAvailable ->

            mtrTtpRepository = MtrTtpRepository(MtrTtpApiService.getInstance())
            mtrAppRepository = MtrAppRepository(MtrAppApiService.getInstance())
            mtrPrioritiesXmlRepository = MtrPrioritiesXmlRepository(MtrPrioritiesXmlService.getInstance())
            localFileRepository = LocalFileRepository(LocalFileService.getInstance())

            intiCallback(isNetworkAvailable)
        }
    }

    override fun onDestroyView() {
        // The timer is cancelled before the view goes away so a late onFinish cannot start
        // initRepo.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
        // Cleared last so the binding stays usable during super.onDestroyView.
        _binding = null
    }

    private fun setListener(){
        // Logs the analytics event, then opens a web-view bottom sheet titled with the terms
        // string, showing tncContent as it is at click time.
        _binding?.uiSplashFragmentTNCButton?.setOnClickListener {
            AppAnalyticsUtil.customEvent(EventType.landing_tnc)
            val bundle = MainBottomSheetFragment.createBundle(getString(R.string.landing_page_terms_of_use))
            displayWebViewBottomSheet(bundle, WebViewDataType.HTML_TNC, fragmentViewModel.tncContent)
        }

        // Same flow as the terms button, but with the HTML type and picsContent.
        _binding?.uiSplashFragmentPICSButton?.setOnClickListener {
            AppAnalyticsUtil.customEvent(EventType.landing_pics)
            val bundle = MainBottomSheetFragment.createBundle(getString(R.string.landing_page_personal_information_collection_statement))
            displayWebViewBottomSheet(bundle, WebViewDataType.HTML, fragmentViewModel.picsContent)
        }

        _binding?.uiSplashFragmentStartButton?.setOnClickListener {
            // Builds of the "dev" flavor keep showing the welcome page
            if("prod" != "dev") {
                // Stores false under IS_OPEN_WELCOME before leaving for home.
                AppDataUtil.putBoolean(requireContext(), "IS_OPEN_WELCOME", false)
            }
            AppAnalyticsUtil.customEvent(EventType.landing_start)
            gotoHomePage()
        }
    }

    private fun setDataObserver(){
        fragmentViewModel.isEnableLoadingLiveData.observe(
            viewLifecycleOwner,
            Observer {
                if(it){
                    // INVISIBLE rather than GONE keeps the spinner's layout space, so the other
                    // views do not shift.
                    _binding?.uiProgressSplashLoading?.visibility = View.VISIBLE
                }else{
                    _binding?.uiProgressSplashLoading?.visibility = View.INVISIBLE
                }
        })

        fragmentViewModel.errorMessageLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // Uses a fixed "Error" title and a no-op action; the screen stays as it is.
                displayErrorAlert(
                    "Error",
                    it,
                    "OK",
                    {}
                )
            }
        )

        fragmentViewModel.isUpdateCompletedLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // On success, initRepository runs first. shouldShowWelcomePage then compares the
                // stored state with the current terms and collection-statement modify dates to
                // choose between the welcome page and home. Any status other than success or
                // failure is ignored.
                if(it == SplashFragmentFragmentViewModel.UpdateStatus.UPDATE_SUCCESS){
                    initRepository {
                        if(AppDataUtil.shouldShowWelcomePage(requireContext(), fragmentViewModel.tncLastModifyDate, fragmentViewModel.picsLastModifyDate)){
                            _binding?.uiViewWelcomeScreenContainer?.visibility = View.VISIBLE
                            _binding?.uiViewSplashScreenContainer?.visibility = View.GONE
                        }else{
                            gotoHomePage()
                        }
                    }
                }else if(it == SplashFragmentFragmentViewModel.UpdateStatus.UPDATE_FAILED){
                    // The retry action calls startUpdate() again, so a new status comes back
                    // through this same observer.
                    displayErrorAlert(
                        getString(R.string.alert_connect_error_title),
                        getString(R.string.alert_connect_error_msg),
                        getString(R.string.alert_device_no_network_button_try_again),
                        {
                            fragmentViewModel.startUpdate()
                        }
                        , false
                    )
                }
            }
        )

        fragmentViewModel.appUpdateStatusModeLiveData.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    // The soft and force branches differ only in the first flag, false or true.
                    // Both run startUpdate() from the alert action, so the update flow continues
                    // after the alert. Other statuses do nothing.
                    AppConstants.APP_UPDATE_STATUS.SOFT_UPDATE -> {
                        displayAppUpdateAlert(
                            false,
                            fragmentViewModel.appGooglePlayUrl,
                            fragmentViewModel.appUpdateAlertTitle,
                            fragmentViewModel.appUpdateAlertMessage
                        ) {
                            fragmentViewModel.startUpdate()
                        }
                    }
                    AppConstants.APP_UPDATE_STATUS.FORCE_UPDATE -> {
                        displayAppUpdateAlert(
                            true,
                            fragmentViewModel.appGooglePlayUrl,
                            fragmentViewModel.appUpdateAlertTitle,
                            fragmentViewModel.appUpdateAlertMessage
                        ) {
                            fragmentViewModel.startUpdate()
                        }
                    }
                    else -> {
                    }
                }
            }
        )
    }

    private fun gotoHomePage(){
        // Hides the whole main container and both child screens before navigating, so neither
        // screen shows during the pause.
        _binding?.uiViewSplashScreenMainContainer?.visibility = View.INVISIBLE

        _binding?.uiViewWelcomeScreenContainer?.visibility = View.GONE
        _binding?.uiViewSplashScreenContainer?.visibility = View.GONE

        try {
            // Pauses the current thread for 500 ms; if interrupted, the stack trace is printed and
            // navigation still goes ahead.
            Thread.sleep(500)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        // Navigates with no arguments, tagging the destination "FRAGMENT_HOME".
        fragmentNavigationAction(R.id.action_splashFragment_to_homeFragment, null, "FRAGMENT_HOME")
    }

    companion object {
        /**
         * Creates the fragment without an arguments bundle.
         */
        fun newInstance() = SplashFragment()

    }
}
