/*
 * Describes one synthesized clip by its key, its output folder, its source text and a mutable
 * generation status.
 */
package com.calnovo.sdk.tts.domain.model

import android.media.MediaMetadataRetriever
import android.os.Parcelable
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import java.io.File

@Parcelize
data class TTSAudioFile(
    val utteranceKey: String,
    private val outputDir: File,
    val text: String,
    var status: TTSStatus = TTSStatus.Pending
) : Parcelable {

    /**
     * Lazy derived values are skipped by Parcelize, so they are computed again after unparceling.
     */
    @IgnoredOnParcel
    val position by lazy {
        // Parses the last underscore-separated segment, so "intro_3" gives 3; a non-numeric tail
        // throws NumberFormatException.
        utteranceKey.split("_").last().toInt()
    }

    @IgnoredOnParcel
    val file by lazy {
        File(outputDir, "$utteranceKey.mp3")
    }

    @IgnoredOnParcel
    val duration by lazy {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(file.absolutePath)
        // The metadata value is the duration in milliseconds as text, read from the mp3 file on
        // first access.
        val durationString: String = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        durationString.toDouble().also {
            retriever.release()
        }
    }
}
