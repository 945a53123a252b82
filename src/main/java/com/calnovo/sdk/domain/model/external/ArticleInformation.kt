package com.calnovo.sdk.domain.model.external

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Article info wrapper
 */
@Parcelize
data class ArticleInformation(
    val id: Int,
    val title: String,
    val image: String,
    val isFeaturedArticle: Boolean,
    val content: String,
    val template: Template,
    val issueId: Int,
    val issueName: String,
    val issueCover: String,
    val publicationId: Int,
    val publicationName: String
) : Parcelable
