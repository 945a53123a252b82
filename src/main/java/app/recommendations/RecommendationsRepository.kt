/*
 * Talks to a recommendation HTTP service through Retrofit and Gson: one GET fetches recommended
 * issues, and one POST endpoint receives every tracking event. Each track method builds a flat
 * JSON map that starts with a type name and the current user id, adds its own fields and posts it.
 * The user id is read from UserManagerRepository on every call, not cached. A non-2xx answer
 * surfaces as HttpException to the suspend caller.
 */
package app.recommendations

import app.catalog.dto.IssueItemDto
import app.recommendations2.RecommendationRepository
import app.user.repository.UserManagerRepository
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's client of the outside recommendation service at [baseUrl]: issue recommendations for
 * the signed-in user, and the events the recommendation screens report, each sent with the user id.
 */
class RecommendationsRepository(
    private val userManagerRepository: UserManagerRepository,
    baseUrl: String
) : RecommendationRepository {

    /**
     * Built once per repository. Retrofit requires baseUrl to end with a slash; otherwise building
     * throws IllegalArgumentException.
     */
    private val api = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(RecommendationsApi::class.java)

    /**
     * A null cydenexId leaves that query parameter out of the URL, and a non-2xx answer throws
     * HttpException from the suspend call.
     */
    override suspend fun getIssueRecommendations(
        count: Int,
        maxRecentIssues: Int,
        requestStrategy: String,
        cydenexId: Int?
    ): List<IssueItemDto> =
        api.getIssues(userManagerRepository.getUserId(), count, maxRecentIssues, requestStrategy, cydenexId)

    override suspend fun trackViewEvent(recommendationId: Int) =
        track("view", "recommendation_id" to recommendationId)

    /**
     * Here the recommendation id is a string, and the issue ids go out as a JSON array.
     */
    override suspend fun trackShowRecommendActionEvent(recommendationId: String, recommendations: List<Int>) =
        track("show_recommendations", "recommendation_id" to recommendationId, "issue_ids" to recommendations)

    /**
     * A null position is still put in the map, but Gson by default writes no nulls, so the field
     * is left out of the body.
     */
    override suspend fun trackRecClickEvent(from: String, recommendationId: Int, position: Int?) =
        track("click", "from" to from, "recommendation_id" to recommendationId, "position" to position)

    override suspend fun trackReadEvent(recommendationId: Int, from: Int) =
        track("read", "recommendation_id" to recommendationId, "from" to from)

    override suspend fun trackBuyInitEvent(issueId: Int, recommendationId: Int?, quantity: Int) =
        track("buy_init", "issue_id" to issueId, "recommendation_id" to recommendationId, "quantity" to quantity)

    override suspend fun trackBuyEvent(issueId: Int, quantity: Int, revenue: Double, from: String) =
        track("buy", "issue_id" to issueId, "quantity" to quantity, "revenue" to revenue, "from" to from)

    override suspend fun trackSubscribeEvent(issueId: Int, revenue: Double, from: String, quantity: Int) =
        track("subscribe", "issue_id" to issueId, "revenue" to revenue, "from" to from, "quantity" to quantity)

    /**
     * The fields come after "type" and "user_id" in mapOf, so a field reusing either key replaces
     * it. For example, trackViewEvent(7) posts
     * {"type":"view","user_id":<id>,"recommendation_id":7}.
     */
    private suspend fun track(type: String, vararg fields: Pair<String, Any?>) {
        val response = api.track(mapOf("type" to type, "user_id" to userManagerRepository.getUserId(), *fields))
        // A Response<Void> return does not throw on HTTP errors by itself, so the status is
        // checked here and a failure becomes HttpException.
        if (!response.isSuccessful) throw HttpException(response)
    }
}

/**
 * Private to this file; Retrofit builds the implementation at run time from these annotations.
 */
private interface RecommendationsApi {
    @GET("issues")
    suspend fun getIssues(
        @Query("user_id") userId: Long,
        @Query("count") count: Int,
        @Query("max_recent_issues") maxRecentIssues: Int,
        @Query("strategy") requestStrategy: String,
        @Query("cydenex_id") cydenexId: Int?
    ): List<IssueItemDto>

    /**
     * Retrofit rejects wildcard parameter types, which Kotlin would otherwise emit for the map's
     * Any? values.
     */
    @POST("events")
    suspend fun track(@Body event: Map<String, @JvmSuppressWildcards Any?>): Response<Void>
}
