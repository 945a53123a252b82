package app.data.database.cydenex

import app.content.model.Project
import com.calnovo.baseapplication.common.data.database.model.CydenexTable
import rx.functions.Func1

/**
 * Uses the repository's converter, so it maps rows the same way getCurrentCydenex does.
 */
internal class CydenexTableConverter(
    private val repository: CydenexDatabaseRepository
) : Func1<CydenexTable, Project> {

    override fun call(cydenex: CydenexTable) =
        repository.cydenexDatabaseConverter.convertCydenexTable(cydenex)
}
