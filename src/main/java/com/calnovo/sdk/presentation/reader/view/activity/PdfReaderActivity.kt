package com.calnovo.sdk.presentation.reader.view.activity

/**
 * Intent key carrying the orientation the reader was last shown in.
 */
const val EXTRA_LAST_ORIENTATION = "extra_last_orientation"

private val TAG = PdfReaderActivity::class.java.simpleName
