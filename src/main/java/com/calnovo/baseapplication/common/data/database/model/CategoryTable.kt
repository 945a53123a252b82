/*
 * Maps the category table for ORMLite. Every constructor parameter has a default, so Kotlin also
 * generates the no-argument constructor that ORMLite builds rows with.
 */
package com.calnovo.baseapplication.common.data.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/** A catalogue category; categoryId (built from remoteId) is the backend's id, id the row's own. */
@DatabaseTable(tableName = "category")
class CategoryTable(remoteId: Int = 0, name: String = "", image: String = "") {
    @DatabaseField(columnName = "remote_id") var categoryId: Int = remoteId
    @DatabaseField(columnName = "name") var name: String = name
    @DatabaseField(columnName = "image") var image: String = image
    /**
     * 0 marks an unsaved row; the database assigns the id on insert.
     */
    @DatabaseField(generatedId = true) var id: Int = 0
}
