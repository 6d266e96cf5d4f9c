package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.StationChooseType
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.BaseActivity
import com.fenbetec.socialinclusion.View.Ui.Adapter.SearchStationByLineRecyclerViewAdapter
import com.fenbetec.socialinclusion.View.Ui.Adapter.SearchStationBySortingRecyclerViewAdapter
import com.fenbetec.socialinclusion.View.Ui.Adapter.SearchStationBySortingType
import com.fenbetec.socialinclusion.View.Ui.Adapter.SearchStationByTextRecyclerViewAdapter
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.dialog.AlertDialogFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.SearchStationFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.SearchStationFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentSearchStationBinding

/**
 * Station search in the bottom sheet: by text, by line (HR/LR tabs in the list header), or sorted
 * by stroke/alphabet, plus the current-location, home and frequent shortcuts of the list header.
 * The caller sets the companion values before the sheet is shown.
 */
class SearchStationFragment : BaseFragment() {

    companion object {
        /**
         * The picked station is posted here. When null, a pick only closes the sheet.
         */
        var stationData: MutableLiveData<Station>? = null

        /**
         * True when the origin is being picked, false for the destination. It picks the wording of
         * the "use the new home station?" alert.
         */
        var setStartStation: Boolean = true

        /**
         * Height of the list header's current-location button, reported by the line adapters on
         * each layout.
         */
        var homeStationHeight: Int = 0

        /**
         * What the pick is for; the text-search adapter logs it.
         */
        var currentSelectStationType: SelectStationType = SelectStationType.None

        /**
         * Closes the host sheet; set by MainBottomSheetFragment.
         */
        var dismiss: () -> Unit = {}
    }

    private var _binding: FragmentSearchStationBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView. Callbacks that may fire later use
     * _binding?. instead.
     */
    private val binding get() = _binding!!
    private lateinit var fragmentViewModel: SearchStationFragmentViewModel
    private var onClickStation: (Station) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchStationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // postValue delivers on the main thread later, after the sheet has been asked to close.
        onClickStation = { station: Station ->
            stationData?.postValue(station)
            dismiss()
        }
        _binding?.uiSelectStationFragmentNavigationOverlay?.visibility = View.GONE

        // The view model needs both repositories, so everything that reads it runs in this
        // callback.
        initRepository({ _ ->
            fragmentViewModel = ViewModelProvider(
                this,
                SearchStationFragmentViewModelFactory(mtrTtpRepository!!, localFileRepository!!, requireContext())
            ).get(SearchStationFragmentViewModel::class.java)

            setDataObserver()
            setLayoutListener()

            // Loads HR/LR lines and stations and starts the nearest-station lookup.
            fragmentViewModel.setupRecyclerView(requireContext())

            _binding?.uiRecyclerViewStation?.layoutManager = LinearLayoutManager(requireContext())
            updateLineSearch(fragmentViewModel.searchString)

            _binding?.uiPathSearchInputFragmentEditText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    updateLineSearch(s.toString())
                }
            })

            setHomeStationIntroduction()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setDataObserver() {
        // The list header reads the shared current station when it is bound again.
        fragmentViewModel.nearestStationLiveData.observe(viewLifecycleOwner) { station ->
            setCurrentStation(station)
            _binding?.uiRecyclerViewStation?.adapter?.notifyDataSetChanged()
        }

        // Setting the text runs the search through the text watcher.
        fragmentViewModel.speechRecognizerResultLiveData.observe(viewLifecycleOwner) { input ->
            _binding?.uiPathSearchInputFragmentEditText?.setText(correctSpeechToTextString(input))
        }
    }

    private fun setLayoutListener() {
        _binding?.uiPathSearchInputFragmentSearchByAudioButton?.setOnClickListener {
            AppAnalyticsUtil.customEvent(EventType.ttp_voice)
            startSpeechRecognizer(fragmentViewModel)
        }

        // This tab bar only shows above the sorted list; the line list carries its own in its
        // header row.
        _binding?.uiPathSearchInputFragmentTabLeft?.setOnClickListener {
            switchTab(true)
        }
        _binding?.uiPathSearchInputFragmentTabRight?.setOnClickListener {
            switchTab(false)
        }
    }

    private fun switchTab(isHr: Boolean) {
        // Tapping the tab that is already selected does nothing.
        if (fragmentViewModel.isHr == isHr) {
            return
        }
        AppAnalyticsUtil.customEvent(if (isHr) EventType.ttp_HR else EventType.ttp_lr)
        fragmentViewModel.isHr = isHr
        updateLineSearch(fragmentViewModel.searchString)
    }

    fun updateLineSearch(input: String) {
        // The view model filters first, because every branch below reads its lists.
        fragmentViewModel.updateLineSearchData(input)
        val isHr = fragmentViewModel.isHr

        if (input != "") {
            // Text search lists HR and LR matches together, so the tabs are hidden.
            setTabBarVisible(false)
            _binding?.uiPathSearchInputFragmentSearchInstruction?.visibility = View.VISIBLE
            _binding?.uiPathSearchInputFragmentSearchInstruction?.text =
                if (fragmentViewModel.hrStationsFiltered.isEmpty() && fragmentViewModel.lrStationsFiltered.isEmpty()) {
                    getString(R.string.trip_planner_sorry_cannot_find_the_relevant_station_please_enter_the_station_name_again)
                } else {
                    getString(R.string.trip_planner_please_select_the_below_result)
                }
            _binding?.uiRecyclerViewStation?.adapter = SearchStationByTextRecyclerViewAdapter(
                requireContext(),
                fragmentViewModel.hrStationsFiltered,
                fragmentViewModel.lrStationsFiltered,
                onClickCallback = onClickStation
            )
            return
        }

        _binding?.uiPathSearchInputFragmentSearchInstruction?.visibility = View.GONE
        if (fragmentViewModel.isSortByStroke) {
            setTabBarVisible(true)
            val stations = if (isHr) fragmentViewModel.hrStationsFiltered else fragmentViewModel.lrStationsFiltered
            // Outside the ZH locale stations are grouped by first letter (mode 1), in ZH by stroke
            // count (mode 0).
            _binding?.uiRecyclerViewStation?.adapter =
                if (LocaleUtil.getCurrentLocale(requireContext()) != LocaleUtil.Companion.LOCALE_CODE.ZH) {
                    SearchStationBySortingRecyclerViewAdapter(requireContext(), MtrDataUtil.sortStationsByAlphabet(requireContext(), stations), SearchStationBySortingType.ALPHABET, onClickStation)
                } else {
                    SearchStationBySortingRecyclerViewAdapter(requireContext(), MtrDataUtil.sortStationsByStroke(requireContext(), stations), SearchStationBySortingType.STROKE, onClickStation)
                }
        } else {
            setTabBarVisible(false)
            _binding?.uiRecyclerViewStation?.adapter = SearchStationByLineRecyclerViewAdapter(
                requireContext(),
                if (isHr) fragmentViewModel.hrLines else fragmentViewModel.lrLines,
                if (isHr) fragmentViewModel.hrStations else fragmentViewModel.lrStations,
                isHr = isHr,
                onClickCallback = onClickStation,
                setHomeStation = { openSetHomeStation() },
                setHomeStationRequest = { onHomeStationSet() },
                requestPermission = { requestLocationPermission() },
                mtrHrTabOnClick = { switchTab(true) },
                mtrLrTabOnClick = { switchTab(false) },
            )
        }
    }

    private fun setTabBarVisible(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        _binding?.uiPathSearchInputFragmentDivider?.visibility = visibility
        _binding?.uiPathSearchInputFragmentTabLayout?.visibility = visibility
        if (!isVisible) {
            return
        }
        // The selected tab is blue with white text, the other white with dark text.
        val unselectedTextColor = ContextCompat.getColor(requireContext(), R.color.color_palette_secondary_900)
        if (fragmentViewModel.isHr) {
            _binding?.uiPathSearchInputFragmentTabLeft?.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_blue_tab_left)
            _binding?.uiPathSearchInputFragmentTabLeftText?.setTextColor(Color.WHITE)
            _binding?.uiPathSearchInputFragmentTabRight?.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_white_tab_right)
            _binding?.uiPathSearchInputFragmentTabRightText?.setTextColor(unselectedTextColor)
        } else {
            _binding?.uiPathSearchInputFragmentTabLeft?.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_white_tab_left)
            _binding?.uiPathSearchInputFragmentTabLeftText?.setTextColor(unselectedTextColor)
            _binding?.uiPathSearchInputFragmentTabRight?.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_blue_tab_right)
            _binding?.uiPathSearchInputFragmentTabRightText?.setTextColor(Color.WHITE)
        }
    }

    private fun requestLocationPermission() {
        requestPermissions(BaseActivity.Companion.permissionType.LOCATION_SERVICE, {
            // Once granted, the header shows the nearest station instead of the prompt.
            if (_binding != null) {
                fragmentViewModel.getNearestStation(requireContext(), fragmentViewModel.hrStations + fragmentViewModel.lrStations)
                _binding?.uiRecyclerViewStation?.adapter?.notifyDataSetChanged()
            }
        }, {})
    }

    /**
     * Opens the set-home-station sheet over this one. The caller registers
     * SetHomeStationFragment.setHomeStationListener first.
     */
    private fun openSetHomeStation() {
        displaySetHomeStationSearchDialogBottomSheet(
            MainBottomSheetFragment.createBundle(getString(R.string.set_home_station))
        )
    }

    /**
     * Runs once a home station has been set from this screen. The listener stays registered after
     * this screen is gone, so a call without a view does nothing.
     */
    private fun onHomeStationSet() {
        if (_binding == null) {
            return
        }
        _binding?.uiRecyclerViewStation?.adapter?.notifyDataSetChanged()
        val homeStation = SearchStationByLineRecyclerViewAdapter.SelectStationViewHolder.homeStation ?: return
        // "Home station set. Use it as your origin/destination?" OK picks it and closes the sheet.
        AlertDialogFragment(AlertDialogFragment.AlertDialogType.SET_HOME_STATION, {
            homeStation.chooseType = StationChooseType.HOME_STATION
            stationData?.postValue(homeStation)
            dismiss()
        }, {}, setStartStation).show(childFragmentManager, "SetHomeStationAlert")
    }

    /**
     * While no home station is set, an overlay points at the home button until the user closes
     * it or sets one from it.
     */
    private fun setHomeStationIntroduction() {
        // The home check comes first, because reading the introduction flag can start its timer.
        val isShow = !AppDataUtil.isPreferencesKeyExisted(requireContext(), "TTP_HOME_STATION") &&
            AppDataUtil.getFirstTimeOpenSetHomeStationIntroduction(requireContext())
        _binding?.uiSelectStationFragmentNavigationOverlay?.visibility = if (isShow) View.VISIBLE else View.GONE
        // Swallows taps so the list under the overlay cannot be used while it shows.
        _binding?.uiSelectStationFragmentNavigationOverlay?.setOnClickListener { }
        _binding?.uiSelectStationFragmentCloseNavigationButton?.setOnClickListener {
            closeHomeStationIntroduction()
        }
        _binding?.uiSelectStationFragmentSetHomeStationButton?.setOnClickListener {
            closeHomeStationIntroduction()
            SetHomeStationFragment.setHomeStationListener = {
                onHomeStationSet()
            }
            openSetHomeStation()
        }
    }

    private fun closeHomeStationIntroduction() {
        _binding?.uiSelectStationFragmentNavigationOverlay?.visibility = View.GONE
        AppDataUtil.setFirstTimeOpenSetHomeStationIntroduction(requireContext(), false)
    }

    /**
     * Removes the station suffix the recognizer adds and the space left before it, e.g. "Central
     * Station" becomes "Central".
     */
    private fun correctSpeechToTextString(input: String): String {
        return input.replace("站", "").replace("Station", "").trim()
    }
}
