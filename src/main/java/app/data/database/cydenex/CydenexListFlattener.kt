/*
 * Turns one list of cydenex rows into an Observable emitting each row in list order, so callers
 * can take the first.
 */
package app.data.database.cydenex

import com.calnovo.baseapplication.common.data.database.model.CydenexTable
import rx.Observable
import rx.functions.Func1

internal object CydenexListFlattener : Func1<List<CydenexTable>, Observable<out CydenexTable>> {

    override fun call(newsstands: List<CydenexTable>): Observable<out CydenexTable> =
        Observable.from(newsstands)

}
