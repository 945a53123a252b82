/*
 * Builds an Android TextToSpeech engine and suspends the caller until the engine's init callback
 * reports success or failure. The engine is kept in `tts`, and UtteranceInitListener reads it back
 * from there to resume the coroutine. Utterance start, done and error events are forwarded to the
 * three caller lambdas through a progress listener attached right after construction.
 */
package com.calnovo.sdk.tts.domain.interactor

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import java.io.File
import kotlin.coroutines.suspendCoroutine

const val UNKNOWN_LANGUAGE = "und"

class TTSInteractorResourceManager (
    private val context: Context
) {

    /**
     * Resolved from the context on first access, then cached for this manager's lifetime.
     */
    val outputDir: File by lazy { context.externalCacheDir }

    internal var tts: TextToSpeech? = null

    suspend fun createTTS(
        onUtteranceStart: (String) -> Unit,
        onUtteranceError: (String, Int?) -> Unit,
        onUtteranceDone: (String) -> Unit
    ): TextToSpeech =
        suspendCoroutine { continuation ->
            tts = TextToSpeech(
                context,
                UtteranceInitListener(
                    continuation,
                    this,
                    onUtteranceDone,
                    onUtteranceError,
                    onUtteranceStart
                )
            )
            // Registered on the engine just created; the error overloads differ only in whether a
            // numeric code is forwarded or null.
            tts!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(id: String) {
                    onUtteranceStart(id)
                }

                override fun onDone(id: String) {
                    onUtteranceDone(id)
                }

                override fun onError(id: String) {
                    onUtteranceError(id, null)
                }

                override fun onError(id: String, errorCode: Int) {
                    onUtteranceError(id, errorCode)
                }
            })
        }
}
