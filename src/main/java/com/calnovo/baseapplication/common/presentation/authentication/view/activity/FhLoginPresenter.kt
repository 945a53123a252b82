/*
 * Takes a web console message plus an optional source screen name; cancelTasks repeats the one
 * from TaskCanceller.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.webkit.ConsoleMessage
import app.task.base.TaskCanceller

interface FhLoginPresenter : TaskCanceller {

    override fun cancelTasks()

    fun handleConsoleMessage(consoleMessage: ConsoleMessage, sourceScreen: String?)
}
