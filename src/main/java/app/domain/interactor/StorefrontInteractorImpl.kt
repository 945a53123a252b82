/*
 * Builds the storefront for the current cydenex. It loads the storefront DTO from the catalog API,
 * inserts a recommendations list at position 1 when recommendations are enabled, and converts the
 * result to parcelable models. For logged users it then strips banners that point to resource
 * targets or sign-up deep links. Recommendations are requested with fixed parameters and mapped
 * into a compact list of publication items. View-all clicks are forwarded to the analytics
 * repository.
 */
package app.domain.interactor

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.catalog.dto.CompactListDto
import app.catalog.dto.IssueItemDto
import app.catalog.dto.StorefrontDto
import app.config.model.ConfigurationRepository
import e.i.d.i.config.resources.ResourcesRepository
import app.content.model.BannerList
import app.content.model.DeepLinkBannerEntity as DeepLinkBanner
import app.content.model.ImageSet
import app.content.model.ParcelableModel
import app.content.model.Project
import app.content.model.ResourceTarget
import app.data.dao.LibraryIssueDao
import app.entitlement.repository.CatalogApi
import app.recommendations2.RecommendationRepository
import app.user.repository.UserManagerRepository
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter

class StorefrontInteractorImpl(
    private val newsstandsApiRepository: CatalogApi,
    private val recommendationsRepository: RecommendationRepository,
    private val newsstandsDatabaseRepository: LibraryIssueDao,
    private val userManagerRepository: UserManagerRepository,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val resourcesRepository: ResourcesRepository,
    private val configurationRepository: ConfigurationRepository,
    private val newsstandsConverter: NewsstandsConverter
) : StorefrontRepository {

    /**
     * Reads the current cydenex through the DAO scope, loads its storefront and returns the
     * converted models, with banners filtered for logged users.
     */
    override suspend fun getStorefront(): List<ParcelableModel> = with(newsstandsDatabaseRepository) {
        // getCurrentCydenex resolves on the DAO through the with scope, and its id selects which
        // storefront the API returns.
        val cydenex: Project = getCurrentCydenex()
        val storefront: StorefrontDto = newsstandsApiRepository.getStorefront(cydenex.id)

        // Recommendations are fetched and added only when they are enabled; otherwise the
        // storefront is converted as returned.
        if (configurationRepository.areRecommendationsEnabled()) {
            val recommendations = transformRecommendationsToCompactListDto(getRecommendations())
            // The recommendations list goes in at index 1, after the first storefront list; when
            // lists is null the call is skipped.
            storefront.lists?.add(1, recommendations)
        }

        // Conversion happens before filtering, so the banner filter works on converted BannerList
        // models rather than on DTOs.
        filterAvailableBanners(newsstandsConverter.transform(storefront))
    }

    /**
     * The action id and parameters go to analytics unchanged.
     */
    override fun trackOnViewAllClicked(actionId: Int, trackParams: SparseArray<String>) {
        calnovoAnalyticsRepository.trackAction(actionId, trackParams)
    }

    private fun transformRecommendationsToCompactListDto(issues: List<IssueItemDto>): CompactListDto<List<CompactListDto<*>>> =
        CompactListDto<List<CompactListDto<*>>>().apply {
            // The list gets a fixed code, a fixed type and id 0, with one item per recommended
            // issue.
            code = "storefront_list_09"
            title = resourcesRepository.getString(R.string.storefront_recommended_issues)
            id = 0
            type = "recommendation"
            items = issues.map {
                CompactListDto<Any>().apply {
                    action = "view_publication"
                    image = it.coverImage
                    type = "publication"
                    title = it.publication.name
                    subtitle = it.name
                    // Each item opens its publication: id holds the publication id, while
                    // actionObjectId carries the issue id as text.
                    id = Integer.valueOf(it.publicationId)
                    actionObjectId = it.id.toString()
                }
            }
        }

    // For logged users, banners that are not available to them are dropped, as are banner lists left empty.
    private fun filterAvailableBanners(models: List<ParcelableModel>): List<ParcelableModel> =
        mutableListOf<ParcelableModel>().apply {
            // When no user is logged in, every model passes through unchanged.
            if (userManagerRepository.isUserLogged()) {
                models.forEach { model ->
                    if (model is BannerList) {
                        val availableBanners = model.banners?.filter { banner ->
                            bannerIsAvailableForLoggedUser(banner)
                        }
                        // A BannerList whose banners are null or all filtered out is dropped.
                        // Otherwise a new BannerList with only the kept banners takes its place,
                        // so three banners with one sign-up link become a list of two.
                        if (availableBanners?.isNotEmpty() == true)
                            add(BannerList(availableBanners))
                    } else {
                        add(model)
                    }
                }
            } else {
                addAll(models)
            }
        }

    /**
     * A banner is kept only if it is neither a ResourceTarget nor a sign-up deep link.
     */
    private fun bannerIsAvailableForLoggedUser(banner: ImageSet) = banner !is ResourceTarget && !banner.isAuthenticationDeepLinkBanner()

    /**
     * Matching is by substring on targetKey in three spellings, so a key containing /signup/step2
     * also counts.
     */
    private fun ImageSet.isAuthenticationDeepLinkBanner() =
        this is DeepLinkBanner && (targetKey.contains("/signup")
                || targetKey.contains("/signUp")
                || targetKey.contains("/fhSignUp"))

    /**
     * Requests 25 issue recommendations with at most one recent issue and the A_MAIN_RECO
     * strategy, then copies the result into a mutable list.
     */
    private suspend fun getRecommendations(): MutableList<IssueItemDto> = recommendationsRepository.getIssueRecommendations(
        count = 25,
        maxRecentIssues = 1,
        requestStrategy = "A_MAIN_RECO"
    ).toMutableList()
}
