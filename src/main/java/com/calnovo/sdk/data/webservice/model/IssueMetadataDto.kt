package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName

/**
 * The content of an issue for a reader entitled to it: PDF pages, stories, sections and ads.
 */
data class IssueMetadataDto(
        @SerializedName("pages")
        val pages: List<PageDto>?,
        @SerializedName("stories")
        val stories: List<StoryDto>?,
        @SerializedName("sections")
        val sections: List<SectionDto>?,
        @SerializedName("ads")
        val ads: List<AdDto>?
)
