/*
 * Declares Retrofit calls to the catalog service for newsstands, storefronts, categories,
 * publications, issues, stories, library, search, product prices, archive changes, country
 * restrictions and registration. Most calls name a newsstand through cydenexId, and many add
 * content_rating_max; nullable query parameters such as campaign codes are left out of the URL
 * when null. Every path starts with a slash and so resolves from the host root. All calls are
 * suspend functions returning ZenithResponseDto except getStoryDetail, which returns an RxJava
 * Observable.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.catalog.dto.ArchiveEntry
import app.catalog.dto.CatalogDto
import app.catalog.dto.CategoryDto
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
import app.catalog.dto.TocEntry
import app.dto.AccountRequest
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

interface NewsstandsApi {
    @GET("/cydenex/v2/newsstands")
    suspend fun getNewsstands(
        @Query("locale") localeCode: String?,
        @Query("project_id") projectId: Int,
        @Query("limit") limit: Int,
    ): ZenithResponseDto<List<CatalogDto>>

    /**
     * Hits the same path as getNewsstands, filtered by country rather than locale and with no
     * limit; the items are parsed as PaymentMethod.
     */
    @GET("/cydenex/v2/newsstands")
    suspend fun checkMatchCountry(
        @Query("country") country: String,
        @Query("project_id") projectId: Int,
    ): ZenithResponseDto<List<PaymentMethod>>

    /**
     * Here the country is a path segment under the project, and a single CatalogDto comes back
     * instead of a list.
     */
    @GET("/cydenex/v2/projects/{project_id}/newsstands/{country}")
    suspend fun getCydenexAssociatedCountry(
        @Path("project_id") projectId: Int,
        @Path("country") country: String,
    ): ZenithResponseDto<CatalogDto>

    /**
     * platform is sent as a string here, whereas getPublication and getIssue send
     * distribution_platform as an int.
     */
    @GET("/cydenex/v2/newsstands/{cydenex_id}/views/storefront")
    suspend fun getStorefront(
        @Path("cydenex_id") cydenexId: Int,
        @Query("content_rating_max") contentRating: Int,
        @Query("platform") platform: String,
    ): ZenithResponseDto<Storefront>

    @GET("/cydenex/v2/newsstands/{cydenex_id}/categories")
    suspend fun getCategories(
        @Path("cydenex_id") cydenexId: Int,
        @Query("limit") limit: Int,
        @Query("sort") sort: String,
        @Query("content_rating_max") contentRating: Int,
    ): ZenithResponseDto<List<CategoryDto>>

    /**
     * category_id is a String here, while searchPublications passes it as a nullable Int.
     */
    @GET("/cydenex/v2/newsstands/{cydenex_id}/publications_from_search")
    suspend fun getCategoryIssueList(
        @Path("cydenex_id") cydenexId: Int,
        @Query("category_id") categoryId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("sort") sort: String,
        @Query("content_rating_max") contentRating: Int,
    ): ZenithResponseDto<List<CategoryIssueListResponse>>

    /**
     * The trailing comma after filter is allowed in Kotlin and adds no parameter.
     */
    @GET("/cydenex/v2/compact_lists")
    suspend fun getCompactList(
        @Query("cydenex_id") cydenexId: Int,
        @Query("code") code: String,
        @Query("page") page: Int,
        @Query("campaign_code") campaignCode: String?,
        @Query("limit") limit: Int,
        @Query("content_rating_max") contentRating: Int,
        @Query("sort") sort: String?,
        @Query("filter") filter: String?,

    ): ZenithResponseDto<FeedItem<List<FeedItem<Any>>>>

    /**
     * countryCode, stateCode and displayCurrency are required strings, while a null campaignCode
     * is omitted from the query.
     */
    @GET("/cydenex/v2/newsstands/{cydenex_id}/publications/{publication_id}")
    suspend fun getPublication(
        @Path("cydenex_id") cydenexId: Int,
        @Path("publication_id") publicationId: Int,
        @Query("distribution_platform") distributionPlatform: Int,
        @Query("country_code") countryCode: String,
        @Query("state_code") stateCode: String,
        @Query("display_currency") displayCurrency: String,
        @Query("content_rating_max") contentRating: Int,
        @Query("campaign_code") campaignCode: String?,
    ): ZenithResponseDto<PublicationDto>

    /**
     * publicationId is a String path segment here, though getPublication takes it as an Int;
     * classification goes out as an integer query value.
     */
    @GET("/cydenex/v2/newsstands/{cydenex_id}/publications/{publication_id}/issues")
    suspend fun getPublicationIssueList(
        @Path("cydenex_id") cydenexId: Int,
        @Path("publication_id") publicationId: String,
        @Query("classification") classification: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("sort") sort: String,
        @Query("content_rating_max") contentRating: Int,
    ): ZenithResponseDto<List<IssueItemDto>>

    @GET("/cydenex/v2/newsstands/{cydenex_id}/issues/{issue_id}/toc")
    suspend fun getIssueTocInformationList(
        @Path("cydenex_id") cydenexId: Int,
        @Path("issue_id") issueId: Int,
    ): ZenithResponseDto<List<TocEntry>>

    /**
     * This is not a suspend function, so Retrofit needs an RxJava call adapter registered to build
     * the Observable, and the request runs only when something subscribes.
     */
    @GET("/cydenex/v2/newsstands/{cydenex_id}/issues/{issue_id}/stories/{story_id}")
    fun getStoryDetail(
        @Path("cydenex_id") cydenexId: Int,
        @Path("issue_id") issueId: Int,
        @Path("story_id") storyId: Int,
    ): Observable<ZenithResponseDto<Any>>

    /**
     * Takes the same platform, country, state, currency, rating and campaign queries as
     * getPublication, scoped to one issue.
     */
    @GET("/cydenex/v2/newsstands/{cydenex_id}/issues/{issue_id}")
    suspend fun getIssue(
        @Path("cydenex_id") cydenexId: Int,
        @Path("issue_id") issueId: Int,
        @Query("distribution_platform") distributionPlatform: Int,
        @Query("country_code") countryCode: String,
        @Query("state_code") stateCode: String,
        @Query("display_currency") displayCurrency: String,
        @Query("content_rating_max") contentRating: Int,
        @Query("campaign_code") campaignCode: String?,
    ): ZenithResponseDto<IssueDto2>

    /**
     * fromDate is passed through as a raw string, so its format must match what the service
     * expects; the user id is a path segment, not a query.
     */
    @GET("/cydenex/v2/newsstands/{cydenex_id}/users/{user_id}/library_issues")
    suspend fun getLibraryIssues(
        @Path("cydenex_id") cydenexId: Int,
        @Path("user_id") userId: Long,
        @Query("page") page: Int,
        @Query("sort") sort: String,
        @Query("limit") limit: Int,
        @Query("from_date") fromDate: String,
        @Query("catalog_publication_filter") catalogPublicationFilter: Int,
    ): ZenithResponseDto<List<LibraryIssueItemDto>>

    /**
     * A null searchQuery, campaignCode, languageCode or categoryId is dropped from the URL rather
     * than sent empty.
     */
    @GET("/cydenex/v2/newsstands/{cydenex_id}/search/publications")
    suspend fun searchPublications(
        @Path("cydenex_id") cydenexId: Int,
        @Query("q") searchQuery: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("sort") sort: String,
        @Query("content_rating_max") contentRating: Int,
        @Query("campaign_code") campaignCode: String?,
        @Query("language_code") languageCode: String?,
        @Query("category_id") categoryId: Int?,
    ): ZenithResponseDto<List<SearchPublicationDto>>

    /**
     * Unlike searchPublications, both q and the fq filter query are required non-null strings
     * here.
     */
    @GET("/cydenex/v2/newsstands/{cydenex_id}/search/stories")
    suspend fun searchStories(
        @Path("cydenex_id") cydenexId: Int,
        @Query("q") searchQuery: String,
        @Query("fq") filterQuery: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("content_rating_max") contentRating: Int,
    ): ZenithResponseDto<List<SearchStoryDto>>

    /**
     * Needs only the project id, with no newsstand id in the path.
     */
    @GET("/cydenex/v2/newsstands/projects/{project_id}/configuration")
    suspend fun getProjectConfiguration(@Path("project_id") projectId: Int): ZenithResponseDto<ProjectConfigurationDto>

    /**
     * productId is a Long, unlike the Int publication and issue ids elsewhere in this interface.
     */
    @GET("/cydenex/v2/newsstands/{cydenex_id}/products/{product_id}")
    suspend fun getProductPrice(
        @Path("cydenex_id") cydenexId: Int,
        @Path("product_id") productId: Long,
        @Query("distribution_platform") distributionPlatform: Int,
        @Query("country_code") countryCode: String,
        @Query("state_code") stateCode: String,
        @Query("display_currency") displayCurrency: String,
        @Query("campaign_code") campaignCode: String?,
    ): ZenithResponseDto<ProductDto>

    /**
     * putArchived and deleteArchived send the same list of entries to one path; the HTTP method
     * alone tells them apart.
     */
    @PUT("/cydenex/v2/entitlement/archive")
    suspend fun putArchived(@Body issues: List<ArchiveEntry>): ZenithResponseDto<List<IssueDto2>>

    @HTTP(method = "DELETE", path = "/cydenex/v2/entitlement/archive", hasBody = true)
    suspend fun deleteArchived(@Body issues: List<ArchiveEntry>): ZenithResponseDto<List<IssueDto2>>

    /**
     * objectType and objectId go out as integer query values alongside the country code.
     */
    @GET("/cydenex/v2/newsstands/country_restrictions")
    suspend fun getCountryRestrictions(@Query("object_type") objectType: Int, @Query("object_id") objectId: Int, @Query("country_code") countryCode: String, ): ZenithResponseDto<List<CountryRestrictions>>

    @POST("/cydenex/v2/newsstands/{cydenex_id}/user_registrations")
    suspend fun signUp(@Path("cydenex_id") cydenexId: Int, @Body account: AccountRequest): ZenithResponseDto<Subscriber>

    /**
     * The email is a path segment, so Retrofit URL-encodes it; a match comes back as
     * RemoteUserDto.
     */
    @GET("/cydenex/v2/newsstands/{cydenex_id}/user_registrations/{user_email}")
    suspend fun validateRegisteredEmail(@Path("cydenex_id") cydenexId: Int, @Path("user_email") userEmail: String): ZenithResponseDto<RemoteUserDto>
}
