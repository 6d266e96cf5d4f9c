/*
 * Serves as the shared parent activity for the app's screens. It handles locale, bottom sheets,
 * alert dialogs, network checks and runtime permissions. The preferred locale from LocaleStorage
 * is applied in attachBaseContext, then checked again in onResume and changeLanguage, and the
 * activity is recreated when it has changed. Most display functions build a new
 * MainBottomSheetFragment, keep it in mainBottomSheetFragment, and pass the content choice through
 * static fields of fragment classes before showing it. The no-network dialog is guarded by
 * companion state shared by every instance. Permission requests store a granted and a declined
 * callback that onRequestPermissionsResult runs later.
 */
package com.fenbetec.socialinclusion.View.Ui.Activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fenbetec.socialinclusion.App
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.IoUtil
import com.fenbetec.socialinclusion.Utils.LocaleStorage
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.LanguageChangeBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.LocationPermissionSettingFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.SelectExitFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.WebViewDataType
import com.fenbetec.socialinclusion.View.Ui.Fragment.WebViewFragment
import com.fenbetec.socialinclusion.View.Ui.dialog.AlertDialogFragment

/**
 * Open so each screen can extend it; the no-argument constructor is what the platform uses to
 * create activities.
 */
open class BaseActivity() : AppCompatActivity() {
    /**
     * Holds the most recently shown main bottom sheet. Every display function that creates one
     * replaces it, and other code can swap or clear it through setMainBottomSheetFragment.
     */
    private var mainBottomSheetFragment: MainBottomSheetFragment? = null
    /**
     * Kept so requestPermissions can check isAdded and tell whether the location setting sheet is
     * already on screen.
     */
    private var locationPermissionSettingFragment: LocationPermissionSettingFragment? = null

    /**
     * Companion values are process-wide, shared by every activity that extends this class, and
     * overwritten each time any of them runs onCreate.
     */
    companion object {
        var packageName = ""
        var deviceId = ""
        var appName = ""
        var versionCode = ""
        var versionName = ""
        /**
         * Stops a second no-network dialog from stacking on the first one. It is cleared when
         * processCallback runs or when the activity showing the dialog is destroyed.
         */
        var isShowNetworkErrorDialog = false
        /**
         * Callbacks waiting for the no-network dialog that is showing.
         */
        private val pendingNetworkErrorCallbacks = mutableListOf<() -> Unit>()

        /**
         * Clears the guard when the no-network dialog closes, then runs every waiting callback.
         */
        fun releaseNetworkErrorDialog() {
            isShowNetworkErrorDialog = false
            val callbacks = pendingNetworkErrorCallbacks.toList()
            pendingNetworkErrorCallbacks.clear()
            callbacks.forEach { it() }
        }
        /**
         * Every permission request uses this one code, so onRequestPermissionsResult skips results
         * that carry any other code.
         */
        private val activityPermissionsRequestCode = 0
        /**
         * Each value maps to a permission list in getPermissions: LOCATION_SERVICE maps to two
         * permissions, and the other values map to one each.
         */
        enum class permissionType {
            LOCATION_SERVICE,
            CALL_SERVICE,
            CAMERA,
            // Only asked below API 29; from then on the photo album needs no permission.
            WRITE_EXTERNAL_STORAGE
        }
    }

    /**
     * Callback on Permissions granted
     */
    private var permissionGrantedCallback: (() -> Unit)? = null

    /**
     * Callback on Permissions declined
     */
    private var permissionDeclinedCallback: (() -> Unit)? = null

    /**
     * True while the no-network dialog guarded by isShowNetworkErrorDialog belongs to this activity.
     */
    private var networkErrorDialogShownHere = false


    /**
     * Lazy, so the cast to App only happens on first use. It throws ClassCastException if the
     * application object is not an App.
     */
    protected val localeStorage: LocaleStorage by lazy {
        (application as App).localeStorage
    }

    /**
     * Set in attachBaseContext, which runs before onCreate. That means onResume and changeLanguage
     * always find it initialised.
     */
    private lateinit var oldPrefLocaleCode: String

    /**
     * Sets the title again from the manifest label resource. Setting it by id resolves the string
     * through this activity's resources, which carry the locale override.
     */
    private fun resetTitle() {
        try {
            val label = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA).labelRes
            // A labelRes of 0 means the activity entry has no label resource, so the current title
            // is left as it is.
            if (label != 0) {
                setTitle(label)
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
    }

    /**
     * The override configuration has to be applied before any resources are created; once they
     * exist, applyOverrideConfiguration throws IllegalStateException.
     */
    override fun attachBaseContext(newBase: Context) {
        Log.d("LANG_DEBUG", "Attach Base Context")
        // Reads the locale through newBase, because this activity has no base context of its own
        // yet.
        oldPrefLocaleCode = LocaleStorage(newBase).preferredLocale
        applyOverrideConfiguration(LocaleUtil.getLocalizedConfiguration(oldPrefLocaleCode))
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resetTitle()
        BaseActivity.packageName = getPackageName()
        // ANDROID_ID is read from Settings.Secure on every onCreate and stored in the shared
        // companion field.
        BaseActivity.deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        appName = getString(R.string.app_name)
        // versionCode and versionName are fixed strings here, not read from the package info.
        versionCode = "6"
        versionName = "1.1.1"
    }

    /**
     * Catches a language change made on another screen while this one was in the background.
     * recreate() builds a new instance, which reads the locale again in attachBaseContext.
     */
    public override fun onResume() {
        //check if preferred language is changed
        val newPrefLocaleCode = LocaleStorage(this).preferredLocale
        if (oldPrefLocaleCode != newPrefLocaleCode) {
            recreate()
            oldPrefLocaleCode = newPrefLocaleCode
        }
        super.onResume()
    }

    override fun onDestroy() {
        // A dialog that goes away with this activity never calls back, so the guard is released.
        if (networkErrorDialogShownHere) {
            // Pending callbacks are dropped without being run, so a caller waiting on
            // checkNetworkAvailable gets no answer once this activity is destroyed.
            isShowNetworkErrorDialog = false
            networkErrorDialogShownHere = false
            pendingNetworkErrorCallbacks.clear()
        }
        super.onDestroy()
    }

    /**
     * LocaleUtil saves the choice through localeStorage, and the code is then read back and
     * compared. Choosing the locale already in use leaves the activity as it is.
     */
    fun changeLanguage(localeCode: LocaleUtil.Companion.LOCALE_CODE) {
        //save setted locale
        LocaleUtil.changeLocale(applicationContext, localeStorage, localeCode)

        //If setted locale is different from old one, recreate the activity
        val newPrefLocaleCode = LocaleStorage(this).preferredLocale
        if (oldPrefLocaleCode != newPrefLocaleCode) {
            recreate()
            oldPrefLocaleCode = newPrefLocaleCode
        }
    }

    /**
     * Not cancelable, so the sheet can only be closed from inside its own content.
     */
    fun displayLanguageChangeDialogBottomSheet() {
        val languageChangeDialogBottomSheet = LanguageChangeBottomSheetFragment()
        languageChangeDialogBottomSheet.isCancelable = false
        languageChangeDialogBottomSheet.show(
            supportFragmentManager,
            "LanguageChangeBottomSheetFragment"
        )
    }

    fun getMainBottomSheetFragment(): MainBottomSheetFragment? {
        return mainBottomSheetFragment
    }

    fun setMainBottomSheetFragment(mainBottomSheetFragment: MainBottomSheetFragment?) {
        this.mainBottomSheetFragment = mainBottomSheetFragment
    }

    /**
     * Does not set MainBottomSheetFragment.fragmentType, so the sheet uses whatever type was
     * stored there last.
     */
    fun displayStationSearchDialogBottomSheet(bundle: Bundle) {

        mainBottomSheetFragment = MainBottomSheetFragment()
        mainBottomSheetFragment!!.isCancelable = false
        mainBottomSheetFragment!!.arguments = bundle
        mainBottomSheetFragment!!.show(
            supportFragmentManager,
            "MainBottomSheetFragment"
        )
    }

    /**
     * Takes the same steps as displayStationSearchDialogBottomSheet and also leaves fragmentType
     * as it was.
     */
    fun displaySetHomeStationSearchDialogBottomSheet(bundle: Bundle) {
        mainBottomSheetFragment = MainBottomSheetFragment()
        mainBottomSheetFragment!!.isCancelable = false
        mainBottomSheetFragment!!.arguments = bundle
        mainBottomSheetFragment!!.show(
            supportFragmentManager,
            "MainBottomSheetFragment"
        )
    }


    fun displayTripPlannerSearchRecordBottomSheet(bundle: Bundle) {
        mainBottomSheetFragment = MainBottomSheetFragment()
        mainBottomSheetFragment!!.isCancelable = false
        mainBottomSheetFragment!!.arguments = bundle
        // fragmentType is a static on the fragment class, set before show so the new sheet can
        // read it. It stays set for any later sheet that does not set it.
        MainBottomSheetFragment.fragmentType = MainBottomSheetFragment.FragmentType.TripPlannerSearchRecord
        mainBottomSheetFragment!!.show(
            supportFragmentManager,
            "MainBottomSheetFragment"
        )
    }

    fun displayWebViewBottomSheet(bundle: Bundle, webViewDataType: WebViewDataType, webViewData: String) {
        mainBottomSheetFragment = MainBottomSheetFragment()
        mainBottomSheetFragment!!.isCancelable = false
        mainBottomSheetFragment!!.arguments = bundle
        // The web content and its type are passed through static fields of WebViewFragment, not
        // through the bundle.
        WebViewFragment.webviewData = webViewData
        WebViewFragment.webviewDataType = webViewDataType
        MainBottomSheetFragment.fragmentType = MainBottomSheetFragment.FragmentType.WebView
        mainBottomSheetFragment!!.show(
            supportFragmentManager,
            "MainBottomSheetFragment"
        )
    }

    fun displayHrLrMapBottomSheet(bundle: Bundle) {
        mainBottomSheetFragment = MainBottomSheetFragment()
        mainBottomSheetFragment!!.isCancelable = false
        mainBottomSheetFragment!!.arguments = bundle
        MainBottomSheetFragment.fragmentType = MainBottomSheetFragment.FragmentType.HrLrMap
        mainBottomSheetFragment!!.show(
            supportFragmentManager,
            "MainBottomSheetFragment"
        )
    }
    /**
     * Order of arguments and isCancelable does not matter; both are set before show, like in the
     * other display functions.
     */
    fun displayFastExitInfoBottomSheet(bundle: Bundle) {
        mainBottomSheetFragment = MainBottomSheetFragment()
        mainBottomSheetFragment!!.arguments = bundle
        mainBottomSheetFragment!!.isCancelable = false
        MainBottomSheetFragment.fragmentType = MainBottomSheetFragment.FragmentType.FastExitInfo
        mainBottomSheetFragment!!.show(
            supportFragmentManager,
            "MainBottomSheetFragment"
        )
    }

    /**
     * Shows a new MainBottomSheetFragment with this content type, as the display functions above
     * do, and returns it.
     */
    fun displayMainBottomSheet(bundle: Bundle, fragmentType: MainBottomSheetFragment.FragmentType): MainBottomSheetFragment {
        mainBottomSheetFragment = MainBottomSheetFragment()
        mainBottomSheetFragment!!.isCancelable = false
        mainBottomSheetFragment!!.arguments = bundle
        MainBottomSheetFragment.fragmentType = fragmentType
        mainBottomSheetFragment!!.show(
            supportFragmentManager,
            "MainBottomSheetFragment"
        )
        // Cannot be null here, because it was assigned a few lines above in the same call.
        return mainBottomSheetFragment!!
    }

    /**
     * This wrapper and the three below only choose a content type for displayMainBottomSheet.
     */
    fun displayHrStationSearchDialogBottomSheet(bundle: Bundle) {
        displayMainBottomSheet(bundle, MainBottomSheetFragment.FragmentType.SearchHRStation)
    }

    fun displaySpecialNotificationBottomSheet(bundle: Bundle) {
        displayMainBottomSheet(bundle, MainBottomSheetFragment.FragmentType.LiftNotification)
    }

    fun displayCallForAssistanceResultBottomSheet(bundle: Bundle) {
        displayMainBottomSheet(bundle, MainBottomSheetFragment.FragmentType.CallForAssistanceResult)
    }

    fun displayCallForAssistanceLocationSelectionBottomSheet(bundle: Bundle) {
        displayMainBottomSheet(bundle, MainBottomSheetFragment.FragmentType.CallForAssistanceLocationSelection)
    }

    fun getLocationPermissionSettingFragment(): LocationPermissionSettingFragment? {
        return locationPermissionSettingFragment
    }

    fun setLocationPermissionSettingFragment(locationPermissionSettingFragment: LocationPermissionSettingFragment?) {
        this.locationPermissionSettingFragment = locationPermissionSettingFragment
    }

    /**
     * Unlike the main sheets, isCancelable is left at its default. The fragment is shown under the
     * tag "MainBottomSheetFragment".
     */
    fun displayLocationPermissionSettingBottomSheet(bundle: Bundle) {
        locationPermissionSettingFragment = LocationPermissionSettingFragment()
        locationPermissionSettingFragment!!.arguments = bundle
        locationPermissionSettingFragment!!.show(
            supportFragmentManager,
            "MainBottomSheetFragment"
        )
    }

    fun displaySelectExitBottomSheet(bundle: Bundle, station: Station) {
        mainBottomSheetFragment = MainBottomSheetFragment()
        mainBottomSheetFragment!!.isCancelable = false
        mainBottomSheetFragment!!.arguments = bundle
        MainBottomSheetFragment.fragmentType = MainBottomSheetFragment.FragmentType.SelectStationExit
        // The chosen station reaches the exit list through a static field of SelectExitFragment.
        SelectExitFragment.station = station
        mainBottomSheetFragment!!.show(
            supportFragmentManager,
            "MainBottomSheetFragment"
        )
    }

    /**
     * closeCallback runs only from the positive button. When isCancelable is true, closing with
     * back or a tap outside dismisses the dialog without calling it.
     */
    fun displayErrorAlert(
        messageTitle: String,
        messageBody: String,
        closeButtonText: String,
        closeCallback: () -> Unit,
        isCancelable: Boolean = true
    ) {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle(messageTitle)
        dialog.setMessage(messageBody)
        dialog.setPositiveButton(
            closeButtonText
        ) { dialog, which -> closeCallback() }
        dialog.setCancelable(isCancelable)
        dialog.create()
        dialog.show()
    }
    /**
     * A forced update has no ignore button and cannot be cancelled, so the update button is the
     * only way out. A soft update adds an ignore button that dismisses without calling
     * closeCallback.
     */
    fun displayAppUpdateAlert(
        isForceUpdate: Boolean,
        googlePlayUrl: String,
        title: String,
        message: String,
        closeCallback: () -> Unit
    ) {
        val dialog = AlertDialog.Builder(this)
        val res = resources
        val buttonUpdate = (if (isForceUpdate) res.getString(R.string.alert_app_force_update_button_update) else res.getString(R.string.alert_app_soft_update_button_update))
        val buttonIgnore = res.getString(R.string.alert_app_soft_update_button_ignore)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setPositiveButton(
            buttonUpdate
        ) { dialog, which ->
            closeCallback()
            // Runs after closeCallback, so the callback's work comes before the browser opens.
            openWebBrowser(googlePlayUrl)
        }
        if (!isForceUpdate) {
            dialog.setNegativeButton(buttonIgnore) { dialog, which -> dialog.dismiss() }
        } else {
            dialog.setCancelable(false)
        }
        dialog.show()
    }
    /**
     * If no installed app handles ACTION_VIEW for this URI, startActivity throws
     * ActivityNotFoundException, and nothing here catches it.
     */
    fun openWebBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(url))
        startActivity(intent)
    }
    /**
     * Example: two calls while offline. The first call queues its callback and shows the dialog;
     * the second only queues. When the dialog calls back, both callbacks run in the order they
     * were added.
     */
    fun displayNoNetworkError(callback: () -> Unit) {
        // Every caller's callback is kept; the guard flag is cleared before they all run.
        pendingNetworkErrorCallbacks.add(callback)
        // Clears this activity's ownership mark before releaseNetworkErrorDialog runs the queued
        // callbacks, so a later onDestroy does not clear the guard a second time.
        val processCallback = {
            networkErrorDialogShownHere = false
            releaseNetworkErrorDialog()
        }
        // When a dialog is already showing, this call shows nothing; its callback runs when that
        // dialog's callback fires.
        if (!isShowNetworkErrorDialog) {
            val alertDialogFragment = AlertDialogFragment(AlertDialogFragment.AlertDialogType.TURN_ON_MOBILE_DATA, {}, processCallback, false)
            alertDialogFragment.show(supportFragmentManager, "")
            // Both flags are set right after show, so a call arriving before the dialog appears is
            // still only queued.
            isShowNetworkErrorDialog = true
            networkErrorDialogShownHere = true
        }
    }
    /**
     * When a network is available, alertCallback(true) runs at once. When none is,
     * alertCallback(false) is delayed until the no-network dialog calls back.
     */
    fun checkNetworkAvailable(alertCallback: (Boolean) -> Unit) {
        val networkAvailable = IoUtil.isNetworkAvailable(this)
        if (!networkAvailable) {
            val closeCallback = { alertCallback(networkAvailable) }
            displayNoNetworkError(closeCallback)
            return
        }
        alertCallback(networkAvailable)
    }
    /**
     * Requests Permissionss
     * @param type Permission type
     * @param permissionGrantedCallback Callback on Permissions granted
     * @param permissionDeclinedCallback Callback on Permissions declined
     */
    fun requestPermissions(context: Context, type: permissionType, permissionGrantedCallback: () -> Unit, permissionDeclinedCallback: () -> Unit) {

        // Each call replaces the stored callbacks, so only the latest request's callbacks run in
        // onRequestPermissionsResult.
        this.permissionGrantedCallback = permissionGrantedCallback
        this.permissionDeclinedCallback = permissionDeclinedCallback
        val permissions = getPermissions(type)
        // Only location has an explanation title and text; the other types get empty strings,
        // which they never show.
        val permissionsText = when (type) {
            permissionType.LOCATION_SERVICE -> resources.getString(R.string.alert_location_setvice_body)
            else -> ""
        }
        val permissionTitle = when (type) {
            permissionType.LOCATION_SERVICE -> resources.getString(R.string.alert_location_service_title)
            else -> ""
        }
        // getPermissions returns a non-empty list for every permissionType value, so this branch
        // is always taken.
        if (!permissions.isEmpty()) {
            val permissionsToRequest: MutableList<String> = ArrayList()
            // Only denied permissions are asked for. Example: for location with coarse granted and
            // fine denied, only ACCESS_FINE_LOCATION goes to the system.
            for (permission in permissions) {
                // check if permission is granted
                if (ContextCompat.checkSelfPermission(applicationContext,permission) == PackageManager.PERMISSION_DENIED) {
                    permissionsToRequest.add(permission)
                }
            }
            if (permissionsToRequest.isNotEmpty()) {
                // request the permissions
                if (type == permissionType.LOCATION_SERVICE) {
                    // Once IS_OPEN_LOCATION_ALERT is true the explanation was shown before: the
                    // location permission setting sheet comes instead, and its button asks the
                    // system.
                    if (!AppDataUtil.getBoolean(context, "IS_OPEN_LOCATION_ALERT", false)) {
                        // Allowing sends the request to the system; cancelling runs the declined
                        // callback at once, without asking the system.
                        displayPermissionAlert(permissionTitle,permissionsText) { isAllow ->
                            if(isAllow) {
                                ActivityCompat.requestPermissions(this, permissionsToRequest.toTypedArray(), activityPermissionsRequestCode)
                            } else if(this.permissionDeclinedCallback != null) {
                                this.permissionDeclinedCallback?.invoke()
                            }
                        }
                    } else if (locationPermissionSettingFragment?.isAdded == true) {
                        ActivityCompat.requestPermissions(this, permissionsToRequest.toTypedArray(), activityPermissionsRequestCode)
                    } else {
                        // Shows the setting sheet and does not call either callback here, so the
                        // request stays open until that sheet asks the system.
                        displayLocationPermissionSettingBottomSheet(LocationPermissionSettingFragment.createBundle())
                    }
                } else {
                    // The other types ask the system at once, with no explanatory dialog first.
                    ActivityCompat.requestPermissions(this, permissionsToRequest.toTypedArray(), activityPermissionsRequestCode)
                }
            } else {
                // All permissions are already held, so the granted callback runs at once and no
                // dialog is shown.
                if(this.permissionGrantedCallback != null) {
                    this.permissionGrantedCallback?.invoke()
                }
            }
        }
    }


    /**
     * The when covers every enum value, so it needs no else branch and always returns a list.
     */
    private fun getPermissions(type: permissionType): List<String> {
        return when (type) {
            permissionType.LOCATION_SERVICE -> listOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION

            )
            permissionType.CALL_SERVICE -> listOf(Manifest.permission.CALL_PHONE)
            permissionType.CAMERA -> listOf(Manifest.permission.CAMERA)
            permissionType.WRITE_EXTERNAL_STORAGE -> listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * Like requestPermissions, but when the system says the user should be told why (a permission
     * was refused before), an explanatory alert comes first. Declining that alert runs denied
     * without asking the system.
     * @param granted Callback on Permissions granted
     * @param denied Callback on Permissions declined
     */
    fun requestRationalePermissions(context: Context, type: permissionType, granted: () -> Unit, denied: () -> Unit) {
        // True when the system advises explaining at least one of the type's permissions. This
        // usually happens after an earlier refusal that did not choose not to be asked again.
        val showRationale = getPermissions(type).any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }
        if (!showRationale) {
            requestPermissions(context, type, granted, denied)
            return
        }
        // Only the camera and the photo album have a rationale text; other types ask at once.
        val (titleId, textId) = when (type) {
            permissionType.CAMERA -> Pair(R.string.alert_camera_access_title, R.string.alert_camera_access_msg)
            permissionType.WRITE_EXTERNAL_STORAGE -> Pair(R.string.alert_photo_album_access_title, R.string.alert_photo_album_access_msg)
            else -> {
                requestPermissions(context, type, granted, denied)
                return
            }
        }
        // Allowing goes on to requestPermissions, which checks again which permissions are still
        // denied before asking.
        displayPermissionAlert(getString(titleId), getString(textId)) { isAllow ->
            if (isAllow) requestPermissions(context, type, granted, denied) else denied()
        }
    }

    /**
     * Display permission settings alert
     * @param permissionTitle Permission dialog title
     * @param permissionText Permission dialog text
     */
    private fun displayPermissionAlert(permissionTitle: String?, permissionText: String?,callback: (Boolean) -> Unit) {

        // Not cancelable, so the dialog can only close through one of its two buttons, and the
        // callback always gets exactly one answer.
        val dialog = AlertDialog.Builder(this)


        dialog.setTitle(permissionTitle)
        dialog.setMessage(permissionText)
        dialog.setPositiveButton(
            "" + resources.getString(R.string.alert_permission_service_setting)
        ) { dialog, which -> callback(true) }
        dialog.setNegativeButton(
            "" + resources.getString(R.string.alert_permission_service_cancel)
        ) { dialog, which -> callback(false) }
        dialog.setCancelable(false)
        dialog.create()
        dialog.show()
    }


    /**
     * Called when user answered permission dialogs
     * @param requestCode Passed request code
     * @param permissions Requseted permissions
     * @param grantResults Results of permission request
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results are read only for this activity's own request code; every other code is left to
        // the super call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == activityPermissionsRequestCode) {
            // The platform sends an empty grantResults when the request is interrupted. That
            // counts as declined.
            var isAllGranted = grantResults.isNotEmpty()
            // Any single DENIED makes the whole request count as declined. For example, results
            // [GRANTED, DENIED] run only the declined callback.
            for (grantResult in grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isAllGranted = false
                }
            }
            // The stored callbacks are not cleared after they run; they stay until the next
            // requestPermissions call replaces them.
            if (isAllGranted && permissionGrantedCallback != null ) {
                if (permissionGrantedCallback != null) permissionGrantedCallback?.invoke()
            }

            if (!isAllGranted) {
                if (permissionDeclinedCallback != null) permissionDeclinedCallback?.invoke()
            }
        }
    }


}
