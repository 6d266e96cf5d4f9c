/*
 * Runs page 1 of the call-for-assistance form, where the user picks the station they need help at.
 * A station arrives in one of two ways: as a CallFormPage1_SearchedStationOnClickEvent through
 * EventBus after a search, or from the view model's nearest-station LiveData once location
 * permission is granted. Both paths go through onSearchedStationOnClick, which stores the station
 * in the companion selectedStation, updates the selector and enables Next. Next then checks server
 * time, availability and suspension before it hands the station to the parent and moves the pager
 * on.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.microsoft.appcenter.utils.HandlerUtils
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.StationChooseType
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.AppApiUtil
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.DateTimeUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrStationType
import com.fenbetec.socialinclusion.Utils.ServicesType
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Component.CallForAssistancePopupType
import com.fenbetec.socialinclusion.View.Ui.Fragment.SearchStationFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.SelectStationType
import com.fenbetec.socialinclusion.View.Ui.Fragment.TripEvent.UpdatePageEvent
import com.fenbetec.socialinclusion.View.Ui.Fragment.TripEvent.UpdatePageEventType
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.CallFromPage1StationSelectionViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.CallFromPage1StationSelectionViewModelFactory
import com.fenbetec.socialinclusion.ViewModel.Fragment.TripGuideFragmentViewModel
import com.fenbetec.socialinclusion.databinding.FragmentCallFormPage1StationSelectionBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Passes the landing fragment's getInstance and the Page1StationSelection page type to the shared
 * form base class, which supplies parent, the repositories and the popup helpers used below.
 */
class CallFormPage1StationSelectionFragment:
    CallFormPageBaseFragment(
        CallForAssistanceLandingFragment.Companion.getInstance,
        CallFormFormPageType.Page1StationSelection,
    ) {
    /*
        Data
     */

    private var _binding: FragmentCallFormPage1StationSelectionBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Assigned inside setDataObserver's initRepository block, and the observer there reads it
     * right after, so it must be set by then or an UninitializedPropertyAccessException follows.
     */
    lateinit var fragmentViewModel: CallFromPage1StationSelectionViewModel
    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches CREATED; the callback gets a map of permission name to granted flag.
     */
    val requestMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            it.entries.forEach {
                LogUtil.d("DEBUGsssss", "${it.key} = ${it.value}")
                if (it.key == Manifest.permission.ACCESS_FINE_LOCATION) {
                    // On grant, the flag is saved and the heavy-rail station list goes to the view
                    // model, whose answer comes back through nearestStationLiveData.
                    if (it.value == true) {
                        AppDataUtil.setIsUserAllowLocationPermission(requireContext(), true)
                        val hrStation = MtrDataUtil.getHrStation(requireContext())
                        MtrDataUtil.getLrStation(requireContext())
                        val stations = ArrayList<Station>();stations.addAll(hrStation.stations)
                        fragmentViewModel.getNearestHRStation(requireContext(), stations)
                    } else if (AppDataUtil.getIsUserAllowLocationPermission(requireContext())) {
                        AppDataUtil.setIsUserAllowLocationPermission(requireContext(), false)
                    }
                }
            }
        }

    /**
     * Companion state is shared by every instance and outlives the view, so Next reads the last
     * station picked even across view recreation.
     */
    companion object {
        /*
            Data
         */
        var selectedStation: Station? = null

        /*
            UI
         */
        var dismiss: () -> Unit = {}
    }

    private fun getStationNumber(stationID: String): String{
        var r = contactRepository?.getStationByStationId(stationID)
        var number = ""
                if(r != null  && r.size>0)
                number = r[0].contactNumber.toString()
        return number

    }

    /*
            Life Cycle
         */


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentCallFormPage1StationSelectionBinding.inflate(
            inflater,
            container,
            false
        )
        /*
            Data Ob
         */
        setDataObserver()
        // setDataObserver runs first so fragmentViewModel exists before any listener or observer
        // can use it.
        initUI()
        // The page always starts in the empty state, even if selectedStation still holds an
        // earlier pick; with Next disabled in initUI, the user must pick again.
        updateStationSelector(null)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Subscribed only while started, so station events posted while this fragment is stopped
        // are not received here.
        EventBus.getDefault().register(this)

    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /*
        Initialization
     */
    private fun initUI() {
        /*
            Event Listener
         */
        binding.CallForPage1StationSelector.setOnClickListener{
            // Proceeds only when isClickAllowed returns true; otherwise the tap is ignored.
            if (!AppApiUtil.isClickAllowed(it)) return@setOnClickListener
            // Tells the search screen the pick is an origin, and hands the bottom sheet the
            // start-station LiveData as its target.
            SearchStationFragment.currentSelectStationType = SelectStationType.Origin
            parent?.displayCallFromPage1DialogBottomSheet(
                MainBottomSheetFragment.createBundle(getString(R.string.call_for_assistance_location_title)),
                TripGuideFragmentViewModel.startStationMutableLiveData
            )
        }

        binding.CallFormPage1BtnNext.setOnClickListener {
            if (!AppApiUtil.isClickAllowed(it)) return@setOnClickListener
            // Does nothing when no station has been selected yet.
            selectedStation?.let { station ->
                AppAnalyticsUtil.cfaStationEvent(station)
                // Verification finishes asynchronously, so the result is posted to the UI thread
                // before it touches parent or shows a dialog.
                page1DataVerify(station){ result ->
                    HandlerUtils.runOnUiThread {
                        if(result) {
                            // Re-reads the shared companion field rather than the captured
                            // station; the !! relies on it still being set when the check returns.
                            parent?.updatePage1Data(selectedStation!!)
                            parent?.viewPagerNextPage()
                        }
                        else{
                            displayFailDialog()
                        }
                    }
                }
            }
        }
        // Next stays disabled until onSearchedStationOnClick receives a station.
        changeNextBtnStatus(false)

    }
    /**
     * Shows the suspended-station popup; both buttons only close it, leaving the user on this page
     * to choose again.
     */
    fun displayFailDialog(){
        val dialog = displayCallForAssistancePopupView(
            true,
            CallForAssistancePopupType.SusPendStation,
        )
        dialog?.setPositiveBtnOnClickEvent {
            dialog.dismiss()
        }
        dialog?.setNegativeBtnOnClickEvent {
            dialog?.dismiss()
        }
    }

    /*
        Function
     */
    private fun changeNextBtnStatus(isStatusChange: Boolean) {
        binding.CallFormPage1BtnNext.isEnabled = isStatusChange
    }

    private fun page1DataVerify(
        station: Station,
        callback: (result: Boolean) -> Unit,
    ) {
        // Get Current Service Dat Available Data
        DateTimeUtil.getAdminConsoleServerDateTime { it, dateTime ->
            val ctx = context ?: return@getAdminConsoleServerDateTime
            fragmentViewModel.getServiceStationAvailability(ctx){ availabilityList ->
                // Get Current Service Suspend Data
                fragmentViewModel.getServiceStationSuspend(ctx){ suspendList ->
                    var isInValidStation = false
                    val stationAlias = station.alias
                    // Availability is judged at the server's time, not the device's, for this
                    // service and the station's alias.
                    val result = availabilityList.getIsAvailable(dateTime, ServicesType.CallForAssistance, stationAlias)
                    if(!result.isAvailable) isInValidStation = true
                    // Either failure rejects the station: for example, available now but suspended
                    // gives false and the fail dialog.
                    if(suspendList.getIsSuspended(ServicesType.CallForAssistance, stationAlias) || isInValidStation){
                        //suspend
                        callback.invoke(false)
                    }else{
                        callback.invoke(true)
                    }
                }
            }
        }
    }
    /*
        Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchedStationOnClick(event: CallFormPage1_SearchedStationOnClickEvent) {
        // Also called directly by the nearest-station observer, so location picks and searched
        // picks take the same path.
        LogUtil.d("EventBus","onSearchedStationOnClick: " + Gson().toJson(event))
        changeNextBtnStatus(true)
        selectedStation = event.station
        updateStationSelector(event)
        parent?.updateNavigationBar()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNavigationEvent(event: UpdatePageEvent) {
        // Only the navigation-bar refresh type is acted on; other update types are ignored.
        if (event.type == UpdatePageEventType.UPDATE_PAGE_NAVIGATION_BAR) parent?.updateNavigationBar()
    }

    /*
        UI
     */

    fun updateStationSelector(event: CallFormPage1_SearchedStationOnClickEvent?) {
        // A null event means nothing is selected, so only the placeholder container shows.
        if (event == null) {
            /*
                    When No Station Be Selected
                 */
            binding.CallForPage1StationSelectorWithStationContainer.visibility = View.GONE
            binding.CallForPage1StationSelectorWithoutStationContainer.visibility = View.VISIBLE
        } else {
            /*
                When Station Be Selected
             */
            binding.CallForPage1StationSelectorWithStationContainer.visibility = View.VISIBLE
            binding.CallForPage1StationSelectorWithoutStationContainer.visibility = View.GONE
            binding.CallForPage1StationDescTextView.text = getString(R.string.call_form_page_1_station_selection_hint)
            binding.CallForPage1StationDescTextView.contentDescription = getString(R.string.call_form_page_1_station_selection_hint1)
            binding.CallForPage1StationNameTextView.text = event.station.getName(requireContext())
            LogUtil.e("ffffff", "${event.searchType}----${event.stationType}")
            // The icon shows how the station was chosen: manual hides it, while current location,
            // home and frequent each show their own drawable. Any other type leaves the icon as it
            // was.
            if (event.searchType == StationChooseType.MANUAL) {
                binding.CallForPage1StationIconImageView.visibility = View.GONE
            }else if(event.searchType == StationChooseType.CURRENT_LOCATION){
                binding.CallForPage1StationIconImageView.visibility = View.VISIBLE
                binding.CallForPage1StationIconImageView.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.icon_frequently_used_tool_current_location))

            }else if(event.searchType == StationChooseType.HOME_STATION){
                binding.CallForPage1StationIconImageView.visibility = View.VISIBLE

                binding.CallForPage1StationIconImageView.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_home_light))
            }else if(event.searchType == StationChooseType.FREQUENT_STATION){
                binding.CallForPage1StationIconImageView.visibility = View.VISIBLE
                binding.CallForPage1StationIconImageView.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_star))
            }
        }
    }

    /*
        Data / Ob
     */
    private fun setDataObserver() {

        // The factory needs the base class's repositories; each !! throws if initRepository left
        // one null.
        initRepository {
            fragmentViewModel = ViewModelProvider(
                this,
                CallFromPage1StationSelectionViewModelFactory(
                    mtrTtpRepository!!,
                    localFileRepository!!,
                    liftNotificationRepository!!,
                    requireContext()
                )
            )[CallFromPage1StationSelectionViewModel::class.java]
        }

        // The nearest station is wrapped as a heavy-rail, current-location event so it looks the
        // same as a searched pick.
        fragmentViewModel.nearestStationLiveData.observe(viewLifecycleOwner){ station ->
            onSearchedStationOnClick(
                CallFormPage1_SearchedStationOnClickEvent(
                    MtrStationType.HR,
                    station,
                    StationChooseType.CURRENT_LOCATION
                )
            )
        }
        // Asks for fine location each time the view is created; the answer is handled by
        // requestMultiplePermissions.
        requestMultiplePermissions.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        )

    }
}
