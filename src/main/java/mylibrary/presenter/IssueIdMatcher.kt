/*
 * RxJava 1 predicate that passes an issue only when both its issue id and its publication id
 * match.
 */
package mylibrary.presenter

import com.calnovo.sdk.domain.model.external.IssueInformation
import rx.functions.Func1

internal class IssueIdMatcher(private val issueId: Int, private val publicationId: Int)
    : Func1<IssueInformation, Boolean> {
    override fun call(information: IssueInformation): Boolean =
            information.issueId == issueId && information.publicationId == publicationId
}
