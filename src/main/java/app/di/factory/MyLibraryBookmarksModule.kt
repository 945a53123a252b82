package app.di.factory

import com.calnovo.baseapplication.common.presentation.mylibrary.view.BookmarksEditModeView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.BookmarksSelectionListener
import dagger.Module
import dagger.Provides
import mylibrary.presenter.BookmarksPresenter

/**
 * Dagger module that provides all the dependencies related Bookmarks in My Library page.
 */
@Module
class MyLibraryBookmarksModule(private val view: BookmarksEditModeView) {

	/**
	 * Needs nothing from the graph; each call wraps the constructor's view in a new
	 * BookmarksPresenter.
	 */
	@Provides
	fun provideMyLibraryBookmarksByTitlePresenter(): BookmarksSelectionListener {
		// Returned as BookmarksSelectionListener, so callers see only that interface.
		return BookmarksPresenter(view)
	}
}
