package com.fenbetec.socialinclusion

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.fenbetec.socialinclusion.Services.DataSource.Local.MtrLiftNotificationXmlService
import com.fenbetec.socialinclusion.View.Ui.Activity.AlbumTransitionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.AdminConsole
import stubs.server.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The services of the app (A20–A26): lift outage notices, traffic news, portable ramp booking and
 * its records, call for assistance, live chat and the photo a call or chat carries.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [BackCamera.Session::class, BackCamera.Reader::class])
class ServicesTest {

    // ---- what a user does ---------------------------------------------------------------------

    /**
     * Signs in from home as a new user. The sign-in sheet's web view loads no page here, so the
     * stand-in pages are asked over HTTP and each URL they lead to is handed to the sheet's own
     * WebViewClient as the page starts; then the register form is filled in.
     */
    private fun signIn(phone: String) {
        Screen.tap("Register / Log in")
        val web = Screen.allViews().filterIsInstance<WebView>().first()
        val client = shadowOf(web).webViewClient
        fun redirect(url: String, body: String? = null): String {
            val c = URL(url).openConnection() as HttpURLConnection
            c.instanceFollowRedirects = false
            if (body != null) { c.requestMethod = "POST"; c.doOutput = true; c.outputStream.use { it.write(body.toByteArray()) } }
            val location = c.getHeaderField("Location")
            c.disconnect()
            return URL(URL(url), location).toString()
        }
        client.onPageStarted(web, redirect(shadowOf(web).lastLoadedUrl), null)
        Screen.settle()
        client.onPageStarted(web, redirect("http://127.0.0.1:${StandIns.port}/b2c/signin", "phone=$phone&step=signin&lang=en"), null)
        assertTrue("register form: ${Screen.texts()}", Screen.waitFor("Complete your profile"))
        typeInto("uiUserProfileForm_NameTextField", "Tester")
        Screen.tap("uiDeleteAccount_AgreeStatementView")
        Screen.tap("uiUserProfileForm_ConfirmButton")
        assertTrue(Screen.waitFor("You have logged in successfully."))
        Screen.tap("OK")
    }

    /** Types into the text field inside a form component. */
    private fun typeInto(component: String, text: String) {
        Screen.views(Screen.find(component)!!).filterIsInstance<EditText>().first().setText(text)
        Screen.settle()
    }

    /** Picks a station in the heavy-rail search sheet: types its name and taps the result. */
    private fun pickStation(field: String, name: String) {
        Screen.tap(field)
        Screen.settle(1000)
        Screen.type("uiPathSearchInputFragment_EditText", name)
        // The search field shows the name too: the result is the last view showing it.
        var v: View? = Screen.views(Screen.roots().last()).last { (it as? TextView)?.text?.toString() == name }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        Screen.settle(1000)
    }

    /** From home: the ramp booking form's time and stations steps, up to its routes. */
    private fun rampFormUpToRoutes(from: String, to: String) {
        Screen.tap("Portable Ramp Booking")
        Screen.settle(1500)
        Screen.tap("Make a booking")
        assertTrue(Screen.waitFor("Book a portable ramp"))
        Screen.tap("CallForAssistancePopup_PosBtn")
        Screen.settle(1500)
        // The stations step asks for the location to find the nearest station; the user declines.
        if (Screen.find("Location access") != null) Screen.tap("Cancel")
        Screen.tap("BookingPage1_BtnNext")
        pickStation("uiView_StartStationContainer", from)
        pickStation("uiView_EndStationContainer", to)
        Screen.tap("btnFindRoute")
        Screen.settle(2000)
    }

    /** The route and confirm steps, up to the submitted booking's popup. */
    private fun rampFormSubmit() {
        assertTrue(Screen.waitFor("Suggested route"))
        Screen.tap("Suggested route")
        Screen.settle(1500)
        Screen.tap("BookingPage4_BtnConfirm")
        Screen.tap("BookingPopup_GeneralFooterText")
        assertTrue(Screen.waitFor("Booking submitted"))
    }

    /** From home: the call form's first step with this station, up to its second step. */
    private fun callFormAtStation(name: String) {
        Screen.tap("Call for Assistance")
        Screen.settle(1500)
        pickStation("CallForPage1_StationSelector", name)
        Screen.tap("CallFormPage1_BtnNext")
        Screen.settle(2000)
    }

    /** The call form's location and help steps, from its second step to the result page. */
    private fun callFormSubmitAtLocation(place: String, answer: String = "Request sent") {
        Screen.tap("CallFormPage2_LocationBtn")
        Screen.settle(1500)
        Screen.tap("Others")
        typeInto("call_for_assistance_location_selection_location_detail", place)
        Screen.tap("btn_call_for_assistance_location_selection_confirm")
        Screen.settle(1000)
        Screen.tap("CallFormPage2_BtnNext")
        Screen.settle(1000)
        Screen.tap("Ramp")
        Screen.tap("CallFormPage3_BtnConfirm")
        assertTrue("result: ${Screen.texts()}", Screen.waitFor(answer))
    }

    /**
     * The album pick the app starts: AlbumTransitionActivity opens the system picker, which answers
     * with a picture of the phone's gallery (a blue test image).
     */
    private fun pickFromAlbum(gallery: String) {
        val started = shadowOf(StandIns.activity()).nextStartedActivity
        assertEquals(AlbumTransitionActivity::class.java.name, started.component?.className)
        val album = Robolectric.buildActivity(AlbumTransitionActivity::class.java, started).setup().get()
        val pick = shadowOf(album).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(album).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Screen.galleryPicture(gallery)))
        assertTrue("album page closes", album.isFinishing)
        Screen.settle(2000)
    }

    private fun grant(permission: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission)

    // ---- A20 lift outage notices --------------------------------------------------------------

    /** A20: the station search's lift banner lists each station's lift outages, and calls the station. */
    @Test
    fun liftOutagesListedByStationAndTheStationCalled() {
        val activity = StandIns.home()
        Screen.tap("Call for Assistance")
        Screen.settle(1500)
        Screen.tap("CallForPage1_StationSelector")
        Screen.settle(1000)
        assertTrue(Screen.texts().contains("Lift outage notice"))
        Screen.tap("btn_sn_banner_detail")
        assertTrue(Screen.waitFor("Under repair"))
        val texts = Screen.texts()
        // Market's two lifts, the newest station first and expanded; Hill's below, folded.
        assertTrue(texts.containsAll(listOf("Market", "Lift L1 - Market Station", "Under maintenance", "Lift L2 - Market Station", "Hill")))
        assertTrue(texts.any { it.startsWith("Last updated: ") })
        grant(Manifest.permission.CALL_PHONE)
        Screen.tap("For help, please call 12345678")
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:12345678", call.dataString)
    }

    /** A20 rule: a feed with no outages reads as no outages, not as a failed feed. */
    @Test
    fun feedWithNoOutagesReadsAsNone() {
        val feed = MtrLiftNotificationXmlService.getInstance()
        MtrLiftNotificationXmlService.mtrXmlLiftNotificationRoot = null
        feed.updateDataByXmlString("<outagemessages lastupdate=\"17-12-2026 09:00:00\"></outagemessages>")
        assertTrue(feed.getMtrLiftNotificationRoot()!!.outageMessages.items.isNullOrEmpty())
    }

    // ---- A21 traffic news ---------------------------------------------------------------------

    /** A21: the feed's delay alert shows the alert banner in the trip planner; More opens its page. */
    @Test
    fun trafficNewsBannerOpensItsPage() {
        StandIns.home()
        Screen.tap("Trip Planner")
        if (Screen.find("Location access") != null) Screen.tap("Cancel")
        assertTrue(Screen.waitFor("Train service alert"))
        assertFalse(Screen.texts().any { it.startsWith("Typhoon") })
        Screen.tap("More")
        Screen.settle(1500)
        val web = Screen.allViews().filterIsInstance<WebView>().last()
        assertEquals("http://127.0.0.1:${StandIns.port}/pages/alert_en.html", shadowOf(web).lastLoadedUrl)
    }

    /** A21: a typhoon alert (type 1) shows the typhoon banner alone; a feed with no alert shows none. */
    @Test
    fun trafficBannersFollowTheFeedAlertTypes() {
        val activity = StandIns.home()
        try {
            StandInServer.trafficAlertTypes(intArrayOf(1))
            Screen.tap("Trip Planner")
            if (Screen.find("Location access") != null) Screen.tap("Cancel")
            assertTrue(Screen.waitFor("Typhoon: special train service arrangements"))
            assertFalse(Screen.texts().contains("Train service alert"))
            Screen.back(activity)
            StandInServer.trafficAlertTypes(intArrayOf())
            Screen.tap("Trip Planner")
            Screen.settle(3000)
            assertTrue("trip planner: ${Screen.texts()}", Screen.texts().contains("System map"))
            assertFalse(Screen.texts().any { it == "Train service alert" || it.startsWith("Typhoon") })
        } finally {
            StandInServer.trafficAlertTypes(null)
        }
    }

    // ---- A22 / A23 portable ramp --------------------------------------------------------------

    /** A22: time, stations, route and confirm; the booking is accepted and its details show. */
    @Test
    fun rampBookedInFourSteps() {
        StandIns.home()
        signIn("91110001")
        rampFormUpToRoutes("Harbour", "Bay")
        assertTrue(Screen.texts().containsAll(listOf("4 stations", "0 interchange(s)")))
        rampFormSubmit()
        Screen.tap("BookingPopup_GeneralFooterText")
        assertTrue(Screen.waitFor("Accepted"))
        val texts = Screen.texts()
        assertTrue(texts.contains("Harbour ➔ Bay"))
        assertTrue(texts.any { it.startsWith("Meeting time: ") && it.contains("Meeting point: Harbour station, platform 1 (towards Bay)") })
    }

    /**
     * A23: the first and last trains of the route; at the meeting time the user says they have
     * arrived, and the staff pick them up and complete the booking, as the history shows.
     */
    @Test
    fun rampFirstLastTrainsThenArrivalAndHistory() {
        StandIns.home()
        signIn("91110002")
        rampFormUpToRoutes("Harbour", "Bay")
        Screen.tap("First and last trains")
        assertTrue(Screen.waitFor("06:00-01:00"))
        assertTrue(Screen.texts().containsAll(listOf("06:00", "00:30")))
        Screen.tap("uiImageView_close")
        rampFormSubmit()
        Screen.tap("BookingPopup_GeneralFooterText")
        assertTrue(Screen.waitFor("Accepted"))
        Screen.tap("uiImageView_close")
        try {
            // The earliest meeting time is 28 minutes ahead; 22 minutes later it is near.
            AdminConsole.clockOffset(Duration.ofMinutes(22))
            assertTrue("arrived banner: ${Screen.texts()}", Screen.waitFor("I have arrived"))
            Screen.tap("btnArrived_Button")
            assertTrue(Screen.waitFor("Staff will be notified."))
            Screen.tap("CallForAssistancePopup_PosBtn")
            assertTrue(Screen.waitFor("Arrival notified"))
            Screen.tap("Booking history")
            assertTrue("history: ${Screen.texts()}", Screen.waitFor("Completed", 30000))
        } finally {
            AdminConsole.clockOffset(null)
        }
    }

    /** A23: a booking is cancelled from the history, which then shows it cancelled, as do its details. */
    @Test
    fun rampBookingCancelledFromHistory() {
        StandIns.home()
        signIn("91110003")
        rampFormUpToRoutes("Harbour", "Garden")
        rampFormSubmit()
        Screen.tap("BookingPopup_GeneralFooterText")
        assertTrue(Screen.waitFor("Accepted"))
        Screen.tap("uiImageView_close")
        Screen.tap("Booking history")
        assertTrue(Screen.waitFor("Harbour ➔ Garden"))
        Screen.tap("btn_booking_history_item_cancel")
        assertTrue(Screen.waitFor("Are you sure you want to cancel this booking?"))
        Screen.tap("OK")
        assertTrue(Screen.waitFor("Cancelled"))
        assertFalse(Screen.texts().contains("Cancel"))
        Screen.tap("Details")
        assertTrue(Screen.waitFor("Booking details"))
        assertTrue(Screen.texts().containsAll(listOf("Cancelled", "Harbour ➔ Garden")))
    }

    /**
     * A22 rules: a station whose ramp service is suspended stops the stations step; while a booking
     * is open, Make a booking shows it instead of a new form.
     */
    @Test
    fun rampSuspendedStationRefusedAndOpenBookingShownInstead() {
        StandIns.home()
        signIn("91110004")
        rampFormUpToRoutes("Harbour", "Fort")
        assertTrue("suspension: ${Screen.texts()}", Screen.texts().any { it.contains("Portable ramp service is suspended at these stations: Fort") })
        assertTrue(Screen.texts().contains("Step 2 of 4: Stations"))
        Screen.tap("CallForAssistancePopup_PosBtn")
        pickStation("uiView_EndStationContainer", "Bay")
        Screen.tap("btnFindRoute")
        Screen.settle(2000)
        rampFormSubmit()
        Screen.tap("BookingPopup_GeneralFooterText")
        assertTrue(Screen.waitFor("Accepted"))
        Screen.tap("uiImageView_close")
        Screen.tap("Make a booking")
        assertTrue(Screen.waitFor("Details"))
        assertNotNull(Screen.find("BookingPopup_OutstandingBookingContainer"))
        assertFalse(Screen.texts().contains("Book a portable ramp"))
    }

    // ---- A24 call for assistance --------------------------------------------------------------

    /** A24: station, location and help type; the call is sent, then the staff accept it. */
    @Test
    fun callForAssistanceSentAndAccepted() {
        StandIns.home()
        signIn("91110005")
        callFormAtStation("Harbour")
        callFormSubmitAtLocation("By gate 3")
        assertTrue(Screen.texts().containsAll(listOf("Harbour Station", "By gate 3")))
        assertTrue("accepted: ${Screen.texts()}", Screen.waitFor("Request accepted", 30000))
    }

    /** A24 rule: a station whose call service is suspended keeps the form on its first step. */
    @Test
    fun callForAssistanceRefusedAtSuspendedStation() {
        StandIns.home()
        signIn("91110006")
        callFormAtStation("Bridge")
        assertTrue(Screen.texts().contains("Step 1 of 3: Select station"))
        assertNotNull(Screen.find("CallForAssistancePopup_Container"))
    }

    /** A24 error path: a call the server fails to take shows the error dialog, and no result. */
    @Test
    fun callForAssistanceServerFailureShowsError() {
        StandIns.home()
        signIn("91110009")
        callFormAtStation("Harbour")
        StandInServer.failing.add("/admin/api/assist/call/create")
        try {
            callFormSubmitAtLocation("By gate 3", "Cannot connect to the server. Please try again later. (3)")
        } finally {
            StandInServer.failing.clear()
        }
        assertFalse(Screen.texts().contains("Request sent"))
    }

    // ---- A25 live chat ------------------------------------------------------------------------

    /** A25: the chat of an accepted call (opened from its notification) sends a text and a photo. */
    @Test
    fun liveChatSendsTextAndPhoto() {
        StandIns.home()
        signIn("91110007")
        callFormAtStation("Harbour")
        callFormSubmitAtLocation("By gate 3")
        assertTrue(Screen.waitFor("Request accepted", 30000))
        Screen.tap("CallFormResult_BtnBack")
        // The staff's chat notification, tapped: the activity gets its path.
        val activity = StandIns.activity()
        Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }
            .invoke(activity, Intent(activity, activity.javaClass).putExtra("path", "call4assist/livechat"))
        assertTrue(Screen.waitFor("Staff at Harbour Station have your call and are on their way.", 30000))
        Screen.type("uiCallForAssistanceChatFragment_EditText", "I am at gate 3")
        Screen.tap("uiCallForAssistanceChatFragment_SendButton")
        assertTrue(Screen.waitFor("I am at gate 3"))
        Screen.tap("uiCallForAssistanceChatFragment_SelectImageButton")
        Screen.tap("Choose from album")
        pickFromAlbum("2")
        assertTrue(Screen.waitFor("Edit photo"))
        Screen.tap("fragment_picture_upload")
        Screen.settle(3000)
        assertNotNull("the photo sent shows on the user's side", Screen.find("call_for_assistance_chat_Image_right_cardview"))
    }

    // ---- A26 photo ----------------------------------------------------------------------------

    /**
     * A26: a photo taken with the phone's camera is marked with a red stroke, put on the call form,
     * viewed, and sent with the call.
     */
    @Test
    fun photoTakenEditedViewedAndSent() {
        val activity = StandIns.home()
        signIn("91110008")
        callFormAtStation("Harbour")
        grant(Manifest.permission.CAMERA)
        Screen.tap("CallFormPage2_CameraBtn")
        Screen.settle(1500)
        Screen.tap("fragment_camera_take_photo")
        assertTrue(Screen.waitFor("Edit photo"))
        // the editor shows the camera's green picture
        val picture = (Screen.find("doodle_container") as ViewGroup).getChildAt(0)
        val drawn = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888).also { picture.draw(Canvas(it)) }
        val middle = drawn.getPixel(picture.width / 2, picture.height / 2)
        assertTrue("green: ${Integer.toHexString(middle)}", Color.green(middle) > 200 && Color.blue(middle) < 60)
        Screen.tap("picture_paint")
        Screen.tap("paint_color_red")
        Screen.draw("doodle_container")
        Screen.tap("Done")
        Screen.tap("fragment_picture_upload")
        assertTrue(Screen.waitFor("Photo selected"))
        Screen.tap("select_image_first_image")
        Screen.settle(1500)
        assertNotNull("the viewer shows the photo", (Screen.find("doodle_container") as ViewGroup).getChildAt(0))
        Screen.back(activity)
        assertTrue(Screen.waitFor("Photo selected"))
        // One photo: the second tile stays a frame to add another.
        assertFalse(Screen.find("select_image_second_delete")?.isShown ?: false)
        Screen.tap("CallFormPage2_BtnNext")
        Screen.settle(1000)
        Screen.tap("Guidance")
        Screen.tap("CallFormPage3_BtnConfirm")
        assertTrue(Screen.waitFor("Location shown in photo"))
    }
}
