/*
 * Application entry point that builds the Dagger component, injects itself, then runs startup.
 * onCreate fixes the order: the component must exist before injection fills applicationPresenter
 * and before either lazy component getter is first read, since both read applicationComponent.
 * Startup then asks the presenter to initialize and sets up the Gigya SDK only when the
 * configuration repository reports it. The class also implements the Play Billing setup and
 * purchase listener interfaces, whose callbacks only log.
 */
package com.calnovo.baseapplication.initialization.presentation.view

import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.gigya.android.sdk.Gigya
import app.component.AppComponentHost
import app.injection.component.AppComponent
import app.injection.component.DaggerApplicationComponent
import app.di.factory.AppModule
import app.di.factory.ApplicationModule2
import gigya.account.AccountModel
import app.di.ApplicationModule2 as InitializationModule
import app.presenter.ApplicationPresenter
import app.base.common.ScreenMarker
import di.RepositoryModule
import di.RepositoryProvider
import javax.inject.Inject

open class CalnovoApplication : AppComponentHost() , BillingClientStateListener, PurchasesUpdatedListener{

    /**
     * Set only in initializeInjector; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var applicationComponent: AppComponent

    @Inject
    lateinit var applicationPresenter: ApplicationPresenter

    override val androidResourcesBaseComponent: ScreenMarker by lazy {
        applicationComponent.getAndroidResourceBaseComponent()
    }

    override val configurationBaseComponent: RepositoryProvider by lazy {
        applicationComponent.getConfigurationBaseComponent()
    }

    private fun initializeApplication() {
        applicationPresenter.initializeCalnovoApplication()
        initializeGigyaIfNeeded()
    }

    private fun initializeGigyaIfNeeded() {
        with(applicationComponent) {
            // Gigya is given the application before getInstance is asked for the AccountModel
            // account type.
            if (configurationRepository().hasGigya()) {
                Gigya.setApplication(this@CalnovoApplication)
                Gigya.getInstance(AccountModel::class.java)
            }
        }
    }

    private fun setViews() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * Open so a subclass can build another component; an override must still set
     * applicationComponent and inject this, or onCreate's later steps fail.
     */
    open fun initializeInjector() {
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(ApplicationModule2(this))
                .initializationModule(InitializationModule(this))
                .configurationModule(RepositoryModule())
                .androidResourcesModule(AppModule(this))
                .build()
        applicationComponent.inject(this)
    }

    override fun onBillingServiceDisconnected() {
        Log.e("Reader Application", "onBillingServiceDisconnected")
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.e("Reader Application", "onBillingSetupFinished")
    }

    override fun onCreate() {
        super.onCreate()
        initializeInjector()
        setViews()
        initializeApplication()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        Log.e("Reader Application", "onPurchasesUpdated ${billingResult.responseCode}")
    }
}
