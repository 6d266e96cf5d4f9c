/*
 * A full-height bottom sheet dialog that hosts one of many screens in its nav host, chosen by the
 * shared companion fragmentType. onCreateDialog adds a show listener that expands the sheet and
 * turns off dragging. onCreateView inflates the binding and publishes the sheet as getInstance.
 * onActivityCreated passes initRepository a callback that builds the view model, wires the close
 * button and runs setView. setView points the static dismiss and navigation hooks of child
 * fragment classes at this sheet, sets the header title from the arguments and navigates to the
 * destination for fragmentType; public methods change the header and popup only while the binding
 * exists.
 */
package com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout

import androidx.appcompat.content.res.AppCompatResources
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
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentCallForAssistancePopup
import com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance.CallForAssistanceChatFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance.CallForAssistanceLocationSelectionFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance.CallForAssistanceResultFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.PictureEditFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.SearchHRStationFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.SearchStationFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.SearchStationVoiceFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.SelectExitFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.SelectStationFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.SetHomeStationFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.TripPlannerSearchRecordFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.Users.UserProfileFormFragment
import com.fenbetec.socialinclusion.ViewModel.BottomSheetFragmentViewModel.SearchStationBottomSheetFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.BottomSheetFragmentViewModel.SearchStationBottomSheetFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.BottomSheetContainerBinding

/**
 * Open so subclasses can override findNavController, which setView uses for
 * BookingRampFirstLastTrainDetails.
 */
open class MainBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Chooses the destination in setView. SearchStationVoice and None have no branch there, so the
     * nav host stays on its start destination.
     */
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
        BookingDetail,
        BookingRampFirstLastTrainDetails,
        SearchHRStation,
        LiftNotification,
        CallForAssistanceResult,
        CallForAssistanceLocationSelection,
        CallForAssistanceChat,
        PicTake,
        PicEdit,
        PicView,
        UserAccessWebView,
        UserProfileForm,
        None
    }

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window,
     * which is why most calls go through _binding?.
     */
    private var _binding: BottomSheetContainerBinding? = null
    private val binding get() = _binding!!
    /**
     * Set only inside the initRepository callback, so it stays null until that callback runs.
     */
    private var fragmentViewModel: SearchStationBottomSheetFragmentViewModel? = null
    /**
     * At most one popup at a time: showPopupView closes any earlier one, and onDestroyView removes
     * it.
     */
    private var popupView: UiComponentCallForAssistancePopup? = null

    /**
     * The header title; null while the sheet has no view.
     */
    var title: String?
        get() = _binding?.uiTextViewTitle?.text?.toString()
        /**
         * The JVM name keeps this setter from clashing with the setTitle(String) function below,
         * which would otherwise compile to the same signature.
         */
        @JvmName("setTitleText") set(value) {
            _binding?.uiTextViewTitle?.text = value
        }

    companion object {
        /**
         * One value shared by every instance. A caller must set it before onActivityCreated runs,
         * and it is never reset here, so the next sheet reuses it unless changed.
         */
        var fragmentType: FragmentType = FragmentType.None

        /**
         * The sheet whose view exists now (the last one created), or null.
         */
        var getInstance: MainBottomSheetFragment? = null

        /**
         * Read by setView for the header title and by setListener to pick the WebView analytics
         * event.
         */
        private const val bundleKeyTitle = "title"
        const val TAG = "MainBottomSheetFragment"
        fun newInstance() = MainBottomSheetFragment()

        /**
         * Holds only the title. navigate forwards the whole arguments bundle, so a caller can add
         * more keys for the child screen.
         */
        fun createBundle(title: String) =
            bundleOf(
                bundleKeyTitle to title,
            )
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The layout change waits for the show listener because the sheet's frame is looked up from
     * the shown dialog. The cast throws if the dialog is not a BottomSheetDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialogInterface ->
            setupFullHeight(dialogInterface as BottomSheetDialog)
        }
        return dialog
    }

    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        // design_bottom_sheet is the Material frame that wraps the content; the cast to View
        // throws if it is not found.
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet as View)
        // With dragging off, the sheet cannot be swiped down; it closes through the close button
        // or a dismiss hook.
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
        // MATCH_PARENT together with STATE_EXPANDED makes the sheet fill its parent instead of
        // stopping at the peek height.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams   = layoutParams
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Reads the framework dimen by name and returns 0 when the identifier lookup fails (id 0).
     */
    fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * On API 30 and up this is the window height minus system bar insets; for example, bounds 2400
     * with top 80 and bottom 48 gives 2272. Older versions return the display height and need the
     * context to be an Activity.
     */
    private fun getWindowHeight(): Int {
        val displayMetrics = DisplayMetrics()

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
        // The newest sheet to create a view replaces any earlier reference.
        getInstance = this
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing only when this sheet is still the published one stops an older sheet, destroyed
        // later, from wiping a newer sheet's reference.
        if (getInstance === this) {
            getInstance = null
        }
        // Runs before _binding is cleared, because closePopupView reaches the root through the
        // binding.
        closePopupView()
        _binding = null
        super.onDestroyView()
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun getNavHostFragment(): View {
        // Throws if called while the sheet has no view.
        return _binding!!.navHostFragment
    }

    /**
     * The header's right text button: textResId on bgResId in textColor, in place of the image
     * button. isVisible false hides it; a tap runs onClickAction.
     */
    fun setRightBtnWithText(context: Context, bgResId: Int, textResId: Int, textColor: Int, isVisible: Boolean, onClickAction: () -> Unit) {
        _binding?.uiImageViewRightBtn?.visibility = View.GONE
        _binding?.uiTextViewRightBtn?.let {
            it.visibility = if (isVisible) View.VISIBLE else View.GONE
            it.background = AppCompatResources.getDrawable(context, bgResId)
            it.text = context.getString(textResId)
            it.setTextColor(textColor)
            // Each call replaces the earlier click listener.
            it.setOnClickListener { onClickAction() }
        }
    }

    /**
     * Shows a call-for-assistance popup over the sheet, filled by its start(title, ...), and
     * returns it. The first button text labels the negative button, the second the positive one;
     * an empty text hides that button.
     */
    fun showPopupView(title: String, message: String, isShowCloseImage: Boolean, firstButtonText: String, secondButtonText: String): UiComponentCallForAssistancePopup {
        // Closing first keeps popupView pointing at the only popup attached to the root.
        closePopupView()
        val popup = UiComponentCallForAssistancePopup(requireContext())
        popup.setFragment(this)
        // Added to the root at full size as its last child; popupView records it so closePopupView
        // can remove it.
        binding.root.addView(popup, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        popupView = popup
        // start runs after attaching, so the popup fills itself while it is already in the
        // hierarchy.
        popup.start(title, message, isShowCloseImage, firstButtonText, secondButtonText)
        return popup
    }

    fun closePopupView() {
        // With no binding there is no root to remove from, but the reference is still cleared.
        popupView?.let { _binding?.root?.removeView(it) }
        popupView = null
    }

    /**
     * Closes the sheet as its close button does.
     */
    fun uiImageViewClose() {
        // performClick runs the listener from setListener, so the close analytics event is logged
        // before dismiss. Before setListener has run, this does nothing.
        _binding?.uiImageViewClose?.performClick()
    }

    /**
     * Shows the first/last train details in the sheet's nav host.
     */
    open fun findNavController() {
        // Unlike navigate, this passes no arguments to the destination.
        _binding?.navHostFragment?.findNavController()?.navigate(R.id.bookingRampFirstLastTrainDetailsFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Worked out before initRepository, which is given both the callback and this flag.
        val requiredNetwork: Boolean = getRequiredNetwork()

        initRepository({
            // your action after activity created
            fragmentViewModel =
                ViewModelProvider(
                    this,
                    SearchStationBottomSheetFragmentViewModelFactory(requireContext())
                )
                    .get(SearchStationBottomSheetFragmentViewModel::class.java)
            // The close listener is wired before setView, so the button works as soon as the first
            // screen is shown.
            setListener()
            setView()
        }, requiredNetwork)
    }

    /**
     * Only SearchStation opts out; every other type, None included, requires the network.
     */
    private fun getRequiredNetwork(): Boolean {
        var requiredNetwork: Boolean = true
        when (fragmentType) {
            FragmentType.SearchStation -> {
                requiredNetwork = false
            }
            else -> {}
        }

        return requiredNetwork
    }

    private fun setView() {
        // SetHomeStation installs its own dismiss hook in setHomeStation. FastExitInfo installs
        // none, so its only exit is the close button.
        if (fragmentType != FragmentType.SetHomeStation && fragmentType != FragmentType.FastExitInfo) {
            setFragmentDismiss()
        }
        (_binding?.uiTextViewTitle)?.text = arguments
            ?.getString(bundleKeyTitle)
        // The right image button starts hidden; only setSelectExit shows it again. The title line
        // above clears the title when there are no arguments or no title key.
        setHeaderRightBtn(false)
        // For example, fragmentType CallForAssistanceChat points
        // CallForAssistanceChatFragment.dismiss at this sheet and opens
        // callForAssistanceChatFragment with the sheet's arguments.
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
            FragmentType.BookingRampFirstLastTrainDetails -> {
                findNavController()
            }
            FragmentType.SearchHRStation -> {
                // These dismiss hooks are static, so the last sheet to run setView owns them; each
                // lambda captures this sheet.
                SearchHRStationFragment.dismiss = {
                    this@MainBottomSheetFragment.dismiss()
                }
                navigate(R.id.searchHRStationFragment)
            }
            FragmentType.CallForAssistanceResult -> {
                CallForAssistanceResultFragment.dismiss = {
                    this@MainBottomSheetFragment.dismiss()
                }
                navigate(R.id.callForAssistanceResultFragment)
            }
            FragmentType.CallForAssistanceLocationSelection -> {
                CallForAssistanceLocationSelectionFragment.dismiss = {
                    this@MainBottomSheetFragment.dismiss()
                }
                navigate(R.id.callForAssistanceLocationSelectionFragment)
            }
            FragmentType.CallForAssistanceChat -> {
                CallForAssistanceChatFragment.dismiss = {
                    this@MainBottomSheetFragment.dismiss()
                }
                navigate(R.id.callForAssistanceChatFragment)
            }
            FragmentType.PicTake, FragmentType.PicEdit -> {
                // The editor closes the sheet once the picture is posted to the chat.
                PictureEditFragment.dismiss = {
                    this@MainBottomSheetFragment.dismiss()
                }
                // PicTake opens the camera screen and PicEdit opens the editor directly; both
                // share the PictureEditFragment dismiss hook.
                navigate(if (fragmentType == FragmentType.PicTake) R.id.cameraFragment else R.id.pictureEditFragment)
            }
            FragmentType.PicView -> {
                // These destinations get the arguments but no dismiss hook, so the close button is
                // their exit.
                navigate(R.id.picture_image_show)
            }
            FragmentType.BookingDetail -> {
                navigate(R.id.bookingRampDetailFragment)
            }
            FragmentType.LiftNotification -> {
                navigate(R.id.liftNotificationFragment)
            }
            FragmentType.UserAccessWebView -> {
                navigate(R.id.userAccessWebViewFragment)
            }
            FragmentType.UserProfileForm -> {
                UserProfileFormFragment.dismiss = {
                    this@MainBottomSheetFragment.dismiss()
                }
                navigate(R.id.userProfileFormFragment)
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Passing display false hides the button and returns early, leaving the old image and listener
     * in place. A resId of 0 keeps the current image, and a null onClick keeps the current
     * listener.
     */
    private fun setHeaderRightBtn(
        display: Boolean,
        resId: Int = 0,
        onClick: (() -> Unit)? = null
    ) {
        _binding?.uiImageViewRightBtn?.visibility = if (display) View.VISIBLE else View.GONE

        if (!display) {
            return
        }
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

        // This lambda goes through _binding, so after the view is destroyed it does nothing
        // instead of throwing.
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

    /**
     * Navigates first and then shows an info button. A tap asks a BaseActivity host to open a
     * FastExitInfo sheet titled with the fast_exit string; with any other host the tap does
     * nothing.
     */
    private fun setSelectExit() {

        _binding?.navHostFragment?.findNavController()?.navigate(R.id.selectExitFragment)

        setHeaderRightBtn(true, R.drawable.ic_info) {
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

    /**
     * The child gets the sheet's arguments, so a caller's bundle (besides the title) reaches it.
     */
    private fun navigate(destinationId: Int) {
        // When the sheet has no arguments, the destination gets a null bundle.
        _binding?.navHostFragment?.findNavController()?.navigate(destinationId, arguments)
    }

    private fun setFastExitInfo() {
        // Logged each time a FastExitInfo sheet sets up its view, not when the user taps anything.
        AppAnalyticsUtil.customEvent(EventType.fastexit_info)
        setHeaderRightBtn(false)
        _binding?.navHostFragment?.findNavController()?.navigate(R.id.fastExitInfoFragment)
    }


    /**
     * Points the hooks of six child fragment classes at this sheet; a later sheet's setView
     * replaces them. The navigation lambdas stay inside this sheet's nav host.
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

    /**
     * Logs an analytics event that depends on fragmentType, then always dismisses; types without a
     * branch dismiss without logging.
     */
    private fun setListener() {
        _binding?.uiImageViewClose?.setOnClickListener {
            when (fragmentType) {
                FragmentType.SearchStation -> {
                    AppAnalyticsUtil.customEvent(EventType.ttp_closebtn)
                }
                FragmentType.WebView -> {
                    // Compares case-sensitively. A missing title makes both comparisons false, so
                    // no event is logged; a title other than terms of use or the collection
                    // statement logs nothing either.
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
            // Runs after any logging, whatever the branch.
            this@MainBottomSheetFragment.dismiss()
        }

    }
}
