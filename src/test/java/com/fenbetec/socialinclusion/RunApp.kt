package com.fenbetec.socialinclusion

import android.content.Intent
import android.util.Log
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * The app's start (README): launches MainActivity as the launcher would, then follows the steps in the
 * file named by -Dsteps (one a line), printing what is on screen after each:
 *   tap TEXT|ID   type ID TEXT   back   wait [MS]   print   shot NAME   # comment
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {
    @Test
    fun run() {
        Screen.prepareDevice()
        StandIns.start()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().visible().get()
        Screen.settle(2500)
        show("start")
        val steps = System.getProperty("steps")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() } ?: listOf("wait 8000", "shot start")
        for (line in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            val word = line.substringBefore(' ')
            val rest = line.substringAfter(' ', "")
            when (word) {
                "tap" -> Screen.tap(rest)
                "type" -> Screen.type(rest.substringBefore(' '), rest.substringAfter(' ', ""))
                "back" -> Screen.back(activity)
                "wait" -> Screen.settle(rest.toLongOrNull() ?: 1000)
                "print" -> {}
                "shot" -> println("screenshot: " + Screen.shot(rest.ifBlank { "screen" }).absolutePath)
                else -> error("unknown step: $line")
            }
            show(line)
        }
    }

    private var logsShown = 0

    private fun show(step: String) {
        println("== after: $step")
        Screen.texts().forEach { println("   | $it") }
        // the app's own error log lines since the last step (a failed request shows here)
        val logs = ShadowLog.getLogs()
        logs.drop(logsShown).filter { it.type >= Log.ERROR }.forEach { println("   ! ${it.tag}: ${it.msg}") }
        logsShown = logs.size
    }
}
