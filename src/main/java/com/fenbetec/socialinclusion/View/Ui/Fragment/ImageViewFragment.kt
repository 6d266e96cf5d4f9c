/*
 * Shows a picture passed in the arguments on a doodle canvas, with a top bar to close it or to
 * clear the shared picture. initView reads the arguments, then a background coroutine decodes the
 * file behind the uri. It hands the result back on the UI thread to initData, which builds the
 * canvas and its touch handling. initNavigationBar runs after initView and leaves the bar alone in
 * chat mode. The load job is cancelled when the view goes, and the canvas bitmaps are recycled on
 * destroy, sparing the one passed in.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.FileUtil
import com.fenbetec.socialinclusion.View.Ui.Widget.doodle.DoodleColor
import com.fenbetec.socialinclusion.View.Ui.Widget.doodle.DoodleOnTouchGestureListener
import com.fenbetec.socialinclusion.View.Ui.Widget.doodle.DoodleTouchDetector
import com.fenbetec.socialinclusion.View.Ui.Widget.doodle.DoodleView
import com.fenbetec.socialinclusion.View.Ui.Widget.doodle.DoodleViewWrapper
import com.fenbetec.socialinclusion.View.Ui.Widget.doodle.IDoodle
import com.fenbetec.socialinclusion.View.Ui.Widget.doodle.IDoodleListener
import com.fenbetec.socialinclusion.View.Ui.Widget.doodle.IDoodleSelectableItem
import com.fenbetec.socialinclusion.View.Ui.Widget.doodle.IDoodleTouchDetector
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.CallForAssistanceBaseFragmentViewModel
import com.fenbetec.socialinclusion.databinding.FragmentImageViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * <h1>ImageViewFragment</h1>
 * This fragment shows the selected picture on a doodle canvas, with buttons to close or discard it
 *
 */
class ImageViewFragment : BaseFragment() {
    /**
     * Built in initData and installed as the canvas's default touch detector; null until the
     * picture has loaded.
     */
    private var detector: IDoodleTouchDetector? = null
    private var mDoodleView: DoodleView? = null
    /**
     * The same object as mDoodleView, seen through IDoodle; it is assigned after the canvas and
     * touch listener are built, and the onReady callback reads it.
     */
    private var mDoodle: IDoodle? = null
    private var mTouchGestureListener: DoodleOnTouchGestureListener? = null
    /**
     * Value of the "formType" argument; "chat" makes initNavigationBar return before touching the
     * top bar.
     */
    private var currentFormType: String? = null
    // The picture handed in stays the opening page's, which still shows it.
    private var passedBitmap: Bitmap? = null
    /**
     * Background load started in initView, kept so onDestroyView can cancel it.
     */
    private var loadJob: Job? = null

    private var _binding: FragmentImageViewBinding? = null
    /**
     * Throws while _binding is null, so it is only read after onCreateView has inflated the
     * layout.
     */
    private val binding get() = _binding!!

    /**
     * Inflate view using DataBinding
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root itself.
        _binding = FragmentImageViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Override function
     * @param   savedInstanceState - Saved instance bundle
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must run first, since initNavigationBar reads the form type it stores.
        initView()
        initNavigationBar()
    }

    //Initial View
    private fun initView() {
        currentFormType = arguments?.getString("formType")

        // The "data" argument is required and must be a PictureEditFragment.BitmapInfo; its uri is
        // also required by the load below.
        val imageInfo = arguments!!.getSerializable("data") as PictureEditFragment.BitmapInfo
        passedBitmap = imageInfo.bitmap

        loadJob = GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // If the fragment has no context by now, the load stops and nothing is shown.
                val context = this@ImageViewFragment.context ?: return@withContext
                val uri = imageInfo.uri!!
                val filePath = FileUtil.getRealPathFromUri(context, uri)
                // Fall back to the bitmap passed in when the file cannot be decoded
                val bitmap = FileUtil.getReallyRotateBitmap(
                    context,
                    filePath, uri
                ) ?: imageInfo.bitmap

                // Views and toasts must be touched on the main thread; if the activity is gone,
                // the result is dropped.
                this@ImageViewFragment.activity?.runOnUiThread {
                    // The view may have been destroyed while decoding ran; then no canvas is
                    // built.
                    if (this@ImageViewFragment.view == null) return@runOnUiThread
                    // Null only when decoding failed and no bitmap was passed in, for example an
                    // unreadable file with a null passed bitmap, which gives the error toast.
                    if (bitmap == null) {
                        Toast.makeText(
                            this@ImageViewFragment.requireContext(),
                            getString(R.string.alert_connect_error_msg),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        initData(bitmap)
                    }
                }
            }
        }
    }

    //Init the image view to selected image
    internal fun initData(bitmap: Bitmap) {
        // The wrapper takes the bitmap as the canvas source; its save callback does nothing here.
        mDoodleView =
            DoodleViewWrapper(requireContext(), bitmap, true, object : IDoodleListener {
                override fun onSaved(doodle: IDoodle, doodleBitmap: Bitmap, callback: Runnable) {}

                override fun onReady(doodle: IDoodle) {
                    mDoodle!!.color =
                        DoodleColor(Color.parseColor("#00000000"))
                }
            })
        // The item creation and selection callbacks are left empty, so no selectable items are
        // made or acted on from this fragment.
        mTouchGestureListener = DoodleOnTouchGestureListener(mDoodleView, object :
            DoodleOnTouchGestureListener.ISelectionListener {
            override fun onCreateSelectableItem(doodle: IDoodle, x: Float, y: Float) {}

            override fun onSelectedItem(
                doodle: IDoodle, selectableItem: IDoodleSelectableItem,
                selected: Boolean
            ) {
            }
        })
        mDoodle = mDoodleView
        detector = DoodleTouchDetector(requireContext(), mTouchGestureListener)
        // The canvas fills the container given by the layout.
        binding.doodleContainer.addView(
            mDoodleView as View, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Touches reach the gesture listener only once this detector is set as the default.
        mDoodleView!!.setDefaultTouchDetector(detector)
    }

    // Init top bar
    private fun initNavigationBar() {
        // The comparison is case-sensitive, and a null form type shows the bar.
        if (currentFormType?.equals("chat") == true) {
            return
        }
        setMainNavTopBar("", true)
        val context = requireContext()
        setMainNavLeftBtn(context, R.drawable.ic_nav_close, true) {
            navFragmentHostPopBack()
        }
        setMainNavRightBtn(context, R.drawable.icon_nav_bin, true) {
            // Clears the shared picture for observers of CallForAssistanceBaseFragmentViewModel
            // before leaving; postValue delivers it later on the main thread.
            CallForAssistanceBaseFragmentViewModel.localBitmapMutableLiveData.postValue(null)
            navFragmentHostPopBack()
        }
        setMainNavBackground(context, R.color.black)
    }

    override fun onDestroyView() {
        // Cancelled with the view so a finished load does not build a canvas for a view that is
        // gone; the null view check in the UI block covers a result already posted.
        loadJob?.cancel()
        loadJob = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The doodle bitmap and a decoded source bitmap are recycled, so nothing may draw them
        // after destroy; a source that is the picture handed in is left to its page.
        mDoodleView?.let {
            FileUtil.recycleBitmap(it.doodleBitmap)
            if (it.bitmap !== passedBitmap) FileUtil.recycleBitmap(it.bitmap)
        }
        // Dropping both references lets the canvas be collected along with the fragment.
        mDoodleView = null
        mDoodle = null
    }
}
