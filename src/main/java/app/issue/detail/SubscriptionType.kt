/*
 * Enumerates subscription kinds, each paired with an integer code. set maps a code back to its
 * constant, and any code other than 2, 3 or 4, such as 0 or 1, returns UNKNOWN.
 */
package app.issue.detail

enum class SubscriptionType(val value: Int) {
    UNKNOWN(0),
    CLASSIC_SUBSCRIPTION(2),
    TIME_SUBSCRIPTION(3),
    BUNDLE_SUBSCRIPTION(4);

    companion object {
        fun set(value: Int): SubscriptionType = when(value) {
            CLASSIC_SUBSCRIPTION.value -> SubscriptionType.CLASSIC_SUBSCRIPTION
            TIME_SUBSCRIPTION.value -> SubscriptionType.TIME_SUBSCRIPTION
            BUNDLE_SUBSCRIPTION.value -> SubscriptionType.BUNDLE_SUBSCRIPTION
            else -> SubscriptionType.UNKNOWN
        }
    }
}
