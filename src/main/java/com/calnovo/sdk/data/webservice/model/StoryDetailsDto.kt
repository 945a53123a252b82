/*
 * Gson model of one story's full details, mapped from snake_case JSON keys. The Kotlin names
 * differ from the keys for feature_image, featured_article and is_allow. authors is a plain list
 * of strings, and template carries the css, font and image string lists of a TemplateDto.
 */
package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName

data class StoryDetailsDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("authors")
        val authors: List<String>,
        @SerializedName("content")
        val content: String,
        @SerializedName("feature_image")
        val featureImage: String,
        @SerializedName("template")
        val template: TemplateDto,
        @SerializedName("featured_article")
        val isFeaturedArticle: Boolean,
        @SerializedName("is_allow")
        val isAllowed: Boolean,
        @SerializedName("excerpt")
        val excerpt: String
)
