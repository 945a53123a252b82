package com.calnovo.sdk.domain.interactor

private val TAG = BookmarkInteractorImpl::class.java.simpleName

/**
 * Delay in milliseconds, 5000 = 5 seconds.
 */
private const val BULK_DELAY: Long = 5000L

/**
 * Number of bookmarks handled per sync page.
 */
private const val SYNC_PAGE_SIZE: Int = 100
