/*
 * Exposes a compact-list item's root and parent under publication and issue names; each getter
 * returns its field unchanged.
 */
package app.catalog.dto

/**
 * Where a featured article belongs: the compact-list item's root is its publication and its
 * parent the issue.
 */
data class ArticleSectionDto(
    val rootId: Int,
    val rootTitle: String?,
    val parentId: Int,
    val parentTitle: String?
) {
    val publicationId: Int get() = rootId
    val publicationName: String? get() = rootTitle
    val issueId: Int get() = parentId
    val issueName: String? get() = parentTitle
}
