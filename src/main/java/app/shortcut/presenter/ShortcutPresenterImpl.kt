/*
 * Passes each shortcut request straight to the injected ShortcutRepository, adding no logic of its
 * own.
 */
package app.shortcut.presenter

import app.shortcut.repository.ShortcutRepository

class ShortcutPresenterImpl(
    private val launcherShortcutsRepository: ShortcutRepository
) : ShortcutPresenter {

    override fun setLastReadIssue(publicationId: Int, issueId: Int) {
        launcherShortcutsRepository.setLastReadIssue(publicationId, issueId)
    }

    /**
     * Clears only the last-read-issue shortcut, since that is the sole one this presenter manages.
     */
    override fun clearAllShortcuts() {
        clearLastReadIssue()
    }

    fun clearLastReadIssue() {
        launcherShortcutsRepository.clearLastReadIssue()
    }
}
