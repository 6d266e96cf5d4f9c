/*
 * Runs a voice search for stations and shows the matching stations in a list. Inside the callback
 * passed to initRepository, it builds the view model from the two repositories, registers the
 * observer and the button listener, loads station data and starts recognition. Each recognized
 * phrase goes through searchStation, and the text and list are redrawn from stationListAdapter.
 * Tapping a station logs an analytics event, posts the station to the shared stationData LiveData
 * and calls the shared dismiss callback.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.View.Ui.Adapter.SearchStationByVoiceRecyclerViewAdapter
import com.fenbetec.socialinclusion.ViewModel.Fragment.SearchStationVoiceFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.SearchStationVoiceFragmentViewModelFactory
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.databinding.FragmentSearchStationVoiceBinding

class SearchStationVoiceFragment : BaseFragment() {
    private lateinit var fragmentViewModel: SearchStationVoiceFragmentViewModel
    private var _binding: FragmentSearchStationVoiceBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Both fields are static and shared by every instance. If stationData is still null, the post
     * on a tap is skipped, and the default dismiss does nothing.
     */
    companion object {
        var stationData:MutableLiveData<Station>? = null
        var dismiss:() -> Unit = {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSearchStationVoiceBinding.inflate(inflater, container, false)
        val root: FrameLayout = binding.root

        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The !! operators throw if either repository is still null when this callback runs.
        initRepository ({
            fragmentViewModel = ViewModelProvider(
                this,
                SearchStationVoiceFragmentViewModelFactory(
                    mtrTtpRepository!!,
                    localFileRepository!!,
                    requireContext()
                )
            ).get(SearchStationVoiceFragmentViewModel::class.java)

            // This setup must come after fragmentViewModel is assigned, because both helpers read
            // it.
            setDataObserver()
            setLayoutListener()

            fragmentViewModel.setStationData(requireContext())
            startSpeechRecognizer(fragmentViewModel)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Code further down reaches the views through _binding?., so a result that arrives after
        // the view is gone does not touch them.
        _binding = null
    }

    private fun setDataObserver() {
        fragmentViewModel.speechRecognizerResultLiveData.observe(viewLifecycleOwner, Observer {
            fragmentViewModel.searchStation(requireContext(), it)
            // For example, if searchStation leaves the list empty for the phrase X, the text
            // becomes 「X」無紀錄 and the list is emptied.
            if(fragmentViewModel.stationListAdapter.size == 0) {
                _binding?.uiSearchStationVoiceFragmentSearchText?.text = "「" + it + "」無紀錄"
                _binding?.uiRecyclerViewSearchStationVoice?.adapter = null
            } else {
                _binding?.uiSearchStationVoiceFragmentSearchText?.text = it
                _binding?.uiRecyclerViewSearchStationVoice?.layoutManager = LinearLayoutManager(requireContext())
                // A new adapter is built for each result that has matches.
                _binding?.uiRecyclerViewSearchStationVoice?.adapter = SearchStationByVoiceRecyclerViewAdapter(this.requireContext(),fragmentViewModel.stationListAdapter, onClickCallback = { stationData->
                    AppAnalyticsUtil.customEvent(EventType.ttp_voiceresult, AppAnalyticsUtil.createStationEventProperties(stationData))

                    SearchStationVoiceFragment.stationData?.postValue(stationData)
                    SearchStationVoiceFragment.dismiss()
                })
            }
        })
    }

    private fun setLayoutListener() {
        // Each press starts recognition again, and its result goes back through the observer
        // above.
        _binding?.uiSearchStationVoiceFragmentVoiceButton?.setOnClickListener {
            startSpeechRecognizer(fragmentViewModel)
        }
    }
}
