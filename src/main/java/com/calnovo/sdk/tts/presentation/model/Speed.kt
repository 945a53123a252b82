/*
 * Playback rates 0.5, 1.0 and 1.5; getNext cycles Normal, Fast, Slow, then Normal again.
 */
package com.calnovo.sdk.tts.presentation.model

sealed class Speed(val speed: Float) {
    object Normal : Speed(1.0F)
    object Fast : Speed(1.5F)
    object Slow : Speed(0.5F)

    fun getNext(): Speed = when (this) {
        is Normal -> Fast
        is Fast -> Slow
        is Slow -> Normal
    }
}
