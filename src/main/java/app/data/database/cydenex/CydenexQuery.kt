/*
 * On each call, reads all cydenex rows, emits them singly through CydenexListFlattener, keeps the
 * first and converts it with CydenexTableConverter; an empty table makes first() emit
 * NoSuchElementException.
 */
package app.data.database.cydenex

import com.j256.ormlite.dao.Dao
import app.content.model.Project
import com.calnovo.baseapplication.common.data.database.model.CydenexTable
import rx.Observable
import rx.functions.Func0

// Emits the first stored cydenex, converted to the domain model
internal class CydenexQuery(
    private val repository: CydenexDatabaseRepository,
    private val cydenexDao: Dao<CydenexTable, Int>
) : Func0<Observable<Project>> {

    override fun call(): Observable<Project> =
        Observable.just(cydenexDao.queryForAll())
            .flatMap(CydenexListFlattener)
            .first()
            .map(CydenexTableConverter(repository))

}
