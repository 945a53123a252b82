/*
 * Gson fills these fields from the catalogue's JSON by their snake_case keys, with the owning
 * publication nested as PublicationDto.
 */
package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * An issue as the catalogue describes it: the formats it has, its binding and the publication it
 * belongs to, with the formats that publication allows.
 */
data class IssueDetailsDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("cover_image")
        val coverImage: String,
        @SerializedName("publish_date")
        val publishDate: Date,
        @SerializedName("legacy_issue_id")
        val legacyIssueId: Int,
        @SerializedName("has_pdf")
        val hasPdf: Boolean,
        @SerializedName("has_xml")
        val hasXml: Boolean,
        @SerializedName("binding")
        val binding: Int,
        @SerializedName("publication")
        val publication: PublicationDto
) {
    /**
     * Holds the publication-level allow_pdf and allow_xml flags, kept apart from the issue's own
     * has_pdf and has_xml. Gson assigns fields directly, so a missing key leaves false or 0
     * whatever Kotlin's types say.
     */
    data class PublicationDto(
            @SerializedName("id")
            val id: Int,
            @SerializedName("name")
            val name: String,
            @SerializedName("allow_pdf")
            val isAllowPdf: Boolean,
            @SerializedName("allow_xml")
            val isAllowXml: Boolean
    )
}
