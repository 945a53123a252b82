package com.calnovo.sdk.utils

/** An issue named by its own id and its publication's id (issue id first). */
data class IssueIdentifier(val issueId: Int, val publicationId: Int)
