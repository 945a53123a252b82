/*
 * Fetches catalog issue and publication details for the current cydenex project, which is read
 * from the local DAO on each request. Both fetches send the same context: the project id, a
 * currency code mapped from the project's currency, the distribution platform, the country, the
 * payment-profile state and the locale. The combined lookup always fetches the publication first.
 * It then fetches the issue only when an issue id is given.
 */
package app.cydenex.entitlements

import app.catalog.dto.IssueDto2
import app.catalog.dto.PublicationDto
import app.config.model.ConfigurationRepository
import app.content.model.Project
import app.data.dao.LibraryIssueDao
import app.domain.interactor.CountryCurrencyInteractor
import app.entitlement.repository.CatalogApi
import app.user.repository.UserManagerRepository

class CydenexInteractorImpl(
    private val newsstandsApiRepository: CatalogApi,
    private val configurationRepository: ConfigurationRepository,
    private val newsstandsDatabaseRepository: LibraryIssueDao,
    private val countryCurrencyInteractor: CountryCurrencyInteractor,
    private val userManagerRepository: UserManagerRepository
) : CydenexInteractor {

    // Without an issue id the publication's latest issue is used.
    override suspend fun getIssueAndPublicationDetails(
        publicationId: Int,
        issueId: Int?,
        localeCode: String?
    ): Pair<IssueDto2, PublicationDto> {
        // The publication is fetched whatever the arguments, because its latestIssue is the
        // fallback when issueId is null.
        val publicationDetails = getPublicationDetails(publicationId, localeCode)
        // With an explicit id this is a second API call, and it reads the current cydenex again on
        // its own.
        val issueDetails = if (issueId != null) getIssueDetails(issueId, localeCode)
        else publicationDetails.latestIssue
        // The issue comes first, matching the interface's Pair<IssueDto2, PublicationDto> order.
        return Pair(issueDetails, publicationDetails)
    }

    override suspend fun getIssueDetails(issueId: Int, localeCode: String?): IssueDto2 {
        // The current cydenex is read on every call, so a switch of cydenex applies to the
        // next request without caching.
        val project = getCydenexInfo()
        val currencyCode = countryCurrencyInteractor.getCurrencyCode(project.currencyCode)
        // The arguments are positional: project id, issue id, platform, country, state, currency,
        // then locale, and a null locale goes out as an empty string.
        return newsstandsApiRepository.getIssue(
            project.id,
            issueId,
            getDistributionPlatform(),
            getCountryCode(),
            getStateCode(),
            currencyCode,
            localeCode ?: ""
        )
    }

    private fun getCountryCode(): String = countryCurrencyInteractor.getCountryCode()

    private fun getDistributionPlatform(): Int = configurationRepository.getDistributionPlatform()

    /**
     * The state comes from the user's payment profile, so it follows the user's stored data rather
     * than the device country.
     */
    private fun getStateCode(): String = userManagerRepository.getPaymentProfileStateCode()

    private suspend fun getCydenexInfo(): Project = newsstandsDatabaseRepository.getCurrentCydenex()

    /**
     * Public on the class but not part of the interface, so callers holding CydenexInteractor
     * cannot reach it.
     */
    suspend fun getPublicationDetails(
        publicationId: Int,
        localeCode: String?
    ): PublicationDto {
        val project = getCydenexInfo()
        val currencyCode = countryCurrencyInteractor.getCurrencyCode(project.currencyCode)
        return newsstandsApiRepository.getPublication(
            project.id,
            publicationId,
            getDistributionPlatform(),
            getCountryCode(),
            getStateCode(),
            currencyCode,
            localeCode ?: ""
        )
    }
}
