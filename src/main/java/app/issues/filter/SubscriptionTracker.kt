/*
 * Keeps at most one open rx Subscription per key, so subscriptions can be cancelled one key at a
 * time or all at once, and entries leave the map as they are unsubscribed.
 */
package app.issues.filter

import rx.Subscription

class SubscriptionTracker<T> {
    private val openIssueSubscriptions = linkedMapOf<T, Subscription>()

    fun add(
            issueView: T,
            subscription: Subscription
    ) {
        // A subscription that is already unsubscribed is not stored.
        if (subscription.isUnsubscribed) return
        openIssueSubscriptions[issueView] = subscription
    }

    fun unsubscribe(issueView: T) {
        openIssueSubscriptions[issueView]?.run {
            if (!isUnsubscribed) {
                unsubscribe()
            }
            openIssueSubscriptions.remove(issueView)
        }
    }

    fun unsubscribeAll() {
        openIssueSubscriptions.apply {
            entries.iterator().run {
                while (hasNext()) {
                    next().value.run {
                        if (!isUnsubscribed) {
                            unsubscribe()
                        }
                        // Removes the current entry through the iterator, which avoids a
                        // ConcurrentModificationException while looping over the map.
                        remove()
                    }
                }
            }
        }
    }
}
