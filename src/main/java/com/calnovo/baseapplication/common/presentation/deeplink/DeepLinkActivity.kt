/*
 * Shows a loading layout and injects its presenter through a Dagger component. On start, it passes
 * the incoming intent's URI to the presenter and then closes itself.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

import android.os.Bundle
import com.audiencemedia.app501.R
import app.di.factory.DeepLinkModule
import app.injection.component.DaggerDeepLinkComponent
import app.task.base.TaskCanceller
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import javax.inject.Inject

class DeepLinkActivity: BaseActivity2(), DeepLinkView {

    @Inject
    lateinit var presenter: DeepLinkPresenter

    override fun getPresenter(): TaskCanceller = presenter

    fun initializeInjector() {
        DaggerDeepLinkComponent
                .builder()
                .activityModule(activityModule)
                .applicationComponent(applicationComponent)
                .deepLinkModule(DeepLinkModule(this))
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)
        // Runs inside onCreate, so the presenter is injected before onStart reads it.
        initializeInjector()
    }

    override fun onStart() {
        super.onStart()
        // An intent without a data URI skips routing entirely.
        intent.data?.let { presenter.checkDeepLinkNavigation(it) }
        // Called right after the presenter call returns, whether or not a URI was present.
        finish()
    }
}
