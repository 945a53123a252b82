package app.entitlement.repository

import app.catalog.dto.ArticleDto

interface ArticlesApi {
    /**
     * Only issueId is required; the other arguments default to an empty string or zero when the
     * caller omits them.
     */
    suspend fun getArticlesContent(
        query: String = "",
        page: Int = 0,
        filter: String = "",
        pageSize: Int = 0,
        issueId: Int
    ): List<app.catalog.dto.ArticleDto>
}
