/*
 * Same pass-through as IssueListFlattener, but with a nullable element type, so null issues go
 * through.
 */
package mylibrary.presenter

import com.calnovo.sdk.domain.model.external.IssueInformation
import rx.functions.Func1

internal object IssueListIterable : Func1<List<IssueInformation?>, Iterable<IssueInformation?>> {
    override fun call(list: List<IssueInformation?>): Iterable<IssueInformation?> = list
}
