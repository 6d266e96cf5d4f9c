package com.fenbetec.socialinclusion

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.SystemClock
import android.service.notification.StatusBarNotification
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.bramerel.barrierfree.page.utils.ConvertUtil
import com.bramerel.positioning.positioning.api.BramerelFloor
import com.bramerel.positioning.positioning.api.BramerelLocation
import com.bramerel.positioning.positioning.api.BramerelPositioningClient
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import landmark.NearbyPoiUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.osgeo.proj4j.ProjCoordinate
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowTextToSpeech
import stubs.server.AdminConsole
import stubs.server.StandInServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import java.util.Locale

/**
 * The app's start (README): launches MainActivity as the launcher would, then follows the steps in the
 * file named by -Dsteps (one a line; the words are in the README's table), printing what is on screen
 * after each. It plays a phone (360x800 dp) around the app: activities the app starts of its own package are
 * launched, others (picker, speech recognizer, browser...) wait for the step that answers them or for back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp", shadows = [RunApp.NearestStreetGeocoder::class, BackCamera.Session::class, BackCamera.Reader::class])
class RunApp {
    private val app get() = RuntimeEnvironment.getApplication()

    /** An activity on the task's stack, and who started it for a result (if any). */
    private class Opened(val controller: ActivityController<out Activity>, val intent: Intent, val requester: Activity?) {
        val activity: Activity get() = controller.get()
    }

    /** An activity of another app the app started (picker, recognizer, browser, settings...). */
    private class Outside(val intent: Intent, val requester: Activity?)

    /** The system's permission prompt over an activity, waiting for grant or deny. */
    private class Prompt(val opened: Opened, val intent: Intent, val permissions: Array<String>)

    private val stack = mutableListOf<Opened>()
    private val outside = mutableListOf<Outside>()
    private var prompt: Prompt? = null
    /** The permissions the app has asked for: those its settings page switches. */
    private val asked = linkedSetOf<String>()
    private val hidden = mutableMapOf<Activity, List<View>>()
    private var clock = Duration.ZERO
    private var offline: android.net.Network? = null

    @Test
    fun run() {
        Screen.prepareDevice()
        System.getProperty("versions")?.takeIf { it.isNotBlank() }?.split(',')?.let { StandInServer.androidVersions(it[0].trim(), it[1].trim()) }
        StandIns.start()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        stack += Opened(Robolectric.buildActivity(MainActivity::class.java, launch).setup().visible(), launch, null)
        Screen.settle(2500)
        loadWebPages()
        follow()
        show("start")
        val steps = System.getProperty("steps")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() } ?: listOf("wait 8000", "shot start")
        for (line in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            step(line.substringBefore(' '), line.substringAfter(' ', ""))
            loadWebPages()
            follow()
            if (stack.isEmpty()) return println("== the app has closed")
            show(line)
        }
    }

    private fun step(word: String, rest: String) {
        prompt?.let { check(word in listOf("grant", "deny", "wait", "print", "shot")) { "the permission prompt for ${it.permissions.joinToString()} is on screen: grant or deny" } }
        when (word) {
            "tap" -> Screen.tap(rest)
            "type" -> Screen.type(rest.substringBefore(' '), rest.substringAfter(' ', ""))
            "back" -> if (outside.isEmpty()) Screen.back() else leaveOutside(outside.last(), Activity.RESULT_CANCELED, null)
            "scroll" -> Screen.scroll(rest == "up")
            "draw" -> Screen.draw(rest)
            "wait" -> Screen.settle(rest.toLongOrNull() ?: 1000)
            "print" -> {}
            "shot" -> println("screenshot: " + Screen.shot(rest.ifBlank { "screen" }).absolutePath)
            "grant", "deny" -> answerPermission(word == "grant")
            "web" -> submitWebForm(fields(rest))
            "push" -> push(fields(rest))
            "notification" -> openNotification()
            "network" -> network(rest == "on")
            "location" -> rest.split(Regex("\\s+")).let { location(it[0].toDouble(), it[1].toDouble(), it.getOrNull(2)) }
            "speech" -> answerOutside({ it.action == RecognizerIntent.ACTION_RECOGNIZE_SPEECH }, "speech recognizer") {
                Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(rest))
            }
            "album" -> answerOutside({ it.action == Intent.ACTION_PICK || it.action == Intent.ACTION_GET_CONTENT }, "photo picker") {
                Intent().setData(Screen.galleryPicture(SystemClock.uptimeMillis().toString()))
            }
            "clock" -> {
                clock += Duration.ofMinutes(rest.removePrefix("+").toLong())
                AdminConsole.clockOffset(clock)
            }
            "newdata" -> StandInServer.newData()
            else -> error("unknown step: $word $rest")
        }
        Screen.settle()
    }

    /** NAME=VALUE pairs; a value runs to the next NAME= (it may hold spaces and '='). */
    private fun fields(text: String): Map<String, String> =
        Regex("(\\S+?)=(.*?)(?=\\s+[A-Za-z_][\\w.]*=|$)").findAll(text.trim()).associate { it.groupValues[1] to it.groupValues[2] }

    // ---- activities, as the system runs them --------------------------------------------------

    /** Launches what the app started and closes what finished, until nothing changes. */
    private fun follow() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity
            if (intent != null) {
                val requestCode = stack.lastOrNull()?.let { shadowOf(it.activity).nextStartedActivityForResult?.requestCode } ?: -1
                val requester = stack.lastOrNull()?.activity?.takeIf { requestCode >= 0 }
                if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) ask(intent, requester!!) else start(intent, requester)
                continue
            }
            val done = stack.lastOrNull { it.activity.isFinishing } ?: break
            close(done)
        }
    }

    private fun start(intent: Intent, requester: Activity?) {
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let {
            android.content.ComponentName(it.packageName, it.name)
        }
        if (component?.packageName != app.packageName) {
            // the app's activity goes behind the other app's page until it answers or back is pressed
            if (outside.isEmpty()) stack.lastOrNull()?.let { it.controller.pause().stop(); hide(it.activity) }
            outside += Outside(intent, requester)
            notes += "   > the app opens outside itself: ${intent.action} ${intent.dataString ?: ""} ${intent.type ?: ""}".trimEnd()
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            val at = stack.indexOfFirst { it.activity.componentName == component }
            if (at >= 0) {
                stack.drop(at + 1).reversed().forEach { it.activity.finish(); close(it) }
                if (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                    stack[at].controller.newIntent(intent)
                    return
                }
                stack[at].activity.finish()
                close(stack[at])
            }
        }
        val below = stack.lastOrNull()?.also { it.controller.pause() }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<out Activity>
        val opened = Opened(Robolectric.buildActivity(type, intent).setup().visible(), intent, requester)
        stack += opened
        // the one below stays in sight behind a translucent activity
        val translucent = opened.activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent)).getBoolean(0, false)
        if (below != null && !translucent) {
            below.controller.stop()
            hide(below.activity)
        }
        Screen.settle()
    }

    /** A finished activity leaves: its result goes to who asked for it, and the one below shows again. */
    private fun close(done: Opened) {
        val top = done === stack.last()
        stack.remove(done)
        done.requester?.let { shadowOf(it).receiveResult(done.intent, shadowOf(done.activity).resultCode, shadowOf(done.activity).resultIntent) }
        runCatching { done.controller.pause() }
        runCatching { done.controller.stop() }
        runCatching { done.controller.destroy() }
        val below = stack.lastOrNull() ?: return
        if (top && !below.activity.isFinishing) {
            if (below.activity in hidden) {
                show(below.activity)
                below.controller.restart()
            }
            below.controller.resume()
        }
        Screen.settle()
    }

    /** The activity's windows (its own, its dialogs and sheets) leave the screen, or come back. */
    private fun hide(activity: Activity) {
        hidden[activity] = Screen.roots().filter { Screen.ownerOf(it) === activity }.onEach { it.visibility = View.INVISIBLE }
    }

    private fun show(activity: Activity) = hidden.remove(activity)?.forEach { it.visibility = View.VISIBLE }

    /** The activity of another app that the app is waiting on answers with RESULT_OK and this data. */
    private fun answerOutside(which: (Intent) -> Boolean, name: String, data: () -> Intent) =
        leaveOutside(outside.lastOrNull { which(it.intent) } ?: error("no $name is open"), Activity.RESULT_OK, data())

    /** Another app's page closes with this result; when none is left, the app's activity comes back and gets it. */
    private fun leaveOutside(page: Outside, resultCode: Int, data: Intent?) {
        outside.remove(page)
        val top = stack.lastOrNull()
        if (outside.isEmpty() && top != null) { show(top.activity); top.controller.restart() }
        page.requester?.let { shadowOf(it).receiveResult(page.intent, resultCode, data) }
        if (outside.isEmpty()) top?.controller?.resume()
    }

    // ---- the device: permissions, push, notifications, network, location ---------------------

    /** How often the user declined each permission on a prompt. */
    private val declined = mutableMapOf<String, Int>()

    /**
     * The system's permission prompt comes over the activity (pausing it). With nothing left to ask (each
     * permission held, or declined twice already, after which Android asks no more) it answers at once.
     */
    private fun ask(intent: Intent, activity: Activity) {
        val opened = stack.first { it.activity === activity }
        opened.controller.pause()
        val permissions = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES) ?: arrayOf()
        asked += permissions
        prompt = Prompt(opened, intent, permissions)
        if (permissions.all { app.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED || (declined[it] ?: 0) >= 2 }) answer()
    }

    /**
     * The user answers the permission prompt. On the app's settings page, grant or deny switches what the
     * app asked for; switched on there, the system asks for it again.
     */
    private fun answerPermission(grant: Boolean) {
        val settings = outside.lastOrNull()?.intent?.takeIf {
            it.action == android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS && it.data?.schemeSpecificPart == app.packageName
        }
        val permissions = prompt?.permissions ?: asked.toTypedArray().takeIf { settings != null } ?: error("no permission prompt is on screen")
        if (grant) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
        if (grant) declined -= permissions.toSet() else if (prompt != null) permissions.forEach { declined.merge(it, 1, Int::plus) }
        answer()
    }

    /** The prompt's answer (each permission held or not) goes back to the activity as its result, and the activity resumes. */
    private fun answer() {
        val answering = prompt ?: return
        prompt = null
        val results = answering.permissions.map { app.checkSelfPermission(it) }.toIntArray()
        val data = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, answering.permissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results)
        shadowOf(answering.opened.activity).receiveResult(answering.intent, Activity.RESULT_OK, data)
        answering.opened.controller.resume()
    }

    /** The push service hands a message with these data fields to the app's messaging service. */
    private fun push(data: Map<String, String>) {
        val found = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(found.single().serviceInfo.name) as Class<out Service>
        (Robolectric.setupService(type) as FirebaseMessagingService).onMessageReceived(RemoteMessage(data, null))
    }

    private val notifications get() = app.getSystemService(NotificationManager::class.java)
    private val seen = mutableListOf<StatusBarNotification>()

    /** A tap on the newest notification: its intent is sent; an auto-cancel one goes away. */
    private fun openNotification() {
        val newest = seen.lastOrNull { n -> notifications.activeNotifications.any { it.id == n.id && it.tag == n.tag } }
            ?: error("no notification is showing")
        newest.notification.contentIntent.send()
        if (newest.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) notifications.cancel(newest.tag, newest.id)
    }

    /** The device loses (or gets back) its network: the default network and the callbacks of those who listen. */
    private fun network(on: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val network = if (on) offline ?: return else cm.activeNetwork ?: return
        offline = if (on) null else network
        shadowOf(cm).setDefaultNetworkActive(on)
        shadowOf(cm).networkCallbacks.toList().forEach { if (on) it.onAvailable(network) else it.onLost(network) }
    }

    /** A fix of the device's location, and the same fix from the indoor positioning (with a floor: in the main building). */
    private fun location(lat: Double, lon: Double, floor: String?) {
        val lm = app.getSystemService(LocationManager::class.java)
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            shadowOf(lm).setProviderEnabled(provider, true)
            shadowOf(lm).simulateLocation(Location(provider).apply {
                latitude = lat; longitude = lon; accuracy = 5f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        }
        BramerelPositioningClient.getInstance(null, null)
            .report(BramerelLocation(lat, lon, 5f, floor?.let { NearbyPoiUtils.MAIN_BUILDING_ID }, floor?.let { BramerelFloor(it) }))
    }

    /** The device's geocoder: the street of the nearest place of the stand-in's place data. */
    @Implements(Geocoder::class)
    class NearestStreetGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
            val grid = ConvertUtil.convertLatlngToXY(ProjCoordinate(longitude, latitude))
            val zh = Locale.getDefault().language == "zh"
            val answer = URL("http://127.0.0.1:${StandIns.port}/geodata/searchNearby?x=${grid.x}&y=${grid.y}&lang=${if (zh) "zh" else "en"}").readText()
            val address = Regex("\"address\":\"([^\"]*)\"").find(answer)?.groupValues?.get(1) ?: return emptyList()
            val number = Regex("^(\\d+)\\s*(.+)$").matchEntire(address)
            return listOf(Address(Locale.getDefault()).apply {
                thoroughfare = number?.groupValues?.get(2) ?: address
                subThoroughfare = number?.groupValues?.get(1)
            })
        }
    }

    // ---- web pages, as a browser loads them -------------------------------------------------

    /** The page a web view shows: the URL it reached (data: for a page it was handed), its HTML, and its images fetched. */
    private class Page(val url: String, val html: String) {
        val images = Regex("<img[^>]*>").findAll(html).mapNotNull { tag ->
            val src = Regex("\\ssrc=\"([^\"]*)\"").find(tag.value)?.groupValues?.get(1) ?: return@mapNotNull null
            val alt = Regex("\\salt=\"([^\"]*)\"").find(tag.value)?.let { " (${it.groupValues[1]})" } ?: ""
            runCatching {
                val c = (if (url.startsWith("http")) URL(URL(url), src) else URL(src)).openConnection() as HttpURLConnection
                "$src$alt: ${c.responseCode} ${c.contentType}".also { c.disconnect() }
            }.getOrElse { "$src$alt: can't be fetched ($it)" }
        }.toList()
    }

    private val pages = mutableMapOf<WebView, Page>()
    private val loaded = mutableMapOf<WebView, String>()
    private val given = mutableMapOf<WebView, Any>()

    /** Loads the URL (or shows the page) each web view on screen was newly given, as the view would. */
    private fun loadWebPages() {
        for (web in Screen.allViews().filterIsInstance<WebView>()) {
            val data = shadowOf(web).lastLoadDataWithBaseURL?.let { it to it.data } ?: shadowOf(web).lastLoadData?.let { it to it.data }
            if (data != null && given[web] !== data.first) {
                given[web] = data.first
                pages[web] = Page("data:", data.second)
                continue
            }
            val url = shadowOf(web).lastLoadedUrl ?: continue
            if (loaded[web] == url) continue
            loaded[web] = url
            shadowOf(web).webViewClient.onPageStarted(web, url, null)
            runCatching { browse(web, url, null) }.onFailure { println("   ! the page $url can't be loaded: $it") }
        }
    }

    /**
     * Fetches a URL (posting the form when given), handing each URL a redirect goes to on to the app's
     * WebViewClient as a WebView does; the page reached is kept, unless the app took the URL over.
     */
    private fun browse(web: WebView, first: String, form: String?) {
        val client = shadowOf(web).webViewClient
        var url = first
        var body = form
        while (true) {
            val c = URL(url).openConnection() as HttpURLConnection
            c.instanceFollowRedirects = false
            if (body != null) {
                c.requestMethod = "POST"; c.doOutput = true
                c.outputStream.use { it.write(body!!.toByteArray()) }
            }
            if (c.responseCode / 100 == 3) {
                url = URL(URL(url), c.getHeaderField("Location")).toString()
                body = null
                val request = object : WebResourceRequest {
                    override fun getUrl() = Uri.parse(url)
                    override fun isForMainFrame() = true
                    override fun isRedirect() = true
                    override fun hasGesture() = false
                    override fun getMethod() = "GET"
                    override fun getRequestHeaders() = emptyMap<String, String>()
                }
                if (client.shouldOverrideUrlLoading(web, request)) return
                client.onPageStarted(web, url, null)
                continue
            }
            pages[web] = Page(url, (if (c.responseCode >= 400) c.errorStream else c.inputStream).reader().readText())
            client.onPageFinished(web, url)
            Screen.settle()
            return
        }
    }

    /** Fills the form of the page shown with these fields (the page's own values kept for the rest) and submits it. */
    private fun submitWebForm(fields: Map<String, String>) {
        val web = Screen.allViews().filterIsInstance<WebView>().lastOrNull { pages[it] != null } ?: error("no web page is on screen")
        val page = pages.getValue(web)
        val form = Regex("<form([^>]*)>(.*?)</form>", RegexOption.DOT_MATCHES_ALL).find(page.html) ?: error("the page has no form")
        fun attr(tag: String, name: String) = Regex("\\b$name=\"([^\"]*)\"").find(tag)?.groupValues?.get(1)
        val values = LinkedHashMap<String, String>()
        Regex("<input([^>]*)>").findAll(form.groupValues[2]).forEach { input ->
            attr(input.groupValues[1], "name")?.let { values[it] = unescape(attr(input.groupValues[1], "value") ?: "") }
        }
        values.putAll(fields)
        val encoded = values.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
        val action = URL(URL(page.url), unescape(attr(form.groupValues[1], "action") ?: page.url)).toString()
        if (attr(form.groupValues[1], "method").equals("post", true)) browse(web, action, encoded)
        else browse(web, action.substringBefore('?') + "?" + encoded, null)
    }

    private fun unescape(s: String) = s.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")

    // ---- what is shown after each step -------------------------------------------------------

    private var logsShown = 0
    private val notes = mutableListOf<String>()
    private var toastsShown = 0
    private val speakers = mutableListOf<TextToSpeech>()
    private val spokenShown = mutableMapOf<TextToSpeech, Int>()

    private fun show(step: String) {
        println("== after: $step")
        Screen.texts().forEach { println("   | " + it.replace("\n", "\n   | ")) }
        notes.forEach { println(it) }
        notes.clear()
        for (web in Screen.allViews().filterIsInstance<WebView>()) pages[web]?.let { page ->
            val text = page.html.replace(Regex("(?s)<(style|script|title).*?</\\1>"), " ").replace(Regex("<[^>]+>"), " ")
            println("   [web page ${page.url.substringBefore('#')}] " + unescape(text).replace(Regex("\\s+"), " ").trim())
            Regex("<input[^>]*name=\"([^\"]*)\"[^>]*>").findAll(page.html).filter { "hidden" !in it.value }
                .forEach { println("   [web field] ${it.groupValues[1]}") }
            page.images.forEach { println("   [web image] $it") }
        }
        val toasts = shadowOf(app).shownToasts
        toasts.drop(toastsShown).forEach { toast ->
            val text = org.robolectric.shadow.api.Shadow.extract<Any>(toast).let { s ->
                s.javaClass.getDeclaredField("text").apply { isAccessible = true }.get(s) as String?
            }
            println("   (toast) $text")
        }
        toastsShown = toasts.size
        ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { if (it !in speakers) speakers += it }
        for (tts in speakers) {
            val spoken = shadowOf(tts).spokenTextList
            spoken.drop(spokenShown[tts] ?: 0).forEach { println("   (spoken) $it") }
            spokenShown[tts] = spoken.size
        }
        notifications.activeNotifications.filter { n -> seen.none { it.id == n.id && it.tag == n.tag && it.notification === n.notification } }.forEach {
            seen += it
            println("   (notification) ${it.notification.extras.getCharSequence(Notification.EXTRA_TEXT)}")
        }
        prompt?.let { println("   (permission prompt) ${it.permissions.joinToString()}: grant or deny") }
        // the app's own error log lines since the last step (a failed request shows here)
        val logs = ShadowLog.getLogs()
        logs.drop(logsShown).filter { it.type >= Log.ERROR }.forEach { println("   ! ${it.tag}: ${it.msg}") }
        logsShown = logs.size
    }
}
