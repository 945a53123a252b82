/*
 * Shows an issue's details, namely its description, country, language, frequency, publisher, names
 * and first category, read from a parcel in the launching intent. onCreate injects the presenter,
 * sets the layout and toolbar, and then fills the views. That order matters because setData looks
 * up views by id and wires a category tap that calls the presenter. The presenter handles
 * navigation to the category screen as well as screen and click analytics, each keyed by the issue
 * and publication ids.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.audiencemedia.app501.R.id as ViewIds
import app.issue.view.EmptyViewMarker
import app.issue.view.IssueCategoryView
import app.issue.detail.Category
import app.issue.detail.IssueDetailView
import app.ui.ext.setOnClickListeners
import app.injection.component.IssueMoreInfoComponent2 as DaggerIssueMoreInfoComponent
import app.di.factory.IssueMoreInfoModule
import app.ui.support.convertFirstUppercase
import app.base.activity.BaseActivity2 as BaseActivity
import app.ui.common.setGone
import app.ui.common.setVisible
import com.audiencemedia.app501.R
import com.calnovo.common.presentation.view.CalnovoToolbar
import javax.inject.Inject
import app.ui.support.getCategoryIcon

class IssueMoreInfoActivity : BaseActivity(), EmptyViewMarker {

    @Inject
    lateinit var presenter: IssueCategoryView

    private val issueDetailView: IssueDetailView by lazy {
        // The value is read lazily on first use. A missing extra or parcel under this key throws
        // at the !! instead of showing an empty screen.
        intent?.extras?.getParcelable<IssueDetailView>("COVER_EXTRA_ISSUE_DETAIL")!!
    }

    private fun getViews() {
        // The layout must be set before setToolbar and setData look up views by id.
        setContentView(R.layout.activity_issue_more_info)
        setToolbar()

    }

    private fun setData() {
        findViewById<TextView>(ViewIds.description).text = issueDetailView.issueDescription

        // Each label is a resource format string with the raw value filled in; only the frequency
        // has its first letter converted to uppercase first.
        findViewById<TextView>(ViewIds.country).text = String.format(getString(R.string.country_with_value), issueDetailView.country)
        findViewById<TextView>(ViewIds.language).text = String.format(getString(R.string.language_with_value), issueDetailView.language)
        findViewById<TextView>(ViewIds.frequency).text = String.format(getString(R.string.frequency_with_value), issueDetailView.frequency.convertFirstUppercase())
        findViewById<TextView>(ViewIds.publisher).text = String.format(getString(R.string.publisher_with_value), issueDetailView.publisher)
        findViewById<TextView>(ViewIds.issue_more_info_publication_name).text = issueDetailView.publicationName
        findViewById<TextView>(ViewIds.issue_more_info_issue_name).text = issueDetailView.issueName

        showCategory(issueDetailView.categories)
    }

    private fun setToolbar() {
        findViewById<CalnovoToolbar>(ViewIds.toolbar).run {
            attachToActivity(this@IssueMoreInfoActivity)
            setHomeButtonEnabled(true)
            setTitleVisible(true)
        }
    }

    private fun showCategory(categories: List<Category>) {
        // Only the first category is shown. With no categories, the icon and label are hidden and
        // no click listener is set.
        if (categories.isNotEmpty()) {
            val category = categories[0]
            val categoryIconResource = getCategoryIcon(category.id)

            // When getCategoryIcon returns null, only the icon is hidden and the label is still
            // shown.
            categoryIconResource?.apply {
                findViewById<ImageView>(ViewIds.category_icon).setImageResource(this)
                findViewById<ImageView>(ViewIds.category_icon).setVisible()
            } ?: findViewById<ImageView>(ViewIds.category_icon).setGone()

            findViewById<TextView>(ViewIds.category_label).run {
                text = category.title
                setVisible()
            }

            // The group may be absent from the layout; the ?. call then skips setting the
            // listener.
            findViewById<Group>(ViewIds.category_container)?.setOnClickListeners({
                // The click is tracked before navigation starts.
                trackEventClickIssueCategory(category.id)

                presenter.navigateToIssueCategory(
                    categoryId = category.id,
                    categoryTitle = category.title
                )
            })

        } else {
            findViewById<ImageView>(ViewIds.category_icon).setGone()
            findViewById<TextView>(ViewIds.category_label).setGone()
        }
    }

    private fun trackEventClickIssueCategory(categoryId: Int) {
        with(presenter) {
            trackEventClickCategoryIssueProfile(
                publicationId = issueDetailView.publicationId.toString(),
                issueId = issueDetailView.issueId.toString(),
                categoryId = categoryId.toString()
            )
        }
    }

    /**
     * Builds the component from the application component and activity module and fills the
     * presenter field; this must run before any use of the presenter.
     */
    fun initializeInjector() {
        DaggerIssueMoreInfoComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .issueMoreInfoModule(IssueMoreInfoModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()

        getViews()

        setData()
    }

    override fun onResume() {
        super.onResume()

        // Tracking runs on every resume, so returning to this screen records another screen view.
        trackScreen()
    }

    /**
     * The vararg params are ignored; both ids come from the intent's issue detail.
     */
    override fun trackScreen(vararg params: String) {
        presenter.trackScreen(
            publicationId = issueDetailView.publicationId.toString(),
            issueId = issueDetailView.issueId.toString()
        )
    }

}
