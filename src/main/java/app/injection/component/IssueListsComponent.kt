/*
 * Declares member injection for six list-style activities in one interface, so a single component
 * instance can serve all of them. The inject overloads are resolved at compile time by the
 * argument's static type. Each activity must therefore pass itself typed as its own class, not as
 * a shared supertype, or no overload matches.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.category.view.activity.CategoryIssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.CampaignIssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PublicationIssueListActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.RecommendedIssuesListActivity

interface IssueListsComponent {

    fun inject(issueListActivity: IssueListActivity)

    fun inject(publicationIssueListActivity: PublicationIssueListActivity)

    fun inject(magazineProfileActivity: MagazineProfileActivity)

    fun inject(recommendedIssuesListActivity: RecommendedIssuesListActivity)

    fun inject(campaignIssueListActivity: CampaignIssueListActivity)

    fun inject(CategoryIssueListActivity: CategoryIssueListActivity)
}
