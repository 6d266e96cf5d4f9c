/*
 * Hosts a Compose UI inside a Fragment and shows it only once location permissions are granted.
 * onCreateView builds the ComposeView, seeds a permission MutableState from a fresh check, sets
 * the content and then asks for any missing permissions. The permission result, or a recheck from
 * the splash screen, writes the same state, which recomposes the content from SplashScreen to
 * HomeNav and changes the status bar color. Speech and sound observers are tied to the fragment
 * lifecycle, and a ConnectionLiveData reaches the composition through LocalConnectionStatus.
 */
package com.bramerel.barrierfree.page

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.bramerel.barrierfree.page.lifecycle.SoundPoolUtilsLifecycleObserver
import com.bramerel.barrierfree.page.lifecycle.TextToSpeechUtilLifecycleObserver
import com.bramerel.barrierfree.page.ui.HomeNav
import com.bramerel.barrierfree.page.ui.screen.SplashScreen
import com.bramerel.barrierfree.page.ui.theme.BarrierFreeTheme
import com.bramerel.barrierfree.page.utils.LanguageUtil
import com.bramerel.barrierfree.page.utils.isPermissionGranted
import com.bramerel.barrierfree.page.utils.net.ConnectionLiveData
import com.bramerel.barrierfree.page.utils.setLanguage
import com.bramerel.barrierfree.page.viewmodel.MainActivityViewModel
import com.bramerel.barrierfree.service.BFConfig
import app.theme.ListenerRegistry

class BarrierFreeFragment : Fragment() {

    /*Permissions Check Start*/

    private val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Starts as true but is overwritten in onCreateView before any content is composed. Because it
     * is Compose state, every composable that reads it recomposes when setAllGranted changes it.
     */
    private val permissionGranted: MutableState<Boolean> = mutableStateOf(true)

    /*Permissions Check End*/

    /*ConnectionStatusCheck*/
    lateinit var connectionLiveData: ConnectionLiveData

    private lateinit var speechLifecycleObserver: TextToSpeechUtilLifecycleObserver

    private lateinit var soundLifecycleObserver: SoundPoolUtilsLifecycleObserver

    lateinit var composeView: ComposeView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        composeView = ComposeView(requireContext())
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view is only detached.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        // Seeding the state here means a user who already granted both permissions never sees the
        // splash screen.
        setAllGranted(permissions.all { it.isPermissionGranted(requireContext()) })

        // The content lambda reads connectionLiveData only when it is composed, after this view is
        // returned and attached, so the assignment below comes first.
        showView()
        requestPermissions()

        speechLifecycleObserver = TextToSpeechUtilLifecycleObserver(requireContext())
        soundLifecycleObserver = SoundPoolUtilsLifecycleObserver(requireContext())

        lifecycle.addObserver(speechLifecycleObserver)
        lifecycle.addObserver(soundLifecycleObserver)

        connectionLiveData = ConnectionLiveData(requireContext())

        return composeView
    }

    override fun onDestroy() {
        super.onDestroy()

        // Detaches the observers that onCreateView added.
        lifecycle.removeObserver(speechLifecycleObserver)
        lifecycle.removeObserver(soundLifecycleObserver)
    }

    private val viewModel: MainActivityViewModel by viewModels()

    /**
     * Opens the system details screen for this app's package, where a user who denied the
     * permission dialog can grant them by hand; SplashScreen receives this as a callback.
     */
    fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", requireActivity().packageName, null)
        }
        startActivity(intent)
    }

    fun isAllGranted() = permissionGranted.value

    private fun showView() {
        composeView.setContent {
            setLanguage(LanguageUtil.getLocal(BFConfig.getLanguage()))

            BarrierFreeTheme {
                ProvideWindowInsets {
                    val systemUiController = rememberSystemUiController()
                    // Primary color once the home navigation shows, background color while the
                    // splash screen is up. The second argument below asks for dark icons only in
                    // the splash case.
                    val statusBarColor = if (isAllGranted()) {
                        MaterialTheme.colors.primary
                    } else {
                        MaterialTheme.colors.background
                    }
                    systemUiController.apply {
                        setStatusBarColor(statusBarColor, !isAllGranted())
                    }
                    systemUiController.setNavigationBarColor(
                        MaterialTheme.colors.background,
                        true
                    )

                    Column(verticalArrangement = Arrangement.Top) {
                        // Pads the content by the status bar height, which is read from the insets
                        // provided by ProvideWindowInsets above.
                        Spacer(
                            modifier = Modifier
                                .statusBarsHeight()
                                .fillMaxWidth()
                        )

                        // Makes connectionLiveData readable from any descendant through
                        // LocalConnectionStatus.
                        CompositionLocalProvider(
                            LocalConnectionStatus provides connectionLiveData
                        ) {
                            ContentScreen()
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun ContentScreen() {
        // This read of the permission state is what swaps the screen when the state changes.
        if (isAllGranted()) {
            HomeNav(viewModel) {
                // Reports this fragment to ListenerRegistry when home navigation asks to close.
                ListenerRegistry.notifyClose(this)
            }
        } else {
            SplashScreen(
                this,
                ::openAppSettings,
                { ListenerRegistry.notifyClose(this) },
                {
                    // Rechecks both permissions on request from the splash screen, for example
                    // after returning from app settings, and recomposes if the answer changed.
                    val allGranted =
                        permissions.all { it.isPermissionGranted(requireContext()) }
                    setAllGranted(allGranted)
                })
        }
    }

    fun setAllGranted(allGranted: Boolean) {
        permissionGranted.value = allGranted
    }

    private fun requestPermissions() {
        val allGranted = permissions.all { it.isPermissionGranted(requireContext()) }
        // Nothing is registered or launched when both permissions are already held.
        if (allGranted) {
            return
        }

        // Registration happens inside onCreateView, before the fragment is started, as
        // registerForActivityResult requires.
        val launcher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            {
                // Granted only if every entry in the result map is true. An empty map counts
                // as not granted.
                var alGranted = it.isNotEmpty()
                // For example, {FINE_LOCATION=true, COARSE_LOCATION=false} ends as false and the
                // splash screen stays.
                it.forEach { k ->
                    if (!k.value) {
                        alGranted = false
                    }
                }
                setAllGranted(alGranted)
            }
        )

        launcher.launch(permissions)
    }
}

/**
 * Reading this without a provider throws; showView is where the value is provided.
 */
val LocalConnectionStatus =
    compositionLocalOf<ConnectionLiveData> { error("No connection status provided") }
