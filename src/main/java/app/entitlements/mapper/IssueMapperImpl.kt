/*
 * Maps catalog DTOs to the issue detail model and back. mapToIssueDetailView combines one
 * IssueDto2 and its PublicationDto into an IssueDetailView, turning missing text into empty
 * strings and missing lists into empty ones. mapToSubscriptionDto rebuilds a ProductOffer from a
 * SubscriptionView. PriceMapper serves both directions: mapToPriceView for the issue price and
 * mapToPriceDto for the offer. Nothing is kept between calls beyond the three collaborators.
 */
package app.entitlements.mapper

import app.catalog.dto.IssueDto2
import app.catalog.dto.IssueSummaryDto
import app.catalog.dto.ProductDto2
import app.catalog.dto.ProductOffer
import app.catalog.dto.PublicationDto
import app.config.model.ConfigurationRepository
import app.issue.detail.CategoryView
import app.issue.detail.Issue
import app.issue.detail.IssueDetailView
import app.issue.detail.ProductView
import app.issue.detail.SubscriptionType
import app.issue.detail.SubscriptionView

/**
 * Builds the issue profile model from the catalog's issue and publication. The issue's own price is
 * the one for the distribution platform the configuration names (1 card payments, 3 Google Play);
 * subscription offers go through the subscription mapper, which pairs with the same billing back end.
 */
class IssueMapperImpl(
    private val priceMapper: PriceMapper,
    private val configurationRepository: ConfigurationRepository,
    private val subscriptionMapper: SubscriptionMapper
) : IssueDetailMapper {

    override suspend fun mapToIssueDetailView(
        issueDto: IssueDto2,
        publicationDto: PublicationDto
    ): IssueDetailView {
        // Built first because both subscriptionViews and the default view below come from this one
        // list; a null subscription list yields an empty one.
        val subscriptionViews =
            subscriptionMapper.mapToSubscriptionViews(publicationDto.subscriptionDtos.orEmpty())
        // getDistributionPlatform() is called per entry inside the predicate, and the first
        // matching entry wins. If the configuration returns P and the entries carry Q then P, the
        // second is used; with no match, price stays null.
        val issuePrice = issueDto.priceDtos.orEmpty()
            .firstOrNull { it.distributionPlatform == configurationRepository.getDistributionPlatform() }
        // A null issue list becomes empty, giving numIssues 0 and empty special and recent lists.
        val issues = publicationDto.issues.orEmpty()
        // May be null, in which case the three latestIssue fields are null rather than empty
        // strings.
        val latestIssue = publicationDto.latestIssue
        // defaultSubscriptionView takes the first view flagged isDefault, else the first view,
        // else null when there are none; for three views with only the second flagged, it is the
        // second. Issues with a classification other than 0 or 1 count toward numIssues but land
        // in neither list, so classifications 0, 1 and 2 give numIssues 3, one special issue and
        // one recent issue.
        return IssueDetailView(
            issueName = issueDto.name.orEmpty(),
            publicationId = publicationDto.publicationId,
            publicationName = publicationDto.name.orEmpty(),
            issueDescription = getDescription(issueDto, publicationDto),
            coverImage = issueDto.coverImage.orEmpty(),
            country = publicationDto.country?.name.orEmpty(),
            language = publicationDto.locale?.languageCode.orEmpty(),
            frequency = publicationDto.frequency.orEmpty(),
            publisher = publicationDto.publisher?.name.orEmpty(),
            subscriptionViews = subscriptionViews,
            defaultSubscriptionView = subscriptionViews.firstOrNull { it.isDefault }
                ?: subscriptionViews.firstOrNull(),
            numIssues = issues.size,
            price = issuePrice?.let { priceMapper.mapToPriceView(it) },
            productView = issueDto.productDto?.let { mapToProductView(it) },
            latestIssueId = latestIssue?.id,
            latestIssueCover = latestIssue?.coverImage,
            latestIssueName = latestIssue?.name,
            type = issueDto.type,
            categories = publicationDto.categories.orEmpty().map { CategoryView(it.id, it.name) },
            issueId = issueDto.id,
            issueLegacyId = issueDto.legacyIssueId,
            // Classification 1 marks special issues, 0 the regular run.
            specialIssueList = issues.filter { it.classification == 1 }.map { toIssue(it, publicationDto) },
            recentIssueList = issues.filter { it.classification == 0 }.map { toIssue(it, publicationDto) }
        )
    }

    override fun mapToSubscriptionDto(subscriptionView: SubscriptionView): ProductOffer =
        ProductOffer().apply {
            // The Int product id widens to Long without loss.
            productId = subscriptionView.productId.toLong()
            isAllowFreeTrial = subscriptionView.allowFreeTrial
            prices = listOf(priceMapper.mapToPriceDto(subscriptionView.price))
            promotionType = subscriptionView.promotionType()
            product = subscriptionView.product.let {
                // Built positionally; the last three constructor arguments are always null here,
                // and the type is passed as its value.
                ProductDto2(
                    it.id.toLong(), it.code, it.name, it.description, it.type.value, it.publicationId,
                    it.issueId, it.status, it.credits, it.availabilityDate, null, null, null
                )
            }
        }

    /**
     * An issue without its own description (none, or the catalog's placeholder text) shows the
     * publication's.
     */
    private fun getDescription(issueDto: IssueDto2, publicationDto: PublicationDto): String =
        issueDto.description
            ?.takeUnless { it.isBlank() || it == IssueDetailConstants.ISSUE_DETAIL_PLACEHOLDER }
            ?: publicationDto.description.orEmpty()

    /**
     * toInt() on the Long id keeps only the low 32 bits, so ids outside Int range do not survive;
     * ids that started as Int come back unchanged.
     */
    private fun mapToProductView(productDto: ProductDto2) = ProductView().apply {
        id = productDto.id.toInt()
        code = productDto.code
        type = SubscriptionType.set(productDto.type)
        name = productDto.name
        description = productDto.description
        publicationId = productDto.publicationId
        issueId = productDto.issueId
        status = productDto.status
        availabilityDate = productDto.availabilityDate
        credits = productDto.credits
    }

    /**
     * The publication name is passed as the DTO holds it, possibly null, unlike publicationName in
     * the detail view, which goes through orEmpty().
     */
    private fun toIssue(issue: IssueSummaryDto, publicationDto: PublicationDto) =
        Issue(issue.id, publicationDto.publicationId, issue.name, issue.coverImage, publicationDto.name)
}
