package com.calnovo.sdk.presentation.reader.view.activity

/**
 * Marks that no last-read page is stored for an issue.
 */
const val INVALID_LAST_PAGE_READ = -1
