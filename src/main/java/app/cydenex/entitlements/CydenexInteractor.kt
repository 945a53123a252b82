/*
 * Declares suspending catalog lookups that return an issue's details, or an issue paired with its
 * publication, with an optional locale.
 */
package app.cydenex.entitlements

import app.catalog.dto.IssueDto2
import app.catalog.dto.PublicationDto

interface CydenexInteractor {
    suspend fun getIssueAndPublicationDetails(
        publicationId: Int,
        issueId: Int? = null,
        localeCode: String? = null
    ): Pair<IssueDto2, PublicationDto>

    suspend fun getIssueDetails(issueId: Int, localeCode: String? = null): IssueDto2
}
