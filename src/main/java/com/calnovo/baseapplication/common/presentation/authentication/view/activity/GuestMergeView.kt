/*
 * A cancellable contract for merging a guest user and for opening FhLoginActivity with guest data.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import app.task.base.TaskCanceller

interface GuestMergeView : TaskCanceller {
    fun mergeGuestUser(fromSignIn: String)
    fun goToFhLoginActivity(xGuestData: String)
}
