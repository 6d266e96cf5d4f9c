/*
 * Shows the chat for one call-for-assistance booking. It restores the message history passed as
 * JSON in the fragment arguments, appends new messages that arrive over EventBus or from the
 * ViewModel, sends text and picture messages, and swaps the input bar for an ended layout once the
 * booking is over. The booking id and the adapter live in the companion object, and a per-booking
 * last message id kept through AdminConsoleDataUtil stops messages that are already shown from
 * being added twice. onActivityCreated fixes the setup order: ViewModel, adapter, history,
 * observers, then a status check. EventBus events are only received between onResume and onPause.
 * The chat counts as ended either on an "end" event or when a status query returns Completed or
 * NoShow.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.DataSource.Remote.AdminConsoleApiService
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatMsgDetailResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatMsgResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceStatusRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceStatusResponseData
import com.fenbetec.socialinclusion.Services.Model.BOOKING_CALL_WITH_MONITOR
import com.fenbetec.socialinclusion.Services.Repository.AdminConsoleRepository
import com.fenbetec.socialinclusion.Utils.AdminConsoleDataUtil
import com.fenbetec.socialinclusion.Utils.AppApiUtil
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.CallBookingStatus
import com.fenbetec.socialinclusion.Utils.LocalStorageProfileUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.AlbumTransitionActivity
import com.fenbetec.socialinclusion.View.Ui.Activity.BaseActivity
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.fenbetec.socialinclusion.View.Ui.Adapter.CallForAssistanceChatAdapter
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Component.PicActionType
import com.fenbetec.socialinclusion.View.Ui.Fragment.BaseFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.PictureEditFragment
import com.fenbetec.socialinclusion.View.Ui.dialog.AlertDialogFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.BookIdInfoKey
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.CallForAssistanceChatFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.CallForAssistanceChatFragmentViewModelFactory
import com.fenbetec.socialinclusion.ViewModel.Fragment.HomeFragmentViewModel
import com.fenbetec.socialinclusion.databinding.FragmentCallForAssistanceChatBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.awaitResponse

class CallForAssistanceChatFragment : BaseFragment() {
    /**
     * Becomes true once an "end" event is handled. After that, a failed send switches straight to
     * the ended view without querying the booking status again.
     */
    private var isOver = false
    /**
     * Set true in onCreate and posted as true there. onDestroy posts its negation, false, using
     * the same event type that this fragment also subscribes to.
     */
    private var Showing = false
    private lateinit var fragmentViewModel: CallForAssistanceChatFragmentViewModel
    var _binding: FragmentCallForAssistanceChatBinding? = null
    /**
     * Throws when _binding is null, so updates that can run after asynchronous work use _binding?.
     * instead and simply do nothing.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCallForAssistanceChatBinding.inflate(inflater, container, false)
        val root: ConstraintLayout = binding.root
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Showing = true
        // This post happens before onResume registers the fragment, so the fragment does not
        // receive its own event here.
        EventBus.getDefault().post(BOOKING_CALL_WITH_MONITOR(Showing))

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The ViewModel is created inside the initRepository callback, and every later step in
        // this method uses fragmentViewModel.
        initRepository {
            fragmentViewModel = ViewModelProvider(
                this, CallForAssistanceChatFragmentViewModelFactory(requireContext())
            ).get(CallForAssistanceChatFragmentViewModel::class.java)
        }
        initNavigationBar()
        // initUi must run before getData, because getData pushes the history into chatAdapter.
        // Otherwise the ?. call would skip the history, or hand it to whatever adapter the
        // companion still holds.
        initUi()
        getData()
        initDataObserver()
        setUpClickEvent()
        clearCache()

        // On open, a booking that is already Completed or NoShow switches to the ended view.
        // checkForAssistanceStatus already posts "end" in that case, and repeating it only sets
        // the same visibilities again.
        checkForAssistanceStatus {
            if(!(it == CallBookingStatus.Completed.value || it == CallBookingStatus.NoShow.value))
                return@checkForAssistanceStatus

            onCallBookingEvent(BOOKING_CALL_WITH_MONITOR("end"))
        }
    }

    private fun clearCache(){
        fragmentViewModel.initBitmapUriValue()
        fragmentViewModel.initLocalBitmapValue()
    }

    private fun getData(){
        var history = arguments?.getString(HISTORYTAG)
        // The history arrives as a JSON string under HISTORYTAG and is parsed back into the
        // response model.
        val data = Gson().fromJson(history, CallForAssistanceChatMsgResponseData::class.java)
        LogUtil.i("History",history.toString())
        // Sets the shared bookID, which every send, fetch and last-id lookup in this fragment
        // uses.
        bookID = data.bookId.toString()
        val list = data.messages
        if(list.isNotEmpty()){
            // The last history message's id becomes the high-water mark. For example, history
            // ending at "57" stores 57, so a later pushed batch with ids 55 to 60 only adds 58, 59
            // and 60.
            val last = list[list.size - 1].messageId
            last?.toInt()?.let {
                AdminConsoleDataUtil.updateLocalStorageChatLastMsgId(requireContext(), bookID, it)
            }
            chatAdapter?.updateItem(list)
        }
    }

    override fun onResume() {
        // Events posted while the fragment is paused are not delivered to it, because registration
        // lasts only from onResume to onPause.
        EventBus.getDefault().register(this)
        super.onResume()
    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onDestroy() {
        // Posts false, since Showing was set true in onCreate.
        EventBus.getDefault().post(BOOKING_CALL_WITH_MONITOR(!Showing))
        clearCache()
        super.onDestroy()
    }

    /**
     * While this is false, every EventBus event is dropped at the top of onCallBookingEvent.
     */
    private var needListener = true

    /**
     * EventBus calls this on the main thread. The status-check code also calls it directly with
     * "end" to reuse the ended-view switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallBookingEvent(event: BOOKING_CALL_WITH_MONITOR<*>){
        if(!needListener){
            return
        }
        val data = event.data

        // Three payload kinds are handled. A Boolean is only logged, message data goes through the
        // id filter, and the string "end" switches to the ended view. Any other string is only
        // logged.
        if(data is Boolean){
            LogUtil.i("chatFragment","chat is show $data")
            return
        }else if(data is CallForAssistanceChatMsgResponseData){
            filterAndRefresh(data.messages)
            val str = Gson().toJson(data)
            LogUtil.i("chatFragment",str)
            return
        }else if(data is String){
            LogUtil.i("chatFragment","end")
            if(data == "end"){
                isOver = true
                LogUtil.i("chatFragment","end 2")
                updateEndView()
            }

            return
        }


    }


    /**
     * Appends only messages whose numeric id is above the stored last id. Messages without an id
     * are skipped, and a null or empty list returns at once.
     */
    private fun filterAndRefresh(list: ArrayList<CallForAssistanceChatMsgDetailResponseData>?) {
        if(list.isNullOrEmpty())return
        val id = AdminConsoleDataUtil.getChatLastMsgID(requireContext(), bookID)
        val nList = arrayListOf<CallForAssistanceChatMsgDetailResponseData>()
        list.forEach {
            val msgId = it.messageId?.toInt()
            if(msgId != null && msgId > id){
                nList.add(it)
            }
        }
        if(!nList.isNullOrEmpty()){
            // After appending, the list scrolls to the position the adapter reports. The stored
            // last id becomes the id of the final kept message in list order.
            chatAdapter?.updateRangeInsertedItem(nList)
            val sList = Gson().toJson(nList)
            LogUtil.i("callChat filterAndRefresh",sList)
            val result = nList[nList.size - 1].messageId
            chatAdapter?.getDataPosition()?.let { _binding?.uiRecyclerViewChatMsg?.scrollToPosition(it) }
            result?.toInt()?.let {
                AdminConsoleDataUtil.updateLocalStorageChatLastMsgId(requireContext(), bookID, it)
            }
        }

    }

    /**
     * Hides the input bar and shows the leave and middle layouts. Nothing here shows the input
     * again, so the ended state stays for this fragment.
     */
    private fun updateEndView() {
        _binding?.uiCallForAssistanceChatFragmentInputLayout?.visibility = View.GONE
        _binding?.uiCallForAssistanceChatFragmentLeaveLayout?.visibility = View.VISIBLE
        _binding?.uiMiddleLayout?.visibility = View.VISIBLE
    }


    private fun setUpClickEvent() {
        // Returning true consumes only the IME send action, and other editor actions keep their
        // default handling. The text is not cleared here; the send-result observer clears it on
        // success.
        _binding?.uiCallForAssistanceChatFragmentEditText?.setOnEditorActionListener { _, actionId, event ->
            var isSend = true
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val textStr = _binding?.uiCallForAssistanceChatFragmentEditText?.text.toString()
                if (textStr.isNotEmpty()) {
                    fragmentViewModel.sendTextMsg(bookID, textStr)
                }
            } else {
                isSend = false
            }
            isSend
        }
        _binding?.uiCallForAssistanceChatFragmentEditText?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Runs after every edit so that the send button and the image button swap as the text
            // becomes empty or non-empty.
            override fun afterTextChanged(p0: Editable?) {
                updateSendView(p0.toString())
            }
        })

        _binding?.uiCallForAssistanceChatFragmentSendButton?.setOnClickListener {
            // Taps that AppApiUtil.isClickAllowed rejects are ignored.
            if(!AppApiUtil.isClickAllowed(it))return@setOnClickListener
            val textStr = _binding?.uiCallForAssistanceChatFragmentEditText?.text.toString()
            if (textStr.isNotEmpty()) {
                fragmentViewModel.sendTextMsg(bookID, textStr)
            }
        }


        _binding?.uiCallForAssistanceChatFragmentSelectImageButton?.setOnClickListener {
            if(!AppApiUtil.isClickAllowed(it))return@setOnClickListener

            // For the album, storage permission is requested first only below API 29; from API 29
            // on, the album opens directly. The camera always needs CAMERA permission, plus
            // storage permission below API 29. Each denial shows a dialog that leads to the app
            // settings.
            MainActivity.self?.displayPicSelections {
                when (it) {
                    PicActionType.PicPhotoAlbum -> {
                        if(Build.VERSION.SDK_INT < 29){
                            (activity as BaseActivity).requestRationalePermissions(
                                requireContext(),
                                BaseActivity.Companion.permissionType.WRITE_EXTERNAL_STORAGE, {
                                    val intent = Intent(activity, AlbumTransitionActivity::class.java)
                                    intent.putExtra("ActionFormType", "ActionFormChat")
                                    startActivity(intent)
                                },{
                                    showFilePermissionDialog()
                                }
                            )
                        }else{
                            val intent = Intent(activity, AlbumTransitionActivity::class.java)
                            intent.putExtra("ActionFormType", "ActionFormChat")
                            startActivity(intent)
                        }
                    }
                    PicActionType.PicCamera -> {
                        (activity as BaseActivity).requestRationalePermissions(
                            requireContext(),
                            BaseActivity.Companion.permissionType.CAMERA, {
                                if(Build.VERSION.SDK_INT < 29) {
                                    (activity as BaseActivity).requestRationalePermissions(
                                        requireContext(),
                                        BaseActivity.Companion.permissionType.WRITE_EXTERNAL_STORAGE, {
                                            val bundle = Bundle()
                                            bundle.putString("formType", "chat")
                                            (activity as MainActivity).displayPicTakeBottomSheet(bundle)
                                        },{
                                            showFilePermissionDialog()
                                        }
                                    )
                                }else{
                                    val bundle = Bundle()
                                    bundle.putString("formType", "chat")
                                    (activity as MainActivity).displayPicTakeBottomSheet(bundle)
                                }
                            },{
                               showCameraPermissionDialog()
                            }
                        )
                    }
                    else -> {}
                }
            }
        }

        // Closes the chat through the grandparent fragment cast to MainBottomSheetFragment. If
        // that parent chain is missing or of another type, the cast throws, and the exception is
        // caught and logged.
        _binding?.uiCallForAssistanceChatFragmentConfirmButton?.setOnClickListener {
            if(!AppApiUtil.isClickAllowed(it))return@setOnClickListener
            try {
                (parentFragment?.parentFragment as MainBottomSheetFragment).uiImageViewClose()
            }catch (e:Exception){
                e.printStackTrace()
                LogUtil.i("CallFragment","chat close $Unit")
            }
            LogUtil.i("CallFragment","chat close")

        }
    }

    /**
     * Both permission dialogs differ only in their type, and both send the user to goToSetting.
     */
    fun showFilePermissionDialog() {
        AlertDialogFragment(AlertDialogFragment.AlertDialogType.PHOTO_ALBUM_ACCESS, {
            goToSetting()
        }).show(requireActivity().supportFragmentManager,"")
    }
    private fun goToSetting(){
        // Opens the system details page for this app's package, where permissions that were turned
        // down can be granted.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", requireActivity().getPackageName(), null)
        intent.setData(uri)
        startActivity(intent)
    }

    fun showCameraPermissionDialog() {
        AlertDialogFragment(AlertDialogFragment.AlertDialogType.CAMERA_ACCESS, {
            goToSetting()
        }).show(requireActivity().supportFragmentManager,"")
    }


    /**
     * An empty field shows the image picker button, and any text shows the send button instead, so
     * only one of them is visible at a time.
     */
    private fun updateSendView(contentStr: String) {
        if (contentStr.isEmpty()) {
            _binding?.uiCallForAssistanceChatFragmentSendButton?.visibility = View.GONE
            _binding?.uiCallForAssistanceChatFragmentSelectImageButton?.visibility = View.VISIBLE
        } else {
            _binding?.uiCallForAssistanceChatFragmentSendButton?.visibility = View.VISIBLE
            _binding?.uiCallForAssistanceChatFragmentSelectImageButton?.visibility = View.GONE
        }
    }

    // Looks up the status of the stored booking and reports it to the callback (-1 when unknown)
    private fun checkForAssistanceStatus(onClickCallback: (Int) -> Unit = {}) {
        val profileData = LocalStorageProfileUtil.getLocalStorageProfileObject(requireContext())
        // A missing booking id defaults to an empty string, and then the callback receives -1
        // without any booking lookup.
        val callBookID = AppDataUtil.getString(requireContext(), BookIdInfoKey.BookId.name,"")

        // GlobalScope is not tied to the fragment, so isAdded is checked before the request and
        // again after awaitResponse suspends. Those checks guard the later requireContext calls.
        GlobalScope.launch(Dispatchers.Main) {
            if (!isAdded) return@launch
            val req = CallForAssistanceStatusRequestData(
                profileData.accessTokenObject?.customAccessToken,
                AppDataUtil.getDeviceId(requireContext())
            )
            // On a network exception, an unsuccessful response or a null body, the coroutine ends
            // without invoking the callback at all.
            val response = try {
                AdminConsoleRepository(AdminConsoleApiService.getInstance()).callForAssistanceStatus(
                    req
                ).awaitResponse()
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            if (!isAdded) return@launch

            if(response.isSuccessful){
                response.body()?.let {
                    // Assumes the response's data field holds CallForAssistanceStatusResponseData,
                    // and it throws otherwise.
                    val list = (it.data as CallForAssistanceStatusResponseData).list
                    if(!list.isNullOrEmpty()){
                        if(callBookID.isNotEmpty()){
                            val item = list.firstOrNull {
                                // Matches the stored string id, converted to Int, against each
                                // entry's bookId and takes the first match.
                                it.bookId!! == callBookID.toInt()
                            }
                            if(item == null){
                                onClickCallback.invoke(-1)
                            }else{
                                val status = item.status
                                    // Saves the latest status under the BookIdStatus key for later
                                    // reads.
                                    item.status?.let { it1 ->
                                        AppDataUtil.putInt(requireContext(), BookIdInfoKey.BookIdStatus.name, it1)
                                    }
                                // A null status counts as -1. On Completed or NoShow, the shared
                                // booking history is reset to an empty object, true is posted to
                                // the home chat-status LiveData, and the view switches to ended
                                // before the callback runs.
                                if(status?:(-1) == CallBookingStatus.Completed.value || status?:(-1) == CallBookingStatus.NoShow.value){
                                    MainActivity.callBookingHistory = CallForAssistanceChatMsgResponseData()
                                    HomeFragmentViewModel.bookingChatStatusMutableLiveData.postValue(true)
                                    onCallBookingEvent(BOOKING_CALL_WITH_MONITOR("end"))
                                }

                                // The caller always gets a number here: the status, or -1 when it
                                // is null.
                                onClickCallback.invoke(status?:(-1))
                            }

                        }else{
                            onClickCallback.invoke(-1)
                        }
                    }else{
                        // An empty status list also posts true to the home chat-status LiveData,
                        // besides reporting -1.
                        onClickCallback.invoke(-1)
                        HomeFragmentViewModel.bookingChatStatusMutableLiveData.postValue(true)

                    }
                }

            }


        }
    }




    private fun initDataObserver() {
        // Any non-null local bitmap delivered here is sent at once as a picture message for the
        // current booking.
        fragmentViewModel.localBitmapLiveData.observe(viewLifecycleOwner, Observer {
            LogUtil.i("CallFragment","上载图片回调")
            it?.let {
                fragmentViewModel.sendPicMsg(bookID, it)
            }
        })

        // A picked album URI opens the picture-edit bottom sheet with the path and formType
        // "chat".
        fragmentViewModel.albumUriLiveData.observe(viewLifecycleOwner, Observer {
            LogUtil.i("CallFragment","选择图片回调$it")
            it?.let {
                val bundle = Bundle()
                bundle.putString("path", it.toString())
                bundle.putString("formType", "chat")
                (activity as MainActivity).displayPicEditBottomSheet(bundle)
            }
        })

        fragmentViewModel.isEnableLoadingLiveData.observe(viewLifecycleOwner, Observer {
            displayLoading(it)
        })

        // The loading view fades in or out over 500 ms. On hide, it is set to GONE only when the
        // fade-out ends, so it stays visible while fading.
        fragmentViewModel.showLoadingLiveData.observe(viewLifecycleOwner, Observer {
            if (it) {
                binding.sendLoadingView.alpha = 0f
                binding.sendLoadingView.visibility = View.VISIBLE
                binding.sendLoadingView.animate().alpha(1f).setDuration(500).start()
            } else {
                binding.sendLoadingView.animate().alpha(0f).setDuration(500).withEndAction {
                    binding.sendLoadingView.visibility = View.GONE
                }
            }
        })


        // Unlike filterAndRefresh, this appends every received message without the id filter, then
        // stores the last one's id. With a null adapter, the scroll target is 1 - 1 = 0.
        fragmentViewModel.chatMsgLiveData.observe(viewLifecycleOwner, Observer {
            if (it.messages.isNotEmpty()) {
                chatAdapter?.updateRangeInsertedItem(it.messages)
                try {
                    val result = it.messages[it.messages.size-1].messageId
                    result?.toInt()?.let { lastId ->
                        AdminConsoleDataUtil.updateLocalStorageChatLastMsgId(requireContext(), bookID, lastId)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }
            _binding?.uiRecyclerViewChatMsg?.smoothScrollToPosition((chatAdapter?.itemCount?:1)-1)
        })

        // Reads the result map in three ways. Null or empty only hides the keyboard. More than one
        // entry means failure, with the value under key 1 shown as the return code. Anything else
        // counts as success, which clears the field and hides the keyboard.
        fragmentViewModel.sendTextMsgResultLiveData.observe(viewLifecycleOwner, Observer { map ->
            if (map.isNullOrEmpty()) {
                hideSoftInput(requireContext(), _binding?.uiCallForAssistanceChatFragmentEditText)
                return@Observer
            }
            if(map.size>1){
                if(isOver){
                    hideSoftInput(requireContext(), _binding?.uiCallForAssistanceChatFragmentEditText)
                    onCallBookingEvent(BOOKING_CALL_WITH_MONITOR("end"))
                    return@Observer
                }
                // A failure is checked against the booking status first, so an ended booking shows
                // the ended view instead of an error toast. No toast appears if the status query
                // itself fails.
                checkForAssistanceStatus {
                    if(it == CallBookingStatus.Completed.value || it == CallBookingStatus.NoShow.value){
                        hideSoftInput(requireContext(), _binding?.uiCallForAssistanceChatFragmentEditText)
                        onCallBookingEvent(BOOKING_CALL_WITH_MONITOR("end"))
                    }else{
                        Toast.makeText(requireContext(), "sendFail,returnCode:${map[1]}", Toast.LENGTH_SHORT).show()
                    }
                }

                return@Observer
            }
            _binding?.uiCallForAssistanceChatFragmentEditText?.setText("")
            hideSoftInput(requireContext(), _binding?.uiCallForAssistanceChatFragmentEditText)

        })

        fragmentViewModel.sendMsgToastLiveData.observe(viewLifecycleOwner, Observer {
            if (TextUtils.isEmpty(it)) return@Observer
            // Posts the toast through runOnUiThread and skips null or empty text.
            requireActivity().runOnUiThread {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        })

        // Same result rules as for text, except that success changes nothing, since there is no
        // input text to clear.
        fragmentViewModel.sendPicMsgResultLiveData.observe(viewLifecycleOwner, Observer {map ->
            if (map.isNullOrEmpty()) {
                hideSoftInput(requireContext(), _binding?.uiCallForAssistanceChatFragmentEditText)
                return@Observer
            }
            if(map.size>1){
                if(isOver){
                    hideSoftInput(requireContext(), _binding?.uiCallForAssistanceChatFragmentEditText)
                    onCallBookingEvent(BOOKING_CALL_WITH_MONITOR("end"))
                    return@Observer
                }
                checkForAssistanceStatus {
                    if(it == CallBookingStatus.Completed.value || it == CallBookingStatus.NoShow.value){
                        hideSoftInput(requireContext(), _binding?.uiCallForAssistanceChatFragmentEditText)
                        onCallBookingEvent(BOOKING_CALL_WITH_MONITOR("end"))
                    }else{
                        Toast.makeText(requireContext(), "sendFail,returnCode:${map[1]}", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })

        fragmentViewModel.testChangeLiveData.observe(viewLifecycleOwner, Observer {
        })

    }


    /**
     * Fetches messages for the shared bookID starting from the companion's messageID.
     */
    private fun setUpChatMsg() {
        fragmentViewModel.getChatMsg(bookID, messageID)
    }

    private fun initUi() {
        val animation = AnimationUtils.loadLayoutAnimation(
            context,
            R.anim.sub_route_recycler_animation
        )
        // The adapter's click callback opens the picture viewer unless its second argument is "0".
        // It passes a copy of the tapped ImageView's current drawable as a bitmap, together with
        // the parsed path.
        chatAdapter = CallForAssistanceChatAdapter(requireContext(),
            arrayListOf()) { target, bitMap, path ->
            if (bitMap != "0") {
                val info = PictureEditFragment.BitmapInfo()
                info.uri = Uri.parse(path)
                info.bitmap = Bitmap.createBitmap((target as ImageView).drawable.toBitmap())
                val bundle = Bundle()
                bundle.putSerializable("data", info)
                bundle.putString("formType", "chat")
                (activity as MainActivity).displayChatPicTakeBottomSheet(bundle)
            }
        }
        _binding?.uiRecyclerViewChatMsg?.apply {
            layoutAnimation = animation
            layoutManager = LinearLayoutManager(requireContext()).apply {
                // stackFromEnd keeps short chats anchored to the bottom, next to the input bar.
                stackFromEnd = true
            }
            adapter = chatAdapter
        }
    }


    private fun initNavigationBar() {

    }

    /**
     * Companion fields outlive any one fragment. Each new instance overwrites chatAdapter in
     * initUi and bookID in getData, and every instance shares them.
     */
    companion object {
        /**
         * Argument key under which the history JSON must be supplied; getData reads it.
         */
        const val HISTORYTAG="HISTORYTAG"
        const val fragmentTag = "CallForAssistanceChatFragment"
        var chatAdapter: CallForAssistanceChatAdapter? = null
        var title = ""
        var bookID = ""
        var messageID = ""

        var dismiss:() -> Unit = {}
    }
}
