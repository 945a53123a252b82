/*
 * Copies a Project to its CydenexTable row and back, field for field, storing Project.id as
 * cydenexId.
 */
package com.calnovo.baseapplication.common.data.database.mapper

import app.content.model.Project
import com.calnovo.baseapplication.common.data.database.model.CydenexTable

/** Converts the project between its domain model and its database row. */
class CydenexDatabaseConverter {

    /**
     * modificationDate and the row's own id are not set here, so they keep their defaults of null
     * and 0.
     */
    fun convertCydenexInfo(cydenex: Project) = CydenexTable(
        cydenexId = cydenex.id, projectId = cydenex.projectId, type = cydenex.type,
        name = cydenex.name, internalName = cydenex.internalName, catalogId = cydenex.catalogId,
        currencyCode = cydenex.currencyCode, localeCode = cydenex.localeCode,
        languageCode = cydenex.languageCode
    )

    /**
     * The arguments are positional, so their order must follow the Project constructor's; the
     * row's id and modificationDate are dropped.
     */
    fun convertCydenexTable(cydenex: CydenexTable) = Project(
        cydenex.cydenexId, cydenex.projectId, cydenex.type, cydenex.name, cydenex.internalName,
        cydenex.catalogId, cydenex.currencyCode, cydenex.localeCode, cydenex.languageCode
    )
}
