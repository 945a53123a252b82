/*
 * Drives the issue filter screen. It keeps one current option per filter type, offers the choices
 * for each type and hands the selection to the registered listener on apply. Construction restores
 * the view's saved options or falls back to two default "all" options, then starts background
 * loads of languages and categories. Each successful load fills its list with a default option
 * first, while a failure is only logged. Selecting or resetting replaces entries in filterOptions
 * and pushes the list back to the view.
 */
package app.issue.presenter

import e.i.d.i.config.resources.ResourcesRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.CategoriesInteractor
import app.domain.interactor.CydenexInteractor
import app.issue.detail.FilterObject as Filter
import app.issue.detail.FilterOption
import app.issue.detail.FilterType
import app.issue.detail2.IssueApplyListener
import app.issue.view.FilterOptionsView
import app.issue.view.RestoredFiltersView
import app.task.base.BaseTaskRunner
import com.audiencemedia.app501.R

class FilterIssuesPresenter(
        private val view: RestoredFiltersView,
        private val newsstandsInteractor: CydenexInteractor,
        private val categoriesInteractor: CategoriesInteractor,
        private val resourcesRepository: ResourcesRepository,
        private val coroutineDispatchers: CoroutineDispatchers
) : FilterOptionsView, BaseTaskRunner() {
    
    private fun buildDefaultOptionFor(type: FilterType) =
            FilterOption(type, Filter(FILTER_DEFAULT_ID, resourcesRepository.getString(R.string.filter_list_all_title)))
    
    private val defaultFilterOptions
        get() = listOf(buildDefaultOptionFor(FilterType.Category), buildDefaultOptionFor(FilterType.Language))
    
    private var onFilterChangedListener: IssueApplyListener? = null
    private val categories = arrayListOf<FilterOption>()
    override lateinit var filterOptions: ArrayList<FilterOption>
    private val languages = arrayListOf<FilterOption>()
    
    init {
        loadData()
    }
    
    private fun loadCategories() {
        runTask({
            // Ids are stored as strings, and CampaignIssueFilterPresenter later parses them back
            // with toInt.
            categoriesInteractor.getCategories()
                    .map { FilterOption(FilterType.Category, Filter("${it.id}", it.name)) }
        }, coroutineDispatchers = coroutineDispatchers, onSuccess = { categoryFilters ->
            categories.add(buildDefaultOptionFor(FilterType.Category))
            categories.addAll(categoryFilters)
        }, onError = CategoryLoadErrorHandler)
    }
    
    private fun loadData() {
        // Init filterOptions
        filterOptions = view.restoredOptions?.let { ArrayList(it) } ?: ArrayList(defaultFilterOptions)
        loadLanguages()
        loadCategories()
    }
    
    private fun loadLanguages() {
        runTask({
            fetchLanguages().sortedWith(DisplayNameComparator())
        }, coroutineDispatchers = coroutineDispatchers, onSuccess = { languageFilters ->
            languages.add(buildDefaultOptionFor(FilterType.Language))
            languages.addAll(languageFilters)
        }, onError = LanguageLoadErrorHandler)
    }
    
    private suspend fun fetchLanguages(): List<FilterOption> {
        // The regex strips everything from the first underscore, so "en_US" and "en_GB" both
        // become "en" and distinct keeps one. Codes that no available locale knows are dropped by
        // mapNotNull.
        val removeLanguageSelector = Regex("_(nt|.*)")
        return newsstandsInteractor.getNewsstandsLanguages()
                .map { it.code.replace(removeLanguageSelector, "") }
                .distinct()
                .mapNotNull { languageId ->
            LanguageNameResolver(languageId)?.let { FilterOption(FilterType.Language, Filter(languageId, it)) }
        }
    }
    
    override fun onApplyFilters() {
        onFilterChangedListener?.onApplyClicked(filterOptions)
    }
    
    override fun onFilterSelected(option: FilterOption) {
        // This assumes filterOptions holds an option of this type, otherwise first throws. The new
        // option is appended, so the list order can change.
        val optionToReplace = filterOptions.first { it.type == option.type }
        filterOptions.remove(optionToReplace)
        filterOptions.add(option)
        view.updateFilters(filterOptions)
    }
    
    override fun onResetFilters() {
        filterOptions = ArrayList(defaultFilterOptions)
        view.updateFilters(filterOptions)
    }
    
    override fun openFilterOptions(filterOption: FilterOption) {
        val selectedOption = filterOptions.first { it.type == filterOption.type }
        val options = when (filterOption.type) {
            // These are the live lists, and they stay empty until the matching load task succeeds.
            FilterType.Category -> categories
            FilterType.Language -> languages
        }
        view.showFilterOptions(selectedOption, options)
    }
    
    override fun registerOnFilterChangedListener(onFilterChangedListener: IssueApplyListener) {
        this.onFilterChangedListener = onFilterChangedListener
    }
    
    override fun unregisterOnFilterChangedListener() {
        this.onFilterChangedListener = null
    }
}
