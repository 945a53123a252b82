package com.calnovo.baseapplication.common.data.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/** A catalogue category; remoteId is the backend's id, id the row's own. */
@DatabaseTable(tableName = "category")
class CategoryTable(
    @DatabaseField(columnName = "remote_id") var remoteId: Int = 0,
    @DatabaseField(columnName = "name") var name: String? = null,
    @DatabaseField(columnName = "image") var image: String? = null,
    @DatabaseField(generatedId = true) var id: Int = 0
)
