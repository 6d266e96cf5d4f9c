package com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.Utils.ViUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.BaseActivity
import com.fenbetec.socialinclusion.View.Ui.Fragment.SearchStationFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.SearchStationVoiceFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.SelectExitFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.SelectStationFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.SetHomeStationFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.TripPlannerSearchRecordFragment
import com.fenbetec.socialinclusion.ViewModel.BottomSheetFragmentViewModel.SearchStationBottomSheetFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.BottomSheetFragmentViewModel.SearchStationBottomSheetFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.BottomSheetContainerBinding

/**
 * The sheet's content is chosen by the shared companion fragmentType, so callers set it before
 * showing the sheet. It decides the network requirement, the dismiss wiring, the child destination
 * and the close-button analytics.
 */
class MainBottomSheetFragment : BaseBottomSheetFragment() {

    enum class FragmentType {
        WebView,
        HrLrMap,
        SelectStation,
        SearchStation,
        SetHomeStation,
        SearchStationVoice,
        SelectStationExit,
        TripPlannerSearchRecord,
        FastExitInfo,
        None
    }

    private var _binding: BottomSheetContainerBinding? = null
    private val binding get() = _binding!!
    private var fragmentViewModel: SearchStationBottomSheetFragmentViewModel? = null

    companion object {
        /**
         * Shared by every instance and kept until reassigned. A sheet shown without setting it
         * uses the last value, or None, which shows no child destination.
         */
        var fragmentType: FragmentType = FragmentType.None

        private const val bundleKeyTitle = "title"
        const val TAG = "MainBottomSheetFragment"
        fun newInstance() = MainBottomSheetFragment()

        /**
         * The title stored here is shown in the header and, for WebView, picks the analytics event
         * sent on close.
         */
        fun createBundle(title: String) =
            bundleOf(
                bundleKeyTitle to title,
            )
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Layout is adjusted on show so the sheet container is in the dialog's view. The cast
        // holds only while super returns a BottomSheetDialog.
        dialog.setOnShowListener { dialogInterface ->
            setupFullHeight(dialogInterface as BottomSheetDialog)
        }
        return dialog
    }

    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet as View)
        // Dragging is off, so the sheet cannot be swiped down. It closes only through the close
        // button or the dismiss callbacks below.
        bottomSheetBehavior.setDraggable(false)
        bottomSheetBehavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

            })

        val layoutParams = bottomSheet.layoutParams
        getWindowHeight()
        // MATCH_PARENT plus STATE_EXPANDED makes the sheet fill the window instead of opening at
        // peek height.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams   = layoutParams
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun getStatusBarHeight(): Int {
        var result = 0
        // Returns 0 when the platform has no status_bar_height dimen.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    private fun getWindowHeight(): Int {
        val displayMetrics = DisplayMetrics()

        // On API 30+ system bar insets are removed even while hidden. For example, bounds of 2400
        // with insets of 80 and 48 give 2272. Older versions return the full display height.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
            val insets =
                    windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

            windowMetrics.bounds.height() - insets.top - insets.bottom

        } else {

            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        _binding = BottomSheetContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Decided before initRepository, which is given this flag.
        val requiredNetwork: Boolean = getRequiredNetwork()

        // The view model, listeners and content are set up only inside this callback, so nothing
        // is wired until the repository step calls it.
        initRepository({
            // your action after activity created
            fragmentViewModel =
                ViewModelProvider(
                    this,
                    SearchStationBottomSheetFragmentViewModelFactory(requireContext())
                )
                    .get(SearchStationBottomSheetFragmentViewModel::class.java)
            setListener()
            setView()
        }, requiredNetwork)
    }

    private fun getRequiredNetwork(): Boolean {
        var requiredNetwork: Boolean = true
        // SearchStation is the only type that runs without a network requirement.
        when (fragmentType) {
            FragmentType.SearchStation -> {
                requiredNetwork = false
            }
            else -> {}
        }

        return requiredNetwork
    }

    private fun setView() {
        // SetHomeStation registers its own dismiss in setHomeStation. FastExitInfo registers none.
        if (fragmentType != FragmentType.SetHomeStation && fragmentType != FragmentType.FastExitInfo) {
            setFragmentDismiss()
        }
        (_binding?.uiTextViewTitle)?.text = arguments
            ?.getString(bundleKeyTitle)
        // The right button is hidden by default. Only SelectStationExit turns it back on.
        setHeaderRightBtn(false)
        when (fragmentType) {
            FragmentType.SearchStation -> {
                setSearchStation()
            }
            FragmentType.WebView -> {
                setWebView()
            }
            FragmentType.HrLrMap -> {
                setHrLrMapView()
            }
            FragmentType.SelectStation -> {
                setSelectStation()
            }
            FragmentType.SetHomeStation -> {
                setHomeStation()
            }
            FragmentType.SelectStationExit -> {
                setSelectExit()
            }

            FragmentType.TripPlannerSearchRecord -> {
                setTripPlannerSearchRecord()
            }
            FragmentType.FastExitInfo -> {
                setFastExitInfo()
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun setHeaderRightBtn(
        display: Boolean,
        resId: Int = 0,
        onClick: (() -> Unit)? = null
    ) {
        // When the button is hidden, the image and listener are left as they were.
        _binding?.uiImageViewRightBtn?.visibility = if (display) View.VISIBLE else View.GONE

        if (!display) {
            return
        }
        // A resId of 0 keeps the current image. A null onClick keeps any earlier listener.
        if (resId != 0) {
            _binding?.uiImageViewRightBtn?.setImageResource(resId)

            ViUtil.setImageViewVi(requireContext(), binding.uiImageViewRightBtn, resId)
        }

        if (onClick != null) {
            _binding?.uiImageViewRightBtn?.setOnClickListener {
                onClick()
            }
        }
    }

    private fun setSelectStation() {
        setHeaderRightBtn(false)

        SelectStationFragment.searchStation = {
            _binding?.navHostFragment?.findNavController()?.navigate(R.id.searchStationFragment)
        }


        _binding?.navHostFragment?.findNavController()?.navigate(R.id.selectStationFragment)
    }

    private fun setSearchStation() {
        setHeaderRightBtn(false)
        _binding?.navHostFragment?.findNavController()?.navigate(R.id.searchStationFragment)
    }

    private fun setHomeStation() {
        setHeaderRightBtn(false)
        SetHomeStationFragment.dismiss = {
            this@MainBottomSheetFragment.dismiss()
        }

        _binding?.navHostFragment?.findNavController()?.navigate(R.id.setHomeStationFragment)
    }

    private fun setSelectExit() {

        _binding?.navHostFragment?.findNavController()?.navigate(R.id.selectExitFragment)

        setHeaderRightBtn(true, R.drawable.ic_info) {
            // The info button does nothing unless the host activity is a BaseActivity.
            if (activity is BaseActivity) {
                val activity: BaseActivity = activity as BaseActivity
                activity.displayFastExitInfoBottomSheet(
                    createBundle(getString(R.string.fast_exit))
                )
            }
        }
    }


    private fun setWebView() {
        setHeaderRightBtn(false)

       _binding?.navHostFragment?.findNavController()?.navigate(R.id.webViewFragment)
    }

    private fun setHrLrMapView() {
        setHeaderRightBtn(false)


        _binding?.navHostFragment?.findNavController()?.navigate(R.id.hrLrMapFragment)
    }


    private fun setTripPlannerSearchRecord() {
        setHeaderRightBtn(false)
        _binding?.navHostFragment?.findNavController()?.navigate(R.id.tripPlannerSearchRecord)
    }

    private fun setFastExitInfo() {
        AppAnalyticsUtil.customEvent(EventType.fastexit_info)
        setHeaderRightBtn(false)
        _binding?.navHostFragment?.findNavController()?.navigate(R.id.fastExitInfoFragment)
    }


    /**
     * These callbacks are registered through the fragment classes rather than instances, so child
     * fragments can close this sheet or switch destination without holding a reference to it. The
     * lambdas use _binding?, so they do nothing once the view binding is cleared.
     */
    private fun setFragmentDismiss() {
        setHeaderRightBtn(false)
        SelectStationFragment.searchStation = {
            _binding?.navHostFragment?.findNavController()?.navigate(R.id.searchStationFragment)
        }

        SelectStationFragment.searchStationByVoice = {
            _binding?.navHostFragment?.findNavController()?.navigate(R.id.searchStationVoiceFragment)
        }

        SelectStationFragment.dismiss = {
            this@MainBottomSheetFragment.dismiss()
        }

        SearchStationFragment.dismiss = {
            this@MainBottomSheetFragment.dismiss()
        }

        SetHomeStationFragment.dismiss = {
            this@MainBottomSheetFragment.dismiss()
        }

        SearchStationVoiceFragment.dismiss = {
            this@MainBottomSheetFragment.dismiss()
        }

        SelectExitFragment.dismiss = {
            this@MainBottomSheetFragment.dismiss()
        }

        TripPlannerSearchRecordFragment.dismiss = {
            this@MainBottomSheetFragment.dismiss()
        }
    }

    private fun setListener() {
        _binding?.uiImageViewClose?.setOnClickListener {
            when (fragmentType) {
                FragmentType.SearchStation -> {
                    AppAnalyticsUtil.customEvent(EventType.ttp_closebtn)
                }
                FragmentType.WebView -> {
                    // The title is compared case-sensitively with the localized strings. A missing
                    // title matches neither, so no event is sent.
                    if (
                        (arguments?.getString(bundleKeyTitle))
                            .equals(
                                requireContext()
                                    .getString(R.string.setting_terms_of_use),
                                false
                            )
                    ) {
                        AppAnalyticsUtil.customEvent(EventType.setting_tnc_back)
                    } else if (
                        (arguments?.getString(bundleKeyTitle))
                            .equals(
                                requireContext()
                                    .getString(
                                        R.string
                                            .setting_personal_information_collection_statement
                                    ),
                                false
                            )
                    ) {
                        AppAnalyticsUtil.customEvent(EventType.setting_pics_back)
                    }
                }
                FragmentType.HrLrMap -> {
                    AppAnalyticsUtil.customEvent(EventType.systemmap_closebtn)
                }
                FragmentType.SetHomeStation -> {
                    AppAnalyticsUtil.customEvent(EventType.setting_station_close)
                }
                else -> {}
            }
            // Runs for every type, after any analytics event.
            this@MainBottomSheetFragment.dismiss()
        }

    }
}
