package com.fenbetec.socialinclusion

import android.Manifest
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import app.api.BFLocationListener
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.BarrierFreeActivity
import com.bramerel.barrierfree.page.utils.ConvertUtil
import com.bramerel.barrierfree.page.utils.SoundPoolUtils
import com.bramerel.barrierfree.page.utils.TextToSpeechUtil
import com.bramerel.barrierfree.service.BFLocation
import com.bramerel.barrierfree.service.BarrierFreeSDK
import com.bramerel.map.mapxusmap.AlphaAnimator
import com.bramerel.map.mapxusmap.AnimatorHost
import com.bramerel.map.mapxusmap.api.services.model.IndoorLatLng
import com.bramerel.positioning.positioning.api.BramerelFloor
import com.bramerel.positioning.positioning.api.BramerelLocation
import com.bramerel.positioning.positioning.api.BramerelPositioningClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import landmark.NearbyPoiUtils
import landmark.dataStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.osgeo.proj4j.ProjCoordinate
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetwork
import java.util.Locale
import kotlin.coroutines.ContinuationInterceptor

/**
 * The barrier-free navigation module (B1–B12), opened from home's "In-station Navigation" (A33). Its
 * screens are Compose: nodes are found through the semantics tree. The map SDK's licence server
 * refuses every check, so the searches, routes and building lookups of the map server end there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class BarrierFreeModuleTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<ActivityController<BarrierFreeActivity>>()
    private lateinit var main: android.app.Activity

    /** A fresh install: the module's settings store (onboarding flag, route type) is empty. */
    @Before
    fun freshInstall() {
        wakeComposeDispatchers()
        val clearing = CoroutineScope(Dispatchers.IO).launch { app.dataStore.edit { it.clear() } }
        assertTrue(waitUntil { clearing.isCompleted })
    }

    /**
     * Closes the module and lets the main looper finish what is posted, so Compose's UI dispatcher
     * (kept by the process for the next test) has no dispatch left pending.
     */
    @After
    fun closeModule() {
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        Screen.settle(1000)
    }

    /**
     * Compose's UI dispatchers live as long as the process (here: every test of the run), and mark a
     * dispatch as scheduled until the main looper runs it. A test that ends with one pending (its
     * message dropped when Robolectric resets the looper) would leave them waiting for good, so no
     * screen of the module would compose again: clear the marks.
     */
    private fun wakeComposeDispatchers() {
        for (context in listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)) {
            val dispatcher = context[ContinuationInterceptor] as? AndroidUiDispatcher ?: continue
            for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
        }
    }

    // ---- the module as a user drives it

    /** Home, then "In-station Navigation": the module's activity as the app starts it. */
    private fun openModule(grantLocation: Boolean = true): BarrierFreeActivity {
        // The start signs the package (Screen.prepareDevice): the map SDK sends its digest with the licence check.
        main = StandIns.home()
        if (grantLocation) shadowOf(app).grantPermissions(FINE, COARSE)
        return reopen()
    }

    private fun reopen(): BarrierFreeActivity {
        Screen.tap("In-station Navigation")
        val started = shadowOf(main).nextStartedActivity
        assertEquals(BarrierFreeActivity::class.java.name, started.component!!.className)
        val controller = Robolectric.buildActivity(BarrierFreeActivity::class.java, started).setup().visible()
        opened += controller
        return controller.get()
    }

    /** The module's home, past the guide if it shows. */
    private fun openHome(): BarrierFreeActivity {
        val activity = openModule()
        assertTrue("home: ${texts()}", waitFor("Skip for now") || texts().contains("Current location"))
        if ("Skip for now" in texts()) tap("Skip for now")
        assertTrue(waitFor("Nearby landmarks"))
        return activity
    }

    private fun nodes(): List<SemanticsNode> = Screen.nodes()

    private fun labels(n: SemanticsNode): List<String> = Screen.labels(n)

    private fun texts(): List<String> = nodes().flatMap { labels(it) }

    private fun clickable(label: String): SemanticsNode {
        var n: SemanticsNode? = nodes().lastOrNull { label in labels(it) } ?: error("no '$label' on screen: ${texts()}")
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n ?: error("'$label' can't be tapped")
    }

    /** Taps the node showing the label (waiting for it), then lets the screen change. */
    private fun tap(label: String) {
        waitFor(label)
        clickable(label).config[SemanticsActions.OnClick].action!!.invoke()
        Screen.settle(1500)
    }

    private fun waitFor(text: String, millis: Long = 15000): Boolean = waitUntil(millis) { texts().any { it.contains(text) } }

    private fun waitUntil(millis: Long = 15000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            Screen.settle(200)
        }
        return done()
    }

    private fun back(activity: BarrierFreeActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.settle(1500)
    }

    /** A fix as the positioning device reports it. */
    private fun fix(lat: Double, lon: Double, accuracy: Float = 5f, building: String? = null, floor: String? = null) {
        BramerelPositioningClient.getInstance(null, null)
            .report(BramerelLocation(lat, lon, accuracy, building, floor?.let { BramerelFloor(it) }))
        Screen.settle(500)
    }

    /** A fix at a point of the HK1980 grid (the outdoor place search's coordinates). */
    private fun fixAtGrid(x: Double, y: Double) {
        val at = ConvertUtil.convertXYToLatlng(ProjCoordinate(x, y))
        fix(at.latitude, at.longitude)
    }

    private fun spoken(): List<String> = shadowOf(TextToSpeechUtil.getInstance()).spokenTextList

    /** Taps the label and waits until the module speaks the text. */
    private fun tapAndHear(label: String, text: String): Boolean {
        val before = spoken().size
        tap(label)
        return waitUntil { spoken().drop(before).any { it.contains(text) } }
    }

    /** Near the stand-in's Harbour Road and Market Square places, outside any building. */
    private fun fixOutdoors() = fix(22.2830, 114.1650)

    // ---- B1 – B12

    /** B1: without location access the splash asks for it and opens the app's settings; once granted the module opens. */
    @Test
    fun b1_permissionGateOpensSettingsThenTheModule() {
        val activity = openModule(grantLocation = false)
        assertTrue(waitFor("Please allow location access in Settings"))
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.toList().containsAll(listOf(FINE, COARSE)))
        // the user refuses in the system prompt: the splash stays
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        Screen.settle(500)
        assertTrue("Please allow location access in Settings" in texts())

        tap("Open settings")
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)

        // allowed in the settings, then back to the app
        shadowOf(app).grantPermissions(FINE, COARSE)
        opened.last().pause().resume()
        assertTrue(waitFor("Start the guide"))
    }

    /** B2: the guide's 8 steps, with the beacon sounds on the sound steps; "Don't show again" is remembered. */
    @Test
    fun b2_onboardingStepsWithBeaconsAndDontShowAgain() {
        val activity = openModule()
        assertTrue(waitFor("This guide shows you how to find places"))
        tap("Start the guide")
        repeat(6) { tap("Continue") }
        assertTrue(waitFor("Find a place"))
        val pool = shadowOf(SoundPoolUtils.soundPool)
        assertTrue(pool.wasResourcePlayed(R.raw.directioning))
        assertTrue(pool.wasResourcePlayed(R.raw.correct_direction))
        tap("Don't show again")
        assertTrue(waitFor("Nearby landmarks"))

        tap("Back")
        assertTrue(activity.isFinishing)
        reopen()
        assertTrue(waitFor("Nearby landmarks"))
        assertFalse("Start the guide" in texts())
    }

    /** B3: the hub speaks the street the user is on and what is around (outdoor place search). */
    @Test
    @Config(shadows = [StreetGeocoder::class])
    fun b3_homeSpeaksStreetAndWhatIsAround() {
        openHome()
        assertTrue(listOf("Search", "Public toilets", "Nearby landmarks", "Current location", "What's around me", "Open map")
            .all { it in texts() })
        fixOutdoors()
        assertTrue(tapAndHear("Current location", "You are on Harbour Road 1."))
        assertTrue(tapAndHear("What's around me", "Around you"))
        assertEquals(listOf("Searching, please wait.", "Around you: Market Square Convenience Store, " +
            "Market Square Pharmacy, Ferry Street Supermarket, Harbour Road Public Toilet"), spoken().takeLast(2))
    }

    /** B4: a category lists the places of that kind nearby (outdoors: the place search), and opens one. */
    @Test
    fun b4_browseCategoryListsNearbyPlaces() {
        openHome()
        fixOutdoors()
        tap("Public toilets")
        assertTrue(waitFor("Harbour Road Public Toilet"))
        assertTrue("731 m" in texts())
        // the other toilets are over 1000 m away
        assertFalse(texts().any { it.contains("Garden Lane") || it.contains("Pier Road") })
        tap("Harbour Road Public Toilet")
        assertTrue(waitFor("1 Harbour Road"))
        assertTrue("Route preview" in texts())
    }

    /** B5: a landmark with a place opens its detail; a building's entrance lookup ends at the licence refusal. */
    @Test
    fun b5_nearbyLandmarksOpenDetailOrEndAtRefusal() {
        val activity = openHome()
        fixOutdoors()
        tap("Nearby landmarks")
        tap("Landmark 3")
        assertTrue(waitFor("Route preview"))
        assertTrue("A2" in texts())
        back(activity)
        tap("Exhibition Centre Station")
        assertTrue(waitFor("No results nearby."))
        // the first back clears the message, the second leaves
        back(activity)
        assertTrue(waitFor("Landmark 3"))
        back(activity)
        assertTrue(waitFor("Public toilets"))
    }

    /** B6: a search the map server can't answer falls back to the outdoor place search; a result opens. */
    @Test
    fun b6_searchFallsBackToOutdoorPlaces() {
        openHome()
        fixOutdoors()
        tap("Search")
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("Pharmacy"))
        tap("Search for “Pharmacy”")
        assertTrue(waitFor("Market Square Pharmacy"))
        tap("Market Square Pharmacy")
        assertTrue(waitFor("3 Market Square"))
    }

    /** B7: a place's detail opens the map on it and the map closes back to the detail. */
    @Test
    fun b7_poiDetailOpensAndClosesTheMap() {
        openHome()
        fixOutdoors()
        tap("Nearby landmarks")
        tap("Landmark 3")
        assertTrue(waitFor("Route preview"))
        tap("Open map")
        // the map, titled with the place
        assertTrue(waitUntil { texts().let { "Close map" in it && "A2" in it && "Route preview" !in it } })
        tap("Close map")
        assertTrue(waitFor("Route preview"))
    }

    /** B8: the route preview asks for a walking, then a wheelchair route; both end at the licence refusal. */
    @Test
    fun b8_routePreviewWalkingAndWheelchairEndAtRefusal() {
        val activity = openHome()
        fixOutdoors()
        tap("Public toilets")
        tap("Harbour Road Public Toilet")
        tap("Route preview")
        assertTrue(waitFor("No route was found."))
        assertTrue(listOf("Walking route, selected", "Wheelchair route, not selected").all { it in texts() })
        tap("Route type: walking")
        assertTrue(waitFor("Wheelchair route, selected"))
        assertTrue(waitFor("No route was found."))
        // the route type is kept for the next preview
        back(activity)
        tap("Route preview")
        assertTrue(waitFor("Route type: wheelchair"))
    }

    /** B9: with no route (refused), navigation can't start: the preview stays. */
    @Test
    fun b9_navigationCannotStartWithoutARoute() {
        openHome()
        fixOutdoors()
        tap("Nearby landmarks")
        tap("Landmark 3")
        tap("Route preview")
        assertTrue(waitFor("No route was found."))
        assertTrue(clickable("Start navigation").config.contains(SemanticsProperties.Disabled))
    }

    /** B10: help lists its topics and shows one. */
    @Test
    fun b10_helpListAndDetail() {
        openHome()
        tap("Help")
        assertTrue(waitFor("During navigation"))
        tap("Sound guidance")
        assertTrue(waitFor("During navigation the app plays a beacon sound."))
    }

    /** B11: losing the network shows (and speaks) the offline banner after 3 s; regaining it shows the reconnected one for 5 s. */
    @Test
    fun b11_connectivityBanner() {
        openHome()
        val callbacks = shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
            .filter { it.javaClass.name.startsWith("com.bramerel") }
        val network = ShadowNetwork.newInstance(1)
        callbacks.forEach { it.onLost(network) }
        Screen.settle(1000)
        assertFalse("No internet connection." in texts())
        assertTrue(waitFor("No internet connection."))
        assertTrue(waitUntil { "No internet connection." in spoken() })
        callbacks.forEach { it.onAvailable(network) }
        assertTrue(waitFor("Internet connection restored."))
        assertTrue(waitUntil { "Internet connection restored." !in texts() })
    }

    /** B12: each fix is published to the host's location listener; closing calls the host's close listener, which finishes the page. */
    @Test
    fun b12_locationPublishedAndCloseFinishesThePage() {
        val activity = openHome()
        val got = mutableListOf<BFLocation>()
        val listener = object : BFLocationListener {
            override fun onLocation(location: BFLocation) { got += location }
        }
        BarrierFreeSDK.addOnLocationListener(listener)
        try {
            fix(22.2816, 114.1752, 8f, NearbyPoiUtils.MAIN_BUILDING_ID, "L2")
        } finally {
            BarrierFreeSDK.removeOnLocationListener(listener)
        }
        val published = got.single()
        assertEquals(BFLocation(NearbyPoiUtils.MAIN_BUILDING_ID, "L2", published.time, 22.2816, 114.1752, 8f), published)
        assertTrue(published.time > 0)
        tap("Back")
        assertTrue(activity.isFinishing)
    }

    // ---- rules and error paths

    /** Skipping the guide is not remembered: the next opening shows it again. */
    @Test
    fun skippingTheGuideShowsItAgainNextTime() {
        val activity = openModule()
        tap("Skip for now")
        assertTrue(waitFor("Nearby landmarks"))
        tap("Back")
        assertTrue(activity.isFinishing)
        reopen()
        assertTrue(waitFor("Start the guide"))
    }

    /** Without a fix, or inside a building the map server won't describe, the hub says it found nothing. */
    @Test
    fun hubSaysNothingFoundWithoutAFixOrIndoorsAtTheRefusal() {
        openHome()
        assertTrue(tapAndHear("Current location", "Your current location could not be found."))
        fix(22.2816, 114.1752, 5f, NearbyPoiUtils.MAIN_BUILDING_ID, "L2")
        assertTrue(tapAndHear("Current location", "Your current location could not be found."))
        assertTrue(tapAndHear("What's around me", "Nothing was found around you."))
        tap("Public toilets")
        assertTrue(waitFor("No results nearby."))
    }

    /** "Others" keeps places of no listed kind, leaving out utilities such as posting boxes and charging points. */
    @Test
    fun othersLeavesOutUtilities() {
        openHome()
        fixAtGrid(837000.0, 815750.0)  // on Bay Road, beside its charging point and a posting box
        tap("Others")
        assertTrue(waitFor("Bay Road Dispensary"))
        assertFalse(texts().any { it.contains("Charging Point") || it.contains("Posting Box") })
    }

    /** B9 rule: the location layer's compass bearing moves through the values between its ends. */
    @Test
    fun compassBearingAnimatesBetweenItsEnds() {
        val bearings = mutableListOf<Float>()
        val layer = object : AnimatorHost.PointUpdateListener {
            override fun onFloatUpdate(factor: Float) {}
            override fun onLatLngUpdate(latLng: IndoorLatLng) {}
            override fun onFloatStart(factor: Float) { bearings += factor }
            override fun onFloatEnd(factor: Float) {}
        }
        AlphaAnimator(0f, 90f, listOf(layer)).setCurrentFraction(0.5f)
        assertEquals(listOf(45f), bearings)
    }

    /** The street name as the device's geocoder finds it. */
    @Implements(Geocoder::class)
    class StreetGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.ENGLISH).apply { thoroughfare = "Harbour Road"; subThoroughfare = "1" })
    }

    private companion object {
        const val FINE = Manifest.permission.ACCESS_FINE_LOCATION
        const val COARSE = Manifest.permission.ACCESS_COARSE_LOCATION
    }
}
