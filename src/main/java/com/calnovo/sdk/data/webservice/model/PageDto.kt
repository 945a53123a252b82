package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName

/**
 * One PDF page of an issue; index is 0-based and src is the URL of the page's PDF file.
 */
data class PageDto(
        @SerializedName("index")
        val index: Int,
        @SerializedName("src")
        val src: String,
        @SerializedName("thumbnail")
        val thumbnail: String,
        @SerializedName("folio_number")
        val folioNumber: String
)
