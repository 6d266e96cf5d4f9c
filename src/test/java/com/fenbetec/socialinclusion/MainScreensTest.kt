package com.fenbetec.socialinclusion

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Looper
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StandInServer
import java.time.Duration

/** The start's dialogs and pages, home, settings and its pages, and the network-loss dialog. */
@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val base get() = "http://127.0.0.1:${StandIns.port}"

    @After
    fun defaultAnswers() {
        StandInServer.androidVersions(null, null)
        StandInServer.failing.clear()
    }

    /** Starts the app as the launcher does, without waiting for any page. */
    private fun start(): ActivityController<MainActivity> {
        Screen.prepareDevice()
        StandIns.start()
        return Robolectric.buildActivity(MainActivity::class.java).setup().visible()
    }

    private fun webView() = Screen.find("uiWebViewFragment_MainWebView") as WebView

    private fun settings() {
        Screen.tap("uiHomeFragment_SettingsButton")
        assertTrue(Screen.waitFor("Data update", 5000))
    }

    /** A2: a config whose max version is above this build's offers an update the user may put off. */
    @Test
    fun softUpdateOffersUpdateThatCanWait() {
        StandInServer.androidVersions("5", "8")
        StandIns.launch()
        assertTrue(Screen.texts().contains("A new version is available."))
        Screen.tap("Later")
        assertFalse(Screen.texts().contains("A new version is available."))
        Screen.tap("uiSplashFragment_StartButton")
        assertTrue(Screen.waitFor("Trip Planner"))
    }

    /** A2: a min version above this build's blocks the app: no data sync, no welcome, only "Update" to the store. */
    @Test
    fun forcedUpdateBlocksTheAppAndOpensTheStore() {
        StandInServer.androidVersions("7", "8")
        start()
        assertTrue(Screen.waitFor("Please update to continue."))
        assertFalse(Screen.texts().contains("Later"))
        Screen.tap("Update")
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("$base/store/android", store.dataString)
        assertTrue(Screen.waitFor("Please update to continue."))
        assertFalse(Screen.texts().contains("Start"))
        assertFalse(AppDataUtil.isPreferencesKeyExisted(app, "MTR_TTP_HRStationResponseData"))
    }

    /** A failed start-up sync offers "Try again", which syncs again and reaches the welcome page. */
    @Test
    fun failedStartupSyncOffersRetry() {
        StandInServer.failing.add("/app/content")
        start()
        assertTrue(Screen.waitFor("Unable to connect. Please try again later."))
        StandInServer.failing.clear()
        Screen.tap("Try again")
        assertTrue(Screen.waitFor("Personal Information Collection Statement"))
    }

    /** A data set the server fails to send at start is a failed sync too, not a finished one. */
    @Test
    fun failedDataSetAtStartOffersRetry() {
        StandInServer.failing.add("/ttp/hrStations")
        start()
        assertTrue(Screen.waitFor("Unable to connect. Please try again later."))
    }

    /** Offline at start the no-network dialog waits: "Try again" goes on only once the network is back. */
    @Test
    fun offlineStartWaitsForTheNetwork() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setDefaultNetworkActive(false)
        start()
        assertTrue(Screen.waitFor("No network connection", 5000))
        Screen.tap("Try again")
        assertTrue(Screen.texts().contains("No network connection"))
        shadowOf(cm).setDefaultNetworkActive(true)
        Screen.tap("Try again")
        assertTrue(Screen.waitFor("Personal Information Collection Statement"))
    }

    /** A3: the welcome page shows the terms and the statement in a sheet; Start leads home, and the next start skips it. */
    @Test
    fun welcomeShowsTermsAndStatementThenNextStartGoesHome() {
        val first = start()
        assertTrue(Screen.waitFor("Personal Information Collection Statement"))
        Screen.tap("uiSplashFragment_TNCButton")
        assertTrue(Screen.waitFor("Terms and conditions (local test content)", 3000))
        Screen.tap("uiImageView_close")
        Screen.tap("uiSplashFragment_PICSButton")
        assertEquals("Personal Information Collection Statement", (Screen.find("uiTextView_title") as TextView).text)
        assertTrue(shadowOf(webView()).lastLoadDataWithBaseURL.data.contains("Personal information collection statement (local test content)"))
        Screen.tap("uiImageView_close")
        Screen.tap("uiSplashFragment_StartButton")
        assertTrue(Screen.waitFor("Trip Planner"))

        first.pause().stop().destroy()
        start()
        assertTrue(Screen.waitFor("Trip Planner"))
        assertFalse(Screen.texts().contains("Start"))
    }

    /** A4: home greets the signed-out user, shows the services and a carousel of the server's banners; a banner opens its page. */
    @Test
    fun homeShowsServicesAndBannersThatOpenTheirPage() {
        StandIns.home()
        assertTrue(Screen.texts().containsAll(listOf("Register / Log in", "Trip Planner", "In-station Navigation")))
        val pager = Screen.find("view_bannerContainer") as ViewPager2
        assertEquals(1, pager.currentItem)
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Travel the Harbour Line", page.findViewById<TextView>(R.id.list_item_text).text.toString())
        page.findViewById<android.view.View>(R.id.list_item_button).performClick()
        Screen.settle(500)
        assertEquals("Latest news", (Screen.find("uiTextView_title") as TextView).text)
        assertEquals("$base/pages/line_1_en.html", shadowOf(webView()).lastLoadedUrl)
        Screen.tap("uiImageView_close")
        val shown = pager.currentItem
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        Screen.settle()
        assertNotEquals(shown, pager.currentItem)
    }

    /** A5: choosing 中文 restarts the app in Chinese; choosing the language already set keeps the page. */
    @Test
    fun languageChangeRestartsInChinese() {
        val activity = StandIns.home()
        settings()
        Screen.tap("uiSettingsFragment_LanguageButton")
        Screen.tap("中文")
        assertTrue(Screen.waitFor("資料更新", 5000))
        val restarted = MainActivity.self!!
        assertNotSame(activity, restarted)
        Screen.tap("uiSettingsFragment_LanguageButton")
        Screen.tap("中文")
        assertSame(restarted, MainActivity.self)
        Screen.back(restarted)
        assertTrue(Screen.waitFor("行程規劃", 5000))
    }

    /** A6: contact us lists the server's contacts with their icons; a number dials, a website opens in the sheet. */
    @Test
    fun contactUsListsContactsThatDialAndOpen() {
        StandIns.home()
        settings()
        Screen.tap("uiSettingsFragment_ContactButton")
        assertTrue(Screen.waitFor("Enquiry Hotline", 5000))
        assertTrue(Screen.texts().containsAll(listOf("Customer Service", "Harbour Station Customer Service Centre", "Fax\n12345679", "Website")))
        val end = System.currentTimeMillis() + 5000
        while (Screen.allViews().filter { Screen.idName(it) == "uiContactRecyclerViewItem_Icon" }.any { (it as ImageView).drawable == null }
            && System.currentTimeMillis() < end) Screen.settle(200)
        assertTrue(Screen.allViews().filter { Screen.idName(it) == "uiContactRecyclerViewItem_Icon" }.all { (it as ImageView).drawable != null })
        Screen.tap("Fax\n12345679")
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:12345679", dial.dataString)
        Screen.tap("Website")
        assertEquals("$base/pages/home.html", shadowOf(webView()).lastLoadedUrl)
    }

    /** A7: with auto update off the start syncs no trip data; "Update now" then syncs it, and the tabs store the choice. */
    @Test
    fun dataUpdateNowWhenAutoUpdateIsOff() {
        AppDataUtil.putBoolean(app, "APP_IS_AUTO_UPDATE", false)
        StandIns.home()
        assertFalse(AppDataUtil.isPreferencesKeyExisted(app, "MTR_TTP_HRStationResponseData"))
        settings()
        Screen.tap("uiSettingsFragment_AppUpdateSettingsButton")
        assertTrue(Screen.waitFor("Update now", 5000))
        assertEquals(Color.WHITE, (Screen.find("uiHrLrMapFragment_TabRightText") as TextView).currentTextColor)
        Screen.tap("uiView_btnSettingUpdate")
        assertTrue(Screen.waitFor("Data is up to date"))
        assertTrue(MtrDataUtil.getHrStation(app).stations.any { it.nameEN == "Harbour" })
        Screen.tap("uiSettingsFragment_AppUpdateSettings_TabLeft")
        assertTrue(AppDataUtil.getBoolean(app, "APP_IS_AUTO_UPDATE", false))
        assertEquals(Color.WHITE, (Screen.find("uiHrLrMapFragment_TabLeftText") as TextView).currentTextColor)
    }

    /** A8: settings opens the terms as text and the statement as a web page. */
    @Test
    fun settingsOpensTermsAndStatementPages() {
        StandIns.home()
        settings()
        Screen.tap("uiSettingsFragment_TncButton")
        assertEquals("Terms and conditions (local test content)", (Screen.find("uiWebViewFragment_MainTextView") as TextView).text.toString().trim())
        Screen.back(MainActivity.self!!)
        Screen.tap("uiSettingsFragment_PicButton")
        assertTrue(shadowOf(webView()).lastLoadDataWithBaseURL.data.contains("Personal information collection statement (local test content)"))
    }

    /** A32: once the first location prompt was declined, "Turn on location services" opens the setting sheet; its button asks the system, and a grant closes it. */
    @Test
    fun locationPermissionSettingSheetAsksAgain() {
        val activity = StandIns.home()
        Screen.tap("Trip Planner")
        Screen.tap("Cancel")
        assertTrue(Screen.waitFor("System map", 5000))
        Screen.tap("uiView_StartStationContainer")
        assertTrue(Screen.waitFor("Turn on location services", 5000))
        Screen.tap("Turn on location services")
        assertTrue(Screen.texts().contains("Location access is off"))
        Screen.tap("Go to Settings")
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        Screen.settle()
        assertFalse(Screen.texts().contains("Location access is off"))
    }

    /** A30: losing the network shows the dialog; "Try again" keeps it while offline; the network's return closes it. */
    @Test
    fun networkLossShowsDialogUntilNetworkReturns() {
        StandIns.home()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val network = cm.activeNetwork!!
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).networkCallbacks.toList().forEach { it.onLost(network) }
        Screen.settle()
        assertEquals(1, Screen.texts().count { it == "No network connection" })
        Screen.tap("Try again")
        assertTrue(Screen.texts().contains("No network connection"))
        shadowOf(cm).setDefaultNetworkActive(true)
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(network) }
        Screen.settle()
        assertFalse(Screen.texts().contains("No network connection"))
    }
}
