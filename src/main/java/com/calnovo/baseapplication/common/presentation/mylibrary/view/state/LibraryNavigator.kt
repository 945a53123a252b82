package com.calnovo.baseapplication.common.presentation.mylibrary.view.state

/**
 * Collection of actions that interact with the app navigation throughout the library.
 *
 */
interface LibraryNavigator {

    /** Load publication by title issues */
    fun loadPublicationByTitleIssues(titlePublicationId: Int)

    /**
     * Notify library changes.
     *
     * @param titlePublicationId optional param that has the title publication id.
     * @param changeType type of the change to notify.
     */
    fun notifyChanges(titlePublicationId: Int? = null, changeType: ChangeType = ChangeType.ReloadChange)

    /** Reload the issues. */
    fun reloadIssues()

    /**
     * Tells listeners whether to reload the data or clear it. notifyChanges defaults to
     * ReloadChange.
     */
    sealed class ChangeType {
        object ReloadChange : ChangeType()
        object ClearChange : ChangeType()
    }
}
