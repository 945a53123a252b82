/*
 * Maps the language table for ORMLite: the constructor argument language is stored in column
 * language through the property code.
 */
package com.calnovo.baseapplication.common.data.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/** A language code of the project's catalogue. */
@DatabaseTable(tableName = "language")
class LanguageTable(language: String = "") {
    @DatabaseField(columnName = "language") var code: String = language
    @DatabaseField(generatedId = true) var id: Int = 0
}
