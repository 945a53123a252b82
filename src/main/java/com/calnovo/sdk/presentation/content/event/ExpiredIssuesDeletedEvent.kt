/*
 * Event value holding a count, default zero, and two optional names; any field can be omitted.
 */
package com.calnovo.sdk.presentation.content.event

data class ExpiredIssuesDeletedEvent(val size: Int = 0, val issueName: String? = null,
    val publicationName: String? = null)
