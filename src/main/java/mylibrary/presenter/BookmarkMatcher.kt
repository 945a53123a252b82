package mylibrary.presenter

import app.library.model.Bookmark

// An empty query matches every bookmark; otherwise publication, issue or story title must contain it.
internal object BookmarkMatcher : (Bookmark, String?) -> Boolean {
    /**
     * A null story title counts as no match, not as an error.
     */
    override fun invoke(bookmarkView: Bookmark, query: String?): Boolean =
            query.isNullOrEmpty() || (bookmarkView.publicationName.contains(query, ignoreCase = true) ||
                    bookmarkView.issueName.contains(query, ignoreCase = true) ||
                    bookmarkView.storyTitle?.contains(query, ignoreCase = true) ?: false)
}
