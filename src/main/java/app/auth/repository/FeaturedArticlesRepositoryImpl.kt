/*
 * Fetches one page of a directory's compact feed from the catalog API and maps each feed item into
 * an article with a four-field section. Callers of the articles interface therefore get plain
 * article objects instead of feed items.
 */
package app.auth.repository

import app.catalog.dto.ArticleDto
import app.catalog.dto.ArticleSectionDto
import app.catalog.dto.FeedItem
import app.entitlement.repository.ArticlesApi
import app.entitlement.repository.CatalogApi

class FeaturedArticlesRepositoryImpl(
    private val newsstandsApiRepository: CatalogApi
) : ArticlesApi {

    /**
     * Only top-level items are mapped; any nested payload inside an item is not read.
     */
    private fun transformToArticlesDto(feed: FeedItem<List<FeedItem<Any>>>): List<ArticleDto> = feed.items.map {
        ArticleDto(
            id = it.id,
            title = it.title,
            subtitle = it.subtitle,
            image = it.image,
            section = ArticleSectionDto(
                rootId = it.rootId,
                rootTitle = it.rootTitle,
                parentId = it.parentId,
                parentTitle = it.parentTitle
            )
        )
    }

    /**
     * The token is not passed on; only directory, locale, page and page size reach the catalog
     * call.
     */
    override suspend fun getArticlesContent(
        token: String, directoryId: Int, locale: String, page: Int, pageSize: Int
    ): List<ArticleDto> = transformToArticlesDto(
        feed = newsstandsApiRepository.getCompactList(directoryId, locale, page, pageSize)
    )
}
