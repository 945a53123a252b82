/*
 * Supplies month names and the years from the current one up to a given limit.
 */
package app.locale.data

interface DateOptions {
    suspend fun getMonthsArray(): Array<String>
    suspend fun getYearsArrayFromNowTo(maxYear: Int): Array<Int>
}
