/*
 * Lets the user start a manual data update and choose whether updates happen automatically. Once
 * the activity is created, the initRepository callback builds the view model from the
 * repositories. It then registers observers and click listeners, loads the saved auto-update
 * choice and paints the update button. The view model reports results through two LiveData
 * streams: one ends the loading state and either repaints the button or offers a retry, and the
 * other feeds isMostUpdated, which decides whether a tap on the update button does anything.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.ViewModel.Fragment.AppUpdateSettingsFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.AppUpdateSettingsFragmentViewModelFactory
import com.fenbetec.socialinclusion.ViewModel.Fragment.SplashFragmentFragmentViewModel
import com.fenbetec.socialinclusion.databinding.FragmentAppUpdateSettingsBinding

/**
 *  The view of app update settings fragment.
 *
 *  @constructor create new instance of [AppUpdateSettingsFragment].
 */

class AppUpdateSettingsFragment:BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentAppUpdateSettingsBinding? = null

    /**
     * Throws if read outside that window, so the listeners and the repaint methods use _binding?.
     * and a late callback leaves the views untouched.
     */
    private val binding get() = _binding!!

    companion object {
        val bundle = bundleOf(
            "key" to "value")
        /**
         * Lives in the companion, so its value is shared by every instance and survives after this
         * fragment's view is destroyed, until an observer or updateSuccess changes it.
         */
        var isMostUpdated: Boolean = false
    }

    private lateinit var fragmentViewModel:AppUpdateSettingsFragmentViewModel

    /**
     * Mirrors the stored "APP_IS_AUTO_UPDATE" preference.
     */
    private var isAutoUpdate:Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAppUpdateSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The setup waits for this callback because the factory non-null-asserts the repositories.
        // Observers are registered before getSharedPreferenceData asks the view model to check for
        // updates, and refreshUpdateButton paints with whatever isMostUpdated holds at that
        // moment.
        initRepository {
            val factory = AppUpdateSettingsFragmentViewModelFactory(mtrTtpRepository!!,localFileRepository!!,mtrAppRepository!!, context!!)
            fragmentViewModel = ViewModelProvider(this,factory).get(AppUpdateSettingsFragmentViewModel::class.java)
            setMainNavTopBar(requireContext().getString(R.string.setting_data_update),true)
            setObserver()
            setOnclickListener()
            getSharedPreferenceData()
            refreshUpdateButton()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding the
        // destroyed view hierarchy.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    private fun setObserver(){
        // Tied to viewLifecycleOwner, so results stop arriving once the view is gone; statuses
        // other than success or failure are ignored.
        fragmentViewModel.isUpdateCompletedLiveData.observe(viewLifecycleOwner){
            when(it){
                SplashFragmentFragmentViewModel.UpdateStatus.UPDATE_SUCCESS -> { updateSuccess() }
                SplashFragmentFragmentViewModel.UpdateStatus.UPDATE_FAILED -> { updateFailed() }
                else -> {  }
            }
        }

        fragmentViewModel.isMostUpdateLiveData.observe(viewLifecycleOwner){
            isMostUpdated = it
            Log.d("AUTO_UPDATE_DEBUG","Is Most Update: $isMostUpdated")
            refreshUpdateButton()
        }
    }

    private fun setOnclickListener(){
        _binding?.uiViewBtnSettingUpdate?.setOnClickListener{
            // When data is already current, taps do nothing. Otherwise the loading indicator stays
            // up until updateSuccess or updateFailed hides it.
            if(!isMostUpdated){
                displayLoading(true)
                fragmentViewModel.startUpdate()
            }
        }

        _binding?.uiSettingsFragmentAppUpdateSettingsTabLeft?.setOnClickListener{
            AppAnalyticsUtil.customEvent(EventType.autoupdate_yes)
            updateAutoUpdateLayout(true)
        }

        _binding?.uiSettingsFragmentAppUpdateSettingsTabRight?.setOnClickListener{
            AppAnalyticsUtil.customEvent(EventType.autoupdate_no)
            updateAutoUpdateLayout(false)
        }
    }

    /**
     * Saves the choice, then resets both tabs to white with dark text before highlighting one: the
     * left tab in blue with white text for true, the right tab for false.
     */
    private fun updateAutoUpdateLayout(isAutoUpdate:Boolean){
        this.isAutoUpdate = isAutoUpdate
        AppDataUtil.putBoolean(requireContext(),"APP_IS_AUTO_UPDATE",isAutoUpdate)
        _binding?.uiSettingsFragmentAppUpdateSettingsTabRight?.background = ContextCompat.getDrawable(requireContext(),R.drawable.btn_rounded_white_tab_right)
        _binding?.uiHrLrMapFragmentTabRightText?.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.color_palette_secondary_900))
        _binding?.uiSettingsFragmentAppUpdateSettingsTabLeft?.background = ContextCompat.getDrawable(requireContext(),R.drawable.btn_rounded_white_tab_left)
        _binding?.uiHrLrMapFragmentTabLeftText?.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.color_palette_secondary_900))
        if(isAutoUpdate){
            _binding?.uiSettingsFragmentAppUpdateSettingsTabLeft?.background = ContextCompat.getDrawable(requireContext(),R.drawable.btn_rounded_blue_tab_left)
            _binding?.uiHrLrMapFragmentTabLeftText?.setTextColor(Color.WHITE)
        }else{
            _binding?.uiSettingsFragmentAppUpdateSettingsTabRight?.background = ContextCompat.getDrawable(requireContext(),R.drawable.btn_rounded_blue_tab_right)
            _binding?.uiHrLrMapFragmentTabRightText?.setTextColor(Color.WHITE)
        }
    }

    private fun getSharedPreferenceData() {
        fragmentViewModel.checkIsMostUpdated()
        // Falls back to true when nothing is stored. On first run the left tab is highlighted, and
        // updateAutoUpdateLayout writes that true back to storage.
        isAutoUpdate = AppDataUtil.getBoolean(requireContext(),"APP_IS_AUTO_UPDATE",true)
        updateAutoUpdateLayout(isAutoUpdate)
    }

    private fun updateSuccess() {
        Log.d("AUTO_UPDATE_DEBUG","Update Success")
        // Sets the flag directly instead of waiting for isMostUpdateLiveData; the repaint then
        // runs inside another initRepository callback.
        isMostUpdated = true
        displayLoading(false)
        initRepository {
            refreshUpdateButton()
        }
    }

    private fun updateFailed() {
        displayLoading(false)
        // The retry action calls startUpdate again, and its outcome comes back through the same
        // isUpdateCompletedLiveData observer.
        this.displayErrorAlert("Error", "Data update process failed. please try again", "Try Again", {
            fragmentViewModel.startUpdate()
        },false)
    }

    private fun refreshUpdateButton(){
        // When data is current, the button gets a grey background, white "not allowed" text and a
        // content description with the greyed-button phrase for screen readers. Otherwise it gets
        // the normal background, dark "allowed" text and a matching description.
        if(isMostUpdated){
            _binding?.uiViewBtnSettingUpdate?.background = ContextCompat.getDrawable(requireContext(),R.drawable.btn_rounded_grey)
            _binding?.uiTextViewBtnUpdated?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            _binding?.uiTextViewBtnUpdated?.text = getString(R.string.setting_app_update_not_allowed)
            _binding?.uiTextViewBtnUpdated?.contentDescription = getString(R.string.setting_app_update_not_allowed) + "   " + getString(R.string.vi_button_greyed) + " "
        }else{
            _binding?.uiViewBtnSettingUpdate?.background = ContextCompat.getDrawable(requireContext(),R.drawable.btn_settings)
            _binding?.uiTextViewBtnUpdated?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_palette_secondary_900)
            )
            _binding?.uiTextViewBtnUpdated?.text = getString(R.string.setting_app_update_allowed)
            _binding?.uiTextViewBtnUpdated?.contentDescription = getString(R.string.setting_app_update_allowed) + " "
        }
    }
}
