/*
 * Applies the category and language chosen on the filter screen to the campaign issue list
 * interactor, then reloads the list and records analytics. Assigning filterOptions pushes each
 * option's id into the interactor through setCategoryId and setLanguageCode, and both treat the
 * default id as "no filter". onApplyClicked assigns first, refreshes second and tracks last, and
 * the tracked filterBy label is derived from the options that filterOptionsCount counts.
 */
package app.issue.presenter

import android.app.Application
import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.CampaignIssueListInteractorImpl
import app.issue.detail.FilterOption
import app.issue.detail.FilterType
import app.issue.view.IssueListView
import app.navigation.AppNavigator
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.home.service.RefreshServiceConnection

class CampaignIssueFilterPresenter(
        issueListContract: IssueListView,
        private val campaignIssueListInteractor: CampaignIssueListInteractorImpl,
        application: Application,
        navigator: AppNavigator,
        connectivityServiceConnection: RefreshServiceConnection,
        private val analyticsRepository: AnalyticsRepository,
        coroutineDispatchers: CoroutineDispatchers
) : IssueListPresenter(issueListContract, campaignIssueListInteractor, navigator, application, connectivityServiceConnection, coroutineDispatchers) {

    /**
     * The interactor is updated before the field is stored. A null list clears both filters, but
     * an empty list runs no setter and leaves the interactor's previous values in place.
     */
    var filterOptions: List<FilterOption>? = null
        set(filterOptions) {
            filterOptions?.forEach { filter ->
                when (filter.type) {
                    FilterType.Language -> setLanguageCode(filter.value.id)
                    FilterType.Category -> setCategoryId(filter.value.id)
                }
            } ?: run {
                setLanguageCode(null)
                setCategoryId(null)
            }
            field = filterOptions
        }
    
    private enum class FilterSelectionType {
        Category, Language, CategoryAndLanguage, Clear
    }
    
    /**
     * This is the analytics label built from the non-default options: none gives Clear, two or
     * more give CategoryAndLanguage, and exactly one gives its own type. For example, [Category
     * Default, Language "en"] counts 1 and yields "Language". The count guarantees that first
     * finds a match.
     */
    private val filterBy: String
        get() = when {
            filterOptionsCount == 0 -> FilterSelectionType.Clear
            filterOptionsCount == 1 -> filterOptions?.first { FILTER_DEFAULT_ID != it.value.id }
                    ?.let {
                        when (it.type) {
                            FilterType.Category -> FilterSelectionType.Category
                            FilterType.Language -> FilterSelectionType.Language
                        }
                    } ?: FilterSelectionType.Clear
            else -> FilterSelectionType.CategoryAndLanguage
        }.name
    
    private var categoryId: String? = null
    
    /**
     * Null or the default id clears the filter. Any other id is parsed with toInt, so a
     * non-numeric id throws NumberFormatException before either field changes.
     */
    private fun setCategoryId(categoryId: String?) {
        categoryId?.takeIf {
            FILTER_DEFAULT_ID != categoryId
        }
                ?.let {
                    campaignIssueListInteractor.categoryId = it.toInt()
                    this.categoryId = categoryId
                } ?: run {
            campaignIssueListInteractor.categoryId = null
            this.categoryId = null
        }
    }
    
    private var languageCode: String? = null
    
    /**
     * This follows the same rule as setCategoryId, but the code is passed on as a string without
     * parsing.
     */
    private fun setLanguageCode(languageCode: String?) {
        languageCode?.takeIf {
            FILTER_DEFAULT_ID != languageCode
        }
                ?.let {
                    campaignIssueListInteractor.languageCode = it
                    this.languageCode = languageCode
                } ?: run {
            campaignIssueListInteractor.languageCode = null
            this.languageCode = null
        }
    }
    
    /**
     * Options holding the default id are not counted, so the two default options count as 0.
     */
    val filterOptionsCount: Int
        get() = filterOptions?.count { FILTER_DEFAULT_ID != it.value.id } ?: 0
    
    private fun trackOnActionFilterCampaign() {
        val analyticsParams = SparseArray<String>()
        analyticsParams.put(R.string.an_param_filter_by, filterBy)
        analyticsRepository.trackAction(R.string.an_action_filter_campaign, analyticsParams)
    }
    
    /**
     * Assigning before refresh lets the reload use the new interactor values, and tracking
     * afterwards lets filterBy read them.
     */
    fun onApplyClicked(filters: List<FilterOption>?) {
        filterOptions = filters
        // this is invoked here without verifying whether the filters have effectively changed or not
        refresh()
        trackOnActionFilterCampaign()
    }
    
    fun onFilterIconClicked() {
        analyticsRepository.trackClick(R.string.an_click_filter_campaign)
    }
}
