package com.calnovo.baseapplication.common.data.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/** A country whose users must give explicit consent. */
@DatabaseTable(tableName = "countries_consent_required")
class CountriesConsentRequiredTable(
    @DatabaseField(columnName = "country_code") var countryCode: String = "",
    @DatabaseField(generatedId = true) var id: Int = 0
)
