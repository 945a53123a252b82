package app.issue.presenter

import app.issue.detail.SubscriptionView

/**
 * DefaultProductComparator, is the base comparator class that
 * compares the subscriptions by their default product, in descending order.
 */
class DefaultProductComparator : Comparator<SubscriptionView> {

    /**
     * Overriding of compare method from [Comparator] interface.
     *
     * @return Int value that represents the result of the comparison.
     */
    override fun compare(a: SubscriptionView, b: SubscriptionView): Int {
        // Arguments are swapped for descending order, so a larger defaultProduct sorts first;
        // compareValues orders null before non-null, putting nulls last here.
        return compareValues(b.defaultProduct, a.defaultProduct)
    }
}
