/*
 * Gson model pairing a category name with its single latest issue.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class CategoryIssueListResponseDto(
    @SerializedName("name") val name: String,
    @SerializedName("latest_issue") val latestIssue: CategoryIssueItemDto
)
