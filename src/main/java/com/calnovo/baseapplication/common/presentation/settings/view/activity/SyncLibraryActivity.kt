/*
 * Runs the library sync screen. A progress button starts a sync through the injected presenter,
 * and results come back through listener callbacks that reset the button and show a snackbar. To
 * receive results, the injected sync manager first takes this activity as a connection listener
 * and is asked to bind the sync service. The activity registers for error and success callbacks
 * only once that connection is reported. Both injected fields are lateinit, so injection in
 * onCreate must finish before any click or callback uses them.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.audiencemedia.app501.R
import app.base.activity.BaseActivity2 as BaseActivity
import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService
import com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button.ProgressButton
import com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button.SyncListener
import com.calnovo.common.presentation.view.CalnovoToolbar

import app.analytics.AnalyticsTracker
import com.audiencemedia.app501.R.id as ViewIds
import app.library.sync.LibrarySyncManager as LibrarySyncServiceRepository
import app.sync.library.LibrarySyncManager.SyncServiceConnectedListener as LibrarySyncServiceConnectedListener
import app.injection.component.SyncLibraryComponent2 as SyncLibraryComponent
import app.di.factory.SettingsModule2 as SettingsModule
import app.settings.mvp.LibraryNavigationPresenter
import app.settings.mvp.LibrarySyncView
import app.ui.common.makeSnackBarDefaults

import javax.inject.Inject

class SyncLibraryActivity : BaseActivity(), LibrarySyncView, SyncListener,
    LibrarySyncService.SyncErrorListener, LibrarySyncService.SyncSuccessListener,
    LibrarySyncServiceConnectedListener {

    @Inject
    lateinit var presenter: LibraryNavigationPresenter

    @Inject
    lateinit var syncLibraryServiceRepository: LibrarySyncServiceRepository

    private lateinit var toolbar: CalnovoToolbar

    fun getViewContext(): Context {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sync_library)
        // Fills presenter and syncLibraryServiceRepository. Any use of either before this call
        // throws UninitializedPropertyAccessException.
        setupComponent()
        setToolbar()

        // The ?. skips registration when the layout has no such view, and then the button never
        // calls onStartSync.
        findViewById<ProgressButton>(ViewIds.progress_button)?.setSyncListener(this)

        findViewById<TextView>(ViewIds.activity_sync_library_help_tv)?.setOnClickListener {
            presenter.goToFaqsAndHelp()
        }
    }

    /**
     * The listener is set before binding, so the connection callback has a target that can then
     * attach the result listeners.
     */
    override fun launchSyncService() {
        syncLibraryServiceRepository.setOnSyncServiceConnectedListener(this)
        syncLibraryServiceRepository.bindLibrarySyncService()
    }

    private fun setToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar.attachToActivity(this)
        toolbar.setHomeButtonEnabled(true)
        toolbar.setTitleVisible(true)
        toolbar.setTitle(getString(R.string.title_sync_library))
    }

    private fun setupComponent() {
        // Builds a component from the base class's applicationComponent and activityModule plus a
        // module given this activity, then injects the @Inject fields.
        SyncLibraryComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .syncLibraryModule(SettingsModule(this))
            .build()
            .inject(this)
    }

    /**
     * Called by the progress button. It logs the click as an analytics action before asking the
     * presenter to sync.
     */
    override fun onStartSync() {
        AnalyticsTracker.trackAction(getString(R.string.an_click_sync_library))
        presenter.startLibrarySync()
    }

    override fun onSyncSuccess() {
        // Every result path first returns the button to its default state, so it stops showing
        // progress.
        findViewById<ProgressButton>(ViewIds.progress_button)?.setDefaultState()
        makeSnackBarDefaults(
            getString(R.string.sync_library_success),
            0,
            resources.getInteger(R.integer.snackbar_max_lines)
        )
            ?.setAction(com.calnovo.sdk.R.string.zsdk_go_to_library, View.OnClickListener {
                presenter.goToLibrary()
            })
            ?.show()
    }

    override fun onSyncError() {
        // The button is reset here and again inside onUnexpectedError, which then shows the
        // generic error message.
        findViewById<ProgressButton>(ViewIds.progress_button)?.setDefaultState()
        onUnexpectedError()
    }

    override fun onNetworkError() {
        findViewById<ProgressButton>(ViewIds.progress_button)?.setDefaultState()
        // Network failures get their own message and no action button.
        makeSnackBarDefaults(
            getString(R.string.network_error),
            0,
            resources.getInteger(R.integer.snackbar_max_lines)
        )?.show()
    }

    fun onUnexpectedError() {
        findViewById<ProgressButton>(ViewIds.progress_button)?.setDefaultState()
        makeSnackBarDefaults(
            getString(R.string.unexpected_error),
            0,
            resources.getInteger(R.integer.snackbar_max_lines)
        )?.show()
    }

    /**
     * Result listeners are attached only here, after the service reports that it is connected.
     */
    override fun onSyncServiceConnected() {
        syncLibraryServiceRepository.setOnSyncErrorListener(this)
        syncLibraryServiceRepository.setOnSyncSuccessListener(this)
    }
}
