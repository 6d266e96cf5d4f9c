package com.bramerel.barrierfree.page.utils

import android.content.Context
import android.speech.tts.TextToSpeech
import android.view.accessibility.AccessibilityManager
import java.util.Locale

/**
 * One TextToSpeech engine for the module, created by [init] (the fragment's ON_CREATE) and shut
 * down by [finish]. Speech uses the default locale, which the module sets from BFConfig.
 */
object TextToSpeechUtil {

    private var textToSpeech: TextToSpeech? = null
    private var utteranceCount = 0

    fun init(context: Context) {
        if (textToSpeech != null) return
        var engine: TextToSpeech? = null
        engine = TextToSpeech(context.applicationContext) { status ->
            if (status == TextToSpeech.SUCCESS) {
                engine?.language = Locale.getDefault()
            }
        }
        textToSpeech = engine
    }

    /**
     * The engine made by [init]; throws if init has not run.
     */
    fun getInstance(): TextToSpeech = checkNotNull(textToSpeech) { "TextToSpeechUtil.init not called" }

    /**
     * @param queueMode TextToSpeech.QUEUE_FLUSH (0) drops what is queued, QUEUE_ADD (1) appends.
     */
    fun speak(text: String, queueMode: Int) {
        val engine = textToSpeech ?: return
        engine.language = Locale.getDefault()
        // An utterance id is needed for the progress listener to be called.
        engine.speak(text, queueMode, null, "bf_utterance_${utteranceCount++}")
    }

    fun isSpeaking(): Boolean = textToSpeech?.isSpeaking == true

    fun stop() {
        textToSpeech?.stop()
    }

    fun finish() {
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        textToSpeech = null
    }
}

/**
 * Speaks text at once, cutting off anything being spoken.
 */
fun speak(text: String) = TextToSpeechUtil.speak(text, TextToSpeech.QUEUE_FLUSH)

/**
 * Speaks text after what is already queued.
 */
fun speakAdd(text: String) = TextToSpeechUtil.speak(text, TextToSpeech.QUEUE_ADD)

/**
 * Speaks the text only when no screen reader is on; with one on, the focused tip is read out by
 * the screen reader itself.
 */
fun String.speakAccessibilityOff(context: Context) {
    val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    if (!accessibilityManager.isTouchExplorationEnabled) {
        speak(this)
    }
}
