/*
 * Assembles the free-trial and subscription pricing objects as a chain.
 * providesCountryCurrencyInteractor and providesPriceMapper feed provideProductPriceInteractor.
 * Its result goes into provideFreeTrialInteractor, whose ProductPriceProvider, together with the
 * SubscriptionValidator from providesAccessSubscriptionValidationInteractor, feeds
 * providesPresenter. The SubscriptionAlertView held since construction is the view the presenter
 * is built with. The price mapper is picked from configuration when it is provided.
 */
package app.di.factory

import app.billing.google.GoogleBillingRepository
import app.domain.interactor.CountryCurrencyInteractor
import app.domain.interactor.CountryCurrencyInteractorImpl
import app.domain.interactor.ProductPriceInteractor
import app.domain.interactor.ProductPriceInteractorImpl
import app.domain.interactor.ProductPriceProvider
import app.domain.interactor.ProductPriceProviderImpl
import app.data.dao.CountryConsentDao
import app.data.dao.LibraryIssueDao
import app.entitlement.repository.CatalogApi
import app.entitlement.repository.CheckoutApi
import app.entitlement.repository.SubscriptionApi
import app.entitlement.subscription.SubscriptionValidator
import app.entitlement.subscription.SubscriptionValidatorImpl
import app.entitlements.mapper.BraintreePriceMapper
import app.entitlements.mapper.GooglePriceMapper
import app.entitlements.mapper.PriceMapper
import app.issue.presenter.FreeTrialPresenter
import app.issue.view.FreeTrialView
import app.issue.view.SubscriptionAlertView
import app.navigation.AppNavigator
import app.config.model.ConfigurationRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.purchase.mapper.PurchaseMapper
import app.user.repository.UserManagerRepository

/**
 * view is a public property and is reused by providesPresenter rather than taken as a parameter.
 */
class ProductPriceModule(val view: SubscriptionAlertView) {

    /**
     * Wraps the price interactor and user manager in a ProductPriceProviderImpl. The presenter
     * later consumes this as its free-trial source.
     */
    fun provideFreeTrialInteractor(
        productPriceInteractor: ProductPriceInteractor,
        userManagerRepository: UserManagerRepository
    ): ProductPriceProvider {
        return ProductPriceProviderImpl(productPriceInteractor, userManagerRepository)
    }


    fun provideProductPriceInteractor(
        countryCurrencyInteractor: CountryCurrencyInteractor,
        newsstandsDatabaseRepository: LibraryIssueDao,
        newsstandsApiRepository: CatalogApi,
        userManagerRepository: UserManagerRepository,
        priceMapper: PriceMapper
    ): ProductPriceInteractor {
        return ProductPriceInteractorImpl(
            countryCurrencyInteractor,
            newsstandsDatabaseRepository,
            newsstandsApiRepository,
            userManagerRepository,
            priceMapper
        )
    }

    /**
     * The checkout API is passed in the first position and the subscription API in the second,
     * matching the validator's constructor.
     */
    fun providesAccessSubscriptionValidationInteractor(
        entitlementApiRepository: CheckoutApi,
        fulfillmentApiRepository: SubscriptionApi,
        userManagerRepository: UserManagerRepository
    ): SubscriptionValidator {

        return SubscriptionValidatorImpl(
            entitlementApiRepository,
            fulfillmentApiRepository,
            userManagerRepository
        )
    }

    fun providesCountryCurrencyInteractor(
        newsstandsApiRepository: CatalogApi,
        userManagerRepository: UserManagerRepository,
        projectConfigurationRepository: CountryConsentDao
    ): CountryCurrencyInteractor {
        return CountryCurrencyInteractorImpl(
            newsstandsApiRepository,
            userManagerRepository,
            projectConfigurationRepository
        )
    }

    fun providesPresenter(
        navigator: AppNavigator,
        freeTrialInteractor: ProductPriceProvider,
        productPurchaseViewMapper: PurchaseMapper,
        validationInteractor: SubscriptionValidator,
        calnovoCoroutineDispatchers: CoroutineDispatchers
    ): FreeTrialView {
        // The navigator goes fourth, after the purchase mapper, not in the order the parameters
        // are declared.
        return FreeTrialPresenter(
            view,
            freeTrialInteractor,
            productPurchaseViewMapper,
            navigator,
            validationInteractor,
            calnovoCoroutineDispatchers
        )
    }

    fun providesPriceMapper(
            configurationRepository: ConfigurationRepository,
            googleIapRepository: GoogleBillingRepository
    ): PriceMapper {
        // The branch is chosen from isLoginRequired() on each call. When it returns true, the
        // result is GooglePriceMapper backed by the billing repository. When it returns false, the
        // result is a BraintreePriceMapper with no arguments, and the billing repository is left
        // unused.
        return if (configurationRepository.isLoginRequired()) {
            GooglePriceMapper(googleIapRepository)
        } else {
            BraintreePriceMapper()
        }
    }

}
