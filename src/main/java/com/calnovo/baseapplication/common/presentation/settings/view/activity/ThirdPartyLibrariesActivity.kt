/*
 * Shows a list of third-party library licenses. onCreate injects the presenter, sets up the
 * toolbar and asks the presenter for the licenses. The presenter answers through
 * showThirdPartyLicense, which fills a RecyclerView. Injection must come before the load request
 * because the presenter field is lateinit. The screen sends no tracking event.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2 as BaseActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.common.presentation.view.CalnovoToolbar

import com.audiencemedia.app501.R.id as ViewIds
import app.injection.component.ThirdPartyLicenseComponentImpl as ThirdPartyLicenseComponent
import app.di.factory.ThirdPartyLicenseModule
import app.payments.model.ThirdPartyLicenseItem
import app.settings.mvp.ThirdPartyLicensesPresenter
import app.settings.mvp.ThirdPartyLicensesView
import app.settings.mvp.adapter.LicensesAdapter

import javax.inject.Inject

class ThirdPartyLibrariesActivity : BaseActivity(), ThirdPartyLicensesView {

    @Inject
    lateinit var thirdPartyLicensePresenter: ThirdPartyLicensesPresenter

    /**
     * Hands the injected presenter to the base class. It is valid only after initializeInjector
     * has run.
     */
    override fun getPresenter(): ThirdPartyLicensesPresenter {
        return thirdPartyLicensePresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before setContentView here. It needs only the application's component and
        // this activity.
        initializeInjector()
        setContentView(R.layout.activity_third_party_libraries)
        setToolbar()
        getThirdPartyLibrariesLicenses()
    }

    fun initializeInjector() {
        // The cast expects the Application to be a CalnovoApplication and throws
        // ClassCastException otherwise.
        val applicationComponent = (application as CalnovoApplication)
                .applicationComponent
        ThirdPartyLicenseComponent.builder()
                .applicationComponent(applicationComponent)
                .thirdPartyLicenseModule(ThirdPartyLicenseModule(this))
                .build().inject(this)
    }

    private fun setToolbar() {
        val toolbar = findViewById<CalnovoToolbar>(R.id.toolbar)
        toolbar.attachToActivity(this)
        toolbar.setHomeButtonEnabled(true)
        toolbar.setTitleVisible(true)
        toolbar.setTitle(getString(R.string.title_activity_third_party_libraries))
    }

    private fun getThirdPartyLibrariesLicenses() {
        thirdPartyLicensePresenter.getThirdPartyLibrariesLicense()
    }

    override fun showThirdPartyLicense(thirdPartyLicenseItems: ArrayList<ThirdPartyLicenseItem>) {
        setupAdapter(thirdPartyLicenseItems)
    }

    /**
     * Each call sets a new adapter and layout manager, replacing any list shown before. An empty
     * list leaves the view empty.
     */
    private fun setupAdapter(list: ArrayList<ThirdPartyLicenseItem>) {
        val adapter = LicensesAdapter(list)
        findViewById<RecyclerView>(ViewIds.activity_third_party_libraries_rv).adapter = adapter
        findViewById<RecyclerView>(ViewIds.activity_third_party_libraries_rv).layoutManager = LinearLayoutManager(this)
    }

    override fun trackScreen(vararg params: String) {
        // This screen sends no tracking event.
    }
}
