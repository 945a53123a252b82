/*
 * Presenter contract for auth option view types and for merging a guest user by email.
 */
package app.auth.partialsignup

import app.task.base.TaskCanceller

interface AuthOptionsPresenter : TaskCanceller {
    fun getAuthViewTypeOptions(): List<Int>
    fun toViewType(optionPosition: String): Int
    fun mergeGuestUser(email: String)
}
