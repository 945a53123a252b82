/*
 * Keeps the ordered clips of one synthesis job and derives totals, completion state and neighbours
 * from them.
 */
package com.calnovo.sdk.tts.domain.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TTSAudioList(val list: MutableList<TTSAudioFile> = mutableListOf()) : Parcelable {
    /**
     * Recomputed on each read; clip durations are cached per clip, but the first read opens every
     * file.
     */
    val duration: Double
        get() = list.sumOf { it.duration }

    /**
     * An empty list counts as complete because all() is true on no elements.
     */
    val isComplete: Boolean
        get() = list.all { it.status == TTSStatus.Completed }

    val containsErrors: Boolean
        get() = list.any { it.status == TTSStatus.Errored }

    fun add(file: TTSAudioFile) {
        list.add(file)
    }

    fun add(index: Int, file: TTSAudioFile) {
        list.add(index, file)
    }

    /**
     * A null argument gives the first clip; a clip not in the list gives index -1 + 1 = 0, also
     * the first clip.
     */
    fun fileAfter(file: TTSAudioFile?): TTSAudioFile? {
        if (file == null) return list.firstOrNull()
        return list.getOrNull(list.indexOf(file) + 1)
    }

    /**
     * At index 0 the same clip comes back; an absent clip gives index -1, so getOrNull returns
     * null.
     */
    fun fileBefore(file: TTSAudioFile?): TTSAudioFile? {
        if (file == null) return list.firstOrNull()
        return list.getOrNull(list.indexOf(file).let { selectedIndex ->
            if (selectedIndex > 0) selectedIndex - 1
            else selectedIndex
        })
    }

    /**
     * Sums the clips ahead of the matching key; with no match the result is the whole list's
     * duration.
     */
    fun durationUntil(utteranceKey: String): Double {
        var duration = 0.0
        for (file in list) {
            if (file.utteranceKey == utteranceKey) {
                break
            } else {
                duration += file.duration
            }
        }
        return duration
    }

    fun clear() {
        list.clear()
    }

    operator fun get(index: Int) = list[index]

    operator fun get(utteranceKey: String) = list.find { it.utteranceKey == utteranceKey }
}
