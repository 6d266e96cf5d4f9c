/*
 * Keeps per-booking data in local app storage and turns server return codes and booking status
 * numbers into messages, dialog types, drawables and visibility flags. Four separate stores hold
 * the booking items, the arrived flags, the read marks with their first-seen order, and the last
 * chat message IDs. Each store is one object saved through AppDataUtil under its own key and
 * mapped by booking ID as a string. Every change to one booking loads the whole object, edits it
 * and saves it all back. Each loader replaces an unreadable store with a fresh empty one.
 */
package com.fenbetec.socialinclusion.Utils

import android.content.Context
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.RampBookStatus
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.RampBookStatusListItem
import com.fenbetec.socialinclusion.View.Ui.dialog.AlertDialogFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.BookIdInfoKey

/**
 * Has no instance members; every function sits in the companion object and is reached through the
 * class name.
 */
class AdminConsoleDataUtil {
    companion object {
        private val dateTimeFormat = ""
        /**
         * Preference key of the booking item map; the string is the stored key itself, so changing
         * it leaves data saved earlier unread by these functions.
         */
        private val LocalStorageBookingRampDataPreferenceKeyName = "LocalStorageBookingRampData"
        /**
         * Writes the whole booking object, replacing whatever was stored under the key; other
         * bookings survive a single-item edit only because callers pass the full map they just
         * loaded.
         */
        private fun saveLocalStorageBookingRampData(context: Context, data: LocalStorageBookingRampData) {
            AppDataUtil.saveObject(context, LocalStorageBookingRampDataPreferenceKeyName, data)
        }

        /**
         * Key of the arrived-flag store, kept apart from the booking items, so a flag can be
         * stored for an ID that has no booking item.
         */
        private val LocalStorageBookingRampDataArrivedPreferenceKeyName = "LocalStorageBookingRampArrivedData"
        private fun saveLocalStorageBookingRampArrivedData(context: Context, data: LocalStorageBookingRampArrivedData) {
            AppDataUtil.saveObject(context, LocalStorageBookingRampDataArrivedPreferenceKeyName, data)
        }

        /**
         * Overwrites the read store, including its bookingIdOrder list, with the given object.
         */
        private fun saveLocalStorageBookingReadData(context: Context, data: LocalStorageBookingReadData) {
            AppDataUtil.saveObject(context, LocalStorageBookingReadDataPreferenceKeyName, data)
        }

        /**
         * Key of the store mapping booking ID to the last chat message ID.
         */
        private val LocalStorageChatMsgPreferenceKeyName = "LocalStorageChatMsgData"
        /**
         * Key of the read store, which holds both the per-booking read value and the order in
         * which IDs were first recorded.
         */
        private val LocalStorageBookingReadDataPreferenceKeyName = "LocalStorageBookingRampReadData"
        private fun saveLocalStorageChatMsgIDData(context: Context, data: LocalStorageChatMsgData) {
            AppDataUtil.saveObject(context, LocalStorageChatMsgPreferenceKeyName, data)
        }

        /**
         * Replaces the status of a booking that is already stored and returns that item; an
         * unknown ID returns null and writes nothing, so this never creates an item.
         */
        fun updateLocalStorageBookingRampItemStatus(context: Context,
                                                    bookingId: String,
                                                    statusData: RampBookStatusListItem): LocalStorageBookingRampItem? {
            val localStorageBookingRampData = getLocalStorageBookingRampData(context)
            if (localStorageBookingRampData.bookingItems.containsKey(bookingId)) {
                // The field is set on the item inside the loaded map, which is why the following
                // save persists it together with the rest of the map.
                localStorageBookingRampData.bookingItems[bookingId]?.bookingStatus = statusData
                saveLocalStorageBookingRampData(context, localStorageBookingRampData)
                return localStorageBookingRampData.bookingItems[bookingId]
            }
            return null
        }

        /**
         * Works like the status update but for the booking date-time text, stored as given without
         * parsing; an absent ID returns null with no write.
         */
        fun updateLocalStorageBookingRampItemTime(context: Context,
                                                  bookingId: String,
                                                  time: String): LocalStorageBookingRampItem? {
            val localStorageBookingRampData = getLocalStorageBookingRampData(context)
            if (localStorageBookingRampData.bookingItems.containsKey(bookingId)) {

                localStorageBookingRampData.bookingItems[bookingId]?.bookingDateTimeString = time
                saveLocalStorageBookingRampData(context, localStorageBookingRampData)
                return localStorageBookingRampData.bookingItems[bookingId]
            }
            return null
        }

        /**
         * Removes one booking item and reports whether it existed; the arrived, read and chat
         * entries for that ID stay, and only clearLocalStorageBookingRampData empties those
         * stores.
         */
        fun clearLocalStorageBookingItem(context: Context,
                                         bookingId: String): Boolean {
            val localStorageBookingRampData = getLocalStorageBookingRampData(context)
            return if (localStorageBookingRampData.bookingItems.containsKey(bookingId)) {
                localStorageBookingRampData.bookingItems.remove(bookingId)
                saveLocalStorageBookingRampData(context, localStorageBookingRampData)
                true
            } else false
        }

        /**
         * Inserts or overwrites the item for the ID: put replaces any earlier item under the same
         * key, so two calls for one ID keep only the second item.
         */
        fun addLocalStorageBookingRampItem(context: Context,
                                                    bookingId: String,
                                                    item: LocalStorageBookingRampItem) {
            val localStorageBookingRampData = getLocalStorageBookingRampData(context)
            localStorageBookingRampData.bookingItems.put(bookingId, item)
            saveLocalStorageBookingRampData(context, localStorageBookingRampData)
        }

        /**
         * Loads the booking map; if reading throws for any reason, a new empty object is saved
         * over the key and returned, so callers always get an object and the same bad stored value
         * is not read again on the next call.
         */
        fun getLocalStorageBookingRampData(context: Context): LocalStorageBookingRampData {
            return try {
                AppDataUtil.getObject(context,
                        LocalStorageBookingRampDataPreferenceKeyName,
                        LocalStorageBookingRampData::class.java)
            } catch (e: Exception) {
                val localStorageBookingRampData = LocalStorageBookingRampData()
                saveLocalStorageBookingRampData(context, localStorageBookingRampData)
                localStorageBookingRampData
            }
        }

        /**
         * Stores the arrived flag for the ID and returns the value just written. Both branches
         * put, save and read back in the same way, so a missing ID is added rather than refused,
         * unlike the booking item updates, which return null.
         */
        fun updateLocalStorageBookingRampItemArrivedStatus(context: Context,
                                                    bookingId: String,
                                                    statusData: Boolean): Boolean? {
            val localStorageBookingRampArrivedData = getLocalStorageBookingRampArrivedData(context)
            if (localStorageBookingRampArrivedData.bookingArriveItems.containsKey(bookingId)) {
                localStorageBookingRampArrivedData.bookingArriveItems.put(bookingId, statusData)
                saveLocalStorageBookingRampArrivedData(context, localStorageBookingRampArrivedData)
                return localStorageBookingRampArrivedData.bookingArriveItems[bookingId]
            }
            localStorageBookingRampArrivedData.bookingArriveItems.put(bookingId, statusData)
            saveLocalStorageBookingRampArrivedData(context, localStorageBookingRampArrivedData)
            return localStorageBookingRampArrivedData.bookingArriveItems[bookingId]
        }

        /**
         * Stores the arrived flag for the ID, adding or overwriting it, with the same stored
         * result as the update above but no return value.
         */
        fun addLocalStorageBookingRampArrivedItem(context: Context,
                                                    bookingId: String,
                                                    item: Boolean) {
            val localStorageBookingRampArrivedData = getLocalStorageBookingRampArrivedData(context)
            localStorageBookingRampArrivedData.bookingArriveItems.put(bookingId, item)
            saveLocalStorageBookingRampArrivedData(context, localStorageBookingRampArrivedData)
        }

        /**
         * Loads the arrived flags with the same fallback as the booking loader: any exception
         * saves and returns an empty store.
         */
        fun getLocalStorageBookingRampArrivedData(context: Context): LocalStorageBookingRampArrivedData {
            return try {
                AppDataUtil.getObject(context,
                    LocalStorageBookingRampDataArrivedPreferenceKeyName,
                    LocalStorageBookingRampArrivedData::class.java)
            } catch (e: Exception) {
                val localStorageBookingRampArrivedData = LocalStorageBookingRampArrivedData()
                saveLocalStorageBookingRampArrivedData(context, localStorageBookingRampArrivedData)
                localStorageBookingRampArrivedData
            }
        }

        /**
         * Scans all entries for a key equal to the ID and returns its flag; an ID never stored
         * gives false, so a missing flag and a stored false look the same to callers.
         */
        fun getArrivedStatus(context: Context,bookID:String): Boolean {
            val localStorageBookingRampArrived =  getLocalStorageBookingRampArrivedData(context)
            localStorageBookingRampArrived.bookingArriveItems.forEach { (key, value) ->
                if(key==bookID){
                    return value
                }
            }
            return false
        }
        /**
         * Loads the read store, saving and returning an empty one if reading throws.
         */
        private fun getLocalStorageBookingRampReadData(context: Context): LocalStorageBookingReadData {
            return try {
                AppDataUtil.getObject(context,
                    LocalStorageBookingReadDataPreferenceKeyName,
                    LocalStorageBookingReadData::class.java)
            } catch (e: Exception) {
                val localStorageBookingReadData = LocalStorageBookingReadData()
                saveLocalStorageBookingReadData(context, localStorageBookingReadData)
                localStorageBookingReadData
            }
        }

        /**
         * Records the read value for a booking and returns it. The ID is appended to
         * bookingIdOrder only the first time it is seen, so the list keeps first-seen order
         * without duplicates; updates for '7', '9', '7' leave the order ['7', '9'] while the map
         * holds the latest value for '7'.
         */
        fun updateLocalStorageBookingRampReadStatus(context: Context,
                                                    bookingId: String,
                                                    wasReadData: Int): Int? {
            val localStorageBookingRampReadData = getLocalStorageBookingRampReadData(context)
            if(!localStorageBookingRampReadData.bookingIdOrder.contains(bookingId)){
                localStorageBookingRampReadData.bookingIdOrder.add(bookingId)
            }
            if (localStorageBookingRampReadData.bookingReadItems.containsKey(bookingId)) {
                localStorageBookingRampReadData.bookingReadItems.put(bookingId, wasReadData)
                saveLocalStorageBookingReadData(context, localStorageBookingRampReadData)
                return localStorageBookingRampReadData.bookingReadItems[bookingId]
            }
            localStorageBookingRampReadData.bookingReadItems.put(bookingId, wasReadData)
            saveLocalStorageBookingReadData(context, localStorageBookingRampReadData)
            return localStorageBookingRampReadData.bookingReadItems[bookingId]
        }
        /**
         * Returns the stored read value for the ID, or 1 when the ID has never been stored, so an
         * unknown booking reads the same as one stored with 1.
         */
        fun getBookingRampReadStatus(context: Context,bookID:String): Int {
            val localStorageBookingRampRead =  getLocalStorageBookingRampReadData(context)
            localStorageBookingRampRead.bookingReadItems.forEach { (key, value) ->
                if(key==bookID){
                    return value
                }
            }
            return 1
        }

        /**
         * Stores the last chat message ID for a booking, overwriting any earlier value even if
         * that one was larger, and returns the stored value.
         */
        fun updateLocalStorageChatLastMsgId(context: Context,
                                                    bookingId: String,
                                                    messageID: Int): Int? {
            val localStorageChatLastMsgID = getLocalStorageChatLastMsgID(context)
            if (localStorageChatLastMsgID.ChatMsgItems.containsKey(bookingId)) {
                localStorageChatLastMsgID.ChatMsgItems.put(bookingId, messageID)
                saveLocalStorageChatMsgIDData(context, localStorageChatLastMsgID)
                return localStorageChatLastMsgID.ChatMsgItems[bookingId]
            }
            localStorageChatLastMsgID.ChatMsgItems.put(bookingId, messageID)
            saveLocalStorageChatMsgIDData(context, localStorageChatLastMsgID)
            return localStorageChatLastMsgID.ChatMsgItems[bookingId]
        }


        /**
         * Loads the chat message store; any exception while reading saves and returns an empty
         * store.
         */
        fun getLocalStorageChatLastMsgID(context: Context): LocalStorageChatMsgData {
            return try {
                AppDataUtil.getObject(context,
                    LocalStorageChatMsgPreferenceKeyName,
                    LocalStorageChatMsgData::class.java)
            } catch (e: Exception) {
                val localStorageChatLastMsgID = LocalStorageChatMsgData()
                saveLocalStorageChatMsgIDData(context, localStorageChatLastMsgID)
                localStorageChatLastMsgID
            }
        }

        /**
         * Last chat message ID stored for the booking, or 0 when none is stored.
         */
        fun getChatLastMsgID(context: Context,bookID:String): Int {
            val localStorageChatMsgID =  getLocalStorageChatLastMsgID(context)
            localStorageChatMsgID.ChatMsgItems.forEach { (key, value) ->
                if(key==bookID){
                    return value
                }
            }
            return 0
        }

        /**
         * Overwrites all four stores with empty objects without loading them first. It then resets
         * the booking-info preferences: book ID, content and location become empty strings, status
         * becomes -1 and IsHaveOpen becomes false. The steps must all stay here for the reset to
         * leave no stored booking data behind.
         */
        fun clearLocalStorageBookingRampData(context: Context) {
            saveLocalStorageBookingRampData(context, LocalStorageBookingRampData())
            saveLocalStorageBookingRampArrivedData(context, LocalStorageBookingRampArrivedData())
            saveLocalStorageChatMsgIDData(context, LocalStorageChatMsgData())
            saveLocalStorageBookingReadData(context, LocalStorageBookingReadData())
            AppDataUtil.putString(context, BookIdInfoKey.BookId.name, "")
            AppDataUtil.putInt(context, BookIdInfoKey.BookIdStatus.name, -1)
            AppDataUtil.putString(context, BookIdInfoKey.Content.name, "")
            AppDataUtil.putString(context, BookIdInfoKey.LocationStr.name, "")
            AppDataUtil.putBoolean(context, BookIdInfoKey.IsHaveOpen.name,false)
        }

        /**
         * Collects every stored booking ID as an Int, skipping keys whose numeric value is 0. Keys
         * must be decimal integer strings, because toInt throws NumberFormatException for anything
         * else and that exception leaves this function; a key like '007' becomes 7.
         */
        fun getLocalStorageBookingIDs(context: Context): ArrayList<Int> {
            val localStorageBookingRampData = getLocalStorageBookingRampData(context)
            val hashMap = localStorageBookingRampData.bookingItems
            val allBookingIDs = arrayListOf<Int>()
            hashMap.forEach { (key, _) ->
                if(key.toInt()!=0){
                    allBookingIDs.add(key.toInt())
                }
            }
            return allBookingIDs
        }
        /**
         * Picks one booking to poll. A key qualifies when its status is open per
         * needListenerStatus or still null, and its numeric value is not 0. Returns the first
         * match in the map's iteration order, or -1 when none qualifies; items '12' COMPLETED and
         * '15' ACCEPTED give 15. The log reads bookingStatus and its stationInfoList for every
         * entry before filtering.
         */
        fun getNeedPollingStorageBookingIDs(context: Context):Int {
            val localStorageBookingRampData = getLocalStorageBookingRampData(context)
            val hashMap = localStorageBookingRampData.bookingItems
            val allBookingIDs = arrayListOf<Int>()
            hashMap.forEach { (key, value) ->
                LogUtil.i("totalHashMap","key = ${key},status = ${value.bookingStatus.status},time=${value.getBookingTimeString()} list=${value.bookingStatus.stationInfoList.size}")
                // The explicit null check is needed because needListenerStatus(null) is false, so
                // a booking with no status yet would otherwise never be polled.
                if((needListenerStatus(value.bookingStatus.status) || value.bookingStatus.status==null) && key.toInt()!=0){
                    allBookingIDs.add(key.toInt())
                }
            }
            return if(allBookingIDs.isEmpty()) -1 else allBookingIDs[0]
        }

        /**
         * Reports whether the text after the first '=' in the path is a stored booking ID.
         * 'booking?id=57' splits into ['booking?id', '57'] and looks up '57', while 'a=b=c' looks
         * up 'b'. A path with no '=' throws IndexOutOfBoundsException on [1], which the catch
         * turns into false; null and empty paths also give false.
         */
        fun checkExit(path: String?,context: Context) : Boolean {
            if(path!=null) {
                if (path.isEmpty()) return false
                return try {
                    val id = path.split("=")[1]
                    getLocalStorageBookingRampDataById(context,id) != null
                } catch (e: Exception) {
                    false
                }
            }else return false


        }

        /**
         * Returns the stored item for the ID, or null when the map has no such key.
         */
        fun getLocalStorageBookingRampDataById(context: Context, bookingId: String): LocalStorageBookingRampItem? {
            val localStorageBookingRampData = getLocalStorageBookingRampData(context)
            return if (localStorageBookingRampData.bookingItems.containsKey(bookingId)) {
                return localStorageBookingRampData.bookingItems[bookingId]
            } else null
        }
        /**
         * Maps a server return code to a localised message; codes '1' to '21' have their own
         * strings. Any other value, including null, yields the unknown-error text with
         * 'returnCode: ' and the code appended: '99' ends in 'returnCode: 99' and null in
         * 'returnCode: null'. Matching is on exact strings, so '05' or ' 5' fall to the unknown
         * case.
         */
        fun parseMsgByCode(errorCode: String?,requireContext: Context): String {
            var errorMsg = requireContext.getString(R.string.UNKNOWN_ERROR) + "returnCode: " + errorCode
            when (errorCode) {
                "1" -> errorMsg = requireContext.getString(R.string.ACCOUNT_DELETED)
                "2" -> errorMsg = requireContext.getString(R.string.FORCE_LOGIN_OUT)
                "3" -> errorMsg = requireContext.getString(R.string.UNKNOWN_DEVICE)
                "4" -> errorMsg = requireContext.getString(R.string.BOOKING_IN_PROGRESS_CANNOT_DEREGISTER)
                "5" -> errorMsg = requireContext.getString(R.string.INVALID_ROUTE)
                "6" -> errorMsg = requireContext.getString(R.string.STATION_CLOSED)
                "7" -> errorMsg = requireContext.getString(R.string.STATION_SUSPEND)
                "8" -> errorMsg = requireContext.getString(R.string.BOOKING_BEFORE_MEETING_TIME)
                "9" -> errorMsg = requireContext.getString(R.string.BOOKING_NOT_EXISTED)
                "10" -> errorMsg = requireContext.getString(R.string.BOOKING_IN_PROGRESS_CANNOT_APPLIED)
                "11" -> errorMsg = requireContext.getString(R.string.ACCOUNT_IN_BLACKLIST)
                "12" -> errorMsg = requireContext.getString(R.string.NOTIFICATION_ID_INVALID)
                "13" -> errorMsg = requireContext.getString(R.string.NOTIFICATION_HUB_INSTALLATION_IS_NULL)
                "14" -> errorMsg = requireContext.getString(R.string.THE_NOTICE_NO_SEND_TWICE)
                "15" -> errorMsg = requireContext.getString(R.string.THERE_IS_NOT_AN_ACCEPTED_BOOKING_THAT_IS_READY_FOR_PICKING_UP)
                "16" -> errorMsg = requireContext.getString(R.string.ACCOUNT_IS_NOT_EXIST)
                "17" -> errorMsg = requireContext.getString(R.string.BOOKING_IS_CLOSED)
                "18" -> errorMsg = requireContext.getString(R.string.BOOKING_IS_NOT_FOUND)
                "19" -> errorMsg = requireContext.getString(R.string.BOOKING_IS_NOT_ACCEPTED)
                "20" -> errorMsg = requireContext.getString(R.string.STATION_CODE_NOT_FOUND)
                "21" -> errorMsg = requireContext.getString(R.string.CAN_NOT_SEND_ARRIVED_NOTICE_BEFORE_MEETING_TIME)
            }
            return errorMsg
        }
        /**
         * Chooses the alert dialog type for the same codes as parseMsgByCode; '1' and '2' share
         * one type, and unmatched codes, including null, give UNKNOWN. A new code needs an entry
         * here and in parseMsgByCode to get both a message and a dialog type.
         */
        fun parseTypeByCode(errorCode: String?): AlertDialogFragment.AlertDialogType {
            var errorType = AlertDialogFragment.AlertDialogType.UNKNOWN
            when (errorCode) {
                "1" -> errorType = AlertDialogFragment.AlertDialogType.RETURN_CODE_ACCOUNT_DELETED_LOGIN_OUT
                "2" -> errorType = AlertDialogFragment.AlertDialogType.RETURN_CODE_ACCOUNT_DELETED_LOGIN_OUT
                "3" -> errorType = AlertDialogFragment.AlertDialogType.UNKNOWN_DEVICE
                "4" -> errorType = AlertDialogFragment.AlertDialogType.BOOKING_IN_PROGRESS_CANNOT_DEREGISTER
                "5" -> errorType = AlertDialogFragment.AlertDialogType.INVALID_ROUTE
                "6" -> errorType = AlertDialogFragment.AlertDialogType.STATION_CLOSED
                "7" -> errorType = AlertDialogFragment.AlertDialogType.STATION_SUSPEND
                "8" -> errorType = AlertDialogFragment.AlertDialogType.BOOKING_BEFORE_MEETING_TIME
                "9" -> errorType = AlertDialogFragment.AlertDialogType.BOOKING_NOT_EXISTED
                "10" -> errorType = AlertDialogFragment.AlertDialogType.BOOKING_IN_PROGRESS_CANNOT_APPLIED
                "11" -> errorType = AlertDialogFragment.AlertDialogType.ACCOUNT_IN_BLACKLIST
                "12" -> errorType = AlertDialogFragment.AlertDialogType.NOTIFICATION_ID_INVALID
                "13" -> errorType = AlertDialogFragment.AlertDialogType.NOTIFICATION_HUB_INSTALLATION_IS_NULL
                "14" -> errorType = AlertDialogFragment.AlertDialogType.THE_NOTICE_NO_SEND_TWICE
                "15" -> errorType = AlertDialogFragment.AlertDialogType.THERE_IS_NOT_AN_ACCEPTED_BOOKING_THAT_IS_READY_FOR_PICKING_UP
                "16" -> errorType = AlertDialogFragment.AlertDialogType.ACCOUNT_IS_NOT_EXIST
                "17" -> errorType = AlertDialogFragment.AlertDialogType.BOOKING_IS_CLOSED
                "18" -> errorType = AlertDialogFragment.AlertDialogType.BOOKING_IS_NOT_FOUND
                "19" -> errorType = AlertDialogFragment.AlertDialogType.BOOKING_IS_NOT_ACCEPTED
                "20" -> errorType = AlertDialogFragment.AlertDialogType.STATION_CODE_NOT_FOUND
                "21" -> errorType = AlertDialogFragment.AlertDialogType.CAN_NOT_SEND_ARRIVED_NOTICE_BEFORE_MEETING_TIME
            }
            return errorType
        }

        /**
         * Smaller message table with only codes '1' to '3'. Code '1' uses ACCOUNT_IS_DELETED
         * rather than the ACCOUNT_DELETED string used by parseMsgByCode. The unknown fallback
         * appends 'errorCode: ' instead of 'returnCode: '.
         */
        fun parseMsgByCodeRegLogOut(errorCode: String?, requireContext: Context): String {
            var errorMsg = requireContext.getString(R.string.UNKNOWN_ERROR) + "errorCode: " + errorCode
            when (errorCode) {
                "1" -> errorMsg = requireContext.getString(R.string.ACCOUNT_IS_DELETED)
                "2" -> errorMsg = requireContext.getString(R.string.FORCE_LOGIN_OUT)
                "3" -> errorMsg = requireContext.getString(R.string.UNKNOWN_DEVICE)
            }
            return errorMsg
        }


        // Statuses of bookings that are still open and need to be watched
        fun needListenerStatus(currentStatus: Int?) =
            (currentStatus == RampBookStatus.ACCEPTED.ordinal
                    || currentStatus == RampBookStatus.IN_PROGRESS.ordinal
                    || currentStatus == RampBookStatus.PENDING_FOR_APPROVAL.ordinal || currentStatus ==RampBookStatus.NEW_REQUEST.ordinal)


        /**
         * True for six finished statuses: rejected, completed, no show, cancelled, expired and
         * aborted. Numbers are compared with RampBookStatus ordinals, so reordering that enum
         * changes which numbers match; null and unlisted numbers give false.
         */
        fun needChangeStatus(currentStatus: Int?) =
            (currentStatus == RampBookStatus.REJECTED.ordinal
                    || currentStatus == RampBookStatus.COMPLETED.ordinal
                    || currentStatus == RampBookStatus.NO_SHOW.ordinal
                    || currentStatus == RampBookStatus.CANCELLED.ordinal
                    || currentStatus == RampBookStatus.EXPIRED.ordinal
                    || currentStatus == RampBookStatus.ABORTED.ordinal)

        /**
         * Picks the status bar background by BookingStatus value. Red is for aborted, expired and
         * rejected; grey for cancelled, no show and completed; green for in progress and accepted.
         * Blue is for pending approval, new request, unknown and any unlisted number, including
         * null.
         */
        fun getStatusBgDrawableId(bookingStatusItem:RampBookStatusListItem): Int {
            when (bookingStatusItem.status) {
                BookingStatus.Aborted.value -> return R.drawable.bg_booking_detail_status_bar_red
                BookingStatus.Expired.value -> return R.drawable.bg_booking_detail_status_bar_red
                BookingStatus.Cancelled.value -> return R.drawable.bg_booking_detail_status_bar_grey
                BookingStatus.NoShow.value -> return R.drawable.bg_booking_detail_status_bar_grey
                BookingStatus.Completed.value -> return R.drawable.bg_booking_detail_status_bar_grey
                BookingStatus.InProgress.value -> return R.drawable.bg_booking_detail_status_bar_green
                BookingStatus.Accepted.value -> return R.drawable.bg_booking_detail_status_bar_green
                BookingStatus.PendingForApproval.value -> return R.drawable.bg_booking_detail_status_bar_blue
                BookingStatus.NewRequest.value -> return R.drawable.bg_booking_detail_status_bar_blue
                BookingStatus.Rejected.value -> return R.drawable.bg_booking_detail_status_bar_red
                BookingStatus.Unknown.value -> return R.drawable.bg_booking_detail_status_bar_blue
            }
            return R.drawable.bg_booking_detail_status_bar_blue
        }
        /**
         * Picks the status icon from RampBookStatus ordinals, whereas the background and text use
         * BookingStatus values, so one Int gets a matching colour and icon only when both types
         * give the same number for a state. Groups mirror the background: error icon for aborted,
         * expired and rejected; cancel icon for cancelled, no show and completed; green for in
         * progress and accepted; blue for the rest.
         */
        fun getIcon(bookingStatusItem:RampBookStatusListItem): Int {
            when (bookingStatusItem.status) {
                RampBookStatus.ABORTED.ordinal -> return R.drawable.icon_banner_error
                RampBookStatus.EXPIRED.ordinal -> return R.drawable.icon_banner_error
                RampBookStatus.CANCELLED.ordinal -> return R.drawable.icon_status_cancel
                RampBookStatus.NO_SHOW.ordinal -> return R.drawable.icon_status_cancel
                RampBookStatus.COMPLETED.ordinal -> return R.drawable.icon_status_cancel
                RampBookStatus.IN_PROGRESS.ordinal -> return R.drawable.icon_status_green
                RampBookStatus.ACCEPTED.ordinal -> return R.drawable.icon_status_green
                RampBookStatus.PENDING_FOR_APPROVAL.ordinal -> return R.drawable.icon_status_blue
                RampBookStatus.NEW_REQUEST.ordinal -> return R.drawable.icon_status_blue
                RampBookStatus.REJECTED.ordinal -> return R.drawable.icon_banner_error
            }
            return R.drawable.icon_status_blue
        }
        /**
         * Localised label for the status by BookingStatus value; Unknown and every unlisted
         * number, including null, share the popup unknown text.
         */
        fun getStatusText(context: Context, bookingStatusItem:RampBookStatusListItem): String {
            when (bookingStatusItem.status) {
                BookingStatus.Aborted.value -> return context.getString(R.string.booking_ramp_status_aborted)
                BookingStatus.Expired.value -> return context.getString(R.string.booking_ramp_status_expired)
                BookingStatus.Cancelled.value -> return context.getString(R.string.booking_ramp_status_cancelled)
                BookingStatus.NoShow.value -> return context.getString(R.string.booking_ramp_status_no_show)
                BookingStatus.Completed.value -> return context.getString(R.string.booking_ramp_status_completed)
                BookingStatus.InProgress.value -> return context.getString(R.string.booking_ramp_status_in_progress)
                BookingStatus.Accepted.value -> return context.getString(R.string.booking_ramp_status_accepted)
                BookingStatus.PendingForApproval.value -> return context.getString(R.string.booking_ramp_status_pending_for_approval)
                BookingStatus.NewRequest.value -> return context.getString(R.string.booking_ramp_status_new_request)
                BookingStatus.Rejected.value -> return context.getString(R.string.booking_ramp_status_rejected)
                BookingStatus.Unknown.value -> return context.getString(R.string.booking_ramp_popup_status_text_unknown)
            }
            return context.getString(R.string.booking_ramp_popup_status_text_unknown)
        }

        /**
         * True only for in progress and accepted, the same two states that get the green bar and
         * icon.
         */
        fun needShowArrived(status:Int?) =(
                status == BookingStatus.InProgress.value
                        || status == BookingStatus.Accepted.value)

        /**
         * True only for pending approval and new request, the two listed states besides Unknown
         * that get the blue bar and icon.
         */
        fun needShowCancelButton(status:Int?) =(
                status == BookingStatus.PendingForApproval.value
                        || status == BookingStatus.NewRequest.value)
    }
}
