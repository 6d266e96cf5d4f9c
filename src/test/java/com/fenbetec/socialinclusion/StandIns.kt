package com.fenbetec.socialinclusion

import android.app.Activity
import com.fenbetec.socialinclusion.Utils.AppApiUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import stubs.server.StandInServer

/**
 * The stand-in servers for a test run, on the port config/LSConfig.properties names (STANDIN_PORT and a
 * settings file named by LSCONFIG_SETTINGS let a second run use another port), and the app's start.
 */
object StandIns {
    val port: Int = System.getenv("STANDIN_PORT")?.toIntOrNull() ?: 18080
    private var server: StandInServer? = null

    fun start() {
        if (server == null) {
            server = StandInServer.start(port)
            Runtime.getRuntime().addShutdownHook(Thread { server?.stop() })
        }
    }

    /** The app launched last; the next launch closes it, so one runs at a time as on a device. */
    private var running: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    /** Launches MainActivity as the launcher does and lets the startup sync reach the welcome page. */
    fun launch(): MainActivity {
        Screen.prepareDevice()
        // The double-tap guard keeps the last tap's clock time across tests, and each test's clock
        // starts again at 0, so the first taps of a test would be taken for double taps.
        AppApiUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        start()
        // Its pages would still observe the app's shared state (e.g. the planner's chosen stations).
        running?.let { runCatching { it.pause().stop().destroy() } }
        running = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val activity = running!!.get()
        assertTrue("welcome page: ${Screen.texts()}", Screen.waitFor("Personal Information Collection Statement"))
        return activity
    }

    /** Launches the app and accepts the terms, as a first-time user does, up to home. */
    fun home(): MainActivity {
        val activity = launch()
        Screen.tap("uiSplashFragment_StartButton")
        assertTrue("home: ${Screen.texts()}", Screen.waitFor("Trip Planner"))
        return activity
    }

    fun activity(): Activity = MainActivity.self!!

    /** Rebuilds the running app's page, as a rotation does. */
    fun recreate() {
        running!!.recreate()
    }
}
