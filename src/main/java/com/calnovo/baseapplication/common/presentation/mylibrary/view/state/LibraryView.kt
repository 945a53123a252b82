package com.calnovo.baseapplication.common.presentation.mylibrary.view.state

import app.library.model.ParcelableChoice2 as LibraryActionMode
import app.task.base.TaskCanceller

/**
 * Library screen view. It extends TaskCanceller so that pending work can be cancelled.
 */
interface LibraryView : TaskCanceller {

    /**
     * Set publication ID of the title to display.
     *
     * @param publicationId publication ID of the title.
     */
    fun setTitlePublicationId(publicationId: Int)

    /**
     * Each tracking call receives the action mode that was active when the bulk action ran.
     */
    fun trackBulkDownload(libraryActionMode: LibraryActionMode)

    fun trackBulkUnarchive(libraryActionMode: LibraryActionMode)

    fun trackBulkArchive(libraryActionMode: LibraryActionMode)

    fun trackBulkDelete(libraryActionMode: LibraryActionMode)

    /** Reload lists */
    fun refreshList()
}
