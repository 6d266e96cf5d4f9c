package com.fenbetec.socialinclusion

import android.app.Activity
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** What a person sees and does on the running app: every window's views, taps, typing, waiting. */
object Screen {
    /**
     * What a real device has for an installed app and Robolectric's doesn't: an ANDROID_ID, the package's
     * signing certificate, and the manifest's normal (install-time) permissions granted.
     */
    fun prepareDevice() {
        val app = RuntimeEnvironment.getApplication()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.signatures = arrayOf(Signature("0a1b2c3d"))
        shadowOf(app).grantPermissions(*info.requestedPermissions.orEmpty().filter { it in NORMAL_PERMISSIONS }.toTypedArray())
    }

    /** A picture in the device's gallery (a small solid blue image) under this content URI id, as the photo picker returns it. */
    fun galleryPicture(id: String): android.net.Uri {
        val image = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.BLUE) }
        val bytes = java.io.ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = android.net.Uri.parse("content://media/external/images/media/$id")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { java.io.ByteArrayInputStream(bytes) }
        return uri
    }

    /** The platform's normal permissions (granted at install) among those apps commonly ask for; Robolectric lists only the dangerous ones. */
    private val NORMAL_PERMISSIONS = listOf("INTERNET", "ACCESS_NETWORK_STATE", "ACCESS_WIFI_STATE", "CHANGE_WIFI_STATE",
        "RECEIVE_BOOT_COMPLETED", "VIBRATE", "WAKE_LOCK", "FOREGROUND_SERVICE", "BLUETOOTH").map { "android.permission.$it" }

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

    /** Texts on screen: each TextView's, then the texts and content descriptions of Compose screens. */
    fun texts(): List<String> = (allViews().mapNotNull { (it as? TextView)?.text?.toString() } + nodes().flatMap { labels(it) })
        .filter { it.isNotBlank() }

    private fun composeRoots(v: View): List<ViewRootForTest> = when (v) {
        is ViewRootForTest -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The semantics nodes of the Compose screens on screen, top window last. */
    @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
    fun nodes(): List<SemanticsNode> = roots().flatMap { composeRoots(it) }.flatMap {
        it.measureAndLayoutForTest()
        it.semanticsOwner.getAllSemanticsNodes(false)
    }

    fun labels(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)

    /** The Compose node showing the label (the last one, top window first), or its nearest ancestor with the action. */
    private fun <T> composeTarget(label: String, action: androidx.compose.ui.semantics.SemanticsPropertyKey<T>): SemanticsNode? =
        nodes().filter { label in labels(it) }.reversed().firstNotNullOfOrNull { n ->
            generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(action) != null }
        }

    fun idName(v: View): String? =
        if (v.id == View.NO_ID || v.id ushr 24 == 0) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    /** A view by its id name (ID#N: the Nth with that id) or its text, looked for in the top window first. */
    fun find(target: String): View? {
        Regex("(.+)#(\\d+)").matchEntire(target)?.let { m ->
            return roots().reversed().flatMap { views(it) }.filter { idName(it) == m.groupValues[1] }.getOrNull(m.groupValues[2].toInt() - 1)
        }
        for (root in roots().reversed()) {
            val vs = views(root)
            vs.firstOrNull { idName(it) == target }?.let { return it }
            // a text shown, before a field holding what was typed
            vs.sortedBy { it is EditText }.firstOrNull { (it as? TextView)?.text?.toString()?.trim() == target }?.let { return it }
            vs.firstOrNull { it.contentDescription?.toString() == target }?.let { return it }
        }
        return null
    }

    /** Taps a view (or else a Compose node) by its id name, text or content description. */
    fun tap(target: String) {
        var v: View? = find(target)
        if (v == null) {
            val node = composeTarget(target, SemanticsActions.OnClick) ?: error("nothing on screen is '$target': ${texts()}")
            node.config[SemanticsActions.OnClick].action!!.invoke()
            return settle()
        }
        while (v != null && !v.isClickable) v = v.parent as? View
        (v ?: find(target)!!).performClick()
        settle()
    }

    /**
     * Types into a text field: a view by its id name, or a Compose field by its label, placeholder or text.
     * A text ending in the two characters \n runs the field's IME action (search, done...) as Enter does.
     */
    fun type(target: String, typed: String) {
        val enter = typed.endsWith("\\n")
        val text = typed.removeSuffix("\\n")
        val v = find(target) as? EditText
        if (v != null) {
            v.requestFocus()
            v.setText(text)
            if (enter) v.onEditorAction((v.imeOptions and EditorInfo.IME_MASK_ACTION).takeIf { it != 0 } ?: EditorInfo.IME_ACTION_DONE)
        } else {
            val node = composeTarget(target, SemanticsActions.SetText) ?: error("no text field '$target'")
            node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            if (enter) {
                settle()
                nodes().first { it.id == node.id }.config[SemanticsActions.OnImeAction].action!!.invoke()
            }
        }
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

    /** The back key on the top window: a dialog or bottom sheet first, else the activity on top. */
    fun back() {
        val window = roots().last().let { root -> root.javaClass.getDeclaredField("mWindow").apply { isAccessible = true }.get(root) as android.view.Window }
        var target: Any? = window.callback
        while (target is androidx.appcompat.view.WindowCallbackWrapper) target = target.wrapped
        when (target) {
            is android.app.Dialog -> target.onBackPressed()
            is Activity -> target.onBackPressed()
            else -> error("the top window takes no back: $target")
        }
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
