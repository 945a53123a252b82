package com.calnovo.baseapplication.common.data.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/** A language code of the project's catalogue. */
@DatabaseTable(tableName = "language")
class LanguageTable(
    @DatabaseField(columnName = "language") var language: String? = null,
    @DatabaseField(generatedId = true) var id: Int = 0
)
