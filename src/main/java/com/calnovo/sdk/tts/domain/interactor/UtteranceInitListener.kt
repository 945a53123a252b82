/*
 * Bridges the TextToSpeech init callback to the coroutine suspended in
 * TTSInteractorResourceManager.createTTS.
 */
package com.calnovo.sdk.tts.domain.interactor

import android.speech.tts.TextToSpeech
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UtteranceInitListener(
    private val continuation: Continuation<TextToSpeech>,
    private val manager: TTSInteractorResourceManager,
    private val onUtteranceDone: (String) -> Unit,
    private val onUtteranceError: (String, Int?) -> Unit,
    private val onUtteranceStart: (String) -> Unit
) : TextToSpeech.OnInitListener {

    override fun onInit(status: Int) {
        // Only SUCCESS hands back the engine; any other status fails the coroutine with a bare
        // Exception, so callers receive no status code.
        when (status) {
            TextToSpeech.SUCCESS -> continuation.resume(manager.tts!!)
            else -> continuation.resumeWithException(Exception())
        }
    }
}
