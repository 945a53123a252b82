/*
 * Implements CatalogApi by forwarding each call to the NewsstandsApi service taken from the
 * ZenithApiClient. Where an endpoint needs them it adds the project id held by the instance and
 * fixed query values such as contentRating 15 and page limits. Every suspend method passes its
 * response through validate, and many wrap the request in retryIO; some validate outside the
 * retried block and others inside it. A few responses go through NewsstandsApiConverter to become
 * Project, CategoryEntity or IssueToc models, and the rest are returned as DTOs. getStoryDetail is
 * the one Rx path, mapping validate over an Observable.
 */
package app.auth.repository

import app.catalog.dto.ArchiveEntry
import app.catalog.dto.CatalogDto
import app.catalog.dto.CategoryIssueListResponseDto as CategoryIssueListResponse
import app.catalog.dto.CountryRestrictionsDto as CountryRestrictions
import app.catalog.dto.FeedItem
import app.catalog.dto.IssueDto2
import app.catalog.dto.IssueItemDto
import app.catalog.dto.LibraryIssueItemDto
import app.catalog.dto.PaymentMethod
import app.catalog.dto.ProductDto
import app.catalog.dto.ProjectConfigurationDto
import app.catalog.dto.PublicationDto
import app.catalog.dto.RemoteUserDto
import app.catalog.dto.SearchPublicationDto
import app.catalog.dto.SearchStoryDto
import app.catalog.dto.Storefront
import app.catalog.dto.Subscriber
import app.content.model.CategoryEntity
import app.content.model.IssueToc
import app.content.model.Project
import app.coroutine.retryIO
import app.dto.AccountRequest
import app.entitlement.repository.CatalogApi
import app.network.zenith.ZenithApiClient
import com.calnovo.baseapplication.common.data.webservice.configuration.api.NewsstandsApi
import com.calnovo.baseapplication.common.data.webservice.mapper.NewsstandsApiConverter
import com.calnovo.common.data.webservice.model.validate
import com.calnovo.common.domain.exception.CalnovoException
import rx.Observable

/**
 * projectId is sent by most project-level calls, while applicationId and directoryId are read only
 * by signUp when it builds the AccountRequest.
 */
class NewsstandsApiRepositoryImpl(retrofitAdapter: ZenithApiClient, private var projectId: Int, private var applicationId: Int, private var directoryId: Int) : CatalogApi {

    /**
     * The service is read from the client once, at construction, and every method below shares it.
     */
    private val newsstandsApiInterface: NewsstandsApi = retrofitAdapter.cydenexService

    override suspend fun getCydenexInfo(locale: String): Project {
        // validate runs once on the result of the retried request, and the `as` cast throws
        // ClassCastException if that result is not a CatalogDto.
        val catalogDto = validate(retryIO {    newsstandsApiInterface.getCydenexAssociatedCountry(projectId = projectId,country = locale) }) as CatalogDto
        return NewsstandsApiConverter.transformCydenexInfo(catalogDto)
    }

    override suspend fun getCydenexAssociatedCountry(countryCode: String): CatalogDto {
        // The countryCode parameter is passed as the response language code, the same field
        // getCydenexInfo fills with a locale. This call is not retried.
        return validate(newsstandsApiInterface.getCydenexAssociatedCountry(projectId = projectId ,  country = countryCode))
    }

    @Throws(CalnovoException::class)
    override suspend fun getProjectConfiguration(): ProjectConfigurationDto =
        validate(newsstandsApiInterface.getProjectConfiguration(projectId = projectId))

    /**
     * The projectId parameter shadows the class property, so the caller's Long is sent here rather
     * than the constructor value.
     */
    override suspend fun getProductPrice(cydenexId: Int, projectId: Long, countryCode: String, stateCode: String, displayCurrencyCode: String, campaignCode: String): ProductDto {
        return validate(newsstandsApiInterface.getProductPrice(cydenexId, projectId, 1, countryCode, stateCode, displayCurrencyCode, campaignCode = campaignCode))
    }

    /**
     * The payment methods come back for the given country and the stored project, with no retry.
     */
    @Throws(CalnovoException::class)
    override suspend fun checkMatchCountry(countryCode: String): List<PaymentMethod> {
        return validate(newsstandsApiInterface.checkMatchCountry(country = countryCode, projectId = projectId))
    }

    override suspend fun getCategories(cydenexId: Int): List<CategoryEntity> {
        // Categories are capped at 100 per request and sorted by name.
        val jsonObject = validate(retryIO {  newsstandsApiInterface.getCategories(cydenexId = cydenexId, limit = 100, sort = "name",  contentRating = 15)})
        // The validated response goes to the converter only after retryIO has returned, so a
        // conversion error is not retried.
        return NewsstandsApiConverter.transformCategories(jsonObject)
    }

    override suspend fun getStorefront(cydenexId: Int): Storefront {
        // Here validate runs inside the retried block, so whatever retryIO does on a failure also
        // covers the validation step.
        return retryIO {
            validate(newsstandsApiInterface.getStorefront(cydenexId,  contentRating = 15, platform = "android"))
        }
    }

    override suspend fun getCompactList(cydenexId: Int, listCode: String, page: Int, pageLimit: Int, sortBy: String?, filter: String?): FeedItem<List<FeedItem<Any>>> {
        // null fills the fourth positional argument and 15 is the content rating; sortBy and
        // filter pass through even when null.
        return validate(retryIO { newsstandsApiInterface.getCompactList(cydenexId, listCode, page, null, pageLimit, 15, sortBy, filter)})
    }

    override suspend fun getIssue(cydenexId: Int, issueId: Int, distributionPlatform: Int, countryCode: String, stateCode: String, displayCurrencyCode: String, campaignCode: String): IssueDto2 {
        return retryIO { validate(newsstandsApiInterface.getIssue(cydenexId, issueId, distributionPlatform, countryCode, stateCode, displayCurrencyCode, 15, campaignCode)) }
    }

    override suspend fun getIssueTocInformationList(cydenexId: Int, issueId: Int): IssueToc {
        return retryIO {
            // Both the request and the TOC conversion run inside retryIO, unlike getCategories
            // where conversion follows the retry.
            val jsonArray = validate(newsstandsApiInterface.getIssueTocInformationList(cydenexId, issueId))
            NewsstandsApiConverter.transformToIssueTocList(jsonArray)
        }
    }

    override suspend fun getPublication(cydenexId: Int, publicationId: Int, distributionPlatform: Int, countryCode: String, stateCode: String, displayCurrencyCode: String, campaignCode: String): PublicationDto {
        // The call passes the same eight arguments in the same order as getIssue, with
        // publicationId in place of issueId.
        return validate(retryIO { newsstandsApiInterface.getPublication(cydenexId, publicationId, distributionPlatform, countryCode, stateCode, displayCurrencyCode, 15, campaignCode) })
    }

    override suspend fun getPublicationIssues(cydenexId: Int, publicationId: String, issueType: Int, page: Int, pageLimit: Int): List<IssueItemDto> {
        return retryIO {
            // The publication id is a String here, though getPublication takes it as an Int.
            validate(newsstandsApiInterface.getPublicationIssueList(
                cydenexId, publicationId, issueType, page, pageLimit,
                "-cover_date", 15
            ))
        }
    }
        override suspend fun getLibraryIssues(cydenexId: Int, userId: Long?, page: Int, fromDate: String): List<LibraryIssueItemDto> {
        val genericDto = retryIO {
            // A null userId is sent as 0L; the request asks for 100 items per page sorted by
            // "-entitled_at".
            val userIdV = userId ?: 0L
            newsstandsApiInterface.getLibraryIssues(
                cydenexId, userIdV, page, "-entitled_at",
                100,
                fromDate, 1
            )
        }
        // Validation runs after retryIO returns, on whatever response the last attempt produced.
        return validate(genericDto)
    }

    override suspend fun getNewsstands(): List<Project> {
        // localeCode is sent as null and the limit is 100, so at most 100 newsstands come back
        // from one call.
        val jsonArray = validate(retryIO {  newsstandsApiInterface.getNewsstands(localeCode = null, projectId = projectId, limit = 100) })
        return NewsstandsApiConverter.transformCydenexInfo(jsonArray)
    }

    override suspend fun putArchived(list: List<ArchiveEntry>): List<IssueDto2> {
        // Archive changes are sent as one batch without retry, and the validated response is the
        // updated issue list.
        return validate(newsstandsApiInterface.putArchived(issues = list))
    }

    override suspend fun deleteArchived(list: List<ArchiveEntry>): List<IssueDto2> {
       // This mirrors putArchived with the same list shape, but calls the delete endpoint.
       return validate(newsstandsApiInterface.deleteArchived(issues= list))
    }

    override suspend fun validateRegisteredEmail(cydenexId: Int, email: String): RemoteUserDto {
        return validate(newsstandsApiInterface.validateRegisteredEmail(cydenexId, email))
    }

    override suspend fun searchPublications(cydenexId: Int, page: Int, pageSize: Int, searchText: String?, languageCode: String?, campaignCode: String?, categoryId: Int?): List<SearchPublicationDto> {
        // The service takes searchText before page, which is not the order of this method's
        // parameters, so changing either signature needs care; the nullable filters pass through
        // unchanged.
        return retryIO {  validate(newsstandsApiInterface.searchPublications(cydenexId, searchText, page, pageSize, "-relevance", 15, campaignCode, languageCode, categoryId))}
    }

    override suspend fun searchStories(cydenexId: Int, searchQuery: String): List<SearchStoryDto> {
        // The filter query and page 1 with limit 100 are fixed, so only the first 100 matching
        // stories are returned.
        return retryIO {  validate(newsstandsApiInterface.searchStories(cydenexId, searchQuery, filterQuery = "channel:tabletANDissue_status:1", page = 1, limit = 100, contentRating = 15))}
    }

    override suspend fun getCountryRestrictions(publicationId: Int, countryCode: String):List<CountryRestrictions> {
        // This request takes no cydenexId; the publication id is sent as objectId alongside the
        // fixed leading argument 3.
        return retryIO { validate(newsstandsApiInterface.getCountryRestrictions(3, objectId = publicationId, countryCode = countryCode)) }
    }

    override suspend fun getCategoryIssueList(cydenexId: Int, issueListId: String, page: Int, pageLimit: Int): List<CategoryIssueListResponse> {
      // issueListId is sent as the service's categoryId, with the sort fixed at
      // "rank,-relevance,name".
      return retryIO {   validate(newsstandsApiInterface.getCategoryIssueList(cydenexId = cydenexId, categoryId = issueListId, page = page, limit = pageLimit, sort = "rank,-relevance,name", contentRating = 15))}
    }

    override suspend fun signUp(cydenexId: Int, email: String, password: String, zipCode: String, optIn: Boolean): Subscriber {
        // The account request joins the caller's email, password and opt-in with the project,
        // application and directory ids stored at construction; sign-up is not retried.
        return validate( newsstandsApiInterface.signUp(cydenexId,
            if(zipCode != null)  AccountRequest(projectId, applicationId, email, password, zipCode, optIn, directoryId)
            else  AccountRequest(projectId, applicationId, email, password, optIn, directoryId)
        ) )
    }




    /**
     * Unlike the suspend methods, this returns an Observable and maps validate over each emitted
     * response; it is not part of the CatalogApi overrides.
     */
    fun getStoryDetail(cydenexId: Int, filter: Int, pageLimit: Int): Observable<Any> {
        return newsstandsApiInterface.getStoryDetail(cydenexId, filter, pageLimit).map { validate(it) }
    }

}
