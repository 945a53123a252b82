package com.calnovo.sdk.presentation.reader.model

/**
 * Immutable bundle of article, issue and publication details; author name and external URL default
 * to null when omitted.
 */
data class ShareArticleData(
    val articleName: String,
    val issueName: String,
    val publicationName: String,
    val publicationId: Int,
    val issueId: Int,
    val articleId: Int,
    val articleThumbnail: String,
    val authorName: String? = null,
    val externalUrl: String? = null
)
