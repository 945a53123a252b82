/*
 * A suspend function object used as a withContext block. When invoked, it ignores its scope and
 * passes the given deleted issues to ContentManager.notifyExpiredIssuesDeleted.
 */
package com.calnovo.sdk

import com.calnovo.sdk.data.database.entity.IssuesTable as SyncIssue
import kotlinx.coroutines.CoroutineScope

internal class ExpiredIssuesCleanup constructor(
    private val issues: List<SyncIssue>,
    private val manager: ContentManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.notifyExpiredIssuesDeleted(issues)
    }
}
