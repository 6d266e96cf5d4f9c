/*
 * Drives the call-for-assistance chat screen by fetching a book's chat messages, sending text and
 * uploading a picture to the admin console backend, then publishing the outcomes through LiveData
 * that the fragment observes. Each request runs in a coroutine on GlobalScope and is built from
 * the locally stored access token and the device id. It awaits the Retrofit response and reports
 * back with postValue, which can be called from a background thread. A send that the server
 * accepts is followed by a getChatMsg call from the last message id stored for the book, so the
 * chat refreshes after every accepted send. The album Uri and the edited bitmap live in
 * companion-object LiveData, shared by every instance and cleared by the init methods.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.DataSource.Remote.AdminConsoleApiService
import com.fenbetec.socialinclusion.Services.Helper.PicRequestDataTypeAdapter
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatMsgRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatMsgResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatSendPictureRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatSendPictureResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatSendTextRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatSendTextResponseData
import com.fenbetec.socialinclusion.Services.Repository.AdminConsoleRepository
import com.fenbetec.socialinclusion.Utils.AdminConsoleDataUtil
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.ErrorUtil
import com.fenbetec.socialinclusion.Utils.HashUtil
import com.fenbetec.socialinclusion.Utils.LocalStorageProfileUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.View.Ui.Fragment.PictureEditFragment
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.awaitResponse

/**
 * The Context is used to read the local profile and device id, resolve string resources, show
 * error dialogs and open the picture Uri through the content resolver.
 */
class CallForAssistanceChatFragmentViewModel(private val context: Context) : BaseFragmentViewModel() {

    private val chatMsgMutableLiveData = MutableLiveData<CallForAssistanceChatMsgResponseData>()
    val chatMsgLiveData: MutableLiveData<CallForAssistanceChatMsgResponseData> get() = chatMsgMutableLiveData

    /**
     * Key 0 always holds the sent text and key 1 is present only when the server rejected it,
     * holding its returnCode. Null means the failure came from errorCode or HTTP status, with the
     * reason posted to the toast LiveData.
     */
    private val sendTextMsgResultMutableLiveData = MutableLiveData<HashMap<Int, String>>()
    val sendTextMsgResultLiveData get() = sendTextMsgResultMutableLiveData

    /**
     * Holds either the server's errorMsg or the failed_to_send_msg string resource.
     */
    private val sendMsgToastMutableLiveData = MutableLiveData<String>()
    val sendMsgToastLiveData get() = sendMsgToastMutableLiveData

    /**
     * A rejection gives key 0 "send fail" and key 1 the returnCode, and null marks an errorCode or
     * HTTP failure. Nothing is posted on success, because the getChatMsg refresh carries the new
     * message.
     */
    private val sendPicMsgResultMutableLiveData = MutableLiveData<HashMap<Int, String>>()
    val sendPicMsgResultLiveData get() = sendPicMsgResultMutableLiveData

    /**
     * Loading flag for both send methods, kept apart from the base class's
     * isEnableLoadingMutableLiveData, which only getChatMsg uses.
     */
    private val showLoadingMutableLiveData = MutableLiveData<Boolean>()
    val showLoadingLiveData get() = showLoadingMutableLiveData

    private val testChangeMutableLiveData = MutableLiveData<Boolean>()
    val testChangeLiveData get() = testChangeMutableLiveData

    private var count = 5

    /**
     * Read-only view of the companion Uri, so every instance observes the same album pick.
     */
    val albumUriLiveData: LiveData<Uri> = localAlbumUriMutableLiveData

    var localBitmapLiveData = localBitmapMutableLiveData

    companion object {
        /**
         * Companion values outlive any single view model, so a value posted here is seen by every
         * instance until it is cleared.
         */
        var localAlbumUriMutableLiveData = MutableLiveData<Uri>()

        var localBitmapMutableLiveData = MutableLiveData<PictureEditFragment.BitmapInfo>()
    }

    /**
     * Reads the profile synchronously before launching, then asks for the book's messages from
     * messageId. It posts only when both errorCode and returnCode are "0"; any other answer that
     * is not an HTTP failure is dropped, and only the loading flag changes.
     */
    fun getChatMsg(bookId: String?, messageId: String?) {
        this.isEnableLoadingMutableLiveData.postValue(true)
        val localStorageProfile = LocalStorageProfileUtil.getLocalStorageProfileObject(context)
        GlobalScope.launch {
            // Only IOException, such as a network failure, is caught here, and loading is cleared
            // before leaving so the indicator does not stay on.
            val result = try {
                AdminConsoleRepository(AdminConsoleApiService.getInstance()).getChatMsg(
                    CallForAssistanceChatMsgRequestData(
                        localStorageProfile.accessTokenObject?.customAccessToken,
                        AppDataUtil.getDeviceId(context), bookId, messageId
                    )
                ).awaitResponse()
            } catch (e: IOException) {
                isEnableLoadingMutableLiveData.postValue(false)
                return@launch
            }
            if (result.isSuccessful) {
                if (result.body()?.errorCode == "0") {
                    // The ?. chain turns a null body or null data into null, which fails the "0"
                    // comparison, so nothing is posted.
                    if((result.body()?.data as CallForAssistanceChatMsgResponseData?)?.returnCode == "0"){
                        chatMsgMutableLiveData.postValue(result.body()?.data as CallForAssistanceChatMsgResponseData?)
                    }
                }

            } else {
                // An HTTP failure such as a 500 shows an error dialog built from that status code.
                ErrorUtil.displayErrorDialogWithHttpCode(context, result.code())
            }
            // Runs after every received response, whatever its outcome.
            this@CallForAssistanceChatFragmentViewModel.isEnableLoadingMutableLiveData
                .postValue(false)
        }
    }

    /**
     * Observers receive null here, so they must handle a missing bitmap.
     */
    fun initLocalBitmapValue() {
        localBitmapMutableLiveData.postValue(null)
    }

    /**
     * Clears the shared album Uri, and observers receive null.
     */
    fun initBitmapUriValue() {
        localAlbumUriMutableLiveData.postValue(null)
    }

    /**
     * Sends one text message and posts its outcome to sendTextMsgResult, the toast LiveData and
     * the loading flag, in the formats described at those fields.
     */
    fun sendTextMsg(bookId: String, message: String) {
        showLoadingMutableLiveData.postValue(true)
        val localStorageProfile = LocalStorageProfileUtil.getLocalStorageProfileObject(context)
        GlobalScope.launch {
            val result = try {
                AdminConsoleRepository(AdminConsoleApiService.getInstance()).sendText(
                    CallForAssistanceChatSendTextRequestData(
                        localStorageProfile.accessTokenObject?.customAccessToken,
                        AppDataUtil.getDeviceId(context), bookId, message
                    )
                ).awaitResponse()
            } catch (e: IOException) {
                showLoadingMutableLiveData.postValue(false)
                return@launch
            }
            if (result.isSuccessful) {
                // With a null body no result is posted, but the loading flag is still cleared
                // below.
                result.body()?.let {
                    if (result.body()?.errorCode == "0") {
                        if ((it.data as CallForAssistanceChatSendTextResponseData).returnCode == "0") {
                            LogUtil.i("chatMsg",(it.data as CallForAssistanceChatSendTextResponseData).messageId.toString())
                            // Refreshes from the stored last message id, so if the stored id is
                            // 41, the request passes "41".
                            getChatMsg(
                                bookId,
                                AdminConsoleDataUtil.getChatLastMsgID(context,bookId).toString()
                            )
                            val successResult = HashMap<Int, String>().apply {
                                put(0, message)
                            }
                            sendTextMsgResultMutableLiveData.postValue(successResult)
                        } else {
                            val failResult = HashMap<Int, String>().apply {
                                put(0, message)
                                put(1, (it.data as CallForAssistanceChatSendTextResponseData).returnCode.toString())
                            }
                            sendTextMsgResultMutableLiveData.postValue(failResult)
                        }
                    } else {
                        // Null tells the observer the send failed, and the toast carries the
                        // server's errorMsg.
                        sendTextMsgResultMutableLiveData.postValue(null)
                        sendMsgToastMutableLiveData.postValue(it.errorMsg)
                    }
                }
            } else {
                sendTextMsgResultMutableLiveData.postValue(null)
                sendMsgToastMutableLiveData.postValue(context.getString(R.string.failed_to_send_msg))
            }
            showLoadingMutableLiveData.postValue(false)
        }
    }

    private fun checkNeedRefreshMessage(messageId: Int,bookId: String): Boolean {
        return messageId - 1 != AdminConsoleDataUtil.getChatLastMsgID(context,bookId)
    }

    /**
     * Uploads one picture as a multipart form: the request fields as separate parts, a hash of
     * their Gson JSON form, and the image bytes.
     */
    fun sendPicMsg(
        bookId: String,
        bitmapInfo: PictureEditFragment.BitmapInfo
    ) {
        showLoadingMutableLiveData.postValue(true)
        GlobalScope.launch {
            val callForAssistanceChatSendPictureRequestData = CallForAssistanceChatSendPictureRequestData(
                LocalStorageProfileUtil.getAccessTokenObject(context).customAccessToken,
                AppDataUtil.getDeviceId(context),
                bookId.toInt(),
            )
            // The hash is computed over this exact string, so changing the type adapter or these
            // Gson options changes the hash sent.
            val callAssistancePicRequestStringFormat = GsonBuilder().disableHtmlEscaping().serializeNulls().registerTypeAdapter(
                CallForAssistanceChatSendPictureRequestData::class.java ,PicRequestDataTypeAdapter()
            ).create().toJson(callForAssistanceChatSendPictureRequestData)

            val hash = HashUtil.getHash(callAssistancePicRequestStringFormat)

            // If the resolver yields no stream, the coroutine ends without sending anything.
            val callForAssistanceChatSendPictureRequest = context.contentResolver.openInputStream(bitmapInfo.uri!!)
                ?: return@launch

            // Form fields carry the request data next to its hash, followed by the picture itself
            val multiPartBodyBuilder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            // The hash part goes first, then the three data fields under dotted names.
            multiPartBodyBuilder.addFormDataPart("hash",hash)
            multiPartBodyBuilder.addFormDataPart("data.b2CToken",callForAssistanceChatSendPictureRequestData.b2cToken!!)
            multiPartBodyBuilder.addFormDataPart("data.deviceId",callForAssistanceChatSendPictureRequestData.deviceId!!)
            multiPartBodyBuilder.addFormDataPart("data.bookId",callForAssistanceChatSendPictureRequestData.bookId.toString())

            // use closes the stream once all its bytes are read, so the whole picture sits in
            // memory as one array.
            val part = callForAssistanceChatSendPictureRequest.use { getFileBytes(it) }.toRequestBody("multipart/form-data".toMediaTypeOrNull())

            // A random UUID with a .jpg suffix gives each upload its own file name.
            multiPartBodyBuilder.addFormDataPart("picture",UUID.randomUUID().toString() +".jpg",part)
            val finalRequest = multiPartBodyBuilder.build()

            val result = try {
                AdminConsoleRepository(AdminConsoleApiService.getInstance()).sendPicture(finalRequest).awaitResponse()
            } catch (e: IOException) {
                showLoadingMutableLiveData.postValue(false)
                return@launch
            }

            if (result.isSuccessful) {
                result.body()?.let {
                    if (result.body()?.errorCode == "0") {
                        // On acceptance the chat is refreshed instead of posting to
                        // sendPicMsgResult.
                        if ((it.data as CallForAssistanceChatSendPictureResponseData).returnCode == "0") {
                                getChatMsg(
                                    bookId,
                                    AdminConsoleDataUtil.getChatLastMsgID(context, bookId).toString()
                                )
                        } else {
                            val failResult = HashMap<Int, String>().apply {
                                put(0, "send fail")
                                put(1, (it.data as CallForAssistanceChatSendPictureResponseData).returnCode.toString())
                            }
                            sendPicMsgResultMutableLiveData.postValue(failResult)
                        }
                    } else {
                        sendPicMsgResultMutableLiveData.postValue(null)
                        sendMsgToastMutableLiveData.postValue(it.errorMsg)
                    }
                }
            } else {
                sendPicMsgResultMutableLiveData.postValue(null)
                sendMsgToastMutableLiveData.postValue(context.getString(R.string.failed_to_send_msg))
            }
            // Reached after every received response, including the null-body case.
            showLoadingMutableLiveData.postValue(false)
        }
    }

    /**
     * Reads the stream to its end and returns every byte, and an IOException from the read
     * propagates to the caller.
     */
    @Throws(IOException::class)
    private fun getFileBytes(inputStream: InputStream): ByteArray {
        val byteArray = inputStream.readBytes()
        return byteArray
    }
}
