package app.entitlement.repository

import app.catalog.dto.ArticleDto

interface ArticlesApi {
    /**
     * Every argument defaults to an empty string or zero when the caller omits it; latest news
     * passes only the feed's URL and the page size.
     */
    suspend fun getArticlesContent(
        issuesLibrary: String = "",
        issueId: Int = 0,
        section: String = "",
        page: Int = 0,
        pageSize: Int = 0
    ): List<app.catalog.dto.ArticleDto>
}
