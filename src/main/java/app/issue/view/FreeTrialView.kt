/*
 * A cancellable free-trial screen; its checks take the subscription price as a Long, and it can
 * run the trial or open the shop.
 */
package app.issue.view

import app.task.base.TaskCanceller

interface FreeTrialView : TaskCanceller {

    fun validateFreeTrialAction(subscriptionPrice: Long)

    fun navigateToShop()

    fun checkUserActiveSubscriptionsForTrialAction(subscriptionPrice: Long)

    fun performFreeTrialAction()
}
