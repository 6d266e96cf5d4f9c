/*
 * Shows the first-train and last-train details for a ramp booking, taking the times, opening
 * hours, remark and each train's interchange and link lists from the routes response cached in
 * MtrDataUtil. initUI first checks whether both trains pass the same interchange sequence. That
 * result decides whether a single shared route with both times is shown, or separate first-train
 * and last-train sections. updatePathLinks then watches the start and end station LiveData in
 * TripGuideFragmentViewModel. On each emission it turns a train's interchange list into Path
 * entries and adds one route item to the first or second container.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.FirstTrain
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.LastTrain
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Path
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Routes
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrStationConvertType
import com.fenbetec.socialinclusion.Utils.MtrStationType
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentBookingRampRouteItem
import com.fenbetec.socialinclusion.View.Ui.Fragment.BaseFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.BookingRampFirstLastTrainDetailViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.BookingRampFirstLastTrainDetailViewModelFactory
import com.fenbetec.socialinclusion.ViewModel.Fragment.TripGuideFragmentViewModel
import com.fenbetec.socialinclusion.databinding.FragmentBookingRampFormFirstlastTrainDetailsBinding

/**
 * The fields firstTrain, lastTrain and isEquals are set once in initUI and then read by the
 * station observers every time they fire.
 */
class BookingRampFirstLastTrainDetailsFragment: BaseFragment() {
    private var _binding: FragmentBookingRampFormFirstlastTrainDetailsBinding? = null
    private val binding get() = _binding!!
    private var viewModel: BookingRampFirstLastTrainDetailViewModel? = null
    private var firstTrain: FirstTrain? = null
    private var lastTrain: LastTrain? = null
    /**
     * True when the first and last trains share one interchange sequence; while true, the
     * end-station observer skips building the second route.
     */
    private var isEquals = true
    companion object {
        /**
         * Holds the most recently constructed instance, because each constructor call overwrites
         * it; onDestroy clears it only when it still points at that same instance.
         */
        var getInstance: BookingRampFirstLastTrainDetailsFragment? = null
    }

    init {
        getInstance = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBookingRampFormFirstlastTrainDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs inside the initRepository callback, so the view model and the UI are only set up
        // once that callback runs.
        initRepository({
            viewModel = ViewModelProvider(
                this,
                BookingRampFirstLastTrainDetailViewModelFactory(requireContext())
            )[BookingRampFirstLastTrainDetailViewModel::class.java]
            initUI()
            initNavigationBar()
        })
    }

    private fun initUI() {
        firstTrain = MtrDataUtil.cacheLastHrRoutesResponse?.firstTrain
        lastTrain = MtrDataUtil.cacheLastHrRoutesResponse?.lastTrain
        // Both lists null gives true. Otherwise the sizes must match, the first list must be
        // non-empty, and every element must be equal in order. For example, [A,B] and [A,B] give
        // true, [A] and [B] give false, and null against an empty list gives false because the
        // sizes null and 0 differ.
        isEquals = if (firstTrain?.interchange == null && lastTrain?.interchange == null){
            true
        }else {
            isEquals = firstTrain?.interchange?.size == lastTrain?.interchange?.size

            // Two empty lists have equal sizes, but this line still makes the result false, so
            // only a shared null counts as "no interchange" that matches.
            if (firstTrain?.interchange.isNullOrEmpty()) isEquals = false
            if (isEquals) {
                firstTrain?.interchange?.forEachIndexed { index, value ->
                    if (value != lastTrain?.interchange?.get(index)) isEquals = false
                }
            }
            isEquals
        }
        //[last train time] and [last train remark]
        if (isEquals) {   
            // Same sequence: the last-train time and shared remark appear in the combined group,
            // the separate last-train section and its line are hidden, and the label and note use
            // the combined first/last wording.
            binding.UiGroupLastTrainTime.visibility = View.VISIBLE
            binding.UiGroupTrainLink.visibility = View.VISIBLE
            binding.uiTextViewFirstLastTrainRemarkVal.visibility = View.VISIBLE
            binding.UiGroupLastTrain.visibility = View.GONE
            binding.UiGroupLine.visibility = View.GONE
            binding.uiTextViewFirsTrainNoteRemarkVal.text = getString(R.string.booking_ramp_train_note_remark)
            binding.uiTextViewFirstLastTrainPathLabel.text = getString(R.string.booking_ramp_first_last_route_paths)
        } else {   
            // Different sequences: the separate last-train section becomes visible, so the second
            // route container is filled by the end-station observer.
            binding.UiGroupLastTrainTime.visibility = View.GONE
            binding.UiGroupTrainLink.visibility = View.GONE
            binding.uiTextViewFirstLastTrainRemarkVal.visibility = View.GONE
            binding.UiGroupLastTrain.visibility = View.VISIBLE
            binding.UiGroupLine.visibility = View.VISIBLE
            binding.uiTextViewFirsTrainNoteRemarkVal.text = getString(R.string.booking_ramp_first_train_note_remark)
            binding.uiTextViewFirstLastTrainPathLabel.text = getString(R.string.booking_ramp_first_route_paths)
        }
        binding.uiTextViewStationOpeningHoursVal.text = MtrDataUtil.cacheLastHrRoutesResponse?.stationOpeningHours
        //first train time
        binding.uiTextViewFirstTrainTimeVal.text = MtrDataUtil.cacheLastHrRoutesResponse?.firstTrain?.time
        // The spoken description joins the label and the time with no separator, for example label
        // text followed directly by the time string.
        binding.UiGroupFirstTrainTime.contentDescription = "${getString(R.string.booking_ramp_first_bus)}${binding.uiTextViewFirstTrainTimeVal.text}"
        binding.uiTextViewLastTrainTimeVal.text = MtrDataUtil.cacheLastHrRoutesResponse?.lastTrain?.time
        binding.UiGroupLastTrainTime.contentDescription = "${getString(R.string.booking_ramp_last_bus)}${binding.uiTextViewLastTrainTimeVal.text}"
        // The same last-train time and remark are also written to the separate-section views, so
        // whichever group is visible has the values.
        binding.uiTextViewLastTrainTimeVal2.text = MtrDataUtil.cacheLastHrRoutesResponse?.lastTrain?.time
        binding.UiGroupLastTrainTime2.contentDescription = "${getString(R.string.booking_ramp_last_bus)}${binding.uiTextViewLastTrainTimeVal2.text}"
        binding.uiTextViewFirstLastTrainRemarkVal.text = MtrDataUtil.cacheLastHrRoutesResponse?.firstLastTrainRemark
        binding.uiTextViewFirstLastTrainRemarkVal2.text = MtrDataUtil.cacheLastHrRoutesResponse?.firstLastTrainRemark
        binding.uiTextViewLastTrainNoteRemarkVal.text = getString(R.string.booking_ramp_last_train_note_remark)
        binding.uiTextViewTrainRemarkVal.text = getString(R.string.booking_ramp_train_remark)
        updatePathLinks()
    }

    private fun updatePathLinks(){
        // Both containers are emptied here, and again in each observer, so a repeated LiveData
        // emission replaces the route item instead of adding a second one.
        binding.uiGroupBookingDetailsViewItemContainer.removeAllViews()
        binding.uiGroupBookingDetailsViewItemContainer2.removeAllViews()
        val l1: ArrayList<Path> = ArrayList<Path>()
        val l2: ArrayList<Path> = ArrayList<Path>()
        var routes1 = Routes()
        var routes2 = Routes()

        // Each start-station emission redraws the whole first-train route. l1 and routes1 are
        // reused across emissions, so they are cleared and refilled rather than created again.
        TripGuideFragmentViewModel.startStationMutableLiveData.observe(viewLifecycleOwner) { station: Station ->
            val context: Context = requireContext()
            val currentLocale = LocaleUtil!!.getCurrentLocale(context)
            // Chinese text joins the station name and the station word with no space; other
            // locales insert one space.
            val space = if (currentLocale == LocaleUtil.Companion.LOCALE_CODE.ZH) "" else " "

            binding.uiComponentTripHeaderPathNameFirstTv.text =MtrDataUtil.getStationName(
                context,
                station.ID.toString(),
                MtrStationType.HR
            )
            binding.uiComponentTripHeaderPathNameFirstTvLabel.text = "${binding.uiComponentTripHeaderPathNameFirstTv.text}${space}${resources.getString(R.string.trip_planner_station)}"
            // The start and end station IDs are wrapped around the interchange list for the loop
            // and removed again afterwards. If the list was null, it is left as an empty list, so
            // later emissions take the else branch.
            if (firstTrain?.interchange == null) {
                firstTrain?.interchange = arrayListOf(TripGuideFragmentViewModel.startStation.ID, TripGuideFragmentViewModel.endStation.ID)
            } else {
                firstTrain?.interchange?.add(0, TripGuideFragmentViewModel.startStation.ID)
                firstTrain?.interchange?.add(firstTrain?.interchange?.size ?: 0, TripGuideFragmentViewModel.endStation.ID)
            }
            // Clears the list and container so a repeated emission rebuilds the route instead of
            // appending to it.
            l1.clear()
            binding.uiGroupBookingDetailsViewItemContainer.removeAllViews()
            var linkIndex = 0
            firstTrain?.interchange?.forEachIndexed{ index, element ->
                val path = Path()
                val station1 = MtrDataUtil.getStationById(context, element, MtrStationType.HR)
                // Each path starts with the line of the last link as its default. This expects
                // links to be non-empty, since get(size - 1) on an empty list is index -1.
                val line = MtrDataUtil.getLineByAlias(context, firstTrain!!.links?.get(firstTrain!!.links.size - 1), MtrStationType.HR)

                path.lineID = line?.ID?.toInt()
                path.ID = station1?.ID?.toInt()

                // The last element has no next station, so it is never a walking interchange.
                // Every other element is checked against the next station's ID, and both station
                // lookups must return a station or the !! throws.
                val interchange = if (index + 1 < firstTrain?.interchange!!.size) isInterchange(station1?.ID!!,
                    MtrDataUtil.getStationById(context,firstTrain?.interchange!![index + 1],MtrStationType.HR)?.ID!!) else false
                if (interchange) {
                    path.linkType = "WALKINTERCHANGE"
                } else {
                    // Only non-walking steps use up a link. For example, with interchange [S,X,E]
                    // and links [L1,L2], S gets L1 and X gets L2. E is past the end of links, so
                    // it keeps the default last line, L2.
                    if (linkIndex < firstTrain?.links!!.size) {
                        val link = MtrDataUtil.getLineByAlias(context, firstTrain?.links!![linkIndex], MtrStationType.HR)
                        path.lineID = link?.ID?.toInt()
                    }
                    linkIndex++
                }
                l1.add(path)
            }
            // Removes the start and end IDs added above, so the cached response again holds only
            // the middle interchanges.
            firstTrain?.interchange?.removeAt(0)
            firstTrain?.interchange?.removeAt(firstTrain?.interchange!!.size - 1)
            routes1.path = l1
            addItemView(routes1, 1)
        }

        TripGuideFragmentViewModel.endStationMutableLiveData.observe(viewLifecycleOwner) { station: Station ->
            binding.uiComponentTripHeaderPathNameEndTv.text = MtrDataUtil.getStationName(
                requireContext(),
                station.ID.toString(),
                MtrStationType.HR
            )
            // Fills the two placeholders in the accessibility string with the start name currently
            // shown and the end name just set. This runs before the isEquals check, so it happens
            // in both layouts.
            _binding?.viStation?.contentDescription = getString(R.string.vi_station_first_end).replace("%start%",binding.uiComponentTripHeaderPathNameFirstTv.text.toString()).replace("%end%",binding.uiComponentTripHeaderPathNameEndTv.text.toString())
            // When the sequences match, the first route already describes both trains, so the
            // second container stays empty.
            if (isEquals) return@observe
            val context: Context = requireContext()
            l2.clear()
            binding.uiGroupBookingDetailsViewItemContainer2.removeAllViews()
            if (lastTrain?.interchange == null) {
                lastTrain?.interchange = arrayListOf(TripGuideFragmentViewModel.startStation.ID, TripGuideFragmentViewModel.endStation.ID)
            } else {
                lastTrain?.interchange?.add(0, TripGuideFragmentViewModel.startStation.ID)
                lastTrain?.interchange?.add(lastTrain?.interchange?.size ?: 0, TripGuideFragmentViewModel.endStation.ID)
            }
            var linkIndex = 0
            // Same path construction as the first-train loop, but it uses lastTrain's interchange
            // and links.
            lastTrain?.interchange?.forEachIndexed{ index, element ->
                val path = Path()
                val station1 = MtrDataUtil.getStationById(context, element, MtrStationType.HR)
                val line = MtrDataUtil.getLineByAlias(context, lastTrain!!.links?.get(lastTrain!!.links.size - 1), MtrStationType.HR)

                path.lineID = line?.ID?.toInt()
                path.ID = station1?.ID?.toInt()

                val interchange = if (index + 1 < lastTrain?.interchange!!.size) isInterchange(station1?.ID!!,
                    MtrDataUtil.getStationById(context,lastTrain?.interchange!![index + 1],MtrStationType.HR)?.ID!!) else false
                if (interchange) {
                    path.linkType = "WALKINTERCHANGE"
                } else {
                    if (linkIndex < lastTrain?.links!!.size) {
                        val link = MtrDataUtil.getLineByAlias(context, lastTrain?.links!![linkIndex], MtrStationType.HR)
                        path.lineID = link?.ID?.toInt()
                    }
                    linkIndex++
                }
                l2.add(path)
            }
            // Restores lastTrain's interchange list to its middle stations, as is done for the
            // first train.
            lastTrain?.interchange?.removeAt(0)
            lastTrain?.interchange?.removeAt(lastTrain?.interchange!!.size - 1)
            routes2.path = l2
            addItemView(routes2, 2)
        }

    }

    // Station pairs that are linked by a walking interchange
    private fun isInterchange(fromStationID: String, toStationID: String): Boolean {
        // Each hard-coded pair is matched in both directions. For the last pair, one side is
        // compared only after conversion with AEL_TO_TCL. Any exception thrown while checking is
        // swallowed, and the result is false.
        try {
            if (fromStationID == "888" && toStationID == "111") {
                return true
            } else if (fromStationID == "111" && toStationID == "888") {
                return true
            } else if (fromStationID == "888" && toStationID == "40") {
                return true
            } else if (fromStationID == "40" && toStationID == "888") {
                return true
            } else if (fromStationID == "888" && toStationID == "45") {
                return true
            } else if (fromStationID == "45" && toStationID == "888") {
                return true
            } else if (fromStationID == "3" && toStationID == "80") {
                return true
            } else if (fromStationID == "80" && toStationID == "3") {
                return true
            } else if (MtrDataUtil.convertStationID(MtrStationConvertType.AEL_TO_TCL, fromStationID) == "39" && toStationID == "1") {
                return true
            } else if (fromStationID == "1" && MtrDataUtil.convertStationID(
                    MtrStationConvertType.AEL_TO_TCL,
                    toStationID
                ) == "39"
            ) {
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    private fun addItemView(route: com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Routes, routeIndex: Int) {
        // A route with no paths adds nothing. path itself must not be null because of the !!.
        if (route.path!!.isEmpty()) {
            return
        }

        // The header, counts, divider and background of the generic route item are hidden, so only
        // the station path remains.
        val c = UiComponentBookingRampRouteItem(requireContext(), null, 0, "firstLastRoute")

        (c.view.findViewById(R.id.BookingRampRouteItem_TextViewInterchangeCount) as TextView).visibility = View.GONE
        (c.view.findViewById(R.id.BookingRampRouteItem_TextViewTitle) as TextView).visibility = View.GONE
        (c.view.findViewById(R.id.BookingRampRouteItem_TextViewStationCount) as TextView).visibility = View.GONE
        (c.view.findViewById(R.id.BookingRampRouteItem_Divider) as View).visibility = View.GONE
        (c.view.findViewById(R.id.BookingRampRouteItem_Divider) as View).visibility = View.GONE
        (c.view.findViewById(R.id.uiGroup_BookingRampRouteItem) as View).background = null

        c.init(route, routeIndex, false) { }
        (c.view.findViewById(R.id.line_info_lift_icon) as ImageView).visibility = View.GONE
        val flp = ViewGroup.LayoutParams(  ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT )
        // A routeIndex of 1 goes to the first-train container; any other value goes to the second.
        if (routeIndex == 1){
            binding.uiGroupBookingDetailsViewItemContainer.addView(c, flp)
        }else{
            binding.uiGroupBookingDetailsViewItemContainer2.addView(c, flp)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view binding is released together with the view. Calling binding after this point,
        // until the next onCreateView, throws.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops a newer instance, registered by its own constructor, from being
        // cleared when an older one is destroyed.
        if (getInstance === this) getInstance = null
    }

    private fun initNavigationBar() {
    }

}
