/*
 * Stores a search term under the key keyword, and searchparam reads it back; reading it before
 * addSearchParam has run throws.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

class DeepLinkSearchArguments : DeepLinkArguments() {
    val searchparam: String
        get() = arguments["keyword"] as String

    fun addSearchParam(
        searchParam: String
    ) {
        arguments["keyword"] = searchParam
    }
}
