package com.calnovo.baseapplication.common.data.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/** The default currency of a country. */
@DatabaseTable(tableName = "countries_default_currencies")
class CountriesDefaultCurrenciesTable(
    @DatabaseField(columnName = "country_code") var countryCode: String = "",
    @DatabaseField(columnName = "currency_code") var currencyCode: String = "",
    @DatabaseField(generatedId = true) var id: Int = 0
)
