/*
 * Bundle key for the author name in intents and saved state.
 */
package com.calnovo.sdk.presentation.reader.view.activity

const val EXTRA_AUTHOR = "EXTRA_AUTHOR"
