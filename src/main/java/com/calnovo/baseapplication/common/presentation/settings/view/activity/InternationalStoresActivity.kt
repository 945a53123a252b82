/*
 * Shows a list of newsstands (cydenex entries) in a pull-to-refresh list and lets the user switch
 * the current one. onCreate injects the presenter, builds the adapter and then asks the presenter
 * to load. The presenter answers through the NewsstandView callbacks, which fill the shared
 * dataset list in place and refresh the adapter. Row clicks go from the adapter back to the
 * presenter, and a successful change sets the activity result to RESULT_OK. Load errors show
 * either a full error view or a retry snackbar, depending on whether any rows are on screen.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.app.Activity
import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.injection.component.InternationalStoresActivityComponent as DaggerInternationalStoresActivityComponent
import app.di.factory.InternationalStoreModule
import app.payments.model.CydenexView as NewsstandModelView
import app.settings.mvp.CydenexPresenter
import app.settings.mvp.CydenexView as NewsstandView
import app.settings.mvp.adapter.CydenexAdapter
import app.task.base.TaskCanceller
import app.ui.common.makeSnackBar
import app.ui.common.setInvisible
import app.ui.common.setVisible
import com.audiencemedia.app501.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.common.presentation.view.CalnovoToolbar
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_international_store.*

class InternationalStoresActivity : BaseActivity2(), NewsstandView, CydenexAdapter.OnCydenexClickListener {

    @Inject lateinit var presenter: CydenexPresenter

    // Hands the injected presenter to BaseActivity2 as its TaskCanceller.
    override fun getPresenter(): TaskCanceller = presenter

    private lateinit var adapter: CydenexAdapter
    // The adapter holds this same list object, so the list must only be changed in place with
    // clear and addAll. Assigning a new list after initRecyclerView would leave the adapter
    // showing the old one.
    private var dataset: ArrayList<NewsstandModelView> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first because every later step may touch presenter. The adapter is
        // created before loadNewsstands so that the presenter's callback can reach it.
        setupComponent()
        setContentView(R.layout.activity_international_store)
        setToolbar()
        initRecyclerView()
        initSwipeToRefresh()
        presenter.loadNewsstands()
        trackScreen()
    }

    // CydenexAdapter.OnCydenexClickListener implementation

    override fun onClickCydenex(cydenexView: NewsstandModelView) {
        presenter.changeCydenex(cydenexView)
        // Redraws the rows after the presenter has changed the selected cydenex.
        adapter.notifyDataSetChanged()
    }

    // NewsstandView implementation

    override fun hideLoading() {
        swipe_refresh_layout.isRefreshing = false
    }

    override fun loadNewsstands(newsstands: List<NewsstandModelView>, currentCydenexId: Int) {
        recycler_view.setVisible()
        hideErrorView()
        // Replaces the whole content rather than appending, so repeated loads or refreshes don't
        // duplicate rows.
        dataset.clear()
        dataset.addAll(newsstands)
        // The adapter was created with id 0; the real current id arrives here with each load.
        adapter.setCurrentCydenexId(currentCydenexId)
        adapter.notifyDataSetChanged()
    }

    override fun showCydenexChangedMessage() {
        // Tells the calling screen that the cydenex was changed.
        setResult(Activity.RESULT_OK)
        val message = getString(R.string.cydenex_changed_message)
        // The snackbar's action forwards to the presenter's explore handling.
        val snackbar = makeSnackBar(message, Snackbar.LENGTH_LONG,
                snackbarMaxLines = resources.getInteger(R.integer.snackbar_max_lines),
                snackbarActionTitle = getString(com.calnovo.sdk.R.string.bottom_bar_explore),
                snackbarActionListener = { presenter.onClickExplore() })
        snackbar!!.show()
    }

    override fun showLoading(showTitle: Boolean) {
        swipe_refresh_layout.isRefreshing = true
    }

    override fun onNetworkError() {
        // childCount counts the attached row views, so zero means nothing is on screen. In that
        // case the list is hidden and the full error view with a retry action appears. Otherwise
        // the rows stay visible and a retry snackbar is shown.
        if (recycler_view.childCount == 0) {
            recycler_view.setInvisible()
            showNetworkErrorView(viewstub_error_view, { presenter.loadNewsstands() })
        } else {
            val message = getString(R.string.network_error)
            val snackbar = makeSnackBar(message, Snackbar.LENGTH_LONG,
                    snackbarMaxLines = resources.getInteger(R.integer.snackbar_max_lines),
                    snackbarActionTitle = getString(R.string.retry),
                    snackbarActionListener = { presenter.loadNewsstands() })
            snackbar!!.show()
        }
    }

    override fun onUnexpectedError() {
        // Makes the same choice as onNetworkError, using the unexpected-error texts.
        if (recycler_view.childCount == 0) {
            recycler_view.setInvisible()
            showUnexpectedErrorView(viewstub_error_view, { presenter.loadNewsstands() })
        } else {
            val message = getString(R.string.unexpected_error)
            val snackbar = makeSnackBar(message, Snackbar.LENGTH_LONG,
                    snackbarMaxLines = resources.getInteger(R.integer.snackbar_max_lines),
                    snackbarActionTitle = getString(R.string.retry),
                    snackbarActionListener = { presenter.loadNewsstands() })
            snackbar!!.show()
        }
    }

    override fun trackScreen(vararg params: String) {
        AnalyticsTracker.trackScreenView(getString(R.string.an_more), getString(R.string.an_international_store))
    }

    private fun initRecyclerView() {
        dataset = ArrayList()
        adapter = CydenexAdapter(this, dataset, 0, this)
        recycler_view.adapter = adapter
    }

    private fun initSwipeToRefresh() {
        swipe_refresh_layout.setColorSchemeResources(R.color.colorAccent)
        // A pull gesture only notifies the presenter; the spinner is turned off again through
        // hideLoading.
        swipe_refresh_layout.setOnRefreshListener {
            presenter.onSwipedToRefresh()
        }
    }

    private fun setToolbar() {
        // The toolbar is looked up inside toolbar_layout, not in the whole window.
        val toolbar = toolbar_layout.findViewById<CalnovoToolbar>(R.id.toolbar)
        toolbar.attachToActivity(this)
        toolbar.setHomeButtonEnabled(true)
        toolbar.setTitleVisible(true)
        toolbar.setTitle(getString(R.string.title_activity_international_stores))
    }

    private fun setupComponent() {
        DaggerInternationalStoresActivityComponent
                .builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .internationalStoreModule(InternationalStoreModule(this))
                .build()
                .inject(this)
    }
}
