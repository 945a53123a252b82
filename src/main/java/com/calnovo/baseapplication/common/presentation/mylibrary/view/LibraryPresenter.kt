package com.calnovo.baseapplication.common.presentation.mylibrary.view

import app.task.base.TaskCanceller

/**
 * Syncs the user's library with the backend; cancelTasks stops a sync in progress.
 */
interface LibraryPresenter : TaskCanceller {
    fun syncLibrary()
}
