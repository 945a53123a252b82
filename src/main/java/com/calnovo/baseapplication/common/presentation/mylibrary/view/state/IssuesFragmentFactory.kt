/*
 * Creates an IssuesByTitleFragment with its arguments Bundle and holds the Bundle keys and limits
 * used by the library state code.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.state

import android.os.Bundle
import app.library.model.ParcelableChoice2 as ParcelableChoice

internal const val MAX_DOWNLOAD_ALLOWED_THRESHOLD = 20
internal const val CURRENT_ENTITLEMENT_TO_DELETE = "CURRENT_ENTITLEMENT_TO_DELETE"
internal const val CURRENT_ENTITLEMENT_TO_REMOVE_CHECKOUT = "CURRENT_ENTITLEMENT_TO_REMOVE_CHECKOUT"
internal const val CURRENT_ENTITLEMENT_TO_REMOVE_BOOKMARKS = "CURRENT_ENTITLEMENT_TO_REMOVE_BOOKMARKS"
internal const val TITLE_PUBLICATION_ID = "TITLE_PUBLICATION_ID"
internal const val ISSUES_EXTRA = "ISSUES_EXTRA"

internal fun newInstanceOfMyLibraryIssuesFragment(
    libraryActionMode: ParcelableChoice,
    titlePublicationId: Int? = null
) =
    IssuesByTitleFragment().apply {
        arguments = Bundle().apply {
            // Stored under the literal key "ActionMode", which has no constant here, so the side
            // that reads it must use this exact string.
            putParcelable("ActionMode", libraryActionMode)
            // With a null id the key is left out of the Bundle entirely; reading it with getInt
            // then yields 0.
            if (titlePublicationId != null) {
                putInt(TITLE_PUBLICATION_ID, titlePublicationId)
            }
        }
    }
