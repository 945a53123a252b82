/*
 * Wraps a BookmarksView as a function value that forwards any error to showErrorView.
 */
package mylibrary.presenter

import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.BookmarksView

internal class ShowErrorViewRef(private val view: BookmarksView) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        view.showErrorView(throwable)
    }
}
