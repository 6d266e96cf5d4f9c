/*
 * Collects a ramp booking's form choices (time slot, chosen route, candidate routes, start and end
 * stations, remark consent) and turns them into request and local storage values. The setters are
 * filled first. Later calls to the formatting, station-list, storage-item and remark builders read
 * those same shared fields. The route, path list and time slot must be selected before
 * getSelectedPaths, getSelectedTimeSlotWithApiFormat or createLocalStorageBookingRampItem is
 * called, because those methods dereference them directly.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp

import android.content.Context

import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampCreateCustomerRampStationList
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.RampBookStatusListItem
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Path
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Routes
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Utils.LocalStorageBookingRampItem
import com.fenbetec.socialinclusion.Utils.LocalStorageProfileUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrStationType

import java.text.SimpleDateFormat
import java.util.Date

class BookingRampFormData {
    private var selectedTimeSlot: Date? = null
    private var selectedRoute: Routes? = null
    private var validRoutes: List<Routes>? = null
    private var selectedStation: BookingRampFromSelectedStation? = null
    /**
     * When true, getRequestRemark puts its first-class marker in front of the remark; null and
     * false are treated alike.
     */
    public var isAgreeRemark: Boolean? = false
    /**
     * Year, month, day, 24-hour hour, minute and second with no separators, giving 14 digits; the
     * stored item records this pattern next to the formatted slot.
     */
    public var meetingDateTimeFormat = "yyyyMMddHHmmss"


    fun getSelectedTimeSlot(): Date? {
        return selectedTimeSlot
    }

    fun setSelectedTimeSlot(selectedTimeSlot: Date?) {
        this.selectedTimeSlot = selectedTimeSlot
    }

    fun getSelectedStation(): BookingRampFromSelectedStation? {
        return selectedStation
    }

    fun setSelectedStation(selectedStation: BookingRampFromSelectedStation?) {
        this.selectedStation = selectedStation
    }

    fun getValidRoutes(): List<Routes>? {
        return validRoutes
    }

    fun setValidRoutes(validRoutes: List<Routes>?) {
        this.validRoutes = validRoutes
    }

    fun getSelectedRoute(): Routes? {
        return selectedRoute
    }

    fun setSelectedRoute(selectedRoute: Routes?) {
        this.selectedRoute = selectedRoute
    }

    fun getAgreeRemark(): Boolean? {
        return isAgreeRemark
    }

    /**
     * Builds a new SimpleDateFormat on each call, so it uses the device's default locale and time
     * zone; a null slot cannot be formatted.
     */
    fun getSelectedTimeSlotWithApiFormat(): String {
        return SimpleDateFormat(meetingDateTimeFormat).format(selectedTimeSlot)
    }

    /**
     * The !! throws a NullPointerException when no route is selected or the route's path is null.
     */
    fun getSelectedPaths(): ArrayList<Path>{
        var paths = ArrayList<Path>()
        var mutablePath: ArrayList<Path>? = this.selectedRoute?.path!!
        return mutablePath!!
    }

    // Boarding station (when the route starts with a ride), interchanges and the destination
    fun getPortableRampCreateCustomerRampStationList(): ArrayList<PortableRampCreateCustomerRampStationList>{
        var portableRampCreateCustomerRampStationList = ArrayList<PortableRampCreateCustomerRampStationList>()
        // With no route selected, paths is null and the method returns an empty list.
        var paths = this.selectedRoute?.path
        paths?.forEachIndexed { index, it ->

            if(index == 0 && it.linkType == "RIDE"){
                portableRampCreateCustomerRampStationList.add(
                    PortableRampCreateCustomerRampStationList(lineId = it.lineID,StationId = it.ID, LinkType = it.linkType),
                )
            }

            // Every path whose linkType exactly matches one of these three values is added, in
            // path order; the match is case-sensitive.
            if(  listOf("WALKINTERCHANGE","INTERCHANGE","END").contains(it.linkType)){
                portableRampCreateCustomerRampStationList.add(
                    PortableRampCreateCustomerRampStationList(lineId = it.lineID,StationId = it.ID, LinkType = it.linkType),
                )
            }
        }

        return portableRampCreateCustomerRampStationList
    }

    /**
     * Station IDs may be null here, but the time slot and the route must be set, because the
     * formatting and path getters need them. Status starts as a default RampBookStatusListItem.
     */
    fun createLocalStorageBookingRampItem(): LocalStorageBookingRampItem {
        return LocalStorageBookingRampItem(
            bookingDateTimeString = getSelectedTimeSlotWithApiFormat(),
            bookingStartStationId = selectedStation?.getStartStation()?.ID,
            bookingEndStationId = selectedStation?.getEndStation()?.ID,
            bookingDateTimeStringFormat = meetingDateTimeFormat,
            bookingPaths = getSelectedPaths(),
            bookingStatus = RampBookStatusListItem()
        )}

    /**
     * Looks the station up again by ID among HR stations. With no selection, ID.toString()
     * produces the text null, and that text is passed as the ID.
     */
    fun getStartStation(context: Context): Station?{
        return MtrDataUtil.getStationById(context,this.selectedStation?.getStartStation()?.ID.toString(),MtrStationType.HR)
    }
    fun getEndStation(context: Context): Station?{
        return MtrDataUtil.getStationById(context,this.selectedStation?.getEndStation()?.ID.toString(),MtrStationType.HR)
    }


    /**
     * Builds the remark from the stored profile: optional marker, then each need followed by a
     * comma, then the special needs text if it is non-empty. Example: agreed true, needs [A, B],
     * special S gives the marker, then A,B,S. With no special text, the result ends in a comma.
     */
    fun getRequestRemark(context: Context): String{
        val localStorageProfileObject = LocalStorageProfileUtil.getLocalStorageProfileObject(context)
        val specialNeed = localStorageProfileObject.specialNeeds
        val needs = localStorageProfileObject.needs
        val sb = StringBuffer()

        if(this.isAgreeRemark == true){
            sb.append("⚠EAL: First Class⚠,")
        }
        needs.forEach {
            sb.append(it).append(",")
        }
        if(!specialNeed.isNullOrEmpty()){
            sb.append(specialNeed)
        }

        return sb.toString()
    }
}
