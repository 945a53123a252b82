/*
 * Stores an article id and an issue id under fixed keys in the shared map. Each getter casts the
 * stored value back to Int and throws if it was never added.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

class ArticleIssueDeepLinkArguments : DeepLinkArguments() {

    fun addArticleId(articleId: Int) {
        arguments[ARGUMENT_ARTICLE_ID] = articleId
    }

    fun getArticleId() = arguments[ARGUMENT_ARTICLE_ID] as Int

    fun addIssueId(issueId: Int) {
        arguments[ARGUMENT_ISSUE_ID] = issueId
    }

    fun getIssueId() = arguments[ARGUMENT_ISSUE_ID] as Int

    companion object {
        private const val ARGUMENT_ISSUE_ID = "issueId"
        private const val ARGUMENT_ARTICLE_ID = "articleId"
    }
}
