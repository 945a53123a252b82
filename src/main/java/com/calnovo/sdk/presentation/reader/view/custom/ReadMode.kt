package com.calnovo.sdk.presentation.reader.view.custom

/**
 * Enum representing the different read modes available
 */
enum class ReadMode(val value: Int) {
    /**
     * Each mode carries an explicit Int value alongside its name.
     */
    PDF(0),
    TEXT(1)
}
