/*
 * Defines how a page of articles is loaded for a section, and how article clicks and screen views
 * are reported to analytics, with paging set by page number and page size.
 */
package app.domain.interactor

import app.catalog.dto.ArticleDto

interface FeaturedArticlesInteractor {

    suspend fun getArticlesContent(section: String, page: Int, pageSize: Int): List<ArticleDto>

    fun trackClickOnArticle(
        publicationId: String,
        issueId: String,
        articleId: String,
        position: Int,
        section: String,
        screen: String
    )

    fun trackClickOnLatestNewsArticle(articlePosition: String)

    fun trackLatestNewsScreen()

    fun trackScreen(section: String)
}
