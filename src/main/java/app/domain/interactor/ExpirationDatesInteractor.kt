/*
 * Supplies credit-card expiry years, and the months for a chosen year, as string arrays.
 */
package app.domain.interactor

interface ExpirationDatesInteractor {

    suspend fun getExpirationCreditCardMonths(selectedYear: Int): Array<String>

    suspend fun getExpirationCreditCardYears(): Array<String>
}
