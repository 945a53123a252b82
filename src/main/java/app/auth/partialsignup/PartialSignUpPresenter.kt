/*
 * Actions the partial sign-up screen asks for: extra options, credential checks and tracking.
 */
package app.auth.partialsignup

import app.task.base.TaskCanceller

interface PartialSignUpPresenter : TaskCanceller {
    fun getAuthExtraOptions()
    fun validatePartialEmail(email: String)
    fun validatePartialAccountId(accountId: String)
    fun trackScreen()
}
