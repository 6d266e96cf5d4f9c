/*
 * Gives screen fragments a shared base that passes UI work up to the host activity. Most methods
 * check whether the host is a BaseActivity or a MainActivity and forward their arguments, and do
 * nothing under any other host. Station pickers and notice sheets get their inputs through static
 * fields on the target fragments and adapters. These fields are set before the host opens the
 * sheet, so whichever sheet opens next reads them. initRepository builds the repositories only
 * after the host's network check answers. Between onStart and onStop a default-network callback is
 * registered: a lost network raises a no-network dialog, and a regained network dismisses it.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.navOptions
import androidx.navigation.fragment.findNavController

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.DataSource.Local.ContactDbService
import com.fenbetec.socialinclusion.Services.DataSource.Local.DisableDbService
import com.fenbetec.socialinclusion.Services.DataSource.Local.FastExitDbService
import com.fenbetec.socialinclusion.Services.DataSource.Local.LocalFileService
import com.fenbetec.socialinclusion.Services.DataSource.Local.MtrPrioritiesXmlService
import com.fenbetec.socialinclusion.Services.DataSource.Remote.LiftNotificationApiService
import com.fenbetec.socialinclusion.Services.DataSource.Remote.MtrAppApiService
import com.fenbetec.socialinclusion.Services.DataSource.Remote.MtrTtpApiService
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Repository.ContactRepository
import com.fenbetec.socialinclusion.Services.Repository.DisableRepository
import com.fenbetec.socialinclusion.Services.Repository.FastExitRepository
import com.fenbetec.socialinclusion.Services.Repository.LiftNotificationRepository
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrAppRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrPrioritiesXmlRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.MtrPrioritiesXmlUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.BaseActivity
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.fenbetec.socialinclusion.View.Ui.Adapter.SearchStationByLineRecyclerViewAdapter
import com.fenbetec.socialinclusion.View.Ui.Adapter.SetHomeStationRecyclerViewAdapter
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Component.BookingPopupType
import com.fenbetec.socialinclusion.View.Ui.Component.CallForAssistancePopupType
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentBookingPopup
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentCallForAssistancePopup
import com.fenbetec.socialinclusion.View.Ui.dialog.AlertDialogFragment
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.SettingsFragmentViewModel

open class BaseFragment : Fragment() {
    var baseFragmentViewModel: BaseFragmentViewModel? = null
    /**
     * Set by updateCurrentChangedFragment on the fragment that navigated, just before
     * MainActivity.hasChangedFragment receives it. It stays "unknown" until then.
     */
    var fragmentTag: String = "unknown"
    /**
     * This and the other repositories below are null until the callback of initRepository's
     * network check runs, so code that runs earlier must not expect them to be set.
     */
    var mtrTtpRepository: MtrTtpRepository? = null
    var mtrAppRepository: MtrAppRepository? = null
    var mtrPrioritiesXmlRepository: MtrPrioritiesXmlRepository? = null
    var localFileRepository: LocalFileRepository? = null
    var fastExitRepository: FastExitRepository? = null
    var disableRepository: DisableRepository? = null
    var contactRepository: ContactRepository? = null
    var liftNotificationRepository: LiftNotificationRepository? = null

    /**
     * null means this fragment is not listening. initNetworkChangeListener sets it and
     * removeNetworkChangeListener clears it again.
     */
    var connectivityManager: ConnectivityManager? = null
    var networkErrorDialogFragment: AlertDialogFragment? = null
    /**
     * This fragment's own view of the no-network dialog. It is true from the first loss until the
     * dismiss callback runs. The activity-wide BaseActivity.isShowNetworkErrorDialog decides
     * whether a dialog is actually shown.
     */
    var isShowNetworkErrorDialog: Boolean = false

    var popupBackCallback: (() -> Unit)? = null

    /**
     * Passes this fragment's context to BaseActivity. Under any other host, neither callback ever
     * runs.
     */
    fun requestPermissions(
        type: BaseActivity.Companion.permissionType,
        permissionGrantedCallback: () -> Unit,
        permissionDeclinedCallback: () -> Unit
    ) {
        if (this.activity is BaseActivity) (this.activity as BaseActivity).requestPermissions(
            requireContext(),
            type,
            permissionGrantedCallback,
            permissionDeclinedCallback
        )
    }

    /**
     * The activity decides when alertCloseCallback runs and with what value. initRepository relies
     * on this callback, since it builds every repository inside it.
     */
    fun checkNetworkAvailable(
        alertCloseCallback: ((network: Boolean) -> Unit)
    ) {
        if (this.activity is BaseActivity) (this.activity as BaseActivity).checkNetworkAvailable(
            alertCloseCallback
        )
    }

    /**
     * Forwards all five arguments unchanged. Under a host that is not a BaseActivity, no alert
     * appears and closeCallback never runs.
     */
    fun displayErrorAlert(
        messageTitle: String,
        messageBody: String,
        closeButtonText: String,
        closeCallback: (() -> Unit),
        isCancelable: Boolean = false
    ) {
        if (this.activity is BaseActivity) (this.activity as BaseActivity).displayErrorAlert(
            messageTitle,
            messageBody,
            closeButtonText,
            closeCallback,
            isCancelable
        )
    }

    /**
     * Goes to the same BaseActivity.displayErrorAlert with the same arguments, so it looks and
     * behaves exactly like displayErrorAlert.
     */
    fun displayDebugAlert(
        messageTitle: String,
        messageBody: String,
        closeButtonText: String,
        closeCallback: (() -> Unit),
        isCancelable: Boolean = false
    ) {
        if (this.activity is BaseActivity) (this.activity as BaseActivity).displayErrorAlert(
            messageTitle,
            messageBody,
            closeButtonText,
            closeCallback,
            isCancelable
        )
    }

    fun displayAppUpdateAlert(
        isForceUpdate: Boolean,
        googlePlayUrl: String,
        title: String,
        message: String,
        closeCallback: (() -> Unit)
    ) {
        if (this.activity is BaseActivity) (this.activity as BaseActivity).displayAppUpdateAlert(
            isForceUpdate,
            googlePlayUrl,
            title,
            message,
            closeCallback
        )
    }

    fun displayLanguageChangeDialog() {
        if (this.activity is BaseActivity) (this.activity as BaseActivity).displayLanguageChangeDialogBottomSheet()
    }

    fun changeLanguage(localeCode: LocaleUtil.Companion.LOCALE_CODE) {
        if (this.activity is BaseActivity) (this.activity as BaseActivity).changeLanguage(
            localeCode
        )
    }

    /**
     * Order matters here. The sheet type and the static stationData fields are set before the
     * activity opens the sheet, and the sheet's fragments read those statics. When data is null,
     * the statics keep whatever LiveData an earlier call left, so the pick goes to that older
     * observer. setStartStation is always overwritten and defaults to true.
     */
    fun displayStationSearchDialogBottomSheet(
        bundle: Bundle,
        data: MutableLiveData<Station>? = null,
        isSetStartStation: Boolean = true
    ) {
        // This static is set even when the host is not a BaseActivity and no sheet opens.
        MainBottomSheetFragment.fragmentType = MainBottomSheetFragment.FragmentType.SearchStation
        if (data != null) {
            SearchStationFragment.stationData = data
            SearchStationVoiceFragment.stationData = data
            SelectStationFragment.stationData = data
        }
        SearchStationFragment.setStartStation = isSetStartStation
        if (this.activity is BaseActivity) (this.activity as BaseActivity).displayStationSearchDialogBottomSheet(
            bundle
        )
    }

    /**
     * Same order as the method above, but only SetHomeStationFragment gets data.
     * SearchStationFragment.setStartStation keeps its old value.
     */
    fun displaySetHomeStationSearchDialogBottomSheet(
        bundle: Bundle,
        data: MutableLiveData<Station>? = null
    ) {
        MainBottomSheetFragment.fragmentType = MainBottomSheetFragment.FragmentType.SetHomeStation
        if (data != null) {
            SetHomeStationFragment.stationData = data
        }
        if (this.activity is BaseActivity) (this.activity as BaseActivity).displaySetHomeStationSearchDialogBottomSheet(
            bundle
        )
    }

    /**
     * Like displayStationSearchDialogBottomSheet, but the sheet holds the heavy-rail-only
     * SearchHRStationFragment, which posts the pick to data and as the searchMode's event.
     */
    fun displayHrStationSearchDialogBottomSheet(
        bundle: Bundle,
        data: MutableLiveData<Station>?,
        isSetStartStation: Boolean,
        searchMode: SearchMode
    ) {
        // Unlike the two methods above, this one leaves MainBottomSheetFragment.fragmentType
        // untouched. isSetStartStation goes to SearchStationFragment, not to
        // SearchHRStationFragment.
        if (data != null) {
            SearchHRStationFragment.stationData = data
        }
        SearchHRStationFragment.searchMode = searchMode
        SearchStationFragment.setStartStation = isSetStartStation
        if (this.activity is BaseActivity) (this.activity as BaseActivity).displayHrStationSearchDialogBottomSheet(
            bundle
        )
    }

    /**
     * The lift outage notices of these stations (lift feed station IDs), in the main bottom sheet.
     */
    fun displaySpecialNotificationBottomSheet(bundle: Bundle, targetStationIds: ArrayList<String>) {
        // The list is stored by reference, so any later change the caller makes to
        // targetStationIds is seen by the fragment.
        LiftNotificationFragment.targetStationIds = targetStationIds
        if (this.activity is BaseActivity) (this.activity as BaseActivity).displaySpecialNotificationBottomSheet(
            bundle
        )
    }

    /**
     * CallForAssistanceResultFragment.initData must have run before this.
     */
    fun displayCallForAssistanceResultBottomSheet(bundle: Bundle) {
        if (this.activity is BaseActivity) (this.activity as BaseActivity).displayCallForAssistanceResultBottomSheet(
            bundle
        )
    }

    fun displayCallForAssistanceLocationSelectionBottomSheet(bundle: Bundle) {
        if (this.activity is BaseActivity) (this.activity as BaseActivity).displayCallForAssistanceLocationSelectionBottomSheet(
            bundle
        )
    }

    fun displayTripPlannerSearchRecordBottomSheet(bundle: Bundle) {
        if (this.activity is BaseActivity) (this.activity as BaseActivity).displayTripPlannerSearchRecordBottomSheet(
            bundle
        )
    }

    fun displayWebViewBottomSheet(
        bundle: Bundle,
        webViewDataType: WebViewDataType,
        webViewData: String
    ) {
        if (this.activity is BaseActivity) {
            (this.activity as BaseActivity).displayWebViewBottomSheet(
                bundle,
                webViewDataType,
                webViewData
            )
        }
    }

    /**
     * The loading overlay is cleared only after the map sheet is requested. displayLoading acts
     * only under MainActivity, so under any other BaseActivity that call does nothing.
     */
    fun displayHrLrBottomSheet(bundle: Bundle) {
        if (this.activity is BaseActivity) {
            (this.activity as BaseActivity).displayHrLrMapBottomSheet(bundle)
            displayLoading(false)
        }
    }

    fun displayLocationPermissionSettingBottomSheet(bundle: Bundle) {
        if (this.activity is BaseActivity) {
            (this.activity as BaseActivity).displayLocationPermissionSettingBottomSheet(bundle)
        }
    }

    fun displaySelectExitBottomSheet(bundle: Bundle, station: Station) {
        if (this.activity is BaseActivity) {
            (this.activity as BaseActivity).displaySelectExitBottomSheet(bundle, station)
        }
    }

    /**
     * Only MainActivity owns the loading view. Under any other host, including other BaseActivity
     * subclasses, show and hide requests are dropped.
     */
    fun displayLoading(isDisplay: Boolean) {
        if (this.activity is MainActivity) {
            (this.activity as MainActivity).updateLoadingView(isDisplay)
        }
    }

    /**
     * The popups below are overlays over the screen, held by MainActivity; under any other host
     * nothing is shown and null is returned. The first button text labels the negative button and
     * the second the positive one; an empty text hides that button. cancelable shows the close
     * image and lets a tap beside the popup close it. customMessageWeight is taken for the callers
     * but not used: the popup draws every message in its one style.
     */
    fun displayCallForAssistancePopupView(
        cancelable: Boolean,
        title: String,
        message: String,
        customMessageWeight: Boolean,
        firstButtonText: String = getString(R.string.booking_ramp_cancel_alert_back),
        secondButtonText: String = getString(R.string.booking_ramp_cancel_alert_confirm)
    ): UiComponentCallForAssistancePopup? {
        // as? turns any host that is not a MainActivity into an early null return. This includes a
        // detached fragment, whose activity is null.
        val popup = (this.activity as? MainActivity)?.showCallForAssistancePopupView() ?: return null
        popup.start(title, message, cancelable, firstButtonText, secondButtonText)
        // This runs after start, so any click listener that start put on the popup is cleared. A
        // tap beside a non-cancelable popup then no longer closes it.
        if (!cancelable) popup.setOnClickListener(null)
        return popup
    }

    /**
     * As above, with messageVi spoken by screen readers in place of message.
     */
    fun displayCallForAssistancePopupViewWithVi(
        cancelable: Boolean,
        title: String,
        message: String,
        messageVi: String,
        firstButtonText: String = "",
        secondButtonText: String = ""
    ): UiComponentCallForAssistancePopup? {
        val popup = (this.activity as? MainActivity)?.showCallForAssistancePopupView() ?: return null
        // Both button texts default to empty here, so both buttons are hidden unless the caller
        // passes texts.
        popup.startContentVi(title, message, messageVi, cancelable, firstButtonText, secondButtonText)
        if (!cancelable) popup.setOnClickListener(null)
        return popup
    }

    /**
     * As above; the content text inside message becomes a link that runs the popup's
     * setContentOnClickEvent callback.
     */
    fun displayAndWebViewPopupView(
        cancelable: Boolean,
        title: String,
        message: String,
        customMessageWeight: Boolean,
        firstButtonText: String,
        secondButtonText: String,
        content: String
    ): UiComponentCallForAssistancePopup? {
        val popup = (this.activity as? MainActivity)?.showCallForAssistancePopupView() ?: return null
        // content is handed to startWeb as webViewUrl. The null return and the listener rule are
        // the same as in displayCallForAssistancePopupView.
        popup.startWeb(title, message, cancelable, firstButtonText, secondButtonText, webViewUrl = content)
        if (!cancelable) popup.setOnClickListener(null)
        return popup
    }

    /**
     * true shows the popup of that type (start(popupType)) and returns it; false hides the
     * call-for-assistance popup and returns null.
     */
    fun displayCallForAssistancePopupView(isDisplay: Boolean, popupType: CallForAssistancePopupType): UiComponentCallForAssistancePopup? {
        // This also returns null when the host is not a MainActivity, so a null result does not by
        // itself mean the popup was hidden.
        return (this.activity as? MainActivity)?.updateCallForAssistancePopupView(isDisplay, popupType)
    }

    /**
     * true shows the booking popup of that type and returns it; false hides it and returns null.
     */
    fun displayBookingPopupView(isDisplay: Boolean, popupType: BookingPopupType): UiComponentBookingPopup? {
        // As above, a null result can also mean the host is not a MainActivity.
        return (this.activity as? MainActivity)?.updateBookingPopupView(isDisplay, popupType)
    }

    /**
     * Hides the popups shown by the functions above. Safe when none is shown.
     */
    fun closePopView() {
        (this.activity as? MainActivity)?.closePopView()
    }

    /**
     * Only the input method service is taken from context, so any context will do. The keyboard is
     * hidden for the window that view belongs to.
     */
    fun hideSoftInput(context: Context, view: View?) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun initRepository(
        intiCallback: ((network: Boolean) -> Unit)
    ) {
        // Every repository is rebuilt each time the network check answers, whatever the answer.
        // network is only passed on to intiCallback, so the caller decides what to do when
        // offline.
        checkNetworkAvailable(
            { network ->
                this.mtrTtpRepository = MtrTtpRepository(MtrTtpApiService.getInstance())
                this.mtrAppRepository = MtrAppRepository(MtrAppApiService.getInstance())
                this.mtrPrioritiesXmlRepository =
                    MtrPrioritiesXmlRepository(MtrPrioritiesXmlService.getInstance())
                // The three database-backed repositories open files at paths MtrPrioritiesXmlUtil
                // derives from the context. requireContext throws if the fragment is detached, so
                // the callback must arrive while the fragment is still attached.
                this.fastExitRepository =
                    FastExitRepository(
                        FastExitDbService.getInstance(
                            requireContext(),
                            MtrPrioritiesXmlUtil.getFastExitDownloadedDownloadFilePath(
                                requireContext()
                            )
                        )
                            .database.fastExitDaoService()
                    )

                this.disableRepository =
                    DisableRepository(
                        DisableDbService.getInstance(
                            requireContext(),
                            MtrPrioritiesXmlUtil.getDisableDownloadedDownloadFilePath(
                                requireContext()
                            )
                        )
                            .database.disableDaoService()
                    )

                this.contactRepository =
                    ContactRepository(
                        ContactDbService.getInstance(
                            requireContext(),
                            MtrPrioritiesXmlUtil.getContactDownloadedDownloadFilePath(
                                requireContext()
                            )
                        )
                            .database.contactDaoService()
                    )
                this.liftNotificationRepository =
                    LiftNotificationRepository(LiftNotificationApiService.getInstance())

                this.localFileRepository = LocalFileRepository(LocalFileService.getInstance())
                // This runs last, after every repository field is set, so callers may use the
                // repositories inside it.
                intiCallback(network)
            }
        )
    }

    fun startSpeechRecognizer(fragmentViewModel: BaseFragmentViewModel) {
        if (this.activity is MainActivity) {
            (this.activity as MainActivity).startSpeechRecognizer(fragmentViewModel)
        }
    }

    /**
     * postValue allows calls from any thread. Observers of speechRecognizerResult receive the
     * value on the main thread, and a null result is posted as it is.
     */
    fun updateSpeechRecognizerResult(viewModel: BaseFragmentViewModel, result: String?) {
        Log.d("SPEECH", "Result: $result")
        viewModel.speechRecognizerResult.postValue(result)
    }

    fun setMainNavTopBar(title: String, isVisible: Boolean) {
        if (this.activity is MainActivity) (this.activity as MainActivity).setMainNavTopBar(
            title,
            isVisible
        )
    }

    fun setMainNavTopBarLeftTitle(title: String) {
        if (this.activity is MainActivity) (this.activity as MainActivity).setMainNavTopBarLeftTitle(
            title
        )
    }

    fun setMainNavLeftBtn(
        context: Context,
        imgId: Int,
        isVisible: Boolean,
        onClickAction: (() -> Unit)?
    ) {
        // isVisible is passed before imgId here, the reverse of this method's own parameter order
        // and of setMainNavRightBtn's call.
        if (this.activity is MainActivity) (this.activity as MainActivity).setMainNavLeftBtn(
            context,
            isVisible,
            imgId,
            onClickAction
        )
    }

    fun setMainNavRightBtn(
        context: Context,
        imgId: Int,
        isVisible: Boolean,
        onClickAction: (() -> Unit)?
    ) {
        if (this.activity is MainActivity) (this.activity as MainActivity).setMainNavRightBtn(
            context,
            imgId,
            isVisible,
            onClickAction
        )
    }

    fun setMainNavRightBtnWithText(
        context: Context,
        bgResId: Int,
        textResId: Int,
        textColor: Int,
        isVisible: Boolean,
        onClickAction: (() -> Unit)?
    ) {
        if (this.activity is MainActivity) (this.activity as MainActivity).setMainNavRightBtnWithText(
            context,
            bgResId,
            textResId,
            textColor,
            isVisible,
            onClickAction
        )
    }

    /**
     * setMainNavTopBar puts the usual background back.
     */
    fun setMainNavBackground(context: Context, colorResId: Int) {
        if (this.activity is MainActivity) (this.activity as MainActivity).setMainNavBackground(
            context,
            colorResId
        )
    }

    /**
     * navOptions with an empty block adds no animation or pop rule, so this is a plain navigate.
     * Unlike fragmentNavigationAction, it lets an IllegalArgumentException escape and does not
     * report the change to MainActivity.
     */
    @SuppressLint("ResourceType")
    fun fragmentNavigationPopup(navFragmentId: Int, bundle: Bundle? = null) {
        findNavController().navigate(
            navFragmentId,
            bundle,
            navOptions {
            }
        )
    }

    fun fragmentNavigationAction(
        resourceActionId: Int,
        bundle: Bundle? = null,
        fragmentTag: String = "undefined"
    ) {
        // Only IllegalArgumentException is caught, which NavController throws when the id cannot
        // be reached from the current destination. In that case the error is logged and
        // updateCurrentChangedFragment is skipped.
        try {
            findNavController().navigate(
                resourceActionId,
                bundle,
                navOptions {
                }
            )
            // This runs only after navigate returns, so MainActivity hears of a change only when
            // one happened.
            updateCurrentChangedFragment(fragmentTag)
        } catch (e: IllegalArgumentException) {
            Log.e("NAV Error", e.message.toString())
        }
    }

    /**
     * Under a host that is not a MainActivity, the tag is not stored either.
     */
    fun updateCurrentChangedFragment(fragmentTag: String = "undefined") {
        if (this.activity is MainActivity) {
            this.fragmentTag = fragmentTag
            (this.activity as MainActivity).hasChangedFragment(this)
        }
    }

    fun navFragmentHostPopBack() {
        // This goes through MainActivity.onBackPressed rather than the NavController, so the
        // activity's own back handling applies.
        if (this.activity is MainActivity) (this.activity as MainActivity).onBackPressed()
    }

    fun setCurrentStation(station: Station) {
        // These are static fields on the view holder classes, so every holder of both adapters
        // reads the same current station.
        SearchStationByLineRecyclerViewAdapter.SelectStationViewHolder.currentStation = station
        SetHomeStationRecyclerViewAdapter.SelectStationViewHolder.currentStation = station
    }

    fun setHomeStation(station: Station) {
        // The station is saved first, then the adapter static is updated and the settings LiveData
        // is posted. Unlike setCurrentStation, SetHomeStationRecyclerViewAdapter's holder is not
        // updated here.
        AppDataUtil.setHomeStation(requireContext(), station)
        SearchStationByLineRecyclerViewAdapter.SelectStationViewHolder.homeStation = station
        SettingsFragmentViewModel.homeStation.postValue(station)
    }

    fun setFrequentStation(station: Station) {
        // frequentStation is LiveData in both holders, so the new station reaches observers
        // through postValue.
        SearchStationByLineRecyclerViewAdapter.SelectStationViewHolder.frequentStation.postValue(station)
        SetHomeStationRecyclerViewAdapter.SelectStationViewHolder.frequentStation.postValue(station)
    }

    // Connectivity manager for listening to network connectivity changes
    private fun initNetworkChangeListener() {
        // Because null means not listening, repeated onStart calls register the callback at most
        // once per start.
        if (connectivityManager == null) {
            connectivityManager =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // registerDefaultNetworkCallback needs API level 24 (N). Below that, the manager is
            // kept but no callback is registered, so a network loss is never heard.
            if (connectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager?.registerDefaultNetworkCallback(networkCallback)
            }
        }
    }

    private fun removeNetworkChangeListener() {
        // Clearing the field lets the next onStart register the callback again.
        connectivityManager?.let {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
            connectivityManager = null
        }
    }

    /**
     * onAvailable acts only if this fragment sees its no-network dialog as up. It dismisses the
     * dialog it holds, which is null when another fragment showed the activity's dialog, then runs
     * the dismiss callback to reset the flags.
     */
    var networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {

                if (isShowNetworkErrorDialog) {
                    networkErrorDialogFragment?.dismiss()
                    noNetworkErrorDialogDismissCallback()
                }
            }

            // Every loss goes to displayNoNetworkError with an empty callback, so nothing extra
            // runs when that dialog closes.
            override fun onLost(network: Network) {
                displayNoNetworkError {
                    // any callback that needed to process when the network is not available
                }
            }
        }

    /**
     * Replaced on every displayNoNetworkError call, and onAvailable runs the latest value.
     */
    var noNetworkErrorDialogDismissCallback: () -> Unit = { }


    fun displayNoNetworkError(callback: () -> Unit) {
        // This is replaced even when a dialog is already up, so the newest caller's callback wins.
        // On dismiss it clears this fragment's flag, lets BaseActivity release its activity-wide
        // flag, then runs the caller's callback.
        noNetworkErrorDialogDismissCallback = {
            isShowNetworkErrorDialog = false
            BaseActivity.releaseNetworkErrorDialog()
            callback()
        }

        if (!isShowNetworkErrorDialog) {
            // One dialog for the whole activity: every started fragment hears the loss (the home
            // page and its banner pages alike).
            if (isAdded && !BaseActivity.isShowNetworkErrorDialog) {
                BaseActivity.isShowNetworkErrorDialog = true
                // The dialog receives the callback property's value at this moment. A later
                // displayNoNetworkError replaces the property but not the lambda the dialog
                // already holds.
                networkErrorDialogFragment = AlertDialogFragment(
                    AlertDialogFragment.AlertDialogType.TURN_ON_MOBILE_DATA,
                    {},
                    this@BaseFragment.noNetworkErrorDialogDismissCallback

                )
                // The dialog is shown through the activity's fragment manager, not this fragment's
                // own child manager.
                networkErrorDialogFragment?.show(requireActivity().supportFragmentManager, "")
            }

            // Set even when another fragment owns the shown dialog. Example: fragments A and B are
            // both started. A's onLost shows the dialog and sets the activity flag, and B's onLost
            // sees that flag and sets only its own. When the network returns, each fragment
            // dismisses what it holds and runs its callback.
            isShowNetworkErrorDialog = true
        }

    }

    /**
     * Listening is tied to the started state, so a fragment that is not started does not raise the
     * dialog.
     */
    override fun onStart() {
        super.onStart()
        initNetworkChangeListener()
    }

    /**
     * Paired with onStart, so each started period registers and removes at most one callback.
     */
    override fun onStop() {
        super.onStop()
        removeNetworkChangeListener()
    }
}
