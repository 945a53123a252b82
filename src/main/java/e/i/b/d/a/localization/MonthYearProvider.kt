/*
 * Serves localized month names from a string-array resource, and a run of consecutive years
 * starting at the current calendar year.
 */
package e.i.b.d.a.localization

import android.content.res.Resources
import app.locale.data.DateOptions
import com.audiencemedia.app501.R
import java.util.Calendar

class MonthYearProvider(
    private val resources: Resources
) : DateOptions {

    override suspend fun getMonthsArray(): Array<String> = resources.getStringArray(R.array.months)

    /**
     * upperLimit is a count, not an end year: if the current year is Y, 3 yields Y, Y+1, Y+2, and
     * 0 yields an empty array.
     */
    override suspend fun getYearsArrayFromNowTo(
        upperLimit: Int
    ): Array<Int> = Calendar.getInstance().get(Calendar.YEAR).let { currentYear ->
        Array(upperLimit) { i: Int -> i + currentYear }
    }
}
