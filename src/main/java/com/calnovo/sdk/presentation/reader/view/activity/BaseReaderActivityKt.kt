/*
 * Top-level constant in this package, fixed at zero.
 */
package com.calnovo.sdk.presentation.reader.view.activity

const val DOWNLOADED_PROGRESS = 0
