/*
 * Gson model of an issue's publication: required id, nullable name and nullable XML and PDF
 * allowance integers.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class LibraryIssueItemPublicationDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("allow_xml") val allowXml: Int?,
    @SerializedName("allow_pdf") val allowPdf: Int?
)
