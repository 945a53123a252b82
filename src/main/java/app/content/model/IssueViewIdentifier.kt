package app.content.model

/**
 * Pairs a publication id with an issue id, compared by both values.
 */
data class IssueViewIdentifier(val publicationId: Int, val issueId: Int) {}
