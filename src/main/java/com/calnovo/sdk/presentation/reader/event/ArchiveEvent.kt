/*
 * Immutable value pairing a publication id with an issue id, compared by value.
 */
package com.calnovo.sdk.presentation.reader.event

data class ArchiveEvent(
    val publicationId: Int,
    val issueId: Int
)
