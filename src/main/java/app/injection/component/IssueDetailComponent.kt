/*
 * Declares one method that fills a PublicationsFragment's injectable members.
 */
package app.injection.component

import app.presenter.injection.generic.PublicationsFragment

interface IssueDetailComponent {

    fun inject(publicationsFragment: PublicationsFragment)
}
