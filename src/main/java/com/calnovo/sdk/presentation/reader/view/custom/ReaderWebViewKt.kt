/*
 * Shared constants for the reader web view: a log tag, URL prefixes, inline CSS for each reader
 * theme and a two-word limit.
 */
@file:JvmName("ReaderWebViewKt")

package com.calnovo.sdk.presentation.reader.view.custom

/**
 * Uses the fully qualified class name, package included.
 */
internal val TAG: String = ReaderWebView::class.java.name

private const val IMG_SCHEME = "calnovo-reader://imageClicked"
private const val HTTP_SCHEME = "http"
private const val MAILTO_SCHEME = "mailto"
internal const val LIGHT_MODE_STYLE = ""
internal const val SEPIA_MODE_STYLE = "background-color:#f7f1e5;color:#4c331f;"
internal const val GREY_MODE_STYLE = "background-color:#3B3B3B;color:#F7F7F7;"
internal const val DARK_MODE_STYLE = "background-color:#000000;color:#ffffff;"
internal const val MAX_WORDS_WIKI = 2
