/*
 * Shows a bottom sheet that asks for location permission. It inflates its binding, runs the base
 * repository setup with an empty callback and wires a settings button. That button requests the
 * location permission and dismisses the sheet only when the permission is granted. newInstance
 * creates a fresh sheet, and createBundle supplies an empty argument bundle.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.fenbetec.socialinclusion.View.Ui.Activity.BaseActivity
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.BaseBottomSheetFragment
import com.fenbetec.socialinclusion.databinding.FragmentLocationPermissionSettingBinding

class LocationPermissionSettingFragment: BaseBottomSheetFragment() {
    private var _binding : FragmentLocationPermissionSettingBinding? = null
    private val binding get() = _binding!!
    companion object {
        fun newInstance(): LocationPermissionSettingFragment =
            LocationPermissionSettingFragment()

        fun createBundle(): Bundle =
            bundleOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLocationPermissionSettingBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        initRepository({
        })

        // Wired outside the initRepository callback because the listener uses no repository.
        setOnclickListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener reads _binding? rather than binding, so it does not throw once the binding
        // is cleared.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    fun setOnclickListener() {

        _binding?.uiLocationPermissionSettingFragmentSettingButton?.setOnClickListener {

            // The decline callback is empty, so a refusal leaves the sheet open for another
            // attempt.
            requestPermissions(BaseActivity.Companion.permissionType.LOCATION_SERVICE, permissionGrantedCallback = {
                dismiss()
            }, permissionDeclinedCallback = {
            })
        }
    }
}
