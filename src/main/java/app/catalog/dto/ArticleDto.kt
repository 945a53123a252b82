/*
 * Holds one article for the explore lists and renames constructor parameters into the properties
 * the story view reads; subtitle is never null and section is always null.
 */
package app.catalog.dto

/**
 * One article for the explore lists, built from a compact-list item or a latest-news entry. The
 * constructor takes the source's names; NewsstandsConverter reads the story view's names.
 */
class ArticleDto(
    val id: Int = 0,
    val title: String? = null,
    subtitle: String? = null,
    image: String? = null,
    section: ArticleSectionDto? = null,
    url: String? = null,
    val author: String? = null,
    val category: String? = null,
    modificationDate: Long? = null,
    val publicationDate: Long? = null,
    val excerpt: String? = null,
    val readingTime: Int? = null
) {
    /** Latest-news entries carry no subtitle; the story view shows none. */
    val subtitle: String = subtitle ?: ""
    /**
     * Parameters without val exist only in the constructor, so these renamed properties are the
     * only way to read those values.
     */
    val thumbnail: String? = image
    val relatedIssue: ArticleSectionDto? = section
    val contentUrl: String? = url
    val modifiedDate: Long? = modificationDate

    /** No source names a section for the article, so the story view shows none. */
    val section: String? = null
}
