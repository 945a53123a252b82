/*
 * Parcelable singleton states of a clip; TTSAudioList checks Completed and Errored for its
 * summaries.
 */
package com.calnovo.sdk.tts.domain.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class TTSStatus : Parcelable {

    @Parcelize
    object Pending : TTSStatus()

    @Parcelize
    object Generating : TTSStatus()

    @Parcelize
    object Completed : TTSStatus()

    @Parcelize
    object Errored : TTSStatus()
}
