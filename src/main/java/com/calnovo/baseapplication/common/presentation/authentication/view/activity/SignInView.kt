/*
 * One cancellable call that starts sign-in from a type, a mode and a credentials string.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import app.task.base.TaskCanceller

interface SignInView : TaskCanceller {

    fun signInProcess(signInType: Int, mode: Int, credentials: String)
}
