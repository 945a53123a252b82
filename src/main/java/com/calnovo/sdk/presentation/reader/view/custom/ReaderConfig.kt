/*
 * Turns stored numbers back into reader settings: an index becomes a ReaderTheme or ReadMode by
 * enum position, and a scale factor becomes a ReaderFontSize. The extensions delegate to the
 * top-level functions and need JvmName so their JVM signatures do not clash.
 */
package com.calnovo.sdk.presentation.reader.view.custom

/**
 * An index outside 0..3 throws ArrayIndexOutOfBoundsException.
 */
fun getReaderTheme(index: Int) = ReaderTheme.values()[index]

fun getReadMode(index: Int) = ReadMode.values()[index]

@JvmName("readerThemeOf")
fun Int.getReaderTheme() = getReaderTheme(this)

@JvmName("readModeOf")
fun Int.getReadMode() = getReadMode(this)

@JvmName("readerFontSizeOf")
fun Float.getReaderFontSize() = getReaderFontSize(this)

/**
 * Matching uses exact float equality, so 1.2f finds no entry and falls back to S6 (1.19f).
 */
fun getReaderFontSize(size: Float): ReaderFontSize {
    return when {
        size == ReaderFontSize.S1.value -> ReaderFontSize.S1
        size == ReaderFontSize.S2.value -> ReaderFontSize.S2
        size == ReaderFontSize.S3.value -> ReaderFontSize.S3
        size == ReaderFontSize.S4.value -> ReaderFontSize.S4
        size == ReaderFontSize.S5.value -> ReaderFontSize.S5
        size == ReaderFontSize.S6.value -> ReaderFontSize.S6
        size == ReaderFontSize.S7.value -> ReaderFontSize.S7
        size == ReaderFontSize.S8.value -> ReaderFontSize.S8
        size == ReaderFontSize.S9.value -> ReaderFontSize.S9
        size == ReaderFontSize.S10.value -> ReaderFontSize.S10
        size == ReaderFontSize.S11.value -> ReaderFontSize.S11
        else -> ReaderFontSize.S6
    }
}
