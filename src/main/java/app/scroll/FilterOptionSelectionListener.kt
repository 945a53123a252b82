/*
 * Declares a single callback that delivers a SubscriptionView once a filter option is chosen.
 */
package app.scroll

import app.issue.detail.SubscriptionView

interface FilterOptionSelectionListener {

    fun onOptionSelected(subscriptionView: SubscriptionView)
}
