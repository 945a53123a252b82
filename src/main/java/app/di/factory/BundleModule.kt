/*
 * Binds the ViewMarker passed to the constructor, and a BundleShopView backed by
 * PurchaseTrackingPresenter that is built from the navigator and analytics repository. Both
 * bindings are unscoped, so each request gets a new presenter.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.issue.presenter.PurchaseTrackingPresenter
import app.navigation.AppNavigator
import app.issue.view.BundleShopView
import app.issue.view.ViewMarker
import dagger.Module
import dagger.Provides

@Module
class BundleModule(private val view: ViewMarker) {

    @Provides
    internal fun provideView(): ViewMarker = view

    @Provides
    internal fun provideBundlePresenter(navigator: AppNavigator,
                               calnovoAnalyticsRepository: AnalyticsRepository): BundleShopView =
            PurchaseTrackingPresenter(navigator, calnovoAnalyticsRepository)
}
