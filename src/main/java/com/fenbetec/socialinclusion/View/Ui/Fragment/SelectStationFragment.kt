/*
 * Shows a station picker offering the home station, a frequently used station, the nearest station
 * and text or voice search, and reports the chosen station by posting it to the companion's
 * stationData and then calling the companion's dismiss. The companion callbacks and LiveData are
 * static, so they are shared by every instance and must be assigned before the buttons are used.
 * Setup waits for initRepository's callback. That callback builds the view model, then attaches
 * observers and listeners, and finally loads station data. The home and frequent stations live in
 * static LiveData on SelectStationFragmentViewModel, so they outlive this fragment.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.View.Ui.Activity.BaseActivity
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.SelectStationFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.SelectStationFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentSelectStationBinding

class SelectStationFragment : BaseFragment() {
    private lateinit var fragmentViewModel: SelectStationFragmentViewModel
    private var _binding: FragmentSelectStationBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView, because onDestroyView sets _binding to
     * null. Other methods use _binding?. so callbacks that arrive late do nothing instead of
     * throwing.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelectStationBinding.inflate(inflater, container, false)
        val root = binding.root
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Everything below runs inside this callback. The factory dereferences both repositories
        // with !!, so they must be set by the time initRepository calls back.
        initRepository({ _ ->
            fragmentViewModel = ViewModelProvider(
                this,
                SelectStationFragmentViewModelFactory(
                    mtrTtpRepository!!,
                    localFileRepository!!,
                    requireContext()
                )
            ).get(
                SelectStationFragmentViewModel::class.java
            )
            // Observers and listeners are attached before the data load, so that permission and
            // nearest-station results produced by the load reach the UI.
            setDataObserver()
            setLayoutListener()
            fragmentViewModel.setStationData(requireContext())
            // Runs after setLayoutListener. When there is no home station, the click listener set
            // here replaces the one setLayoutListener gave the home station button, because a view
            // keeps only one click listener.
            setStationData()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setStationData() {
        if (SelectStationFragmentViewModel.homeStation.value == null) {
            _binding?.uiSelectStationFragmentHomeStation?.let { textView ->
                textView.text = requireContext().getString(R.string.setting_set_home_station)
            }
            _binding?.uiSelectStationFragmentHomeStationIV?.setImageResource(R.drawable.icon_frequently_used_tool_home)
            // With no home station, tapping the button closes the picker and opens the station
            // search so the user can choose one.
            _binding?.uiSelectStationFragmentHomeStationButton?.setOnClickListener {
                dismiss()
                // Let the station search report the picked station back here so it becomes the home station
                SearchStationFragment.stationData = stationData
                SearchStationFragment.stationData?.observe(viewLifecycleOwner) { station ->
                    if (station != SelectStationFragmentViewModel.homeStation.value) {
                        setHomeStation(station)
                    }
                }
                displayStationSearchDialogBottomSheet(
                    MainBottomSheetFragment.createBundle(getString(R.string.title_search_origin)),
                    SelectStationFragmentViewModel.homeStation
                )
            }
        } else {
            _binding?.uiSelectStationFragmentHomeStation?.let { textView ->
                textView.text = SelectStationFragmentViewModel.homeStation.value!!.getName(
                    requireContext()
                )
            }
            _binding?.uiSelectStationFragmentHomeStationIV?.setImageResource(R.drawable.ic_home_light)
        }

        // If there is no frequent station, the text keeps its layout default.
        if (SelectStationFragmentViewModel.frequentStation.value != null) {
            _binding?.uiSelectStationFragmentFrequentStation?.let { textView ->
                textView.text = SelectStationFragmentViewModel.frequentStation.value!!.getName(
                    requireContext()
                )
            }
        }
    }

    private fun setDataObserver() {
        fragmentViewModel.isLocationServicePermissionEnableLiveData.observe(viewLifecycleOwner,
            { permissionEnabled ->
                if (permissionEnabled == false) {
                    requestPermissions(
                        BaseActivity.Companion.permissionType.LOCATION_SERVICE,
                        { }, { }
                    )
                } else {
                    fragmentViewModel.setStationData(requireContext())
                }
            })

        fragmentViewModel.nearestStationLiveData.observe(viewLifecycleOwner,
            { station ->
                _binding?.uiSelectStationFragmentCurrentLocation?.let { textView ->
                    textView.text = station?.getName(requireContext())
                }
                // The listener is rebound on each emission, so a tap posts the latest nearest
                // station. That station may be null, which also blanks the text above.
                _binding?.uiSelectStationFragmentCurrentLocation?.setOnClickListener {
                    AppAnalyticsUtil.customEvent(
                        type = EventType.ttp_nearby_station,
                        properties = AppAnalyticsUtil.createStationEventProperties(station),
                    )
                    // postValue delivers on the main thread later. If stationData is null, nothing
                    // is posted, but dismiss still runs.
                    stationData?.postValue(station)
                    dismiss()
                }
            })

        // A second observer on the same LiveData, so both run on each change. For false, one
        // requests permission and this one shows the message.
        fragmentViewModel.isLocationServicePermissionEnableLiveData.observe(viewLifecycleOwner,
            { permissionEnabled ->
                if (permissionEnabled == false) {
                    _binding?.uiSelectStationFragmentCurrentLocation?.let { textView ->
                        textView.text = "No location service permission"
                    }
                }
            }
        )


        // Updates the UI when the search sheet sets a home station. Null emissions are ignored, so
        // clearing the value leaves the old name and icon on screen.
        SelectStationFragmentViewModel.homeStation.observe(viewLifecycleOwner, { station ->
            if (station != null) {
                _binding?.uiSelectStationFragmentHomeStation?.let { textView ->
                    textView.text = station.getName(requireContext())
                }
                _binding?.uiSelectStationFragmentHomeStationIV?.setImageResource(R.drawable.ic_home_light)
            }
        })
    }

    private fun setLayoutListener() {
        _binding?.uiSelectStationFragmentSearchByAudioButton?.setOnClickListener {
            AppAnalyticsUtil.customEvent(EventType.ttp_voice)
            searchStationByVoice()
        }

        _binding?.uiSelectStationFragmentSearch?.setOnClickListener {
            searchStation()
        }

        _binding?.uiSelectStationFragmentSearchText?.setOnClickListener {
            searchStation()
        }

        _binding?.uiSelectStationFragmentSetHomeStationButton?.setOnClickListener {
            // Opens the search sheet bound to homeStation and hides both overlays at once.
            displayStationSearchDialogBottomSheet(
                MainBottomSheetFragment.createBundle(getString(R.string.title_search_origin)),
                SelectStationFragmentViewModel.homeStation
            )

            _binding?.uiSelectStationFragmentDarkOverlay?.visibility = View.GONE
            _binding?.uiSelectStationFragmentNavigationOverlay?.visibility = View.GONE
        }

        // Closing the navigation overlay hides the same two views as the set-home button.
        _binding?.uiSelectStationFragmentCloseNavigationButton?.setOnClickListener {
            _binding?.uiSelectStationFragmentDarkOverlay?.visibility = View.GONE
            _binding?.uiSelectStationFragmentNavigationOverlay?.visibility = View.GONE
        }

        // Used when a home station exists. It logs the home station, posts it as the selection and
        // closes the picker.
        _binding?.uiSelectStationFragmentHomeStationButton?.setOnClickListener {
            AppAnalyticsUtil.customEvent(
                type = EventType.ttp_residential,
                properties = AppAnalyticsUtil.createStationEventProperties(SelectStationFragmentViewModel.homeStation.value!!),
            )
            stationData?.postValue(SelectStationFragmentViewModel.homeStation.value)
            dismiss()
        }
        _binding?.uiSelectStationFragmentFrequentStationButton?.setOnClickListener {
            // Does nothing when no frequent station is stored.
            val frequentStation = SelectStationFragmentViewModel.frequentStation.value ?: return@setOnClickListener
            AppAnalyticsUtil.customEvent(
                type = EventType.ttp_frequency_visited_station,
                properties = AppAnalyticsUtil.createStationEventProperties(frequentStation),
            )
            stationData?.postValue(frequentStation)
            dismiss()
        }
    }

    /**
     * Static hooks the host assigns. The default no-op lambdas make taps harmless until they are
     * set.
     */
    companion object {
        /**
         * Result channel read by observers outside this fragment. It is also handed to
         * SearchStationFragment so a searched station can become the home station.
         */
        var stationData: MutableLiveData<Station>? = null

        var searchStation:() -> Unit = {}
        var searchStationByVoice:() -> Unit = {}
        var dismiss:() -> Unit = {}
    }
}
