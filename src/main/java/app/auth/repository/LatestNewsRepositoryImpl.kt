/*
 * Loads the latest news list from the Zenith latest-news service. Each entry becomes an article
 * with title, image source, link, author, category and both dates.
 */
package app.auth.repository

import app.catalog.dto.ArticleDto
import app.catalog.dto.LatestsNewsListDto
import app.entitlement.repository.ArticlesApi
import app.network.zenith.ZenithApiClient

class LatestNewsRepositoryImpl(
    retrofitAdapter: ZenithApiClient
) : ArticlesApi {

    private val latestNewsApiInterface = retrofitAdapter.getLatestNewsApi()

    private fun convertToArticleItems(dto: LatestsNewsListDto): List<ArticleDto> =
        dto.latestsNewsList.map {
            // Only the image's source value is copied into the article.
            ArticleDto(
                title = it.title,
                image = it.image.source,
                url = it.url,
                author = it.author,
                category = it.category,
                modificationDate = it.modificationDate,
                publicationDate = it.publicationDate
            )
        }

    /**
     * Only the token is forwarded, and the count is fixed at 40. Directory, locale, page and page
     * size are ignored.
     */
    override suspend fun getArticlesContent(token: String, directoryId: Int, locale: String, page: Int, pageSize: Int): List<ArticleDto> {
        return convertToArticleItems(latestNewsApiInterface.getLatestNews(token, 40))
    }

}
