/*
 * Lets the user pick two stations, shown as home and active, and then leave for the trip guide
 * screen. onCreateView inflates the binding. onActivityCreated waits for initRepository's callback
 * before it builds the view model, registers observers and attaches click listeners, so none of
 * these run before the repositories exist. Tapping a station button passes one of two LiveData
 * objects, held on the view model class rather than the instance, to
 * displayStationSearchDialogBottomSheet. The observers then write the station name and restyle the
 * buttons, and skip and save both navigate to the same destination.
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
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.TripPlannerTutorialFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.TripPlannerTutorialFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentTripPlannerTutorialBinding
import kotlinx.coroutines.launch

class TripPlannerTutorialFragment: BaseFragment() {
    companion object {
        val bundle = bundleOf()
    }

    private var _binding: FragmentTripPlannerTutorialBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding: FragmentTripPlannerTutorialBinding
        get() = _binding!!

    private var fragmentViewModel: TripPlannerTutorialFragmentViewModel? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTripPlannerTutorialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model and UI wiring are deferred into this callback; the !! assertions throw if
        // a repository or the context is still null when it runs.
        initRepository (

        ){
            fragmentViewModel = ViewModelProvider(this, TripPlannerTutorialFragmentViewModelFactory(mtrTtpRepository!!, localFileRepository!!, context!!)).get(TripPlannerTutorialFragmentViewModel::class.java)
            setObserver()
            setOnclickListener()
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment stops referencing the destroyed view hierarchy; later callbacks
        // go through _binding?. and become no-ops.
        _binding = null
    }

    override fun onStart() {
        super.onStart()

    }

    fun setObserver() {

        // Observed with viewLifecycleOwner so the observer is removed with the view. A non-null
        // station hides skip and gives save the btn_primary background, while null reverses both.
        TripPlannerTutorialFragmentViewModel.homeStation.observe(viewLifecycleOwner){
            _binding?.uiTripPlannerTutorialFragmentHomeStation?.text = it?.getName(requireContext())
            if (it != null) {
                _binding?.uiTripPlannerTutorialFragmentSkipButton?.visibility = View.GONE
                _binding?.uiTripPlannerTutorialFragmentSaveButton?.setBackgroundResource(R.drawable.btn_primary)
                _binding?.uiTripPlannerTutorialFragmentHomeStationButton?.setBackgroundResource(R.drawable.btn_rounded_yellow)
            }
            else {
                _binding?.uiTripPlannerTutorialFragmentSkipButton?.visibility = View.VISIBLE
                _binding?.uiTripPlannerTutorialFragmentSaveButton?.setBackgroundResource(R.drawable.btn_primary_disabled)
                _binding?.uiTripPlannerTutorialFragmentHomeStationButton?.setBackgroundResource(R.drawable.btn_settings)
            }
        }

        // Shares the skip and save state with the home observer, so whichever fires last wins: a
        // home station set followed by a null active station leaves skip visible and save
        // disabled-styled.
        TripPlannerTutorialFragmentViewModel.activeStation.observe(viewLifecycleOwner){
            _binding?.uiTripPlannerTutorialFragmentActiveStation?.text = it?.getName(requireContext())
            if (it != null) {
                _binding?.uiTripPlannerTutorialFragmentSkipButton?.visibility = View.GONE
                _binding?.uiTripPlannerTutorialFragmentSaveButton?.setBackgroundResource(R.drawable.btn_primary)
                _binding?.uiTripPlannerTutorialFragmentActiveStationButton?.setBackgroundResource(R.drawable.btn_rounded_yellow)
            }
            else {
                _binding?.uiTripPlannerTutorialFragmentSkipButton?.visibility = View.VISIBLE
                _binding?.uiTripPlannerTutorialFragmentSaveButton?.setBackgroundResource(R.drawable.btn_primary_disabled)
                _binding?.uiTripPlannerTutorialFragmentActiveStationButton?.setBackgroundResource(R.drawable.btn_settings)
            }
        }
    }


    fun setOnclickListener(){
        _binding?.uiTripPlannerTutorialFragmentHomeStationButton?.setOnClickListener {
            // Both station buttons build the bundle from the same title string; only the LiveData
            // passed differs.
            displayStationSearchDialogBottomSheet(MainBottomSheetFragment.createBundle(getString(R.string.title_search_origin)),TripPlannerTutorialFragmentViewModel.homeStation)
        }

        _binding?.uiTripPlannerTutorialFragmentActiveStationButton?.setOnClickListener {
            displayStationSearchDialogBottomSheet(MainBottomSheetFragment.createBundle(getString(R.string.title_search_origin)),TripPlannerTutorialFragmentViewModel.activeStation)
        }

        // Skip and save run the same navigation action, launched on lifecycleScope so it is
        // cancelled if the fragment's lifecycle is destroyed first.
        _binding?.uiTripPlannerTutorialFragmentSkipButton?.setOnClickListener {
            lifecycleScope.launch {
                findNavController().navigate(R.id.action_tripPlannerTutorialFragment_to_tripGuideFragment)
            }
        }
        _binding?.uiTripPlannerTutorialFragmentSaveButton?.setOnClickListener {
            lifecycleScope.launch {
                findNavController().navigate(R.id.action_tripPlannerTutorialFragment_to_tripGuideFragment)
            }
        }

    }




}
