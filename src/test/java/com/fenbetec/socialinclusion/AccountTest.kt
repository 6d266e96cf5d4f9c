package com.fenbetec.socialinclusion

import android.app.NotificationManager
import android.webkit.WebView
import android.widget.EditText
import androidx.navigation.findNavController
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.bramerel.barrierfree.page.BarrierFreeActivity
import com.fenbetec.socialinclusion.Services.Message.MyFirebaseMessagingService
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.BookIdInfoKey
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** A27 account, A28 push notifications, A29 booking and call monitoring, A31 data-source test page, A33 in-station navigation. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * The sign-in sheet's web page as a person fills it in. Robolectric's web view loads nothing, so the page
     * the fragment loads is fetched here, and each page the view would start (redirects included) is handed
     * to the view's own WebViewClient. fill gets the page and gives the form fields to post.
     */
    private fun webPage(closeSheet: Boolean = false, fill: (String) -> String) {
        val web = Screen.find("uiUserAccessWebview_webview") as WebView
        var url = shadowOf(web).lastLoadedUrl
        var page: String
        while (true) {
            web.webViewClient.onPageStarted(web, url, null)
            val get = URL(url).openConnection() as HttpURLConnection
            get.instanceFollowRedirects = false
            if (get.responseCode != 302) {
                page = get.inputStream.reader().readText()
                break
            }
            url = get.getHeaderField("Location")
        }
        val post = URL(url.substringBefore('?')).openConnection() as HttpURLConnection
        post.instanceFollowRedirects = false
        post.doOutput = true
        post.outputStream.use { it.write(fill(page).toByteArray()) }
        // The close is tapped at once, before the page's token request can answer.
        val close = if (closeSheet) Screen.find("uiImageView_close") else null
        web.webViewClient.onPageStarted(web, post.getHeaderField("Location"), null)
        close?.performClick()
        Screen.settle(1500)
    }

    /** From the app's start to the profile form of a first sign-in. */
    private fun signIn(phone: String) {
        StandIns.home()
        Screen.tap("Register / Log in")
        webPage { "lang=en&step=signin&phone=$phone" }
    }

    private fun field(id: String, child: String = "uiComponent_FormTextFieldEditText") =
        Screen.views(Screen.find(id)!!).first { Screen.idName(it) == child } as EditText

    private fun register(name: String) {
        field("uiUserProfileForm_NameTextField").setText(name)
        Screen.tap("I have read and understood the above.")
        Screen.tap("uiUserProfileForm_ConfirmButton")
        assertTrue(Screen.waitFor("Logged in"))
        Screen.tap("OK")
    }

    private fun deleteAccount() {
        Screen.tap("uiHomeFragment_SettingsButton")
        Screen.tap("Delete account")
        Screen.tap("uiDeleteAccount_AgreeStatementView")
        Screen.tap("uiSettingsFragment_DeleteAccountButtonNextStep")
    }

    /** A27: sign in on the web page, complete the profile form, then delete the account with the texted code. */
    @Test
    fun signInRegisterThenDeleteAccount() {
        signIn("91234567")
        assertTrue(Screen.texts().toString(), Screen.texts().contains("Complete your profile"))
        register("Mary")
        assertTrue(Screen.waitFor("Hello, Mary"))

        deleteAccount()
        assertTrue(Screen.texts().contains("Delete account?"))
        Screen.tap("Delete")
        webPage { page ->
            val code = Regex("91234567: (\\d{6})").find(page)!!.groupValues[1]
            "lang=en&phone=91234567&code=$code"
        }
        assertTrue(Screen.texts().toString(), Screen.waitFor("Register / Log in"))
    }

    /** A27: the sheet closed while the signed-in page's token is still fetched leaves home showing. */
    @Test
    fun sheetClosedBeforeTheTokenArrives() {
        StandIns.home()
        Screen.tap("Register / Log in")
        webPage(closeSheet = true) { "lang=en&step=signin&phone=93456789" }
        assertTrue(Screen.texts().toString(), Screen.texts().contains("Trip Planner"))
    }

    /** A27 rules: the profile form wants a name and a card number whose check digit matches. */
    @Test
    fun profileFormRefusesMissingNameAndWrongCheckDigit() {
        signIn("92345678")
        Screen.tap("I have read and understood the above.")
        Screen.tap("uiUserProfileForm_ConfirmButton")
        assertTrue(Screen.texts().contains("Name required"))
        Screen.tap("OK")

        field("uiUserProfileForm_NameTextField").setText("Ken")
        field("uiUserProfileForm_OcotpusNumberTextField").apply { requestFocus(); setText("12345678") }
        field("uiUserProfileForm_OcotpusNumberTextField", "uiComponent_FormEditTextOctopusLastDigit").setText("5")
        Screen.settle(1000) // the form takes no second tap within half a second
        Screen.tap("uiUserProfileForm_ConfirmButton")
        assertTrue(Screen.texts().toString(), Screen.texts().contains("Invalid card number"))
        Screen.tap("OK")

        field("uiUserProfileForm_OcotpusNumberTextField", "uiComponent_FormEditTextOctopusLastDigit").setText("2")
        Screen.settle(1000)
        Screen.tap("uiUserProfileForm_ConfirmButton")
        assertTrue(Screen.waitFor("Logged in"))
    }

    /**
     * A29: after a call for assistance is sent, the monitor polls its status and the result page turns to
     * accepted when staff take it; while it is open the account cannot be deleted (A27 rule).
     */
    @Test
    fun callStatusIsWatchedAndOpenCallBlocksAccountDeletion() {
        signIn("93456789")
        register("Ann")
        Screen.tap("Call for Assistance")
        Screen.tap("CallForPage1_StationSelector")
        Screen.tap("Harbour Line")
        Screen.tap("Harbour")
        Screen.tap("CallFormPage1_BtnNext")
        Screen.tap("CallFormPage2_LocationBtn")
        Screen.tap("Concourse")
        Screen.tap("Near the ticket machines")
        Screen.tap("Confirm")
        Screen.tap("CallFormPage2_BtnNext")
        Screen.tap("Ramp")
        Screen.tap("CallFormPage3_BtnConfirm")
        assertTrue(Screen.waitFor("Harbour Station"))
        assertFalse(Screen.texts().contains("Request accepted"))
        assertTrue(Screen.texts().toString(), Screen.waitFor("Request accepted", 30000))

        Screen.tap("CallFormResult_BtnBack")
        deleteAccount()
        assertTrue(Screen.texts().contains("Account cannot be deleted"))
        assertTrue(Screen.texts().any { it.contains("an unfinished assistance request") })
    }

    /** A28: a push is shown as a system notification; tapping it opens the page its path names. */
    @Test
    fun pushIsShownAndItsTapOpensTheCallResult() {
        val home = StandIns.home()
        val context = RuntimeEnvironment.getApplication()
        // A call staff have accepted, kept as the call form keeps it.
        AppDataUtil.putString(context, BookIdInfoKey.BookId.name, "5001")
        AppDataUtil.putInt(context, BookIdInfoKey.BookIdStatus.name, 2)

        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage(mapOf("message" to "Staff are on the way", "path" to "call4assist/status/bookId=5001"), null))
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Staff are on the way", shadowOf(notification).contentText)

        // The tap starts the notification's intent: a new main page, which opens the call's result over home.
        home.finish()
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().visible()
        assertTrue(Screen.texts().toString(), Screen.waitFor("Request accepted"))
    }

    /**
     * A28 rules: a ramp push for a booking this device does not hold opens nothing; live chat pushes are not
     * shown while the chat is open.
     */
    @Test
    fun pushesOpenOnlyWhatTheDeviceHoldsAndChatPushesWaitWhileChatShows() {
        var page: MainActivity = StandIns.home()
        val context = RuntimeEnvironment.getApplication()
        AppDataUtil.putString(context, BookIdInfoKey.BookId.name, "5001")
        AppDataUtil.putInt(context, BookIdInfoKey.BookIdStatus.name, 2)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        fun push(path: String) = Robolectric.setupService(MyFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage(mapOf("message" to "News", "path" to path), null))
        fun tapLast() {
            page.finish()
            page = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notifications.allNotifications.last().contentIntent).savedIntent)
                .setup().visible().get()
            val end = System.currentTimeMillis() + 15000
            while (page.findNavController(R.id.nav_host_fragment).currentDestination?.id != R.id.homeFragment && System.currentTimeMillis() < end) Screen.settle(200)
            Screen.settle(1000)
        }

        push("ramp/status/bookId=1001")
        tapLast()
        assertEquals(R.id.homeFragment, page.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertFalse(Screen.texts().contains("Booking details"))

        push("call4assist/livechat")
        tapLast()
        assertTrue(Screen.find("uiCallForAssistanceChatFragment_EditText") != null)
        push("call4assist/livechat")
        assertEquals(2, notifications.allNotifications.size)
    }

    /** A31: the dev build's data-source test page (opened as the dev title tap opens it; this build is prod). */
    @Test
    fun dataSourceTestPageShowsServerAnswers() {
        val home = StandIns.home()
        home.findNavController(R.id.nav_host_fragment).navigate(R.id.testDataSourceFragment)
        Screen.settle()
        assertTrue(Screen.texts().contains("Data Source Test"))
        Screen.tap("Mtr Ttp Hr Station")
        assertTrue(Screen.waitFor("Harbour"))
        Screen.tap("Mtr Ttp Complete Routes")
        assertTrue(Screen.waitFor("routes"))
    }

    /** A33: home's in-station navigation opens the navigation module; its close returns to home. */
    @Test
    fun inStationNavigationOpensModuleAndReturnsOnClose() {
        // The start signs the package (Screen.prepareDevice); the module's map licence request reads the signature.
        val home = StandIns.home()
        Screen.tap("In-station Navigation")
        val started = shadowOf(home).nextStartedActivity
        assertEquals(BarrierFreeActivity::class.java.name, started.component!!.className)
        val module = Robolectric.buildActivity(BarrierFreeActivity::class.java, started).setup().visible().get()
        Screen.settle(1000)

        val back = Screen.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Back") == true }
        generateSequence(back) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        Screen.settle()
        assertTrue(module.isFinishing)
        assertFalse(home.isFinishing)
        assertTrue(Screen.texts().contains("In-station Navigation"))
    }
}
