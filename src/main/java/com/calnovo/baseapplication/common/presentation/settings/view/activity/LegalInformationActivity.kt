/*
 * Shows a fixed list of legal links and forwards each tap to the injected presenter. onCreate
 * injects first and then inflates the layout, so the presenter exists when setupAdapter reads its
 * items. The adapter calls back into this activity through LegalInformationListener.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.injection.component.LegalInformationComponentImpl
import app.di.factory.AppContextModule as ActivityModule2
import app.di.factory.LegalInformationModule
import app.settings.mvp.LegalInformationPresenter
import app.settings.mvp.adapter.LegalInformationAdapter
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.common.presentation.view.CalnovoToolbar
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_legal_information.*

class LegalInformationActivity : BaseActivity2(), LegalInformationAdapter.LegalInformationListener {

    // Filled by initializeInjector; reading it earlier throws because it is lateinit.
    @Inject lateinit var legalInformationPresenter: LegalInformationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
        setViews()
    }

    override fun clickOnPrivacyPolicy() {
        // The privacy and terms handlers pass the settings source-screen value, which the other
        // three handlers do not.
        legalInformationPresenter.goToPrivacyPolicy(getString(R.string.an_value_payment_info_source_screen_settings))
    }

    override fun clickOnTermsAndConditions() {
        legalInformationPresenter.goToTermsOfService(getString(R.string.an_value_payment_info_source_screen_settings))
    }

    override fun clickOnThirdPartyLibraries() {
        legalInformationPresenter.goToThirdPartyLibraries()
    }

    override fun clickOnDoNotSellMyData() {
        legalInformationPresenter.goToDoNotSellMyData()
    }

    override fun clickOnCCPA() {
        legalInformationPresenter.goToCCPA()
    }

    override fun getPresenter(): LegalInformationPresenter = legalInformationPresenter

    fun initializeInjector() {
        // Requires the Application object to be a CalnovoApplication, because the cast would
        // otherwise throw. The activity itself backs the activity module.
        LegalInformationComponentImpl.builder()
                .applicationComponent((application as CalnovoApplication).applicationComponent)
                .activityModule(ActivityModule2(this))
                .legalInformationModule(LegalInformationModule())
                .build()
                .inject(this)
    }

    private fun setToolbar() {
        val toolbar = findViewById<CalnovoToolbar>(R.id.toolbar)
        toolbar.attachToActivity(this)
        toolbar.setHomeButtonEnabled(true)
        toolbar.setTitleVisible(true)
        toolbar.setTitle(getString(R.string.title_activity_legal_information))
    }

    private fun setupAdapter() {
        // The items are read once here, so later changes in the presenter are not shown unless the
        // adapter is rebuilt.
        val mAdapter = LegalInformationAdapter(legalInformationPresenter.getLegalItems(), this)
        activity_legal_information_rv.adapter = mAdapter
        activity_legal_information_rv.layoutManager = LinearLayoutManager(this)
    }

    private fun setViews() {
        // The layout is set before setToolbar and setupAdapter because both of them look up views
        // in it.
        setContentView(R.layout.activity_legal_information)
        setToolbar()
        setupAdapter()
    }
}
