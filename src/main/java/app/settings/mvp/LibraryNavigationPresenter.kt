/*
 * Declares presenter actions that start a library sync or open the library or help.
 */
package app.settings.mvp

import app.task.base.TaskCanceller

interface LibraryNavigationPresenter : TaskCanceller {
    fun startLibrarySync()
    fun goToLibrary()
    fun goToFaqsAndHelp()
}
