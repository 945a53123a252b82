/*
 * Declares recommendation fetching plus the analytics events around recommended issues, on top of
 * IssuesRepository; areRecommendationsEnabled lets callers check the feature first.
 */
package app.domain.interactor

import app.catalog.dto.IssueItemDto

interface RecommendationsInteractor : IssuesRepository {

    /**
     * page defaults to 1, and a null result is allowed.
     */
    suspend fun getRecommendations(publicationId: Int, issueId: Int, page: Int = 1, sourceScreen: String): List<IssueItemDto>?
    suspend fun trackShowRecommendActionEvent(sourceScreen: String, issueIds: List<Int>)
    suspend fun trackViewEvent(issueId: Int)
    suspend fun trackReadEvent(publicationId: Int, issueId: Int)
    suspend fun trackSubscribeEvent(publicationId: Int, price: Double, currency: String, issueId: Int)
    /**
     * storyId may be null, since a click need not come from a story.
     */
    suspend fun trackRecClickEvent(recommendationId: String, issueId: Int, storyId: Int? = null)
    /**
     * publicationId follows a defaulted storyId, so callers that skip storyId must pass
     * publicationId by name.
     */
    suspend fun trackBuyInitEvent(issueId: Int, storyId: Int? = null, publicationId: Int)
    suspend fun trackBuyEvent(publicationId: Int, issueId: Int, price: Double, currency: String)

    val areRecommendationsEnabled: Boolean

}
