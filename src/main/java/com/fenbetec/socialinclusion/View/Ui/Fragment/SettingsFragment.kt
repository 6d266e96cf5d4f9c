/*
 * Runs the settings screen: it shows the device id, app version and saved home station, and sends
 * taps to the home-station picker, the language dialog, the contact, update-settings, web-view and
 * delete-account screens. onCreateView inflates the view binding. The rest of the setup waits for
 * the initRepository callback, which builds the view model and then wires the navigation bar, the
 * observer, the click listeners, the station data and the labels. The home station is shared
 * through the static SettingsFragmentViewModel.homeStation LiveData and a stored preference. The
 * web-view screens are configured by writing static fields on WebViewFragment just before
 * navigating.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.View.Ui.Activity.BaseActivity
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.SettingsFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.SettingsFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentSettingsBinding
import kotlinx.coroutines.launch

class SettingsFragment : BaseFragment(){

    /**
     * Cleared in onDestroyView. Calls through _binding?. do nothing once the view is gone, while
     * calls through binding throw.
     */
    private var _binding: FragmentSettingsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * The last station passed to setHomeStation by the observer. It is null until the first
     * emission, and the observer compares against it to skip values it has already applied.
     */
    private var currentHomeStation: Station? = null

    private lateinit var fragmentViewModel : SettingsFragmentViewModel

    companion object {
        val bundle = bundleOf("key" to "value")
        var homeStation: Station? = null
        var frequentStation: Station? = null

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)

        return binding.root

    }

    override fun onActivityCreated(savedInstanceState: Bundle?){
        super.onActivityCreated(savedInstanceState)
        // Shows the device id at once, before initRepository calls back. setUi writes it again
        // once setup is done.
        _binding?.uiSettingsFragmentDeviceId?.setText(BaseActivity.deviceId)
        // Everything in this block waits until the repositories exist, and the !! reads throw if
        // any is still null. ViewModelProvider keyed to this fragment returns the same view model
        // instance while the fragment's store lives.
        initRepository{_->
            val mtrTtpRepository = this.mtrTtpRepository!!
            val localFileRepository = this.localFileRepository!!
            val mtrAppRepository = this.mtrAppRepository!!
            val viewModelFactory = SettingsFragmentViewModelFactory(mtrTtpRepository, localFileRepository,mtrAppRepository,requireContext())
            fragmentViewModel = ViewModelProvider(this, viewModelFactory).get(SettingsFragmentViewModel::class.java)
            initNavigationBar()
            setObserver()
            setOnclickListener()
            // setStationData runs after the observer is registered, so the station it loads from
            // preferences into the shared LiveData reaches the observer, which sets the label and
            // icon.
            setStationData()
            setUi()
        }
    }
    private fun setUi(){
        _binding?.uiSettingsFragmentDeviceId?.setText(BaseActivity.deviceId)
        _binding?.uiSettingsFragmentAppVersionText?.setText("v"+BaseActivity.versionName)
        // Only a signed-in user has an account to delete.
        _binding?.uiSettingsFragmentDeleteAccountButton?.visibility =
            if (MainActivity.userAccessManager.getIsLogin()) View.VISIBLE else View.GONE
    }

    private fun setHomeStationButtonVi(){
    }
    /**
     * Also called from onStart, so the label and icon refresh from preferences each time the
     * screen starts again.
     */
    private fun setStationData(){
        updateHomeStationIcon()
        if (SettingsFragmentViewModel.homeStation.value != null){
            _binding?.uiSettingsFragmentHomeStation?.let{
                it.setText(SettingsFragmentViewModel.homeStation.value!!.getName(requireContext()))
            }
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        setStationData()
    }
    /**
     * navigation bar
     */
    private fun initNavigationBar(){
        var appSettingTitle = requireContext().getString(R.string.setting_settings)

        setMainNavTopBar(appSettingTitle,true)
        setMainNavLeftBtn(requireContext(), R.drawable.ic_nav_back,true){
           navFragmentHostPopBack()
        }
        setMainNavRightBtn(requireContext(), R.drawable.ic_settings,false){
        }
    }
    /**
     * With the TTP_HOME_STATION key saved, this loads that station into the shared LiveData and
     * shows the light icon. Without it, the LiveData is left untouched and the dark icon shows.
     */
    private fun updateHomeStationIcon(){
        if (AppDataUtil.isPreferencesKeyExisted(requireContext(), "TTP_HOME_STATION")){
                SettingsFragmentViewModel.homeStation.value = AppDataUtil.getHomeStation(requireContext())
                binding.uiSettingImageViewHomeIcon.setImageResource(R.drawable.ic_home_light)
            }else{
                binding.uiSettingImageViewHomeIcon.setImageResource(R.drawable.ic_home_dark)
            }
    }
    fun setObserver(){
        // Bound to viewLifecycleOwner, so updates stop after onDestroyView. The first value is
        // always applied. A later value is applied only when it is not equal to
        // currentHomeStation. For example, if station A is followed by A again, the second
        // emission is ignored, while A then B updates the label, icon and setHomeStation.
        SettingsFragmentViewModel.homeStation.observe(viewLifecycleOwner){
            if (currentHomeStation == null){
                _binding?.uiSettingsFragmentHomeStation?.let { view ->
                    view.text = it.getName(requireContext())
                }
                _binding?.uiSettingImageViewHomeIcon?.setImageResource(R.drawable.ic_home_light)
                setHomeStation(it)
                currentHomeStation = it
            }else{
                if (currentHomeStation != it){
                    _binding?.uiSettingsFragmentHomeStation?.let { view ->
                        view.text = it.getName(requireContext())
                    }
                    _binding?.uiSettingImageViewHomeIcon?.setImageResource(R.drawable.ic_home_light)
                    setHomeStation(it)
                    currentHomeStation = it
                }

            }

        }
    }
    fun setOnclickListener(){
        _binding?.uiSettingsFragmentHomeStationButton?.setOnClickListener {
            AppAnalyticsUtil.customEvent(EventType.setting_nearbyhome)
            val title = getString(R.string.set_home_station)
            displaySetHomeStationSearchDialogBottomSheet(
                MainBottomSheetFragment.createBundle(title),
                SettingsFragmentViewModel.homeStation
            )
            // This runs right after the sheet is shown, before the user picks a station. A new
            // pick therefore differs from the recorded value and the observer applies it, while
            // re-picking the same station is skipped.
            currentHomeStation = SettingsFragmentViewModel.homeStation.value

        }

       _binding?.uiSettingsFragmentLanguageButton?.setOnClickListener {
           AppAnalyticsUtil.customEvent(EventType.setting_language)
          displayLanguageChangeDialog()
       }

        _binding?.uiSettingsFragmentContactButton?.setOnClickListener {
            AppAnalyticsUtil.customEvent(EventType.setting_contactus)
            // The navigation runs in lifecycleScope, so it is cancelled if the fragment is
            // destroyed first.
            lifecycleScope.launch {
                findNavController().navigate(
                    R.id.action_settingsFragment_to_contactFragment,
                )
            }
        }

        _binding?.uiSettingsFragmentAppUpdateSettingsButton?.setOnClickListener {
            AppAnalyticsUtil.customEvent(EventType.setting_update)
            lifecycleScope.launch {
                findNavController().navigate(
                    R.id.action_settingsFragment_to_appUpdateSettingsFragment,
                )
            }
        }

        _binding?.uiSettingsFragmentTncButton?.setOnClickListener {
            AppAnalyticsUtil.customEvent(EventType.setting_terms)
            // WebViewFragment reads these static fields, so they must be set before the navigate
            // call below. The top bar is switched to the page title here, and its back handler
            // also logs setting_tnc_back.
            WebViewFragment.webviewData = fragmentViewModel.getTnc()
            WebViewFragment.webviewDataType = WebViewDataType.HTML_TNC
            WebViewFragment.title = getString(R.string.setting_terms_of_use)
            if (WebViewFragment.title.isNotEmpty()){
                setMainNavTopBar(WebViewFragment.title,true)
                setMainNavLeftBtn(requireContext(), R.drawable.ic_nav_back,true){
                    AppAnalyticsUtil.customEvent(EventType.setting_tnc_back)
                    navFragmentHostPopBack()
                }
                setMainNavRightBtn(requireContext(), R.drawable.ic_settings,false){
                }
            }

            findNavController().navigate(
                R.id.action_settingsFragment_to_webViewFragment,
            )

        }

        // Reachable only when signed in, since setUi hides this button otherwise.
        _binding?.uiSettingsFragmentDeleteAccountButton?.setOnClickListener {
            findNavController().navigate(R.id.action_settingsFragment_to_userDeleteAccountFragment)
        }

        _binding?.uiSettingsFragmentPicButton?.setOnClickListener {
            AppAnalyticsUtil.customEvent(EventType.setting_terms)
            // Uses the same static WebViewFragment fields as the terms button, but with the view
            // model's getPics content, the plain HTML type and the personal information statement
            // title.
            WebViewFragment.webviewData = fragmentViewModel.getPics()
            WebViewFragment.webviewDataType = WebViewDataType.HTML
            WebViewFragment.title = getString(R.string.setting_personal_information_collection_statement)
            if (WebViewFragment.title.isNotEmpty()){
                setMainNavTopBar(WebViewFragment.title,true)
                setMainNavLeftBtn(requireContext(), R.drawable.ic_nav_back,true){
                    navFragmentHostPopBack()
                }
                setMainNavRightBtn(requireContext(), R.drawable.ic_settings, false){
                }
            }

            findNavController().navigate(
                R.id.action_settingsFragment_to_webViewFragment,
            )
        }

    }


    /**
     * Restores the settings title each time the screen resumes, since the web-view buttons replace
     * the top-bar title before leaving this screen.
     */
    override fun onResume() {
        super.onResume()
        val appSettingTitle = requireContext().getString(R.string.setting_settings)
        setMainNavTopBar(appSettingTitle, true)
    }

}
