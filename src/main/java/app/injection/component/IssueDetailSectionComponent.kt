/*
 * Declares one method that fills a StoriesFragment's injectable members.
 */
package app.injection.component

import app.presenter.injection.generic.StoriesFragment

interface IssueDetailSectionComponent {

    fun inject(storiesFragment: StoriesFragment)
}
