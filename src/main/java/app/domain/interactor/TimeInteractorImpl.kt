/*
 * Supplies credit-card expiry choices as strings: year labels from the range returned for 20, and
 * month names with earlier months dropped when the chosen year is not after the current one.
 */
package app.domain.interactor

import app.locale.data.DateOptions
import java.util.Calendar

class TimeInteractorImpl(
    private val timeRepository: DateOptions
) : ExpirationDatesInteractor {

    override suspend fun getExpirationCreditCardYears(): Array<String> {
        val years = timeRepository.getYearsArrayFromNowTo(20)
        return mapExpirationCreditCardYearsToString(years)
    }

    private fun mapExpirationCreditCardYearsToString(integers: Array<out Int?>): Array<String> {
        // A null entry becomes the text "null", because toString is called on a nullable Int.
        return Array(integers.size) { i -> integers[i].toString() }
    }

    override suspend fun getExpirationCreditCardMonths(year: Int): Array<String> {
        val months = timeRepository.getMonthsArray()
        return removePastMonths(months, year)
    }

    private fun removePastMonths(months: Array<String>, year: Int): Array<String> {
        val cal = Calendar.getInstance()
        val currentMonth = cal[Calendar.MONTH]

        // Calendar.MONTH is zero-based, so it works as a start index. For example, with month 4 on
        // a twelve-entry array, copyOfRange(4, 12) keeps the last eight. Past years are trimmed
        // the same way.
        return if (year <= cal[Calendar.YEAR]) {
            months.copyOfRange(currentMonth, months.size)
        } else
            months
    }
}
