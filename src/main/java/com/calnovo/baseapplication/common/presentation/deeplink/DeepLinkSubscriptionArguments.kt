/*
 * Keeps the publication id as a Long, whereas DeepLinkReaderArguments casts the same key to Int;
 * the getter throws if no value was added.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

class DeepLinkSubscriptionArguments : DeepLinkArguments() {
    val publicationId: Long
        get() = arguments["publicationId"] as Long

    fun addPublicationId(
        publicationId: Long
    ) {
        arguments["publicationId"] = publicationId
    }
}
