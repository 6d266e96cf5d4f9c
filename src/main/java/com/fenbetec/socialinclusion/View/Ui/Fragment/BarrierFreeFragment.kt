/*
 * Shows the barrier-free page for the station in the companion's static station, which must be set
 * before the page is built. Once initRepository hands over the repositories, the view model is
 * created. initUi then fills the list with the station's disabled-facility data and sets up the
 * lift notification banner, and initLayoutListener wires the two trip buttons. Those buttons pass
 * the station to the trip guide as its start or end, through TripGuideFragment's static fields and
 * TripGuideFragmentViewModel's LiveData. While started, the page listens on EventBus and refreshes
 * the banner on each lift "change".
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.LIFT_EVENT
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrStationConvertType
import com.fenbetec.socialinclusion.View.Ui.Adapter.BarrierFreeItemAdapter
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Component.UISpecialNotificationBanner
import com.fenbetec.socialinclusion.ViewModel.Fragment.BarrierFreeViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.BarrierFreeViewModelFactory
import com.fenbetec.socialinclusion.ViewModel.Fragment.TripGuideFragmentViewModel
import com.fenbetec.socialinclusion.databinding.FragmentBarrierFreeBinding
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BarrierFreeFragment : BaseFragment() {
    companion object {
        /**
         * Static and shared by every instance. It must be non-null before initUi and refreshLift,
         * because both use station!!.
         */
        var station: Station? = null
    }

    private var _binding : FragmentBarrierFreeBinding? = null
    /**
     * Only valid after onCreateView. The listeners and initUi go through _binding with safe calls
     * instead.
     */
    private val binding get() = _binding!!

    /**
     * Stays null until the initRepository callback runs.
     */
    private var fragmentViewModel: BarrierFreeViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBarrierFreeBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the title and buttons are set again when this page comes back
        // to the front, for example after the trip guide.
        initNavigationBar()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The work waits for the repositories: the factory asserts five of them non-null. initUi
        // also uses disableRepository, so the view model is built first, then the UI, then the
        // listeners.
        initRepository {
            fragmentViewModel = ViewModelProvider(this,
                BarrierFreeViewModelFactory(
                    mtrTtpRepository!!,
                    localFileRepository!!,
                    fastExitRepository!!,
                    disableRepository!!,
                    liftNotificationRepository!!,
                    requireContext()
                ))[BarrierFreeViewModel::class.java]

            initUi()

            initLayoutListener()

            initData()
        }
    }

    private fun initData() {
        lifecycleScope.launch {
        }
    }

    private fun initNavigationBar() {
        setMainNavTopBar(station?.getName(requireContext()).toString(), true)

        setMainNavLeftBtn(requireContext(),R.drawable.ic_nav_back,true) {
            navFragmentHostPopBack()
        }

        setMainNavRightBtn(requireContext(),R.drawable.ic_settings,false) {

        }
    }

    private fun initUi() {
        _binding?.barrierFreeList?.layoutManager = LinearLayoutManager(requireContext())
        // The disabled-facility list is looked up by station.ID after conversion with
        // MtrStationConvertType.AEL_TO_TCL. The banner uses convertSpiceStationID instead, so the
        // two take different ID forms.
        _binding?.barrierFreeList?.adapter = BarrierFreeItemAdapter(
            requireContext(),
            disableRepository!!.getStationDisabled(
                MtrDataUtil.convertStationID(
                    MtrStationConvertType.AEL_TO_TCL,
                    station!!.ID
                )
            )
        )

        // The banner is filled before the visibility check below, which depends on it.
        refreshLift()


        // The detail action is called only when refreshLift left the banner visible, so an active
        // notice opens by itself each time the UI is set up.
        if (_binding?.barrierFreeSpecialNotificationBanner?.getBannerVisible() == true) {
            _binding?.barrierFreeSpecialNotificationBanner?.callOnClickDetailButton()
        }
    }

    private fun initLayoutListener() {
        // Sets this station as the trip start and clears the end. Navigation is started first.
        // postValue hands the values to the main thread later, so observers in the trip guide
        // receive them once it is running.
        _binding?.barrierFreeSetTtpStartStation?.setOnClickListener {
            station?.let { it1 -> AppAnalyticsUtil.selectBfOriginStationEvent(it1) }

            fragmentNavigationAction(R.id.action_barrierFreeFragment_to_tripGuideFragment)

            TripGuideFragment.startStation = station
            TripGuideFragment.searchMode = SearchMode.BARRIERFREE
            TripGuideFragmentViewModel.startStationMutableLiveData
                .postValue(TripGuideFragment.startStation)
            TripGuideFragmentViewModel.endStationMutableLiveData
                .postValue(null)

            TripGuideFragment.endStation = null
        }

        // Mirror of the start button: the start is cleared and this station becomes the end, in
        // both the static fields and the LiveData.
        _binding?.barrierFreeSetTtpEndStation?.setOnClickListener {
            station?.let { it1 -> AppAnalyticsUtil.selectBfDestinationStationEvent(it1) }

            fragmentNavigationAction(R.id.action_barrierFreeFragment_to_tripGuideFragment)

            TripGuideFragment.startStation = null
            TripGuideFragment.endStation = station
            TripGuideFragment.searchMode = SearchMode.BARRIERFREE

            TripGuideFragmentViewModel.startStationMutableLiveData
                .postValue(null)

            TripGuideFragmentViewModel.endStationMutableLiveData
                .postValue(TripGuideFragment.endStation)
        }
    }

    override fun onStart() {
        // Registered only between onStart and onStop. Lift events sent while the page is stopped
        // are not received.
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiftEvent(event: LIFT_EVENT<*>) {
        // Only a String payload of "change" refreshes the banner. Any other payload or type is
        // ignored.
        if (event.data is String) {
            when (event.data as String) {
                "change" -> {
                    LogUtil.i("onLiftEvent", "接收到變更")
                    refreshLift()
                }
            }
        }
    }

    /**
     * Called from initUi and on each lift change event. It needs a non-null station.
     */
    private fun refreshLift() {
        // The banner takes the Spice form of the station ID, converted from station.ID. The
        // lambda argument is ignored, and tapping opens the lift notification sheet for the same
        // station.
        _binding?.barrierFreeSpecialNotificationBanner?.initLiftNotificationBanner(
            UISpecialNotificationBanner.SpecialNotificationBannerType.BARRIER_FREE,
            MtrDataUtil.convertSpiceStationID(station!!.ID)
        ) { _ ->
            displaySpecialNotificationBottomSheet(
                MainBottomSheetFragment.createBundle(
                    getString(R.string.lift_notification_title)
                ),
                MtrDataUtil.convertSpiceStationID(station!!.ID)
            )
        }
    }


}
