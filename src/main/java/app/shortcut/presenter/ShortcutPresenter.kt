/*
 * Contract for recording the last read issue and clearing launcher shortcuts.
 */
package app.shortcut.presenter

interface ShortcutPresenter {
    fun setLastReadIssue(publicationId: Int, issueId: Int)
    fun clearAllShortcuts()
}
