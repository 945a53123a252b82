/*
 * Reader color themes, where each value equals the enum position.
 */
package com.calnovo.sdk.presentation.reader.view.custom

enum class ReaderTheme(val value: Int) {
    LIGHT(0),
    SEPIA(1),
    GREY(2),
    DARK(3)
}
