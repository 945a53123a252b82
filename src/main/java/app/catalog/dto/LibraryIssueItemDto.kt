/*
 * One library issue as Gson reads it, with nested publication, entitlement and checkout objects;
 * flags such as preview, hasXml and hasPdf arrive as Int values, and isCheckout derives checkout
 * access from accessType alone.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName
import java.util.Date

data class LibraryIssueItemDto (
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("cover_image")
    val coverImage: String?,
    @SerializedName("cover_date")
    val coverDate: Date?,
    @SerializedName("publish_date")
    val publishDate: Date?,
    @SerializedName("legacy_issue_id")
    val legacyIssueId: Int,
    @SerializedName("preview")
    val preview: Int?,
    @SerializedName("has_xml")
    val hasXml: Int?,
    @SerializedName("has_pdf")
    val hasPdf: Int?,
    @SerializedName("binding")
    val binding: Int?,
    @SerializedName("status")
    val status: Int,
    @SerializedName("is_allow")
    val isAllow: Boolean?,
    @SerializedName("access_type")
    val accessType: Int?,
    @SerializedName("added_at")
    val addedAt: Date?,
    @SerializedName("publication")
    val publication: LibraryIssueItemPublication?,
    @SerializedName("entitlement")
    val entitlement: LibraryIssueItemEntitlement?,
    @SerializedName("checkout")
    val checkout: LibraryIssueItemCheckoutDto?
) {
    // An access type of 2 marks an issue obtained through checkout
    fun isCheckout(): Boolean {
        // A null accessType returns false here, so a missing access type never counts as a
        // checkout.
        if (accessType == null) {
            return false
        } else {
            // For example, an accessType of 1 gives false and an accessType of 2 gives true.
            return accessType == 2
        }
    }
}
