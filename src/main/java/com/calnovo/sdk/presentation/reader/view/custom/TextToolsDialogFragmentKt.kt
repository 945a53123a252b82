/*
 * Private constants for the text tools dialog: margin, brightness, dim amount.
 */
@file:JvmName("TextToolsDialogFragmentKt")

package com.calnovo.sdk.presentation.reader.view.custom

private const val BOTTOM_MARGIN = 110
private const val DEFAULT_BRIGHTNESS_VALUE = 125
private const val DIM_OVERLAY = 0F
