package com.fenbetec.socialinclusion

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** What a person sees and does on the running app: every window's views, taps, typing, waiting. */
object Screen {
    /** What a real device has and Robolectric's doesn't: an ANDROID_ID. */
    fun prepareDevice() {
        val resolver = org.robolectric.RuntimeEnvironment.getApplication().contentResolver
        android.provider.Settings.Secure.putString(resolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    /** Root views of every window on screen (activity, dialogs, bottom sheets), oldest first. */
    fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(instance) as List<View>).filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }
    }

    fun views(root: View = roots().last()): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun allViews(): List<View> = roots().flatMap { views(it) }

    fun texts(): List<String> = allViews().mapNotNull { (it as? TextView)?.text?.toString() }.filter { it.isNotBlank() }

    fun idName(v: View): String? =
        if (v.id == View.NO_ID) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    /** A view by its id name or its text, looked for in the top window first. */
    fun find(target: String): View? {
        for (root in roots().reversed()) {
            val vs = views(root)
            vs.firstOrNull { idName(it) == target }?.let { return it }
            vs.firstOrNull { (it as? TextView)?.text?.toString()?.trim() == target }?.let { return it }
            vs.firstOrNull { it.contentDescription?.toString() == target }?.let { return it }
        }
        return null
    }

    fun tap(target: String) {
        var v: View? = find(target) ?: error("nothing on screen is '$target': ${texts()}")
        while (v != null && !v.isClickable) v = v.parent as? View
        (v ?: find(target)!!).performClick()
        settle()
    }

    fun type(target: String, text: String) {
        val v = find(target) as? EditText ?: error("no text field '$target'")
        v.requestFocus()
        v.setText(text)
        settle()
    }

    /** Lets the main looper and background work run for the given time of real and app time. */
    fun settle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits until a text shows (or the time runs out); true when it showed. */
    fun waitFor(text: String, millis: Long = 15000): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            if (texts().any { it.contains(text) }) return true
            settle(200)
        }
        return false
    }

    fun back(activity: Activity) {
        activity.onBackPressed()
        settle()
    }

    fun shot(name: String): File {
        val root = roots().first()
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        for (r in roots()) {
            val at = IntArray(2).also { r.getLocationOnScreen(it) }
            canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); r.draw(canvas); canvas.restore()
        }
        val out = File("target/screenshots/$name.png").apply { parentFile!!.mkdirs() }
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}
