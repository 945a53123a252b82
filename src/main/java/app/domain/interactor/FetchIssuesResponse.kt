/*
 * Holds library issues from a fetch together with an optional error; both fields are mutable.
 */
package app.domain.interactor

import app.library.model.MyLibraryIssueView

data class FetchIssuesResponse(
    var issues: List<MyLibraryIssueView> = ArrayList(),
    var error: Throwable? = null
)
