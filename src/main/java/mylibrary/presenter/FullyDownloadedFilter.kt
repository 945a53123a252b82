/*
 * RxJava 1 predicate that passes only issues flagged fully downloaded.
 */
package mylibrary.presenter

import com.calnovo.sdk.domain.model.external.IssueInformation
import rx.functions.Func1

internal object FullyDownloadedFilter : Func1<IssueInformation, Boolean> {
    override fun call(issue: IssueInformation): Boolean = issue.isFullDownloaded
}
