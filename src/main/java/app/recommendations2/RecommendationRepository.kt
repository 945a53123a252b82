/*
 * Fetches recommended issues and reports recommendation events: views, shown lists, clicks, reads,
 * purchase starts, purchases and subscriptions.
 */
package app.recommendations2

import app.catalog.dto.IssueItemDto

interface RecommendationRepository {

    /**
     * maxRecentIssues defaults to 1; cydenexId is optional and defaults to null.
     */
    suspend fun getIssueRecommendations(
        count: Int,
        maxRecentIssues: Int = 1,
        requestStrategy: String,
        cydenexId: Int? = null
    ): List<IssueItemDto>

    /**
     * Most events take an Int recommendationId, but the shown-recommendations event takes a String
     * id plus the recommended Int ids.
     */
    suspend fun trackViewEvent(recommendationId: Int)
    suspend fun trackShowRecommendActionEvent(recommendationId: String, recommendations: List<Int>)
    suspend fun trackRecClickEvent(from: String, recommendationId: Int, position: Int?)
    suspend fun trackReadEvent(recommendationId: Int, from: Int)
    /**
     * To rely on the default for recommendationId, callers must pass quantity by name, because
     * quantity follows it and has no default.
     */
    suspend fun trackBuyInitEvent(issueId: Int, recommendationId: Int? = null, quantity: Int)
    suspend fun trackBuyEvent(issueId: Int, quantity: Int, revenue: Double, from: String)
    /**
     * Unlike trackBuyEvent, quantity comes last here, after revenue and from.
     */
    suspend fun trackSubscribeEvent(issueId: Int, revenue: Double, from: String, quantity: Int)
}
