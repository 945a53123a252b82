/*
 * Contract for publishing and removing the launcher shortcut that points to the last read issue.
 */
package app.shortcut.repository

interface ShortcutRepository {
    fun setLastReadIssue(publicationId: Int, issueId: Int)

    fun clearLastReadIssue()
}
