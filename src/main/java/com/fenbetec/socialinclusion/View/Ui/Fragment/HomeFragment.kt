/*
 * Home screen of the app: it inflates its view binding, then waits for the initRepository callback
 * before building HomeFragmentViewModel from the repositories it supplies. Inside that callback it
 * sets up the top bar, the banner observer, the localized labels and the button listeners, and
 * then asks the view model for marketing banners. Banner results come back through LiveData and
 * switch the banner view between hidden and shown. The in-station navigation button sets the
 * BarrierFreeSDK language and starts the SDK with a close listener that finishes the activity;
 * onDestroyView removes that listener again.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bramerel.barrierfree.service.BFConfig
import com.bramerel.barrierfree.service.BarrierFreeSDK
import com.bramerel.barrierfree.service.Language
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppMarketBannerResponseModel
import com.fenbetec.socialinclusion.Utils.AccessibilityServiceUtil
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.BaseActivity
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.fenbetec.socialinclusion.View.Ui.Adapter.BannerItem
import com.fenbetec.socialinclusion.View.Ui.Adapter.BannerItemAdapter
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentBanner
import com.fenbetec.socialinclusion.ViewModel.Fragment.HomeFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.HomeFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentHomeBinding
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment() {
    companion object {
        val bundle = bundleOf("key" to "value")
        const val fragmentTag = "FRAGMENT_HOME"

        /**
         * The last HomeFragment created. Overlay popups take it as their host, so their dismiss()
         * hides them through displayCallForAssistancePopupView(false, ...).
         */
        var getInstance: HomeFragment? = null
    }

    init {
        // Each construction overwrites getInstance, so the companion always points at the most
        // recently created HomeFragment, and an older instance is never cleared here.
        getInstance = this
    }
    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read outside the view's lifetime (before onCreateView or after onDestroyView); the
     * rest of the class uses _binding?. instead, so late callbacks do nothing once the view is
     * gone.
     */
    private val binding get() = _binding!!
    private val itemAdapter by lazy {
        BannerItemAdapter { _: Int, bannerItem: BannerItem ->
        }
    }
    /**
     * Assigned only inside the initRepository callback; any method that reads it before that
     * callback runs throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentViewModel: HomeFragmentViewModel
    private var bannerData: MtrAppMarketBannerResponseModel? = null

    /**
     * Kept as one stored lambda so that the same instance passed to addOnCloseListener can later
     * be matched by removeOnCloseListener.
     */
    private val onCloseBramerelListener: (Fragment) -> Unit = {
        it.requireActivity().finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is built first because every step after it uses it, and the observer is
        // registered before setBanner so the banner result is observed; each !! throws if that
        // repository is still null when the callback runs.
        initRepository({ _ ->
            fragmentViewModel = ViewModelProvider(this, HomeFragmentViewModelFactory(mtrTtpRepository!!, mtrAppRepository!!, localFileRepository!!, requireContext()))[HomeFragmentViewModel::class.java]
            updateCurrentChangedFragment(fragmentTag)
            initNavigationBar()
            initDataObserver()
            initUi()
            setOnclickListener()
            setBanner()
            // permission
            fragmentViewModel.checkLocationServicePermission(requireContext())
        })
    }

    private fun initNavigationBar() {
        setMainNavTopBar(getString(R.string.home_page_hello_please_select_the_function_below), true)
        setMainNavTopBarLeftTitle(getString(R.string.home_page_hello_please_select_the_function_below))
        // The greeting then follows the login state, and tapping it starts the sign-in.
        (activity as? MainActivity)?.updateLoginStatus()
        setMainNavLeftBtn(requireContext(), R.drawable.ic_nav_back, false, {})
        setMainNavRightBtn(requireContext(), R.drawable.ic_settings, true) {
            fragmentNavigationAction(R.id.action_homeFragment_to_settingsFragment, null)
        }
    }

    private fun initDataObserver() {
        // Each emission hides the banner first, then shows it only for a non-empty list; a null
        // response, a null list or an empty list all leave it hidden.
        fragmentViewModel.mtrAppMarketBannerLiveData.observe(viewLifecycleOwner) { resource ->
            bannerData = resource
            _binding?.uiViewMarketingBanner?.visibility = View.GONE
            if (!bannerData?.marketBanners.isNullOrEmpty()) {
                _binding?.uiViewMarketingBanner?.visibility = View.VISIBLE
                _binding?.uiViewMarketingBanner?.updateBanner(this, fragmentViewModel.getMarketingBannerItems(bannerData), UiComponentBanner.BannerDataType.MARKING_DATA)
            }
        }
    }

    private fun initUi() {
        _binding?.uiTextViewTripPlanner?.text = getString(R.string.btn_home_trip_planner)
        _binding?.uiTextViewInStationNavigation?.text = getString(R.string.home_page_in_station_navigation)
        // Adds the localized trial-version text to the spoken label, so a screen reader announces
        // what the beta label image shows.
        _binding?.uiTextViewInStationNavigation?.contentDescription = "${getString(R.string.home_page_in_station_navigation)} ${getNavigationBetaLabelViString()}"
        _binding?.uiImageViewNavigationBetaLabel?.setImageResource(getNavigationBetaLabelDrawableId())
        _binding?.uiImageViewNavIcon?.setImageResource(getNavigationIconDrawableId())
    }

    private fun getNavigationBetaLabelViString(): String {
        // ZH picks the Chinese text, and every other locale, EN included, falls back to English;
        // the two helpers below use the same mapping for their drawables.
        return when(LocaleUtil.getCurrentLocale(requireContext())) {
            LocaleUtil.Companion.LOCALE_CODE.ZH -> "試用版"
            else -> "Trial Version"
        }
    }

    private fun getNavigationBetaLabelDrawableId(): Int {
        return when(LocaleUtil.getCurrentLocale(requireContext())) {
            LocaleUtil.Companion.LOCALE_CODE.ZH -> R.drawable.icon_label_beta_tc
            else -> R.drawable.icon_label_beta_en
        }
    }

    private fun getNavigationIconDrawableId(): Int {
        return when(LocaleUtil.getCurrentLocale(requireContext())) {
            LocaleUtil.Companion.LOCALE_CODE.ZH -> R.drawable.ic_nav_tc
            else -> R.drawable.ic_nav_en
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the stored listener so the SDK does not keep finishing this fragment's
        // activity after its view is destroyed.
        BarrierFreeSDK.removeOnCloseListener(onCloseBramerelListener)
        _binding = null
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so the banner picks up TalkBack being switched on or off while
        // the app was in the background.
        _binding?.uiViewMarketingBanner?.setTalkBackMode(AccessibilityServiceUtil.isTalkBackEnable(requireContext()))
    }

    private fun setBanner() {
        // Runs in the fragment's lifecycle scope; the banner is hidden before the request, so old
        // content stays hidden until the observer receives new data.
        lifecycleScope.launch {
            _binding?.uiViewMarketingBanner?.visibility = View.GONE
            fragmentViewModel.mtrAppGetMarketBanners()
        }
    }

    fun setOnclickListener() {
        _binding?.uiHomeFragmentTripGuideButton?.setOnClickListener {
            AppAnalyticsUtil.customEvent(EventType.home_ttp)
            openTripGuideFragment()
        }
        _binding?.uiHomeFragmentSettingsButton?.setOnClickListener {
            fragmentNavigationAction(R.id.action_homeFragment_to_settingsFragment, null)
        }
        _binding?.uiHomeFragmentBookingRampButton?.setOnClickListener {
            fragmentNavigationAction(R.id.bookingRampLandingFragment)
        }
        _binding?.uiHomeFragmentCallForAssistanceButton?.setOnClickListener {
            fragmentNavigationAction(R.id.callForAssistanceLandingFragment)
        }
        _binding?.uiHomeFragmentInStationNavigationButton?.setOnClickListener {
            AppAnalyticsUtil.customEvent(EventType.home_in_station)
            // request BRAMEREL ISN
            // Set Language
            val appCurrentLanguage = LocaleUtil.getCurrentLocale(requireContext())
            // Maps EN to Language.en and ZH to Language.zh_HK; any other locale also gets
            // Language.en.
            when(appCurrentLanguage) {
                LocaleUtil.Companion.LOCALE_CODE.EN -> {
                    BFConfig.config.language(Language.en)
                }
                LocaleUtil.Companion.LOCALE_CODE.ZH -> {
                    BFConfig.config.language(Language.zh_HK)
                }
                else -> {
                    BFConfig.config.language(Language.en)
                }
            }

            // The language is configured before init, and the close listener is registered before
            // start, so closing the SDK finishes the hosting activity.
            BarrierFreeSDK.init(requireContext())
            BarrierFreeSDK.addOnCloseListener(onCloseBramerelListener)
            BarrierFreeSDK.start(requireContext())
        }
    }

    private fun openTripGuideFragment() {
        // Check the location service permission
        fragmentViewModel.checkLocationServicePermission(requireContext())
        // Defaults to false, so the permission request happens on the first tap.
        val isOpenLocationAlert = AppDataUtil.getBoolean(requireContext(),
            "IS_OPEN_LOCATION_ALERT", false)

        // Example: on the first tap the flag is false, so the location permission is requested and
        // both the granted and the denied callback navigate to the trip guide, and the flag is
        // stored as true. Later taps navigate directly. The flag is written right after the
        // request is issued, not inside either callback.
        if(!isOpenLocationAlert) {
            requestPermissions(BaseActivity.Companion.permissionType.LOCATION_SERVICE, {
                fragmentNavigationAction(R.id.action_homeFragment_to_tripGuideFragment)
            }, {
                fragmentNavigationAction(R.id.action_homeFragment_to_tripGuideFragment)
            })
            AppDataUtil.putBoolean(requireContext(), "IS_OPEN_LOCATION_ALERT", !isOpenLocationAlert)
        } else {
            fragmentNavigationAction(R.id.action_homeFragment_to_tripGuideFragment)
        }
    }

    private fun openTripPlannerTutorialFragment() {
        // Stores the tutorial flag as false before navigating to the trip planner tutorial.
        AppDataUtil.putBoolean(requireContext(), "IS_OPEN_TUTORIAL", false)
        fragmentNavigationAction(R.id.action_homeFragment_to_tripPlannerTutorialFragment)
    }
}
