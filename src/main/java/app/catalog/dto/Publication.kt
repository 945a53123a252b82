package app.catalog.dto

import com.google.gson.annotations.SerializedName

/**
 * The publication an IssueItemDto belongs to, with the formats it may be read in.
 */
data class Publication(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("allow_pdf") val allowPdf: Int?,
    @SerializedName("allow_xml") val allowXml: Int?
)
