/*
 * Wraps the recommendation repository so that issue recommendations for one publication can be
 * fetched page by page and turned into Issue models, and so that view, read, click, buy and
 * subscribe events can be passed on for tracking. Each method asks the configuration repository
 * again before it calls the recommendation repository.
 */
package app.domain.interactor

import app.catalog.dto.IssueItemDto
import app.config.model.ConfigurationRepository
import app.issue.detail.Issue
import app.recommendations2.RecommendationRepository
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter

/**
 * Every recommendation call and every tracking event is gated on
 * configurationRepository.areRecommendationsEnabled(), so nothing reaches the repository while
 * that check returns false.
 */
class RecommendationsInteractorImpl(
        private val recommendationsRepository: RecommendationRepository,
        private val configurationRepository: ConfigurationRepository,
        private val newsstandsConverter: NewsstandsConverter
) : RecommendationsInteractor {

    /**
     * Read once when the interactor is built, so it keeps that first value even though the methods
     * below ask the configuration again on each call.
     */
    override val areRecommendationsEnabled: Boolean = configurationRepository.areRecommendationsEnabled()

    /**
     * The id must parse as an Int or toInt throws. For example, id "42", page 1 and pageSize 20
     * become getRecommendations(42, 1, 20, "A_MAIN_RECO"). A null result, which means
     * recommendations are off, becomes an empty list.
     */
    override suspend fun getIssues(
            id: String,
            pageSize: Int,
            page: Int,
            sortBy: String?,
            filter: String?
    ): List<Issue> =
            getRecommendations(id.toInt(), page, pageSize, "A_MAIN_RECO")
                    ?.let { newsstandsConverter.transformPublicationIssueList(it) }
                    ?: emptyList()

    /**
     * Returns null rather than an empty list when recommendations are off, so callers can tell
     * "off" apart from "no results".
     */
    override suspend fun getRecommendations(
            publicationId:Int,
            page:Int,
            pageSize:Int,
            section: String) : List<IssueItemDto>? =
            if (configurationRepository.areRecommendationsEnabled()) {
                // The repository takes page, pageSize and section first and the publication id
                // last, unlike this method's own order.
                recommendationsRepository.getIssueRecommendations(page, pageSize, section,publicationId)
            } else {
                null
            }

    /**
     * When recommendations are off, this and each tracking method below return without sending or
     * keeping the event.
     */
    override suspend fun trackBuyEvent(publicationId:Int, issueId:Int, price:Double, currency: String) {
        if (configurationRepository.areRecommendationsEnabled())
             recommendationsRepository.trackBuyEvent(publicationId, issueId, price,currency)
    }

    /**
     * The issue id may be null and is passed on as it is, as in trackRecClickEvent.
     */
    override suspend fun trackBuyInitEvent(publicationId:Int, issueId: Int?, position: Int) {
        if (configurationRepository.areRecommendationsEnabled())
            recommendationsRepository.trackBuyInitEvent(publicationId,issueId, position)
    }

    override suspend fun trackReadEvent(publicationId:Int,issueId:Int) {
        if (configurationRepository.areRecommendationsEnabled())
             recommendationsRepository.trackReadEvent(publicationId,issueId)
    }

    override suspend fun trackRecClickEvent(recommendationId:String,position:Int, issueId: Int?) {
        if (configurationRepository.areRecommendationsEnabled())
            recommendationsRepository.trackRecClickEvent(recommendationId,position,issueId)
    }

    override suspend fun trackShowRecommendActionEvent(recommendationId:String,issueIds:List<Int>) {
        if (configurationRepository.areRecommendationsEnabled())
            recommendationsRepository.trackShowRecommendActionEvent(recommendationId,issueIds)
    }

    override suspend fun trackSubscribeEvent(publicationId:Int, price:Double,currency:String,issueId: Int) {
        if (configurationRepository.areRecommendationsEnabled())
            recommendationsRepository.trackSubscribeEvent(publicationId,price, currency,issueId)
    }

    override suspend fun trackViewEvent(publicationId:Int) {
        if (configurationRepository.areRecommendationsEnabled())
            recommendationsRepository.trackViewEvent(publicationId)
    }
}
