/*
 * Shows the picture named by the "path" argument in a doodle view, lets the user rotate it and
 * draw on it in one of three colours, then compresses it, saves it to the gallery and hands the
 * result on. initView decodes the bitmap and builds the doodle view, its gesture listener and a
 * touch detector. setOnClickListener wires buttons that switch between the edit toolbar and the
 * draw toolbar by attaching or clearing that detector. The "formType" argument, kept in
 * currentFormType, picks the host: "chat" drives the enclosing MainBottomSheetFragment and the
 * chat view model, and any other value uses the main nav bar and the base assistance view model.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.AppApiUtil
import com.fenbetec.socialinclusion.Utils.DrawableUtil
import com.fenbetec.socialinclusion.Utils.FileUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Widget.doodle.DoodleColor
import com.fenbetec.socialinclusion.View.Ui.Widget.doodle.DoodleOnTouchGestureListener
import com.fenbetec.socialinclusion.View.Ui.Widget.doodle.DoodlePen
import com.fenbetec.socialinclusion.View.Ui.Widget.doodle.DoodleTouchDetector
import com.fenbetec.socialinclusion.View.Ui.Widget.doodle.DoodleView
import com.fenbetec.socialinclusion.View.Ui.Widget.doodle.DoodleViewWrapper
import com.fenbetec.socialinclusion.View.Ui.Widget.doodle.IDoodle
import com.fenbetec.socialinclusion.View.Ui.Widget.doodle.IDoodleListener
import com.fenbetec.socialinclusion.View.Ui.Widget.doodle.IDoodleSelectableItem
import com.fenbetec.socialinclusion.View.Ui.Widget.doodle.IDoodleTouchDetector
import com.fenbetec.socialinclusion.databinding.FragmentPictureEditBinding

import java.io.Serializable

import com.fenbetec.socialinclusion.View.Ui.Fragment.TripEvent.UpdatePageEvent
import com.fenbetec.socialinclusion.View.Ui.Fragment.TripEvent.UpdatePageEventType
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.CallForAssistanceBaseFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.CallForAssistanceChatFragmentViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

class PictureEditFragment : BaseFragment() {
    companion object {
        /**
         * Shared by every instance through the companion. The chat upload path calls it after
         * posting the result, and it does nothing unless something else assigns it.
         */
        var dismiss = { }
    }

    /**
     * Set from the "formType" argument in initView and compared only against "chat", so null or
     * any other value selects the main navigation path.
     */
    var currentFormType: String? = null
    /**
     * Pairs the compressed bitmap with the gallery Uri it was saved under. It is built only in the
     * upload handler, once the save reports a non-null Uri.
     */
    class BitmapInfo : Serializable {
        var bitmap: Bitmap? = null
        var uri: Uri? = null
    }
    private var _binding: FragmentPictureEditBinding? = null
    /**
     * Throws if read while _binding is null. The click and colour code mostly goes through
     * _binding?. instead, which simply skips in that case.
     */
    private val binding get() = _binding!!
    private var uri: Uri? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPictureEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters here. initNavigationBar reads currentFormType, which initView sets from the
     * arguments, and the listeners use the doodle objects that initView creates.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initNavigationBar()
        setOnClickListener()
    }

    private fun initNavigationBar() {
        // In chat mode the title bar belongs to the enclosing bottom sheet, so nothing is set
        // here.
        if(currentFormType == "chat")
        {
            return
        }else{
            setMainNavTopBar(getString(R.string.edit_photo_title), true)
            setMainNavLeftBtn(requireContext(), R.drawable.ic_nav_close, true) {
                navFragmentHostPopBack()
            }
        }
    }
    var mDoodleView : DoodleView? = null
    var mDoodle: IDoodle? = null
    private var detector: IDoodleTouchDetector? = null
    private fun initView() {
        val arguments = arguments

        // Both the argument bundle and "path" must be present, because a missing one throws at the
        // !! here.
        uri = Uri.parse(arguments?.getString("path")!!)
        currentFormType = arguments!!.getString("formType")

        // Decodes the image with its rotation corrected, using both the resolved file path and the
        // Uri. If this yields null, a toast is shown and nothing below runs, so mDoodleView,
        // mDoodle and detector stay null.
        val bitmap = FileUtil.getReallyRotateBitmap(getContext()!!, FileUtil.getRealPathFromUri(getContext()!!, uri!!), uri!!)
        if(bitmap == null){
            Toast.makeText(requireContext(),getString(R.string.alert_connect_error_msg), Toast.LENGTH_SHORT).show()
            return
        }
        // onReady selects a brush of size 16 and the white colour. It dereferences mDoodle, which
        // is assigned a few lines below, before the view is added to the container.
        mDoodleView = DoodleViewWrapper(requireContext(),bitmap,true,
            object : IDoodleListener {
            override fun onReady(doodle: IDoodle) {
                mDoodle!!.setSize(16f)
                mDoodle!!.setPen(DoodlePen.BRUSH)
                choosePaintColor(ColorType.WHITE)
            }
            override fun onSaved(doodle: IDoodle, doodleBitmap: Bitmap, callback: Runnable) {}
        })

        // This gesture listener drives drawing on the doodle view. Both selection callbacks are
        // empty, so tapping neither selects nor creates items.
        mTouchGestureListener = DoodleOnTouchGestureListener(mDoodleView, object : DoodleOnTouchGestureListener.ISelectionListener {
            override fun onSelectedItem(
                doodle: IDoodle,
                selectableItem: IDoodleSelectableItem,
                selected: Boolean
            ) {

            }

            override fun onCreateSelectableItem(doodle: IDoodle, x: Float, y: Float) {

            }
        })
        // mDoodle and mDoodleView refer to the same object, seen through the IDoodle interface.
        mDoodle = mDoodleView

        // The detector is built here but not attached. Drawing starts only when the paint button
        // passes it to setDefaultTouchDetector, and the finish button clears it again with null.
        detector = DoodleTouchDetector(requireContext(),mTouchGestureListener)
        binding.doodleContainer.addView(mDoodleView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    private fun setOnClickListener() {
        _binding?.pictureRotate?.setOnClickListener {
            initPictureRotateAnim(it)
        }

        _binding?.picturePaint?.setOnClickListener {
            // In chat mode the finish button sits on the bottom sheet two fragment levels up. The
            // cast throws if that grandparent is not a MainBottomSheetFragment, and the catch only
            // logs it, after the toolbar and detector have already been switched.
            if(currentFormType == "chat")
            {
                LogUtil.i("picturePaint","chat")
                changeBottomViewShow(1) // toolbar 切换

                mDoodleView!!.setDefaultTouchDetector(detector)

                try {
                    val parentFragment = parentFragment
                    (parentFragment?.parentFragment as MainBottomSheetFragment).let { content ->
                        content.setTitle(getString(R.string.edit_photo_title1))
                        // The finish action leaves draw mode: the edit toolbar returns, the
                        // detector is removed so touches stop drawing, the title reverts, and the
                        // button is set again with its last flag false and an empty action.
                        content.setRightBtnWithText(
                            requireContext(),
                            R.drawable.take_phtot_right_text_bg,
                            R.string.finish,
                            Color.parseColor("#112549"),
                            true
                        ) {
                            changeBottomViewShow(0) // toolbar 切换

                            mDoodleView!!.setDefaultTouchDetector(null)
                            content.setTitle(getString(R.string.edit_photo_title))
                            content.setRightBtnWithText(
                                requireContext(),
                                R.drawable.take_phtot_right_text_bg,
                                R.string.finish,
                                Color.parseColor("#112549"),
                                false
                            ) {
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtil.i("picturePaint",e.printStackTrace().toString())
                }
            }else{
                // This is the same draw-mode switch as the chat branch, but it goes through this
                // fragment's own main navigation bar.
                changeBottomViewShow(1) // toolbar 切换

                mDoodleView!!.setDefaultTouchDetector(detector)
                setMainNavTopBar(getString(R.string.edit_photo_title1), true)
                setMainNavRightBtnWithText(requireContext(), R.drawable.take_phtot_right_text_bg, R.string.finish, Color.parseColor("#112549"), true) {
                    changeBottomViewShow(0) // toolbar 切换

                    mDoodleView!!.setDefaultTouchDetector(null)
                    setMainNavTopBar(getString(R.string.edit_photo_title), true)
                    setMainNavRightBtnWithText(
                        requireContext(),
                        R.drawable.take_phtot_right_text_bg,
                        R.string.finish,
                        Color.parseColor("#112549"),
                        false
                    ) {
                    }
                }
            }

        }
        binding.fragmentPictureUpload.setOnClickListener {
            if (!AppApiUtil.isClickAllowed(it)) return@setOnClickListener
            val doodle = mDoodle ?: return@setOnClickListener
            val doodleView = mDoodleView ?: return@setOnClickListener
            LogUtil.e("旋转角度--",doodle.doodleRotation.toString())
            // Together with isClickAllowed, this keeps a second tap from starting another
            // compress-and-save.
            if (isUploading) {
                return@setOnClickListener
            }
            // The flag is cleared only on the failure paths. After a successful save the fragment
            // is dismissed or popped, so the flag stays set.
            isUploading = true
            val ctx = requireContext()
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    // Compression runs on the IO dispatcher and applies the doodle's current
                    // rotation. A null result ends the work and allows another try.
                    val bitmap = FileUtil.compressByQuality(doodleView.doodleBitmap, 800, doodle.doodleRotation)
                    if (bitmap == null) {
                        isUploading = false
                        return@withContext
                    }
                    // Posting and navigation are moved to the UI thread with runOnUiThread. If
                    // activity is null by then, the result is dropped and isUploading is not
                    // reset.
                    FileUtil.saveBitmapToGallery(ctx, bitmap) { uri ->
                        if (uri != null) {
                            val info = BitmapInfo().apply {
                                this.uri = uri
                                this.bitmap = bitmap
                            }
                            activity?.runOnUiThread {
                                // Chat results go to the chat view model's shared LiveData and
                                // close through the companion dismiss. Other results go to the
                                // base assistance view model, pop this fragment and post a
                                // CLOSE_PAGE event.
                                if(currentFormType == "chat")
                                {
                                    LogUtil.i("CallFragment", "chat")
                                    CallForAssistanceChatFragmentViewModel.localBitmapMutableLiveData.postValue(info)
                                    dismiss()

                                }else{
                                    CallForAssistanceBaseFragmentViewModel.localBitmapMutableLiveData.postValue(info)
                                    navFragmentHostPopBack()
                                    EventBus.getDefault().post(UpdatePageEvent(UpdatePageEventType.CLOSE_PAGE))
                                }
                            }
                        } else {
                            isUploading = false
                        }
                    }

                }
            }
        }
        binding.paintColorWhite.setOnClickListener {
            choosePaintColor(ColorType.WHITE)
        }
        binding.paintColorRed.setOnClickListener {
            choosePaintColor(ColorType.RED)
        }
        binding.paintColorGreen.setOnClickListener {
            choosePaintColor(ColorType.GREEN)
        }
    }
    /**
     * 0 shows the edit-photo toolbar and hides the draw toolbar. Any other value, such as the 1
     * used by the paint button, does the reverse.
     */
    fun changeBottomViewShow(type: Int) {
        if(type == 0)
        {
            _binding?.fragmentCameraDrawRl?.visibility = View.GONE
            _binding?.fragmentCameraEditPhotoRl?.visibility = View.VISIBLE
        }else{
            _binding?.fragmentCameraDrawRl?.visibility = View.VISIBLE
            _binding?.fragmentCameraEditPhotoRl?.visibility = View.GONE
        }
    }
    private var mRotateAnimator: ValueAnimator? = null
    /**
     * The animator is created once and reused. Each tap animates from the current rotation to 90
     * more, for example 0 to 90 over 250 ms, and writes each Int in between into doodleRotation so
     * the view turns smoothly. The value is not wrapped, so after four taps it reads 360.
     */
    private fun initPictureRotateAnim(view: View) {
        if (mRotateAnimator == null) {
            mRotateAnimator = ValueAnimator().apply {
                addUpdateListener {
                    mDoodle!!.doodleRotation = it.animatedValue as Int
                }
            }
            mRotateAnimator!!.duration = 250
        }
        // A tap during a running turn is ignored, so each turn always completes its full 90
        // degrees.
        if (mRotateAnimator!!.isRunning) {
            return
        }
        mRotateAnimator!!.setIntValues(mDoodle!!.doodleRotation, mDoodle!!.doodleRotation + 90)
        mRotateAnimator!!.start()
    }
    private var mTouchGestureListener: DoodleOnTouchGestureListener? = null

    /**
     * This starts as GREEN, not WHITE, so the first choosePaintColor(WHITE) from onReady is not
     * skipped as a repeat.
     */
    private var currentColorType: ColorType = ColorType.GREEN
    enum class ColorType {
        WHITE,
        RED,
        GREEN
    }
    /**
     * Guards against overlapping saves. It is set before the background work starts and is reset
     * only when compression or saving fails.
     */
    private var isUploading = false

    /**
     * A tap on the colour already selected does nothing. Otherwise all three swatches are reset to
     * their normal backgrounds, and the chosen one gets its select background and a 48 dp square
     * while the others get 36 dp. The pen colour is set at the same time.
     */
    private fun choosePaintColor(type: ColorType) {
        if (currentColorType == type) return
        currentColorType = type
        _binding?.paintColorWhite?.setBackgroundResource(R.drawable.paint_white_normal_bg)
        _binding?.paintColorRed?.setBackgroundResource(R.drawable.paint_red_normal_bg)
        _binding?.paintColorGreen?.setBackgroundResource(R.drawable.paint_green_normal_bg)

        val dpSelectSize = DrawableUtil.dpToPx(48, getContext()!!)
        val dpNormalSize = DrawableUtil.dpToPx(36, getContext()!!)
        val paramWhite: RelativeLayout.LayoutParams
        val paramRed: RelativeLayout.LayoutParams
        val paramGreen: RelativeLayout.LayoutParams
        when (type) {
            ColorType.WHITE -> {
                mDoodle!!.color = DoodleColor(Color.parseColor("#ffffff"))
                paramWhite = RelativeLayout.LayoutParams(dpSelectSize, dpSelectSize)
                paramRed = RelativeLayout.LayoutParams(dpNormalSize, dpNormalSize)
                paramGreen = RelativeLayout.LayoutParams(dpNormalSize, dpNormalSize)
                _binding?.paintColorWhite?.setBackgroundResource(R.drawable.paint_white_select_bg)
            }
            ColorType.RED -> {
                mDoodle!!.color = DoodleColor(Color.parseColor("#b10021"))
                paramWhite = RelativeLayout.LayoutParams(dpNormalSize, dpNormalSize)
                paramRed = RelativeLayout.LayoutParams(dpSelectSize, dpSelectSize)
                paramGreen = RelativeLayout.LayoutParams(dpNormalSize, dpNormalSize)
                _binding?.paintColorRed?.setBackgroundResource(R.drawable.paint_red_select_bg)
            }
            else -> {
                mDoodle!!.color = DoodleColor(Color.parseColor("#32ecb2"))
                paramWhite = RelativeLayout.LayoutParams(dpNormalSize, dpNormalSize)
                paramRed = RelativeLayout.LayoutParams(dpNormalSize, dpNormalSize)
                paramGreen = RelativeLayout.LayoutParams(dpSelectSize, dpSelectSize)
                _binding?.paintColorGreen?.setBackgroundResource(R.drawable.paint_green_select_bg)
            }
        }
        // Fresh LayoutParams replace the old ones, so the placement rules are added again on each
        // call: white is centred vertically, red is centred in the parent, and green sits at the
        // right edge, centred vertically.
        paramWhite.addRule(RelativeLayout.CENTER_VERTICAL)
        _binding?.paintColorWhite?.layoutParams = paramWhite
        paramRed.addRule(RelativeLayout.CENTER_IN_PARENT)
        _binding?.paintColorRed?.layoutParams = paramRed
        paramGreen.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        paramGreen.addRule(RelativeLayout.CENTER_VERTICAL)
        _binding?.paintColorGreen?.layoutParams = paramGreen
    }

    /**
     * Cancelling the animator first stops its update listener from writing into mDoodle after
     * mDoodle is nulled. The doodle's bitmap is then passed to FileUtil.recycleBitmap.
     */
    override fun onDestroy() {
        super.onDestroy()
        mRotateAnimator?.cancel()
        mDoodleView?.let { FileUtil.recycleBitmap(it.bitmap) }
        mDoodleView = null
        mDoodle = null
        LogUtil.e("PictureEditFragment", "onDestroy")
    }
}
