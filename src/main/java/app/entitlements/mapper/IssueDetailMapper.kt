/*
 * Converts issue and publication data into an issue detail view, and maps a subscription view back
 * into a product offer.
 */
package app.entitlements.mapper

import app.catalog.dto.ProductOffer
import app.catalog.dto.IssueDto2
import app.catalog.dto.PublicationDto
import app.issue.detail.IssueDetailView
import app.issue.detail.SubscriptionView

interface IssueDetailMapper {

    suspend fun mapToIssueDetailView(
        issueDto: IssueDto2,
        publicationDto: PublicationDto
    ): IssueDetailView

    fun mapToSubscriptionDto(
        subscriptionView: SubscriptionView
    ): ProductOffer
}
