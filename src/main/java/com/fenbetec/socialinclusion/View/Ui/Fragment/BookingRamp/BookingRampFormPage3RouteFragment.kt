/*
 * Runs the route-choice page of the ramp booking form. updateList clears the list and adds one
 * item view per valid route from the parent's form data, and it shows a coloured banner taken from
 * the first route's messages. Tapping a route asks BookingRampFormMainFragment to verify it. If
 * verification passes, the route is stored, the pager moves on and the shared dismiss callback
 * runs. If it fails, a call-for-assistance popup is built from the parent's suspendContext
 * template. The fragment listens to EventBus only between onStart and onStop, and binding may be
 * used only between onCreateView and onDestroyView.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.microsoft.appcenter.utils.HandlerUtils
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Routes
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.ColorUtil
import com.fenbetec.socialinclusion.Utils.DrawableUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrStationType
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentBookingRampRouteItem
import com.fenbetec.socialinclusion.View.Ui.Fragment.TripEvent.TripPlannerLiftFragment_DetailOnClickEvent
import com.fenbetec.socialinclusion.databinding.FragmentBookingRampFormPage3RouteBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookingRampFormPage3RouteFragment : BookingRampFormPageBaseFragment(
    BookingRampFormMainFragment.getInstance,
    BookingRampFormPageType.Page3Route
) {
    companion object {
        /**
         * Shared by every instance of this fragment and a no-op by default. Whatever was assigned
         * last runs after a route passes verification.
         */
        var dismiss: () -> Unit = {}
    }

    private var _binding: FragmentBookingRampFormPage3RouteBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, including from late callbacks.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBookingRampFormPage3RouteBinding.inflate(inflater, container, false)
        initUi()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy so the fragment does not keep it alive after its view is
        // destroyed.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        // initUi runs again on each start, resetting the listeners and hiding the banner until
        // updateList shows it again.
        initUi()
    }

    override fun onStop() {
        // Unregisters before super so registration matches the onStart call exactly.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Delivered on the main thread, so the bottom sheet can be shown directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDetailOnClick(event: TripPlannerLiftFragment_DetailOnClickEvent) {
        LogUtil.d("EventBus", "onDetailOnClick: ${Gson().toJson(event)}")
        this.parent?.displaySpecialNotificationBottomSheet(
            MainBottomSheetFragment.createBundle(
                getString(
                    R.string.lift_notification_title
                )
            ), event.targetStationIds
        )
    }

    private fun initUi() {
        binding.BookingPage3TextViewSubTitle.setOnClickListener {
            this.pollParent()
            LogUtil.d("bookingDebug", "Routes; " + Gson().toJson(this.parent?.bookingRampFormData?.getValidRoutes()))
        }
        binding.uiGroupBookingRampFirstLastTrain.setOnClickListener {
            val firstTrain = MtrDataUtil.cacheLastHrRoutesResponse?.firstTrain
            // Shows the no-route error when the cached first-train links are missing or empty, or
            // when the first link is empty or the literal text "null". For example, links of
            // ["null"] lead to displayNoRouteError.
            if(firstTrain
                    ?.links.isNullOrEmpty()
                || firstTrain
                    ?.links
                    ?.get(0) == "null"
                || firstTrain
                    ?.links
                    ?.get(0).isNullOrEmpty()) {
                this.parent?.displayNoRouteError()
            } else {
                this.parent?.openFirstLastDetails()
            }
        }
        // The banner starts hidden; showFirstLastBannerMessage decides whether it appears.
        binding.BookingRampFormMainBannerContainer.visibility = View.GONE
        binding.BookingRampFormMainBannerDetailsBtn.setOnClickListener {
            openFirstLastDetails()
        }
    }

    /**
     * One sheet instance is kept and reused across taps; only its arguments are replaced on each
     * open.
     */
    var mainBottomSheetFragment: MainBottomSheetFragmentCust? = null
    fun openFirstLastDetails() {
        if(mainBottomSheetFragment==null){
            mainBottomSheetFragment = MainBottomSheetFragmentCust()
        }
        mainBottomSheetFragment?.setArguments(
            MainBottomSheetFragmentCust.createBundle(getString(R.string.booking_ramp_first_last_train))
        )
        // fragmentType lives on the MainBottomSheetFragment companion and is shared by all sheets,
        // so it is set just before show().
        MainBottomSheetFragment.fragmentType = MainBottomSheetFragment.FragmentType.BookingRampFirstLastTrainDetails
        mainBottomSheetFragment?.setCancelable(true)
        mainBottomSheetFragment?.show(
            requireActivity().supportFragmentManager,
            "MainBottomSheetFragment"
        )
    }

    /**
     * The list is emptied before it is refilled, so repeated calls do not duplicate items. When
     * there are no valid routes, only the banner is hidden and the list stays empty.
     */
    fun updateList(){
        LogUtil.i("FirstLastBanner", " value updateList = ${this.parent?.bannerContainerVisibility}")
        this.parent?.bookingRampFormData?.getValidRoutes()?.takeIf { it.isNotEmpty() }?.let {
            showFirstLastBannerMessage(it)
        } ?: run{
            binding.BookingRampFormMainBannerContainer.visibility = View.GONE
        }
        binding.BookingPage3ViewItemContainer.removeAllViews()
        this.parent?.bookingRampFormData?.getValidRoutes()?.forEachIndexed { index, it ->
            addItemView(it, index)
        }
    }
    /**
     * Only the first route's messages are read, and the first message with banner 3 or 4 wins. For
     * banners [1, 4, 3], the second message is used. The flag is set inside the first
     * runOnUiThread block and read by the second; both blocks are queued in that order, so the
     * flag is set before it is read.
     */
    private fun showFirstLastBannerMessage(routes: List<Routes>) {
        val TAG: String = "FirstLastBanner"
        val gson = Gson()
        var bannerContainerVisibility = false
        val messages = gson.toJson(routes.first().messages)
        LogUtil.i(TAG, messages)
        // Only banner types 3 and 4 are shown, and only the first match
        for (it in routes.first().messages) {
            if (it.banner == 3 || it.banner == 4) {
                HandlerUtils.runOnUiThread {
                    bannerContainerVisibility = true
                    binding.BookingRampFormMainBannerMsgTextView.text = it.msgText
                    binding.BookingRampFormMainBannerMsgTextView
                        .setTextColor(ColorUtil.getColor(it.fontColor))
                    binding.BookingRampFormMainBannerContainer
                        .setBackgroundColor(ColorUtil.getColor(it.bgColor))
                    binding.BookingRampFormMainBannerDetailsBtn
                        .setTextColor(ColorUtil.getColor(it.fontColor))
                    (binding.BookingRampFormMainBannerDetailsBtn
                        .background as GradientDrawable)
                        .setStroke(
                            DrawableUtil.dpToPx(2, requireContext()),
                            ColorUtil.getColor(it.fontColor))
                }
                break
            }
        }

        HandlerUtils.runOnUiThread {
            binding.BookingRampFormMainBannerContainer.visibility =
                if (bannerContainerVisibility) View.VISIBLE else View.GONE
            // Clears the old text when no message matched, so a stale banner cannot reappear
            // later.
            if (!bannerContainerVisibility) {
                binding.BookingRampFormMainBannerMsgTextView.text = ""
            }
        }
    }



    private fun addItemView(route:Routes,routeIndex:Int):UiComponentBookingRampRouteItem{
        val view = UiComponentBookingRampRouteItem(requireContext(),null,0,"ramp")
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The item's callback is left empty; taps are handled by the click listener below.
        view.init(route,routeIndex,true){

        }
        binding.BookingPage3ViewItemContainer.addView(view,params)
        // Each tap starts a new verification of this route. results is true when the route passes,
        // and failStations holds the station IDs that failed.
        view.setOnClickListener {
            BookingRampFormMainFragment
                .getInstance
                .page3DataVerify(route){ results,failStations->
                    HandlerUtils.runOnUiThread{
                        if (results){
                            val json = Gson().toJson(failStations)
                            LogUtil.i("verify result", json)
                            // The route is stored and the pager advanced before dismiss runs.
                            updatePage3Data(route)
                            dismiss();
                        } else {
                            val json = Gson().toJson(failStations)
                            LogUtil.i("verify result", json)
                            displayFailDialog(failStations, route)
                        }
                    }
                }
        }
        return view
    }

    /**
     * Every failStations entry is cast to a String HR station ID and turned into a station name;
     * entries that are not Strings throw. The names are joined with commas, for example "A,B". The
     * origin is path[0], so path must not be empty. suspendContext must be non-null or !! throws.
     * The activity must be a MainActivity.
     */
    internal fun displayFailDialog(failStations: List<*>, route: Routes) {
        var json = Gson().toJson(failStations)
        LogUtil.i("verify 问题站点", json)
        var orgStationTel: String = ""
        val failStationNames = failStations.map {
            MtrDataUtil.getStationName(requireContext(),it as String,MtrStationType.HR)
        }
        val orgStationId: String = route.path[0].ID.toString()
        val orgStation = MtrDataUtil.getStationName(requireContext(),orgStationId,MtrStationType.HR)
        orgStationTel = getStationNumber(orgStationId)
        val errStations =  failStationNames.joinToString(",")
        val messageOri = this.parent?.suspendContext!!
        // Replaces the three placeholders in the template with the failed stations, the origin
        // station name and the origin phone number.
        val message = messageOri.replace(oldValue = "\${err_station}",errStations )
            .replace( oldValue = "\${org_station}",orgStation)
            .replace( oldValue = "\${org_telno}",orgStationTel)

        (activity as MainActivity).run {
            // The popup has no negative button, and its positive button only closes the popup.
            val callForAssistancePopupView = this.updateCallForAssistancePopupView(
                show = true,
                title = getString(R.string.portable_ramp_fail),
                message = message,
                isShowCloseImage = false,
                negativeButtonLabel = "",
                positiveButtonLabel = getString(R.string.call_for_assistance_popup_btn_back),
                tel = orgStationTel
            )
            callForAssistancePopupView
                .setPositiveBtnOnClickEvent {
                    (this@BookingRampFormPage3RouteFragment.activity as MainActivity).closePopView()
                }
            // Tapping the message opens the dialer with the origin number; the number is empty if
            // no contact was found.
            callForAssistancePopupView.setContentOnClickEvent {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + orgStationTel)
                this@BookingRampFormPage3RouteFragment.startActivity(intent)
            }

        }
    }

    /**
     * Returns the first contact's number for the station, or an empty string if there is none.
     * contactRepository must already be set or !! throws.
     */
    fun getStationNumber(stationID: String): String {
        var stationTel: String = ""
        val contacts = BookingRampFormMainFragment
            .getInstance
            .contactRepository!!
            .getStationByStationId(stationID).orEmpty()
        if (contacts.isNotEmpty()) {
            stationTel = contacts[0].contactNumber.toString()
        }
        return stationTel
    }

    private fun pollParent() {
        // The poll's completion callback only writes a log line.
        this.parent?.poll{
            LogUtil.d("BookingDebug", "Booking Ramp Form Poll Finished (Page-3)")
        }
    }
    /**
     * Logs the analytics event, stores the route in the parent and then moves to the next page, in
     * that order.
     */
    internal fun updatePage3Data(route: Routes) {
        AppAnalyticsUtil.customEvent(EventType.pr_chooseroute)
        this.parent?.updatePage3Data(route)
        this.parent?.viewPagerNextPage()
    }
}
