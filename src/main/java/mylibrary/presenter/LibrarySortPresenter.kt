/*
 * Holds the chosen library sort option, pushes each choice to the view, and asks settings which
 * options the view may offer. Call selectOption or selectDefaultOption before reading
 * selectedOption, because the lateinit field throws until it is set.
 */
package mylibrary.presenter

import app.library.model.SortOption
import app.library.settings.LibrarySettings
import com.calnovo.baseapplication.common.presentation.mylibrary.view.SortOptionSelector
import com.calnovo.baseapplication.common.presentation.mylibrary.view.SortingOptionsView

class LibrarySortPresenter(private val view: SortingOptionsView,
                           private val libraryConfigurationRepository: LibrarySettings)
    : SortOptionSelector {

    private lateinit var sortType: SortOption

    override val selectedOption: SortOption
        get() = sortType

    override fun selectDefaultOption() {
        selectOption(SortOptionSelector.DEFAULT_OPTION)
    }

    override fun selectOption(option: SortOption) {
        sortType = option
        view.toggleOptions(option)
    }

    override fun showOrHideSortingOptions() {
        // The settings list goes to the view unchanged, and the view alone decides what to show.
        view.showOrHideSortingOptions(libraryConfigurationRepository.getAvailableSortingOptions())
    }
}
