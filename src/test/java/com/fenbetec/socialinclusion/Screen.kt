package com.fenbetec.socialinclusion

import android.app.Activity
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.SurfaceTexture
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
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
     * signing certificate, the manifest's normal (install-time) permissions granted, and a back camera.
     */
    fun prepareDevice() {
        val app = RuntimeEnvironment.getApplication()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.signatures = arrayOf(Signature("0a1b2c3d"))
        shadowOf(app).grantPermissions(*info.requestedPermissions.orEmpty().filter { it in NORMAL_PERMISSIONS }.toTypedArray())
        BackCamera.install()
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

    /** The semantics nodes of the Compose screens in these windows (all on screen by default), top window last. */
    @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
    fun nodes(windows: List<View> = roots()): List<SemanticsNode> = windows.flatMap { composeRoots(it) }.flatMap {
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

    /** Taps a view (or else a Compose node) by its id name, text or content description; a disabled one is not clicked. */
    fun tap(target: String) {
        var v: View? = find(target)
        if (v == null) {
            val node = composeTarget(target, SemanticsActions.OnClick) ?: error("nothing on screen is '$target': ${texts()}")
            if (SemanticsProperties.Disabled in node.config) return println("   '$target' is disabled")
            node.config[SemanticsActions.OnClick].action!!.invoke()
            return settle(TAP_PACE)
        }
        while (v != null && !v.isClickable) v = v.parent as? View
        v = v ?: find(target)!!
        if (!v.isEnabled) return println("   '$target' is disabled")
        v.performClick()
        settle(TAP_PACE)
    }

    /** A person's next tap comes no sooner than this after one (the app drops taps within 500 ms of the last). */
    private const val TAP_PACE = 500L

    /** A finger stroke across the view with this id name: down, a few moves, up (as on a drawing surface). */
    fun draw(target: String) {
        val v = find(target) ?: error("nothing on screen is '$target'")
        val down = SystemClock.uptimeMillis()
        for (i in 0..4) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 4 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, v.width * (0.2f + 0.15f * i), v.height * (0.3f + 0.1f * i), 0)
            v.dispatchTouchEvent(e)
            e.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        settle()
    }

    /**
     * Scrolls the top window's largest scrolling list or page by about its height (down, or up): a
     * Compose node that can scroll that way, else a view.
     */
    fun scroll(up: Boolean) {
        val dir = if (up) -1 else 1
        val root = roots().last()
        val node = nodes(listOf(root)).filter { n ->
            val range = n.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
            SemanticsActions.ScrollBy in n.config && range != null && if (up) range.value() > 0 else range.value() < range.maxValue()
        }.maxByOrNull { it.size.height.toLong() * it.size.width }
        if (node != null) {
            node.config[SemanticsActions.ScrollBy].action!!.invoke(0f, dir * node.size.height * 0.8f)
            return settle()
        }
        val v = views(root).filter { it.canScrollVertically(dir) && it !is ViewRootForTest }.maxByOrNull { it.height.toLong() * it.width }
            ?: return println("   nothing on screen scrolls ${if (up) "up" else "down"}")
        val by = (dir * v.height * 0.8f).toInt()
        if (v is AbsListView) v.scrollListBy(by) else v.scrollBy(0, by)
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

    /**
     * Moves the app's clock on by the given time, 50 ms at a time, running the main looper and a frame at
     * each step, while background work gets at least as much real time (more on a busy machine).
     */
    fun settle(millis: Long = 300) {
        val start = System.currentTimeMillis()
        var passed = 0L
        while (passed < millis) {
            val step = minOf(50L, millis - passed)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            passed += step
            frame()
            val ahead = start + passed - System.currentTimeMillis()
            if (ahead > 0) Thread.sleep(ahead)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val attachInfo = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }
    private val drawingTime = Class.forName("android.view.View\$AttachInfo").getDeclaredField("mDrawingTime").apply { isAccessible = true }
    private val groupFlags = ViewGroup::class.java.getDeclaredField("mGroupFlags").apply { isAccessible = true }
    private const val FLAG_RUN_ANIMATION = 0x8

    /**
     * A frame of the device: windows with a view animation under way or about to start (a list's
     * layout animation) are drawn at the app's time, so animations start and run as a device's frames
     * would make them (Robolectric draws no frames of its own), and TextureViews get their surface.
     */
    private fun frame() {
        for (root in roots()) {
            val shown = views(root)
            // a TextureView gets its surface at its first (hardware) draw
            for (t in shown.filterIsInstance<TextureView>().filter { !it.isAvailable && it.width > 0 && it.height > 0 }) {
                t.setSurfaceTexture(SurfaceTexture(false))
                t.surfaceTextureListener?.onSurfaceTextureAvailable(t.surfaceTexture!!, t.width, t.height)
            }
            val animating = shown.any { v ->
                v.animation?.hasEnded() == false || (v is ViewGroup && v.layoutAnimation != null && (groupFlags.getInt(v) and FLAG_RUN_ANIMATION) != 0)
            }
            if (animating && root.width > 0 && root.height > 0) drawAtNow(root, Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        }
    }

    private fun drawAtNow(root: View, canvas: Canvas) {
        attachInfo.get(root)?.let { drawingTime.setLong(it, SystemClock.uptimeMillis()) }
        root.draw(canvas)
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

    /** What takes a window's keys: its dialog (or bottom sheet) or activity. */
    private fun windowCallback(root: View): Any? {
        val window = root.javaClass.getDeclaredField("mWindow").apply { isAccessible = true }.get(root) as android.view.Window
        var target: Any? = window.callback
        while (target is androidx.appcompat.view.WindowCallbackWrapper) target = target.wrapped
        return target
    }

    /** The activity a window belongs to: the activity itself, or the owner of its dialog. */
    fun ownerOf(root: View): Activity? = when (val target = windowCallback(root)) {
        is Activity -> target
        is android.app.Dialog -> generateSequence(target.context) { (it as? android.content.ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()
        else -> null
    }

    /** The back key on the top window: a dialog or bottom sheet first, else the activity on top. */
    fun back() {
        when (val target = windowCallback(roots().last())) {
            is android.app.Dialog -> target.onBackPressed()
            is Activity -> target.onBackPressed()
            else -> error("the top window takes no back: $target")
        }
        settle()
    }

    /** Saves what the screen shows now (animations under way at their current point) as target/screenshots/NAME.png. */
    fun shot(name: String): File {
        val root = roots().first()
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        for (r in roots()) {
            val at = IntArray(2).also { r.getLocationOnScreen(it) }
            canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); drawAtNow(r, canvas); canvas.restore()
        }
        val out = File("target/screenshots/$name.png").apply { parentFile!!.mkdirs() }
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}
