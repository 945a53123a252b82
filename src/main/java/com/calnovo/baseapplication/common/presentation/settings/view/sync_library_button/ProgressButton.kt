/*
 * A layout-backed button that shows either an idle label or a spinner with a syncing label, and
 * hands every decision to an injected SyncButtonPresenter. Each constructor inflates the child
 * layout and builds the injection component, which gives the presenter this view through
 * SyncLibraryButtonModule. After XML inflation the presenter draws its current state and receives
 * clicks. Hosts control the button through setSyncState, setDefaultState and setSyncListener, and
 * the presenter answers by calling showDefaultState or showSyncState.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.di.factory.SyncLibraryButtonModule
import app.injection.component.SyncLibraryButtonComponent
import com.audiencemedia.app501.R.id as ViewIds
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

class ProgressButton: FrameLayout, SyncButtonView {

    @Inject
    lateinit var presenter: SyncButtonPresenter

    constructor(context: Context): super(context) { init(context) }
    constructor(
        context: Context,
        attrSet: AttributeSet
    ): super(context, attrSet) { init(context) }

    constructor(
        context: Context,
        attrSet: AttributeSet,
        defStyleAttr: Int
    ): super(context, attrSet, defStyleAttr) { init(context) }

    constructor(
        context: Context,
        attrSet: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ): super(context, attrSet, defStyleAttr, defStyleRes) {
        init(context)
    }

    /**
     * Every constructor calls this, so the lateinit presenter is set before onFinishInflate or any
     * public setter reads it; reading it earlier would throw.
     */
    private fun init(context: Context) {
        FrameLayout.inflate(context, R.layout.view_progress_button, this)
        // Casting the application context fails with ClassCastException if the running Application
        // is not CalnovoApplication.
        SyncLibraryButtonComponent.builder()
            .syncLibraryButtonModule(SyncLibraryButtonModule(this))
            .applicationComponent((context.applicationContext as CalnovoApplication).applicationComponent)
            .build()
            .inject(this)
    }

    /**
     * This only runs when the view is inflated from XML, so the initial render and the click
     * handler depend on the button being declared in a layout.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        presenter.showCurrentState()

        setOnClickListener { presenter.onClickSyncButton() }
    }

    fun setDefaultState() {
        presenter.setDefaultState()
    }

    fun setSyncListener(syncListener: SyncListener?) {
        presenter.listener = syncListener
    }

    fun setSyncState() {
        presenter.setSyncState()
    }

    override fun showDefaultState() {
        // GONE takes the spinner out of layout entirely, so the label alone fills the button.
        findViewById<ProgressBar>(ViewIds.progressbar_progress_button)
            .visibility = View.GONE
        findViewById<TextView>(ViewIds.text_progress_button).text = context.getString(R.string.sync_now)
    }

    override fun showSyncState() {
        findViewById<ProgressBar>(ViewIds.progressbar_progress_button)
            .visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.text_progress_button).text = context.getString(R.string.syncing)
    }

}
