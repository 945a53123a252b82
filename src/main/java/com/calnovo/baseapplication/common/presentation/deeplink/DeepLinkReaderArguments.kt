/*
 * Gives typed access to the inherited arguments map: each add method stores a value under a fixed
 * string key, and the matching property reads it back with a cast.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

class DeepLinkReaderArguments : DeepLinkArguments() {

    /**
     * This cast throws if addPublicationId never ran, because a missing entry cannot become a
     * non-null Int; issueId and sourceScreen behave the same way.
     */
    val publicationId: Int
        get() = arguments["publicationId"] as Int

    val issueId: Int
        get() = arguments["issueId"] as Int

    /**
     * The nullable casts return null when the page index or article id was never added.
     */
    val pageIndex: Int?
        get() = arguments["pageIndex"] as Int?

    val articleId: Int?
        get() = arguments["articleId"] as Int?

    val sourceScreen: String
        get() = arguments["sourceScreen"] as String

    fun addPublicationId(
        publicationId: Int
    ) {
        arguments["publicationId"] = publicationId
    }

    fun addSourceScreen(
        sourceScreen: String
    ) {
        arguments["sourceScreen"] = sourceScreen
    }

    fun addIssueId(
        issueId: Int
    ) {
        arguments["issueId"] = issueId
    }

    fun addPageIndex(
        pageIndex: Int
    ) {
        arguments["pageIndex"] = pageIndex
    }

    fun addArticleId(
        articleId: Int
    ) {
        arguments["articleId"] = articleId
    }
}
