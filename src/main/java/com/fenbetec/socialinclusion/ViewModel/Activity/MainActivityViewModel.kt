/*
 * Keeps a text-to-speech engine and an activity-result launcher handed in by the activity, then
 * uses them to start speech recognition and to speak text. initSpeechRecognizer must run, and its
 * launched job must complete, before either other method is called. Both fields are lateinit and
 * are read without checks, so an earlier call throws UninitializedPropertyAccessException.
 */
package com.fenbetec.socialinclusion.ViewModel.Activity

import android.content.Intent
import android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH
import android.speech.RecognizerIntent.EXTRA_LANGUAGE
import android.speech.RecognizerIntent.EXTRA_LANGUAGE_MODEL
import android.speech.RecognizerIntent.EXTRA_PROMPT
import android.speech.RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
import android.speech.tts.TextToSpeech
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.viewModelScope
import com.fenbetec.socialinclusion.ViewModel.BaseActivityViewModel
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainActivityViewModel : BaseActivityViewModel() {

    private lateinit var textToSpeechEngine : TextToSpeech
    private lateinit var startForResult: ActivityResultLauncher<Intent>

    fun initSpeechRecognizer(engine: TextToSpeech, launcher: ActivityResultLauncher<Intent>): Job {
        return viewModelScope.launch {
            textToSpeechEngine = engine
            startForResult = launcher
        }
    }

    /**
     * Builds a free-form recognition intent whose prompt is the language's display name. For
     * example, "en_US" becomes the tag "en-US" and then "English" in the device's default locale.
     * Recognized text comes back through the launcher's callback, not from this method.
     */
    fun displaySpeechRecognizer(languageCode: String) {
        startForResult.launch(Intent(ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(EXTRA_LANGUAGE_MODEL, LANGUAGE_MODEL_FREE_FORM)
            putExtra(EXTRA_LANGUAGE, languageCode)
            putExtra(EXTRA_PROMPT, Locale.forLanguageTag(languageCode.replace('_', '-')).displayLanguage)
        })
    }

    /**
     * QUEUE_FLUSH drops any utterance still queued or playing, so only the latest text is heard.
     */
    fun startSpeechRecognizer(text: String): Job {
        return viewModelScope.launch {
            // 使用TTS说话
            textToSpeechEngine.speak(text, TextToSpeech.QUEUE_FLUSH, null, "")
        }
    }
}
