package app.issue.presenter

import app.issue.detail.SubscriptionView

/**
 * SubscriptionDurationComparator, is the comparator class that
 * compares with the base comparator first and, on ties, by the
 * subscription duration in descending order.
 */
class SubscriptionDurationComparator(private val baseComparator: Comparator<SubscriptionView>) : Comparator<SubscriptionView> {

    /**
     * Overriding of compare method from [Comparator] interface.
     *
     * @return Int value that represents the result of the comparison.
     */
    override fun compare(a: SubscriptionView, b: SubscriptionView): Int {
        // The base order wins; duration only breaks ties.
        val compare = baseComparator.compare(a, b)
        return when {
            // Arguments are swapped so longer durations come first, for example 12 before 6.
            compare == 0 -> (compareValues(b.subscriptionDuration, a.subscriptionDuration))
            else -> compare
        }
    }
}
