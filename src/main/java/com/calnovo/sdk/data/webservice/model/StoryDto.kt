/*
 * Gson model of one story in a listing. Page fields are kept as strings, and the class is
 * Comparable so a list of stories sorts by priority.
 */
package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName
import app.catalog.dto.ImageDto

/**
 * images is the only nullable field here, so callers must handle its absence.
 */
data class StoryDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("content")
        val content: String,
        @SerializedName("priority")
        val priority: Int,
        @SerializedName("starting_page")
        val startingPage: String,
        @SerializedName("page_range")
        val pageRange: String,
        @SerializedName("feature_image")
        val thumbnail: String,
        @SerializedName("images")
        val image: List<ImageDto>?,
        @SerializedName("template")
        val template: TemplateDto
) : Comparable<StoryDto> {

  /**
   * Orders by priority alone, ascending. Priority 2 against 5 gives a negative result, so 2 sorts
   * first. When both are 3, h is 0 and the branch returns 3 - 3, so ties compare equal.
   */
  override fun compareTo(other: StoryDto): Int {
    val h = priority.compareTo(other.priority)
    return if (h == 0) {
      priority - other.priority
    } else {
      h
    }
  }
}
