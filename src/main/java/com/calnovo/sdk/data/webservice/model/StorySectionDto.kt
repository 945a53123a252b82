/*
 * Gson model holding only a story's id, as listed inside a section.
 */
package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName

data class StorySectionDto(
        @SerializedName("id")
        val id: Int
)
