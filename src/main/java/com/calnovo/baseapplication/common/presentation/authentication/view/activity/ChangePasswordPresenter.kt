/*
 * Takes the three password entries and cancel clicks; its pending work can be cancelled.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import app.task.base.TaskCanceller

interface ChangePasswordPresenter : TaskCanceller {
    fun changePasswordProcess(oldPassword: String, newPassword: String, confirmPassword: String)

    fun clickOnCancel()
}
