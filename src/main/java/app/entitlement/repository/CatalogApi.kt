/*
 * Declares the suspending catalog calls a client provides: storefront, categories, issues and
 * their tables of contents, country restrictions, newsstands, project configuration, prices,
 * publications, search, the user library, archiving and sign-up. Because they are suspend
 * functions, each must be called from a coroutine. Only checkMatchCountry and
 * getProjectConfiguration declare CalnovoException through @Throws, so Java callers must handle it
 * for just those two. Two result types are imported under shorter aliases,
 * CategoryIssueListResponse and CountryRestrictions.
 */
package app.entitlement.repository

import app.catalog.dto.ArchiveEntry
import app.catalog.dto.CatalogDto
import app.catalog.dto.CategoryIssueListResponseDto as CategoryIssueListResponse
import app.catalog.dto.CountryRestrictionsDto as CountryRestrictions
import app.catalog.dto.FeedItem
import app.catalog.dto.IssueDto2
import app.catalog.dto.IssueItemDto
import app.catalog.dto.LibraryIssueItemDto
import app.catalog.dto.ProductDto
import app.catalog.dto.ProjectConfigurationDto
import app.catalog.dto.PublicationDto
import app.catalog.dto.PaymentMethod
import app.catalog.dto.RemoteUserDto
import app.catalog.dto.SearchPublicationDto
import app.catalog.dto.SearchStoryDto
import app.catalog.dto.Storefront
import app.catalog.dto.Subscriber
import app.content.model.CategoryEntity
import app.content.model.IssueToc
import app.content.model.Project
import com.calnovo.common.domain.exception.CalnovoException

interface CatalogApi {

    suspend fun getStorefront(countryId: Int): Storefront

    /**
     * Returns payment methods for the country code; failures surface as CalnovoException.
     */
    @Throws(CalnovoException::class)
    suspend fun checkMatchCountry(code: String): List<PaymentMethod>

    /**
     * Returns IssueDto2, the same type the archive calls return for the affected issues.
     */
    suspend fun getIssue(
        issueId: Int,
        publication: Int,
        country: Int,
        language: String,
        format: String,
        version: String,
        platform: String
    ): IssueDto2

    suspend fun getCategories(countryId: Int): List<CategoryEntity>

    /**
     * sortBy and filter default to null, so callers may omit them. The result nests FeedItem
     * values whose payload is typed Any, so callers must check each item's type at runtime.
     */
    suspend fun getCompactList(
        countryId: Int,
        language: String,
        pageIndex: Int,
        pageCount: Int,
        sortBy: String? = null,
        filter: String? = null
    ): FeedItem<List<FeedItem<Any>>>


    suspend fun getCategoryIssueList(
        categoryId: Int,
        language: String,
        pageIndex: Int,
        pageCount: Int
    ): List<CategoryIssueListResponse>

    /**
     * includePlatesRestrictions is typed as a String rather than a Boolean.
     */
    suspend fun getCountryRestrictions(countryId: Int, includePlatesRestrictions: String): List<CountryRestrictions>

    suspend fun getIssueTocInformationList(
        issueId: Int,
        countryId: Int
    ): IssueToc

    suspend fun getNewsstands(): List<Project>

    /**
     * Returns the same Project type as each newsstand entry from getNewsstands.
     */
    suspend fun getCydenexInfo(cydenexCode: String): Project

    /**
     * Maps a core cydenex code to its catalog and country.
     */
    suspend fun getCydenexAssociatedCountry(coreCode: String): CatalogDto
    
    /**
     * Project configuration is one of the few catalog calls declared to throw CalnovoException.
     */
    @Throws(CalnovoException::class)
    suspend fun getProjectConfiguration(): ProjectConfigurationDto


    //Catalog Calls
    suspend fun getProductPrice(
        issueId: Int ,
        countryId: Long,
        currency: String,
        language: String,
        format: String,
        platform: String
    ): ProductDto


    /**
     * accountType is an Int here, while getLibraryIssues takes it as a nullable Long.
     */
    suspend fun getPublication(
        publicationId: Int,
        countryId: Int,
        accountType: Int,
        language: String,
        format: String,
        version: String,
        platform: String
    ): PublicationDto

    /**
     * pageIndex and pageCount page the issue list, and sortOrder is passed as an Int.
     */
    suspend fun getPublicationIssues(
        publicationId: Int,
        language: String,
        pageIndex: Int,
        pageCount: Int,
        sortOrder: Int
    ): List<IssueItemDto>

    //Search
    suspend fun searchPublications(
        cydenexId: Int,
        page: Int,
        pageSize: Int,
        searchText: String? = null,
        languageCode: String? = null,
        campaignCode: String? = null,
        categoryId: Int? = null
    ): List<SearchPublicationDto>

    /**
     * Unlike searchPublications, this takes no paging or filter arguments, only the cydenex id and
     * the query text.
     */
    suspend fun searchStories(
        cydenexId: Int,
        query: String
    ): List<SearchStoryDto>
    //library
    suspend fun getLibraryIssues(userId: Int,
                         accountType: Long?,
                         pageCount: Int,
                         updatedDate: String
    ):List<LibraryIssueItemDto>

    /**
     * Same shape as ArchiveApi.putArchived, but here it is not declared to throw CalnovoException.
     */
    suspend fun putArchived(archives: List<ArchiveEntry>): List<IssueDto2>

    suspend fun deleteArchived(archives: List<ArchiveEntry>): List<IssueDto2>

    /**
     * Creates a subscriber for the identity-provider type; calnovoSignUp is passed through.
     */
    suspend fun signUp(
        idpType: Int,
        email: String,
        password: String,
        firstName: String,
        calnovoSignUp: Boolean
    ): Subscriber

    /**
     * Returns RemoteUserDto, the same type that UserApi.remoteUserId returns.
     */
    suspend fun validateRegisteredEmail(idpType: Int, email: String): RemoteUserDto


}
