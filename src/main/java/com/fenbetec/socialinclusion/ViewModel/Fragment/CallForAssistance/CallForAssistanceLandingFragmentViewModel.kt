/*
 * Collects a multi-page call-for-assistance form and submits it to the admin console as a
 * multipart request. Each page's update method writes into one shared CallFormData: the station,
 * then either a location or up to two pictures, then the help types. submitData then reads the
 * stored profile and the needs lists, builds the request data and a hash of its JSON, and sends
 * pictures and fields as form parts from a background coroutine. When the server returns code "0",
 * the booking id and form details are saved to app storage and the success callback runs.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.fenbetec.socialinclusion.Managers.UserAccessManager
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.DataSource.CustomGsonRequestBodyConverter
import com.fenbetec.socialinclusion.Services.DataSource.Remote.AdminConsoleApiService
import com.fenbetec.socialinclusion.Services.Helper.CARequestDataTypeAdapter
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.AdminConsoleBaseResponse
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceCreateRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceCreateResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceCreateSpecialNeeds
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.LocationType
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Repository.AdminConsoleRepository
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.CallBookingStatus
import com.fenbetec.socialinclusion.Utils.ErrorUtil
import com.fenbetec.socialinclusion.Utils.HashUtil
import com.fenbetec.socialinclusion.Utils.LocalStorageProfileUtil
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.awaitResponse

class CallForAssistanceLandingFragmentViewModel(private val context: Context) : BaseFragmentViewModel() {

    /**
     * Shared form state filled by the page update methods before submitData reads it; the setter
     * is private, so other classes change it only through those methods.
     */
    var callFormData: CallFormData = CallFormData()
        private set

    /**
     * Runs the callback at once on the calling thread; no data is loaded first.
     */
    fun fetchData(fetchCallback: () -> Unit) {
        fetchCallback.invoke()
    }

    /**
     * Returns the same CallFormData instance that the page updates keep changing.
     */
    fun getSubmitData(): Any {
        return callFormData
    }

    fun updatePage1Data(selectedStation: Station) {
        callFormData.selectedStation = selectedStation
    }

    /**
     * A String is stored as the location JSON (later parsed as LocationType) and clears the
     * pictures; anything else is cast to List<Uri> and clears the location, so a form holds only
     * one of the two. A value that is neither throws ClassCastException.
     */
    fun updatePage2Data(any: Any) {
        if (any is String) {
            callFormData.location = any
            callFormData.selectPictures = listOf()
        } else {
            callFormData.location = ""
            callFormData.selectPictures = any as List<Uri>
        }
    }

    fun updatePage3Data(helpTypes: CallFormHelpTypes) {
        callFormData.helpTypes = helpTypes
    }

    /**
     * Gathers the profile values on the calling thread and then does the upload in GlobalScope, so
     * successCallback runs on a background dispatcher and not on the main thread.
     */
    fun submitData(activity: Activity, successCallback: () -> Unit) {
        val genderCode =
            LocalStorageProfileUtil.getLocalStorageProfileObject(context).getGenderCode()
        val specialNeeds: MutableList<CallForAssistanceCreateSpecialNeeds> = ArrayList()
        val needsList = UserAccessManager.getNeedsList(context)
        val needsCodeList = UserAccessManager.getNeedsCodeList(context)
        val otherNeeds = LocalStorageProfileUtil.getLocalStorageProfileObject(context).specialNeeds
        val needsIndexList = LocalStorageProfileUtil.getLocalStorageProfileObject(context).needsIndexList
        // Each stored index is mapped to a code and description only when it is in range of both
        // lists; other indices are dropped. For example, with [0, 5] and three needs, only entry 0
        // is sent.
        needsIndexList?.let { doIndex ->
            for (i in doIndex) {
                if (i < needsList.size && i < needsCodeList.size) specialNeeds.add(
                    CallForAssistanceCreateSpecialNeeds(
                        needsCodeList[i], needsList[i]
                    )
                )
            }
        }

        // Joins the descriptions with commas and no trailing comma; needs "A" and "C" give "A,C".
        var remark = ""
        for (i in specialNeeds.indices) {
            remark += specialNeeds[i].desc
            if (i != specialNeeds.size - 1) remark += ","
        }

        // Free-text needs are added after the listed ones, so "A,C" plus "X" becomes "A,C,X",
        // while "X" alone stays "X".
        if (TextUtils.isEmpty(otherNeeds).not()) {
            if (TextUtils.isEmpty(remark)) {
                remark += otherNeeds
            } else {
                remark += ",$otherNeeds"
            }
        }
        var otherTypeDesc: String? = null
        if (callFormData.helpTypes?.otherTypeDesc?.isNotEmpty() == true) {
            otherTypeDesc = callFormData.helpTypes?.otherTypeDesc
        }
        // The stored location is JSON and is turned into display text through
        // LocationType.getContent; when pictures were chosen it stays null.
        var location: String? = null
        if (callFormData.location.isNullOrEmpty().not()) {
            val locationType =
                Gson().fromJson(callFormData.location, LocationType::class.java)
            location = locationType.getContent(context)
        }
        val currentLanguageCode = LocaleUtil.getCurrentLanguageCode(context)
        // Only the language code "zh" selects "TC"; every other locale is sent as "EN".
        var language = "EN"
        if (currentLanguageCode == "zh") {
            language = "TC"
        }
        // Loading is shown before any network work, and every exit path of the coroutine below
        // posts false except an exception thrown inside it.
        isEnableLoadingMutableLiveData.postValue(true)
        // The profile name must be non-null; it is encrypted and trimmed before it goes into the
        // request.
        val customerName = CustomGsonRequestBodyConverter.encrypt(LocalStorageProfileUtil.getLocalStorageProfileObject(context).name!!)!!.trim()
        // Stores the station's display name, or an empty string when no station is selected, so it
        // appears in the logged form JSON.
        callFormData.stationStr =  callFormData.selectedStation?.getName(context).orEmpty()
        val phoneNumber = CustomGsonRequestBodyConverter.encrypt(MainActivity.userAccessManager.jwtPhoneNumber)!!.trim()

        GlobalScope.launch {
            var selectPicture_1: InputStream? = null
            var selectPicture_2: InputStream? = null
            val accessToken = LocalStorageProfileUtil.getAccessTokenObject(context).customAccessToken
            val deviceId = AppDataUtil.getDeviceId(context)
            val stationId = callFormData.getSelectedStationId()
            // Adds one to the selected help type before mapping; helpTypes must be set by page 3,
            // or the !! on the next line throws.
            val assistType = callFormData.helpTypes?.assistType?.plus(1)
            val assistTypeModify = checkSpicAssistType(assistType!!)
            val assistTypeDesc =
                checkSpicAssistTypeDesc(callFormData.helpTypes?.assistTypeDesc)
            val remarkData = if (TextUtils.isEmpty(remark)) null else remark
            val data = CallForAssistanceCreateRequestData(accessToken, deviceId, customerName, phoneNumber, genderCode,language, stationId, location, assistTypeModify, assistTypeDesc, otherTypeDesc, remarkData)
            // Only the first two URIs are opened: one picture gives one stream, and two or more
            // give two streams.
            if (callFormData.selectPictures.isNullOrEmpty().not()) {
                if (callFormData.selectPictures?.size == 1) {
                    selectPicture_1 = context.contentResolver
                        .openInputStream(callFormData.selectPictures!![0])
                } else {
                    selectPicture_1 = context.contentResolver
                        .openInputStream(callFormData.selectPictures!![0])
                    selectPicture_2 = context.contentResolver
                        .openInputStream(callFormData.selectPictures!![1])
                }
            }
            val builder: MultipartBody.Builder =
                MultipartBody.Builder().setType(MultipartBody.FORM)
            // The hash is computed over the request data as serialized by the custom type adapter,
            // with nulls kept and no HTML escaping, so the server can check it against the
            // separate form fields sent below.
            val gson= GsonBuilder().disableHtmlEscaping().serializeNulls()
                .registerTypeAdapter(
                    CallForAssistanceCreateRequestData::class.java,
                    CARequestDataTypeAdapter()
                ).create()

            val gsonOutputString = gson.toJson(data)
            val hash = HashUtil.getHash(gsonOutputString)
            val mediaType: MediaType? =
                "multipart/form-data".toMediaTypeOrNull()
            // Each picture is read fully into memory and sent under a random UUID file name with a
            // .jpg extension.
            if (selectPicture_1 != null) {
                val requestBody =
                    RequestBody.create(mediaType, getFileBytes(selectPicture_1))
                builder.addFormDataPart(
                    "picture1",
                    UUID.randomUUID().toString() + ".jpg",
                    requestBody
                )
            }
            if (selectPicture_2 != null) {
                val requestBody =
                    RequestBody.create(mediaType, getFileBytes(selectPicture_2))
                builder.addFormDataPart(
                    "picture2",
                    UUID.randomUUID().toString() + ".jpg",
                    requestBody
                )
            }
            builder.addFormDataPart("hash", hash)
            // These request fields must be non-null here; a null makes the !! throw inside the
            // coroutine.
            builder.addFormDataPart("data.b2CToken", data.b2cToken!!)
            builder.addFormDataPart("data.deviceId", data.deviceId!!)
            builder.addFormDataPart("data.customerName", data.CustomerName!!)
            builder.addFormDataPart("data.phoneNumber", data.PhoneNumber!!)
            builder.addFormDataPart("data.gender", data.gender!!)
            builder.addFormDataPart("data.language", data.language!!)
            builder.addFormDataPart("data.stationId", data.stationId.toString())
            // Null location, other-type text and remark are still sent as empty-string parts, so
            // the form always carries every field name.
            if (location == null){
                builder.addFormDataPart("data.location", "")
            }else{
                builder.addFormDataPart("data.location", data.location!!)
            }

            builder.addFormDataPart("data.assistType", data.assistType.toString())
            builder.addFormDataPart("data.assistTypeDesc", data.assistTypeDesc!!)
            if (otherTypeDesc == null){
                builder.addFormDataPart("data.otherTypeDesc", "")
            }else{
                builder.addFormDataPart("data.otherTypeDesc", otherTypeDesc)
            }

            if (TextUtils.isEmpty(data.remark)) {
                builder.addFormDataPart("data.remark", "")
            } else {
                builder.addFormDataPart("data.remark", data.remark!!)
            }
            LogUtil.i("msg", Gson().toJson(callFormData))
            val multipartBody = builder.build()
            val adminConsoleApiService = AdminConsoleApiService.getInstance()
            val call = AdminConsoleRepository(adminConsoleApiService).callForAssistanceCreate(multipartBody)
            // A network IOException only hides the loading indicator and ends the coroutine, with
            // no error dialog.
            val response =
                try {
                    call.awaitResponse()
                } catch (e: IOException) {
                    isEnableLoadingMutableLiveData.postValue(false)
                    return@launch
                }
            val callForAssistanceCreateResponse: AdminConsoleBaseResponse<CallForAssistanceCreateResponseData>? =
                response.body()
            // An HTTP failure or an empty body shows the error dialog with the HTTP status.
            if (callForAssistanceCreateResponse == null) {
                // Execution goes on after the dialog; the null response data then fails the "0"
                // check below.
                ErrorUtil.displayErrorDialogWithHttpCode(activity, response.code())
            }
            val callForAssistanceCreateResponseData = callForAssistanceCreateResponse?.let { it.data as CallForAssistanceCreateResponseData }
            // Only return code "0" saves the booking: the book id, a PendingForApproval status,
            // the station as JSON, the raw location JSON (or empty when pictures were sent) and an
            // IsHaveOpen flag of false, and then the callback runs.
            if (callForAssistanceCreateResponseData?.returnCode.equals("0")) {
                val bookId = callForAssistanceCreateResponseData?.bookId!!
                AppDataUtil.putString(context, BookIdInfoKey.BookId.name, bookId)
                AppDataUtil.putInt(
                    context,
                    BookIdInfoKey.BookIdStatus.name,
                    CallBookingStatus.PendingForApproval.value
                )
                AppDataUtil.putString(context, BookIdInfoKey.LocationStr.name,Gson().toJson(callFormData.selectedStation))
                if(data.location == null) {
                    AppDataUtil.putString(context, BookIdInfoKey.Content.name, "")
                }else{
                    AppDataUtil.putString(context, BookIdInfoKey.Content.name, callFormData.location!!)
                }
                AppDataUtil.putBoolean(context, BookIdInfoKey.IsHaveOpen.name, false)
                successCallback.invoke()
            }else if(callForAssistanceCreateResponseData?.returnCode.equals("10")){
            }
            isEnableLoadingMutableLiveData.postValue(false)
        }
    }

    /**
     * @throws IOException
     */
    @Throws(IOException::class)
    private fun getFileBytes(inputStream: InputStream): ByteArray {
        val data = inputStream.use { it.readBytes() }
        LogUtil.d("compressByQuality", " getFileBytes:" + data.size + " byte")
        return data
    }

    //等於0的狀況是other
    private fun checkSpicAssistType(assistType: Int): Int {
        // Maps 0 to 3 and passes other values through; after the +1 in submitData, 0 arises only
        // from a stored type of -1, while a stored 1 becomes 2.
        return if (assistType == 0) 3 else assistType
    }

    /**
     * A null or empty description is replaced by the page 3 selection 3 string from resources, so
     * the result is non-null for the form part that needs it.
     */
    private fun checkSpicAssistTypeDesc(assistTypeDesc: String?): String? {
        var assistTypeDesc = assistTypeDesc
        if (TextUtils.isEmpty(assistTypeDesc)) {
            assistTypeDesc =
                context.getString(R.string.call_form_page_3_selection_3_text)
        }
        return assistTypeDesc
    }

}
