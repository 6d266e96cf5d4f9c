package com.fenbetec.socialinclusion

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.speech.RecognizerIntent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrStationType
import com.fenbetec.socialinclusion.View.Ui.Fragment.BarrierFreeFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.TripGuideFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.TripGuideFragmentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech

/** The trip planner and the station pages around it (jobs A9–A19), driven from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TripPlannerTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The planner's chosen stations live as long as the app process; each test starts a new one. */
    @Before
    fun freshPlanner() {
        TripGuideFragment.startStation = null
        TripGuideFragment.endStation = null
        TripGuideFragmentViewModel.startStationMutableLiveData.value = null
        TripGuideFragmentViewModel.endStationMutableLiveData.value = null
    }

    /** Home → Trip Planner, declining the location prompt. */
    private fun openPlanner(): Activity {
        val activity = StandIns.home()
        Screen.tap("Trip Planner")
        Screen.tap("Cancel")
        assertTrue("planner: ${Screen.texts()}", Screen.waitFor("System map", 5000))
        return activity
    }

    /** Taps the last shown text (not a text field) that reads exactly [text]. */
    private fun tapText(text: String) {
        var v: View? = Screen.allViews().lastOrNull { it !is EditText && (it as? TextView)?.text?.toString()?.trim() == text }
            ?: error("no '$text' on screen: ${Screen.texts()}")
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        Screen.settle()
    }

    /** Opens the station search of [field], types [typed] and picks [name] from the results. */
    private fun pick(field: String, typed: String, name: String) {
        Screen.tap(field)
        Screen.find("uiSelectStationFragment_CloseNavigationButton")?.let { Screen.tap("uiSelectStationFragment_CloseNavigationButton") }
        Screen.type("uiPathSearchInputFragment_EditText", typed)
        tapText(name)
        Screen.settle(500)
    }

    private fun plan(from: String, to: String, shown: String) {
        pick("uiView_StartStationContainer", from, from)
        pick("uiView_EndStationContainer", to, to)
        Screen.tap("btnFindRoute")
        assertTrue("route of $from to $to: ${Screen.texts()}", Screen.waitFor(shown))
    }

    private fun text(id: String) = (Screen.find(id) as TextView).text.toString()

    /** A9: a trip on one line shows its stations, time and boarding; back returns to the planner. */
    @Test
    fun tripOnOneLineShowsStationsTimeAndBoarding() {
        val activity = openPlanner()
        plan("Harbour", "Bay", "About 6 min")
        assertTrue(Screen.texts().containsAll(listOf("Route details", "4 stations", "Harbour Line towards Bay Direction", "Platform ①")))
        Screen.back(activity)
        assertEquals("Harbour", text("startStationTV"))
        assertEquals("Bay", text("endStationTV"))
    }

    /** A9: Next needs an origin and a destination, and two different ones. */
    @Test
    fun nextNeedsTwoDifferentStations() {
        openPlanner()
        Screen.tap("btnFindRoute")
        assertTrue(Screen.texts().contains("Please select both the origin and the destination."))
        Screen.tap("OK")
        pick("uiView_StartStationContainer", "Bay", "Bay")
        pick("uiView_EndStationContainer", "Bay", "Bay")
        Screen.tap("btnFindRoute")
        assertTrue(Screen.texts().contains("The origin and the destination cannot be the same."))
        // Turned while the alert shows: the page is rebuilt and the alert closes.
        StandIns.recreate()
        Screen.settle()
        assertFalse(Screen.texts().contains("The origin and the destination cannot be the same."))
    }

    /** A9 and A10: a trip over railway and light rail lists both rides; a ride opens its detail. */
    @Test
    fun railwayAndLightRailTripListsBothRidesAndOpensARideDetail() {
        val activity = openPlanner()
        plan("Harbour", "Valley", "Second ride: Light Rail")
        assertTrue(Screen.texts().containsAll(listOf("First ride: Railway", "Harbour ➔ Hill", "Lake Road ➔ Valley", "8 stations, 2 interchange(s)")))
        tapText("Lake Road ➔ Valley")
        assertTrue("ride detail: ${Screen.texts()}", Screen.waitFor("towards Valley Direction", 5000))
        assertTrue(Screen.texts().contains("505"))
        assertEquals("Lake Road", text("uiComponentTripHeader_PathName_first_tv"))
        assertEquals("About 4 min", text("uiComponentTripHeader_TimeInfo"))
        Screen.back(activity)
        assertTrue(Screen.texts().contains("First ride: Railway"))
    }

    /** A9: a stop no line serves has no route, and the no-route page says so. */
    @Test
    fun stopThatNoLineServesHasNoRoute() {
        openPlanner()
        plan("Harbour", "Depot", "No route was found between these stations.")
    }

    /** A9: a route status on a line, or a typhoon notice, leaves the travel time out. */
    @Test
    fun routeStatusOrTyphoonNoticeLeavesTheTimeOut() {
        val activity = openPlanner()
        plan("Hill", "Fort", "2 stations")
        assertFalse(Screen.texts().any { it.startsWith("About") })
        Screen.back(activity)
        plan("Pier", "Temple", "2 stations")
        assertFalse(Screen.texts().any { it.startsWith("About") })
    }

    /** A11: search by text (either case, nothing found) and by line. */
    @Test
    fun searchesAStationByTextAndByLine() {
        openPlanner()
        Screen.tap("uiView_StartStationContainer")
        Screen.tap("uiSelectStationFragment_CloseNavigationButton")
        Screen.type("uiPathSearchInputFragment_EditText", "xyz")
        assertTrue(Screen.texts().contains("Sorry, no matching station was found. Please enter the station name again."))
        Screen.type("uiPathSearchInputFragment_EditText", "gar")
        assertTrue(Screen.texts().containsAll(listOf("Please choose from the results below.", "Garden")))
        Screen.type("uiPathSearchInputFragment_EditText", "")
        tapText("North Line")
        tapText("Temple")
        assertEquals("Temple", text("startStationTV"))
    }

    /** A12: the recognizer's words fill the search, its station can be picked, and they are read back. */
    @Test
    fun voiceSearchFillsTheSearchAndReadsItBack() {
        val activity = openPlanner()
        Screen.tap("uiView_EndStationContainer")
        Screen.tap("uiSelectStationFragment_CloseNavigationButton")
        Screen.tap("uiPathSearchInputFragment_SearchByAudioButton")
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
        assertEquals("English", request.intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT))
        val words = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Bay Station"))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, words)
        Screen.settle(500)
        assertEquals("Bay", text("uiPathSearchInputFragment_EditText"))
        assertEquals("Bay Station", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
        tapText("Bay")
        assertEquals("Bay", text("endStationTV"))
    }

    /** A13: with location on, the planner starts from the station nearest to the user. */
    @Test
    fun nearestStationBecomesTheOrigin() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 22.2779; longitude = 114.1725; time = System.currentTimeMillis()
        })
        StandIns.home()
        Screen.tap("Trip Planner")
        assertTrue("nearest: ${Screen.texts()}", Screen.waitFor("Garden", 5000))
        assertEquals("Garden", text("startStationTV"))
        assertTrue(Screen.find("uiImageView_iconLocation")!!.isShown)
    }

    /** A13 and A14: a home station set from the search becomes the origin and stays offered. */
    @Test
    fun homeStationSetFromTheSearchBecomesTheOrigin() {
        openPlanner()
        Screen.tap("uiView_StartStationContainer")
        Screen.tap("uiSelectStationFragment_SetHomeStationButton")
        Screen.type("uiPathSearchInputFragment_EditText", "Pie")
        tapText("Pier")
        assertTrue(Screen.waitFor("OK", 3000))
        Screen.tap("OK")
        Screen.settle(500)
        assertEquals("Pier", text("startStationTV"))
        assertEquals("Pier", AppDataUtil.getHomeStation(app)?.nameEN)
        Screen.tap("uiView_EndStationContainer")
        assertEquals("Pier", text("uiSearchStationFragment_HomeStation"))
    }

    /** A15: the tutorial takes the home and usual stations, then goes on to the planner (no page opens it yet). */
    @Test
    fun tutorialTakesStationsThenOpensThePlanner() {
        val activity = StandIns.home()
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_homeFragment_to_tripPlannerTutorialFragment)
        Screen.settle(500)
        Screen.tap("uiTripPlannerTutorialFragment_HomeStationButton")
        Screen.find("uiSelectStationFragment_CloseNavigationButton")?.let { Screen.tap("uiSelectStationFragment_CloseNavigationButton") }
        Screen.type("uiPathSearchInputFragment_EditText", "Bay")
        tapText("Bay")
        assertEquals("Bay", text("uiTripPlannerTutorialFragment_HomeStation"))
        assertTrue(Screen.find("uiTripPlannerTutorialFragment_SkipButton") == null)
        Screen.tap("uiTripPlannerTutorialFragment_SaveButton")
        assertTrue(Screen.waitFor("System map", 5000))
    }

    /** A16: a planned trip is kept in the recent searches, and a record plans it again. */
    @Test
    fun recentSearchPlansTheTripAgain() {
        val activity = openPlanner()
        plan("Harbour", "Bay", "About 6 min")
        Screen.back(activity)
        pick("uiView_EndStationContainer", "Gar", "Garden")
        Screen.tap("btnAllRecord")
        assertTrue(Screen.texts().contains("Recent searches"))
        Screen.tap("searchItemBtn")
        assertTrue("record: ${Screen.texts()}", Screen.waitFor("About 6 min"))
    }

    /** A17: the system map shows the railway map, and its tab switches to the light rail map. */
    @Test
    fun systemMapShowsRailwayThenLightRail() {
        openPlanner()
        Screen.tap("System map")
        Screen.settle(500)
        val web = Screen.allViews().filterIsInstance<WebView>().last()
        assertTrue(shadowOf(web).lastLoadData.data.contains("/maps/hr_map.png"))
        Screen.tap("uiHrLrMapFragment_TabRight")
        assertTrue(shadowOf(web).lastLoadData.data.contains("/maps/lr_map.png"))
    }

    /** A18: a lift exit gives the car and door to take, here at the interchange before it. */
    @Test
    fun fastExitGivesTheCarAndDoorForALiftExit() {
        openPlanner()
        plan("Harbour", "Hill", "Fast exit")
        Screen.tap("uiFastExitIntro_Button")
        assertTrue(Screen.waitFor("Hill Station Exit A, Hill Road", 3000))
        tapText("A")
        Screen.tap("uiSelectExitFragment_FastExitPreferenceLift")
        Screen.settle(500)
        assertEquals("A", text("uiTripPlannerFastExit_ExitID"))
        assertTrue("fast exit: ${Screen.texts()}", Screen.texts().contains("Car-5 Door-1"))
    }

    /** A19: a station's facilities by need, and "set as origin" back to the planner (no page opens it yet). */
    @Test
    fun barrierFreeFacilitiesShowByNeedAndSetTheOrigin() {
        val activity = openPlanner()
        Screen.back(activity)
        BarrierFreeFragment.station = MtrDataUtil.getStationById(app, "2", MtrStationType.HR)
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.barrierFreeFragment)
        Screen.settle(1000)
        tapText("Accessible facilities")
        assertTrue("facilities: ${Screen.texts()}", Screen.texts().contains("Street lift : Exit A"))
        Screen.tap("barrier_free_set_ttp_start_station")
        assertTrue(Screen.waitFor("System map", 5000))
        assertEquals("Market", text("startStationTV"))
    }
}
