/*
 * Gson model of one section; its JSON "id" fills index, and stories holds only story id
 * references.
 */
package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName

data class SectionDto(
        @SerializedName("id")
        val index: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("stories")
        val stories: List<StorySectionDto>
)
