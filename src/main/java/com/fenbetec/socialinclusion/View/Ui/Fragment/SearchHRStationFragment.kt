package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.Utils.MtrStationType
import com.fenbetec.socialinclusion.View.Ui.Adapter.SearchHRStationByLineRecyclerViewAdapter
import com.fenbetec.socialinclusion.View.Ui.Adapter.SearchStationByTextRecyclerViewAdapter
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Component.UISpecialNotificationBanner
import com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp.BookingRampFormPage2StationFragment_SearchedStationOnClickEvent
import com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp.BookingRampFormPage2StationFragment_SearchedStationOnClickExitEvent
import com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance.CallFormPage1_SearchedStationOnClickEvent
import com.fenbetec.socialinclusion.ViewModel.Fragment.SearchStationFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.SearchStationFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentSearchHrStationBinding
import org.greenrobot.eventbus.EventBus

/**
 * Heavy-rail-only station search, by text or by line, for the ramp booking, call for assistance
 * and barrier-free flows. The caller sets the companion values before the sheet is shown.
 */
class SearchHRStationFragment : BaseFragment() {

    companion object {
        /**
         * The picked station is posted here. When null, the pick still goes out as the flow's
         * event.
         */
        var stationData: MutableLiveData<Station>? = null

        /**
         * The flow that opened the search. It picks the event a pick is posted as.
         */
        var searchMode: SearchMode = SearchMode.BARRIERFREE

        /**
         * Whether the origin or the destination is being picked. The booking page reads it when
         * the pick arrives.
         */
        var currentSelectStationType: SelectStationType = SelectStationType.None

        /**
         * Closes the host sheet.
         */
        var dismiss: () -> Unit = {}
    }

    private var _binding: FragmentSearchHrStationBinding? = null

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
        _binding = FragmentSearchHrStationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        onClickStation = { station: Station ->
            stationData?.postValue(station)
            // The booking and call-for-assistance pages take the pick as an EventBus event.
            when (searchMode) {
                SearchMode.BOOKING_PORTABLE_RAMP -> EventBus.getDefault().post(
                    BookingRampFormPage2StationFragment_SearchedStationOnClickEvent(MtrStationType.HR, station)
                )
                SearchMode.CALL_FOR_ASSISTANCE -> EventBus.getDefault().post(
                    CallFormPage1_SearchedStationOnClickEvent(MtrStationType.HR, station, station.chooseType)
                )
                else -> {}
            }
            dismiss()
        }

        // Only heavy rail is listed, so the HR/LR tabs and the home-station overlay stay hidden.
        _binding?.uiPathSearchInputFragmentDivider?.visibility = View.GONE
        _binding?.uiPathSearchInputFragmentTabLayout?.visibility = View.GONE
        _binding?.uiSelectStationFragmentNavigationOverlay?.visibility = View.GONE
        // The lift service banner: its details list the lift outages of every station.
        _binding?.searchHrStationSpecialNotificationBanner?.initBanner(
            UISpecialNotificationBanner.SpecialNotificationBannerType.LIFT_SERVICE,
            detailClickListener = {
                displaySpecialNotificationBottomSheet(
                    MainBottomSheetFragment.createBundle(getString(R.string.lift_notification_title)), arrayListOf()
                )
            }
        )

        initRepository({ _ ->
            fragmentViewModel = ViewModelProvider(
                this,
                SearchStationFragmentViewModelFactory(mtrTtpRepository!!, localFileRepository!!, requireContext())
            ).get(SearchStationFragmentViewModel::class.java)

            setDataObserver()
            setLayoutListener()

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
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tells the booking page the search has closed, so it can refresh its nearest station.
        if (searchMode == SearchMode.BOOKING_PORTABLE_RAMP) {
            EventBus.getDefault().post(BookingRampFormPage2StationFragment_SearchedStationOnClickExitEvent())
        }
        _binding = null
    }

    private fun setDataObserver() {
        // Setting the text runs the search through the text watcher.
        fragmentViewModel.speechRecognizerResultLiveData.observe(viewLifecycleOwner) { input ->
            _binding?.uiPathSearchInputFragmentEditText?.setText(input.replace("站", "").replace("Station", "").trim())
        }
    }

    private fun setLayoutListener() {
        _binding?.uiPathSearchInputFragmentSearchByAudioButton?.setOnClickListener {
            AppAnalyticsUtil.customEvent(EventType.ttp_voice)
            startSpeechRecognizer(fragmentViewModel)
        }
    }

    fun updateLineSearch(input: String) {
        fragmentViewModel.updateLineSearchData(input)
        if (input == "") {
            _binding?.uiPathSearchInputFragmentSearchInstruction?.visibility = View.GONE
            _binding?.uiRecyclerViewStation?.adapter = SearchHRStationByLineRecyclerViewAdapter(
                requireContext(),
                fragmentViewModel.hrLines,
                fragmentViewModel.hrStations,
                isHr = true,
                isPagerFromCallStationSelect = searchMode == SearchMode.CALL_FOR_ASSISTANCE,
                onClickCallback = onClickStation,
                requestPermission = {},
                tabIsHidden = true
            )
        } else {
            _binding?.uiPathSearchInputFragmentSearchInstruction?.visibility = View.VISIBLE
            _binding?.uiPathSearchInputFragmentSearchInstruction?.text =
                if (fragmentViewModel.hrStationsFiltered.isEmpty()) {
                    getString(R.string.trip_planner_sorry_cannot_find_the_relevant_station_please_enter_the_station_name_again)
                } else {
                    getString(R.string.trip_planner_please_select_the_below_result)
                }
            _binding?.uiRecyclerViewStation?.adapter = SearchStationByTextRecyclerViewAdapter(
                requireContext(),
                fragmentViewModel.hrStationsFiltered,
                emptyList(),
                onClickCallback = onClickStation
            )
        }
    }
}
