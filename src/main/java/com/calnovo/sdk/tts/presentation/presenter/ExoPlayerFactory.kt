/*
 * Returns audio attributes built on each call, marking playback as media usage with music as its
 * content type.
 */
package com.calnovo.sdk.tts.presentation.presenter

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.audio.AudioAttributes

private object ExoPlayerFactory : () -> AudioAttributes {
    override operator fun invoke(): AudioAttributes {
        val builder = AudioAttributes.Builder()
        builder.setUsage(C.USAGE_MEDIA)
        builder.setContentType(C.CONTENT_TYPE_MUSIC)
        return builder.build()
    }
}
