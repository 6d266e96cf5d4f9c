package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.StationExit
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.View.Ui.Adapter.SearchExitRecyclerViewAdapter
import com.fenbetec.socialinclusion.ViewModel.Fragment.SelectExitFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.SelectExitFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentSelectExitBinding

/**
 * Lists the exits of the trip's destination station. Picking one stores it for the fast-exit page,
 * asks once whether lift or escalator is preferred, then hands over to the fast-exit page and
 * closes the sheet.
 */
class SelectExitFragment : BaseFragment() {

    companion object {
        /**
         * The station whose exits are listed; set by BaseActivity.displaySelectExitBottomSheet.
         */
        var station: Station? = null

        /**
         * Opens the fast-exit page once an exit and a preference are chosen; set by the route
         * page.
         */
        var navigateToTripPlannerFastExitFragment: () -> Unit = {}

        /**
         * Closes the host sheet; set by MainBottomSheetFragment.
         */
        var dismiss: () -> Unit = {}

        /**
         * Preference key the fast-exit page also writes when its lift/escalator tabs are tapped.
         */
        private const val keyFastExitType = "MTR_TTP_FAST_EXIT_TYPE"
    }

    private var _binding: FragmentSelectExitBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView. Callbacks that may fire later use
     * _binding?. instead.
     */
    private val binding get() = _binding!!
    private lateinit var fragmentViewModel: SelectExitFragmentViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelectExitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setFastExitPreferenceOverlay(false)

        // The view model needs the repositories, so it is built only once initRepository calls
        // back.
        initRepository({ _ ->
            fragmentViewModel = ViewModelProvider(
                this,
                SelectExitFragmentViewModelFactory(
                    mtrTtpRepository!!,
                    localFileRepository!!,
                    fastExitRepository!!,
                    disableRepository!!,
                    requireContext()
                )
            ).get(SelectExitFragmentViewModel::class.java)

            setLayoutListener()

            val destinationStation = station ?: return@initRepository
            _binding?.fastExitDestinationStation?.text = destinationStation.getName(requireContext())
            // getExits appends, so a view model kept across a view rebuild is not filled twice.
            if (fragmentViewModel.exits.isEmpty()) {
                fragmentViewModel.getExits(requireContext(), destinationStation)
            }
            _binding?.uiRecyclerViewExit?.layoutManager = LinearLayoutManager(requireContext())
            _binding?.uiRecyclerViewExit?.adapter = SearchExitRecyclerViewAdapter(
                requireContext(),
                fragmentViewModel.exits,
                fragmentViewModel.exitFacilities,
                onClickCallback = { exit -> onClickExit(exit) }
            )
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setLayoutListener() {
        _binding?.uiSelectExitFragmentFastExitPreferenceLift?.setOnClickListener {
            AppDataUtil.putInt(requireContext(), keyFastExitType, FastExitType.LIFT)
            openFastExit(FastExitType.LIFT)
        }
        _binding?.uiSelectExitFragmentFastExitPreferenceEscalator?.setOnClickListener {
            AppDataUtil.putInt(requireContext(), keyFastExitType, FastExitType.ESCALATOR)
            openFastExit(FastExitType.ESCALATOR)
        }
        // Tapping outside the question closes it without a choice, back to the exit list. Taps on
        // the question itself, off its buttons, are swallowed.
        _binding?.uiSelectExitFragmentDarkOverlay?.setOnClickListener {
            setFastExitPreferenceOverlay(false)
        }
        _binding?.uiSelectExitFragmentFastExitPreferenceOverlay?.setOnClickListener { }
    }

    private fun onClickExit(exit: StationExit) {
        AppAnalyticsUtil.selectFastExitEvent(exit)
        TripPlannerFastExitFragment.stationExit = exit
        // A stored preference is used as is; otherwise the user is asked.
        if (AppDataUtil.isPreferencesKeyExisted(requireContext(), keyFastExitType)) {
            openFastExit(AppDataUtil.getInt(requireContext(), keyFastExitType, FastExitType.ESCALATOR))
        } else {
            setFastExitPreferenceOverlay(true)
        }
    }

    private fun openFastExit(fastExitType: Int) {
        TripPlannerFastExitFragment.fastExitType = fastExitType
        navigateToTripPlannerFastExitFragment()
        dismiss()
    }

    private fun setFastExitPreferenceOverlay(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        _binding?.uiSelectExitFragmentDarkOverlay?.visibility = visibility
        _binding?.uiSelectExitFragmentFastExitPreferenceOverlay?.visibility = visibility
    }
}
