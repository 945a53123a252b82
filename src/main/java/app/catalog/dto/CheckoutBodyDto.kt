/*
 * Gson checkout request body identifying project, user, publication and issue, plus an integer
 * status; the user id is a Long.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class CheckoutBodyDto(
    @SerializedName("project_id") val projectId: Int,
    @SerializedName("user_id") val userId: Long,
    @SerializedName("publication_id") val publicationId: String,
    @SerializedName("issue_id") val issueId: Int,
    @SerializedName("status") val status: Int
)
