/*
 * Turns text into synthesized audio files and reports them in reading order. recordSpeech resets
 * the shared file list and the delivered counter, then queues one synthesis per chunk. The
 * engine's callbacks update each file's status, and onUtteranceDone hands on the finished run. The
 * list and the counter are touched only under the list's lock, and onComplete runs outside it.
 */
package com.calnovo.sdk.tts.domain.interactor

import android.os.Bundle
import android.speech.tts.TextToSpeech
import com.calnovo.sdk.tts.domain.model.TTSAudioFile
import com.calnovo.sdk.tts.domain.model.TTSAudioList
import com.calnovo.sdk.tts.domain.model.TTSStatus
import com.calnovo.sdk.utils.LanguageIdentifierManager

/**
 * Reads a story aloud through Android's TextToSpeech: the text, in the language identified from
 * it, is cut into chunks the engine accepts, each synthesized to an audio file in order. Files are
 * handed on as soon as they and every file before them are ready; the last batch says so.
 */
class TTSInteractor(
    private val resourceManager: TTSInteractorResourceManager,
    private val languageIdentifierManager: LanguageIdentifierManager
) {
    private var onComplete: ((List<TTSAudioFile>, Boolean) -> Unit)? = null
    private var onError: ((Throwable) -> Unit)? = null
    private val audioList = TTSAudioList()
    /**
     * Number of files at the head of the list already passed to onComplete. recordSpeech resets it
     * to zero, and only onUtteranceDone raises it.
     */
    private var delivered = 0

    fun setOnAudioListeners(onComplete: (List<TTSAudioFile>, Boolean) -> Unit, onError: (Throwable) -> Unit) {
        this.onComplete = onComplete
        this.onError = onError
    }

    suspend fun recordSpeech(content: String) {
        // The callbacks are bound only when the engine is created here; an existing engine is
        // reused as it is.
        val tts = resourceManager.tts ?: resourceManager.createTTS(::onUtteranceStart, ::onUtteranceError, ::onUtteranceDone)
        languageIdentifierManager.identifyLanguage(content)?.takeIf { it.language != UNKNOWN_LANGUAGE }?.let { tts.language = it }
        // The hash is taken as unsigned, so names have no minus sign; the same text always yields
        // the same names.
        val prefix = "tts_${content.hashCode().toUInt()}"
        // With a limit of 10, "Hello big world" becomes "Hello big" and "world"; a single word
        // over the limit is cut to its first 10 characters.
        val files = chunks(content, TextToSpeech.getMaxSpeechInputLength()).mapIndexed { index, text ->
            TTSAudioFile("${prefix}_$index", resourceManager.outputDir, text)
        }
        synchronized(audioList) {
            audioList.list.clear()
            audioList.list.addAll(files)
            delivered = 0
        }
        if (files.isEmpty()) {
            onError?.invoke(IllegalArgumentException("Nothing to read"))
            return
        }
        files.forEach { file ->
            file.status = TTSStatus.Generating
            // A refused request is handled like an engine error. Delivery stops at the first file
            // that isn't Completed, so nothing after this file reaches onComplete.
            if (tts.synthesizeToFile(file.text, Bundle(), file.file, file.utteranceKey) != TextToSpeech.SUCCESS) {
                onUtteranceError(file.utteranceKey, null)
            }
        }
    }

    suspend fun release() {
        resourceManager.tts?.apply {
            stop()
            shutdown()
        }
        // Cleared so the next recordSpeech builds a new engine.
        resourceManager.tts = null
        synchronized(audioList) { audioList.list.forEach { it.file.delete() } }
    }

    private fun onUtteranceStart(utteranceKey: String) {
        fileOf(utteranceKey)?.status = TTSStatus.Generating
    }

    private fun onUtteranceDone(utteranceKey: String) {
        val ready = synchronized(audioList) {
            fileOf(utteranceKey)?.status = TTSStatus.Completed
            // Take three files where the second finishes first: nothing is sent. When the first
            // finishes, two files are sent with false; when the third finishes, one is sent with
            // true.
            val next = audioList.list.drop(delivered).takeWhile { it.status == TTSStatus.Completed }
            delivered += next.size
            next to (delivered == audioList.list.size)
        }
        if (ready.first.isNotEmpty()) {
            onComplete?.invoke(ready.first, ready.second)
        }
    }

    private fun onUtteranceError(utteranceKey: String, errorCode: Int?) {
        fileOf(utteranceKey)?.status = TTSStatus.Errored
        onError?.invoke(IllegalStateException("Speech synthesis failed for $utteranceKey, code $errorCode"))
    }

    /**
     * Returns null for a key that isn't in the current list, so late callbacks for a replaced list
     * change nothing.
     */
    private fun fileOf(utteranceKey: String) = synchronized(audioList) { audioList.list.firstOrNull { it.utteranceKey == utteranceKey } }

    /** Paragraphs, then sentences and words where a paragraph is longer than the engine takes. */
    private fun chunks(content: String, maxLength: Int): List<String> =
        content.split(Regex("\\n+")).map { it.trim() }.filter { it.isNotEmpty() }.flatMap { paragraph ->
            if (paragraph.length <= maxLength) listOf(paragraph)
            else paragraph.split(Regex("(?<=[.!?])\\s+|\\s+")).fold(mutableListOf<String>()) { acc, piece ->
                if (acc.isNotEmpty() && acc.last().length + piece.length + 1 <= maxLength) acc[acc.size - 1] = acc.last() + " " + piece
                else acc.add(piece.take(maxLength))
                acc
            }
        }
}
