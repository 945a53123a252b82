/*
 * Typed wrapper over the inherited arguments map for the issue profile screen: add* setters store
 * values under literal keys, and the getters cast them back.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

class IssueProfileArguments : DeepLinkArguments() {

    fun addIssueId(issueId: Int) {
        arguments["issueId"] = issueId
    }

    fun addPublicationId(publicationId: Int) {
        arguments["publicationId"] = publicationId
    }

    fun addSourceScreen(sourceScreen: String) {
        arguments["sourceScreen"] = sourceScreen
    }

    /**
     * Returns null when no issue id was added, as happens for a link whose issueId is missing or
     * not numeric.
     */
    fun getIssueId(): Int? {
        return if (arguments.containsKey("issueId")) {
            (arguments["issueId"] as Int)
        } else null
    }

    /**
     * Casts without a check, so it throws if publicationId was never added; both builders in the
     * interactor add it.
     */
    fun getPublicationId(): Int {
        return arguments["publicationId"] as Int
    }

    fun getSourceScreen(): String {
        return arguments["sourceScreen"] as String
    }
}
