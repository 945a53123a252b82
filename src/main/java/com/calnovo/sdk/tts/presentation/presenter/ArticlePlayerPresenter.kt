package com.calnovo.sdk.tts.presentation.presenter

/**
 * Volume levels as fractions of full: 0 is silent, 0.2 is one fifth.
 */
const val NO_VOLUME = 0F
const val LOWER_VOLUME = 0.2F
const val PLAYBACK_POSITION_REFRESH_INTERVAL_MS = 1000L
