/*
 * Holds the shared constants for parsing Play Billing period strings, scaling micros to units and
 * formatting restore-purchase dates.
 */
package app.billing.sku

import app.billing.google.GoogleBillingRepository as GoogleIapRepository

internal object IapConstants {

    private const val DURATION_DAY = 1
    const val DURATION_WEEK = 1 * 7
    const val DURATION_MONTH = 1 * 30
    const val DURATION_YEAR = 1 * 365

    const val MICROS = 0.000001

    const val FREE_TRIAL_PREFIX = "P"
    const val FREE_TRIAL_DAY = "D"
    const val FREE_TRIAL_WEEK = "W"
    const val FREE_TRIAL_MONTH = "M"
    const val FREE_TRIAL_YEAR = "Y"
    /**
     * A zero-width lookbehind that splits after each non-digit, so "1W3D" yields "1W" and "3D".
     */
    const val FREE_TRIAL_REGEX_SEPARATOR = "(?<=[^0-9])"
    /**
     * Groups 1–2, 3–4 and 5–6 hold year, week and month, which parseSubscriptionPeriod reads in
     * that order.
     */
    const val SUBSCRIPTION_PERIOD_REGEX_FORMAT = "^P((\\d)*Y)?((\\d)*W)?((\\d)*M)?"

    const val DATE_FORMAT_RESTORE_PURCHASES = "yyyy-MM-dd HH:mm:ss"

    const val SPACE = " "

    val TAG: String = GoogleIapRepository::class.java.simpleName
}
