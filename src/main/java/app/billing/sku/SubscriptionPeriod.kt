/*
 * Turns a billing period unit into a lowercase plural label from resources, using the device's
 * default locale. The quantity picks the plural form, so Month with 3 uses the plural entry for
 * months.
 */
package app.billing.sku

import android.content.res.Resources
import com.audiencemedia.app501.R
import java.util.Locale

enum class SubscriptionPeriod {
    Year, Week, Month, Day;


    /**
     * The quantity defaults to 1, so a call without it gets the form the resources define for a
     * single unit.
     */
    fun toString(resources: Resources, quantity: Int = 1): String =
        when (this) {
            Year -> resources.getQuantityString(R.plurals.years, quantity).lowercase(Locale.getDefault())
            Month -> resources.getQuantityString(R.plurals.months, quantity).lowercase(Locale.getDefault())
            Week -> resources.getQuantityString(R.plurals.weeks, quantity).lowercase(Locale.getDefault())
            Day -> resources.getQuantityString(R.plurals.days, quantity).lowercase(Locale.getDefault())

        }
}
