package com.calnovo.baseapplication.common.data.database.model

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.Date

/** The project (newsstand) the app serves; one row is kept. */
@DatabaseTable(tableName = "cydenex")
class CydenexTable(
    @DatabaseField(columnName = "cydenex_id") var cydenexId: Int = 0,
    @DatabaseField(columnName = "project_id") var projectId: Int = 0,
    @DatabaseField(columnName = "type") var type: Int = 0,
    @DatabaseField(columnName = "name") var name: String = "",
    @DatabaseField(columnName = "internal_name") var internalName: String = "",
    @DatabaseField(columnName = "catalog_id") var catalogId: Int = 0,
    @DatabaseField(columnName = "currency_code") var currencyCode: String = "",
    @DatabaseField(columnName = "locale_code") var localeCode: String = "",
    @DatabaseField(columnName = "language_code") var languageCode: String = "",
    @DatabaseField(columnName = "modification_date", dataType = DataType.DATE_LONG) var modificationDate: Date? = null,
    @DatabaseField(generatedId = true) var id: Int = 0
)
