/*
 * Checkout state of a library issue, where every field is nullable and Kotlin callers may omit
 * archived and archivedAt, which default to null.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName
import java.util.Date

data class LibraryIssueItemCheckoutDto(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("is_checkedout")
    val isCheckedOut: Boolean?,
    @SerializedName("archived")
    val archived: Int? = null,
    @SerializedName("archived_at")
    val archivedAt: Date? = null
)
