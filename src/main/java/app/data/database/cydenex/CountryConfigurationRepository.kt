/*
 * Stores and reads per-country settings in two ORMLite tables from DatabaseHelper2: countries that
 * need explicit consent, and each country's default currency. Lookups filter on the country_code
 * column and run on the calling thread. The insert methods convert DTOs, write rows with
 * createOrUpdate as soon as they are called, and wrap only the final Boolean, or a SQLException,
 * in an Observable.
 */
package app.data.database.cydenex

import app.catalog.dto.ConfigurationCountryDto as ConfigurationCountry
import app.catalog.dto.ConfigurationCurrencyDto as ConfigurationCurrency
import app.data.dao.CountryConsentDao
import app.data.database.cydenex.DatabaseHelper2
import com.j256.ormlite.dao.Dao
import com.calnovo.baseapplication.common.data.database.mapper.convertConfigurationCountriesDtos
import com.calnovo.baseapplication.common.data.database.mapper.convertConfigurationCurrenciesDtos
import java.sql.SQLException
import rx.Observable

class CountryConfigurationRepository(
    private val databaseHelper: DatabaseHelper2
) : CountryConsentDao {

    override suspend fun countryRequiresExplicitConsent(countryCode: String): Boolean {
        // Returns true when at least one consent row has this country code; the row contents are
        // never read.
        val queryBuilder = databaseHelper.countriesConsentRequiredDao.queryBuilder()
        queryBuilder.where().eq(FIELD_COUNTRY_CODE, countryCode)
        return queryBuilder.query().isNotEmpty()
    }

    @Suppress("TooGenericExceptionCaught")
    override fun insertCountriesConsentRequired(countriesConsentRequired: List<ConfigurationCountry>): Observable<Boolean> =
        try {
            var result = false
            val dao = databaseHelper.countriesConsentRequiredDao
            val countries = convertConfigurationCountriesDtos(countriesConsentRequired)
            val createOrUpdateStatus = countries.map {
                dao.createOrUpdate(it)
            }
            // Each pass overwrites result, so the emitted value reflects only the last row's
            // status, and an empty list emits false.
            createOrUpdateStatus.forEach { status: Dao.CreateOrUpdateStatus ->
                result = status.isCreated || status.isUpdated
            }
            Observable.defer { Observable.just(result) }
        } catch (exception: SQLException) {
            Observable.error(exception)
        }

    override suspend fun getDefaultCurrencyForCountry(countryCode: String): String {
        val queryBuilder = databaseHelper.countriesDefaultCurrenciesDao.queryBuilder()
        queryBuilder.where().eq(FIELD_COUNTRY_CODE, countryCode)
        val resultList = queryBuilder.query()
        // Uses the first matching row's currency code and returns an empty string when nothing
        // matches.
        return if (resultList.isNotEmpty()) resultList[FIRST_ELEMENT].currencyCode else ""
    }

    @Suppress("TooGenericExceptionCaught")
    override fun insertCountriesDefaultCurrency(countriesDefaultCurrency: List<ConfigurationCurrency>): Observable<Boolean> =
        try {
            var result = false
            val dao = databaseHelper.countriesDefaultCurrenciesDao
            val countries = convertConfigurationCurrenciesDtos(countriesDefaultCurrency)
            countries.forEach { currency ->

                val queryBuilder = dao.queryBuilder()
                queryBuilder.where().eq(FIELD_COUNTRY_CODE, currency.countryCode)
                val resultList = queryBuilder.query()

                // Copying the stored id makes createOrUpdate update the existing row instead of
                // adding a second row for that country; an incoming ES entry takes stored id 7 and
                // overwrites that row.
                if (!resultList.isNullOrEmpty()) {
                    currency.id = resultList[FIRST_ELEMENT].id
                }

                val status = dao.createOrUpdate(currency)
                // As in the consent insert, result ends up holding the last currency's status.
                result = status.isCreated || status.isUpdated
            }
            Observable.defer { Observable.just(result) }
        } catch (exception: SQLException) {
            Observable.error(exception)
        }

    companion object {
        /**
         * Column name shared by all three country-code queries.
         */
        private const val FIELD_COUNTRY_CODE = "country_code"
        private const val FIRST_ELEMENT = 0
    }
}
