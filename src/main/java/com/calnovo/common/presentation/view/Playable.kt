/*
 * Contract for anything that can be started with play and halted with stop.
 */
package com.calnovo.common.presentation.view

interface Playable {
    fun play()
    fun stop()
}
