package com.calnovo.baseapplication.common.domain.model

/** Names one issue of one publication. */
data class IssueKey(val publicationId: Int, val issueId: Int)
