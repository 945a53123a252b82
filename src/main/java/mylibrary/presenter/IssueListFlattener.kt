/*
 * Returns the list itself as an Iterable, the function shape flatMapIterable takes to emit items
 * singly.
 */
package mylibrary.presenter

import com.calnovo.sdk.domain.model.external.IssueInformation
import rx.functions.Func1

internal object IssueListFlattener : Func1<List<IssueInformation>, Iterable<IssueInformation>> {
    override fun call(list: List<IssueInformation>): Iterable<IssueInformation> = list
}
