/*
 * Assembles the purchase-confirmation screen, exposed as PaymentView. The ProductPurchaseView
 * given at construction, a purchase interactor, a payment-profile interactor, a product-price
 * interactor and a PriceMapper all meet in PurchaseConfirmationPresenter.
 * CountryCurrencyInteractor is built here and fed into both the purchase and price interactors.
 * The same PriceMapper rule reaches both the price interactor and the presenter. No provider is
 * scoped, and the @Named projectId and applicationId integers must be bound in the component.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.domain.interactor.AddPaymentMethodInteractorImpl
import app.domain.interactor.AuthConfig
import app.domain.interactor.CountryCurrencyInteractor
import app.domain.interactor.CountryCurrencyInteractorImpl
import app.domain.interactor.ErrorReporter
import app.domain.interactor.GooglePaymentRepository
import app.domain.interactor.PaymentProfileCountryRepository
import app.domain.interactor.PaymentProfileRepository
import app.domain.interactor.ProductPriceInteractor
import app.domain.interactor.ProductPriceInteractorImpl
import app.domain.interactor.PurchaseInteractorImpl
import app.entitlements.mapper.BraintreePriceMapper
import app.entitlements.mapper.GooglePriceMapper
import app.entitlements.mapper.PriceMapper
import app.entitlement.repository.CatalogApi
import app.entitlement.repository.CheckoutApi
import app.entitlement.repository.PaymentApi
import app.billing.google.GoogleBillingRepository
import app.data.dao.CountryConsentDao
import app.data.dao.LibraryIssueDao
import app.data.dao.UserDao
import app.locale.data.CountryData
import app.purchase.mapper.PurchaseMapper
import app.issue.presenter.PurchaseConfirmationPresenter
import app.issue.view.PaymentView
import app.issue.view.ProductPurchaseView
import app.navigation.AppNavigator
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.config.model.ConfigurationRepository
import app.user.repository.UserManagerRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * The view field is read only by providePurchaseConfirmationHybridView. The presenter provider
 * gets the view back through injection instead.
 */
@Module
class PurchaseModule(private val view: ProductPurchaseView) {

    /**
     * Binds GooglePaymentRepository to PurchaseInteractorImpl, forwarding all fourteen arguments
     * in this order. projectId precedes applicationId, and swapping these two same-typed Int
     * values would still compile but pass the wrong ids.
     */
    @Provides
    internal fun provideInteractor(
        commerceApiRepository: PaymentApi,
        authenticationDatabaseRepository: UserDao,
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: LibraryIssueDao,
        entitlementApiRepository: CheckoutApi,
        userManagerRepository: UserManagerRepository,
        configurationRepository: ConfigurationRepository,
        projectConfigurationRepository: CountryConsentDao,
        countryCurrencyInteractor: CountryCurrencyInteractor,
        calnovoAnalyticsRepository: AnalyticsRepository,
        regionsRepository: CountryData,
        googleIapRepository: GoogleBillingRepository,
        @Named("projectId") projectId: Int,
        @Named("applicationId") applicationId: Int
    ): GooglePaymentRepository {
        return PurchaseInteractorImpl(
            commerceApiRepository,
            authenticationDatabaseRepository,
            newsstandsApiRepository,
            newsstandsDatabaseRepository,
            entitlementApiRepository,
            userManagerRepository,
            configurationRepository,
            projectConfigurationRepository,
            countryCurrencyInteractor,
            calnovoAnalyticsRepository,
            regionsRepository,
            googleIapRepository,
            projectId,
            applicationId
        )
    }


    /**
     * Because this provider is unscoped, configuration is read again on each injection. The
     * product-price interactor and the presenter therefore each get their own mapper instance.
     */
    @Provides
    fun providesPriceMapper(
        configurationRepository: ConfigurationRepository,
        googleIapRepository: GoogleBillingRepository
    ): PriceMapper {
        // When isLoginRequired() returns true, the result is GooglePriceMapper wrapping
        // googleIapRepository. Otherwise it is BraintreePriceMapper, which takes no billing
        // repository.
        return if (configurationRepository.isLoginRequired()) GooglePriceMapper(googleIapRepository) else BraintreePriceMapper()
    }


    @Provides
    internal fun provideProductPriceInteractor(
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
     * Binds PaymentProfileRepository to AddPaymentMethodInteractorImpl.
     * PaymentProfileCountryRepository must come from the component, and only projectId is needed
     * here, not applicationId.
     */
    @Provides
    internal fun providePaymentInfoInteractor(
        commerceApiRepository: PaymentApi,
        authenticationDatabaseRepository: UserDao,
        calnovoAnalyticsRepository: AnalyticsRepository,
        paymentProfileMatchCountryInteractor: PaymentProfileCountryRepository,
        configurationRepository: ConfigurationRepository,
        regionsRepository: CountryData,
        @Named("projectId") projectId: Int
    ): PaymentProfileRepository {
        return AddPaymentMethodInteractorImpl(
            commerceApiRepository,
            authenticationDatabaseRepository,
            calnovoAnalyticsRepository,
            paymentProfileMatchCountryInteractor,
            configurationRepository,
            regionsRepository,
            projectId
        )
    }


    /**
     * Both the purchase interactor and the product-price interactor request
     * CountryCurrencyInteractor. Since this provider is unscoped, each receives its own
     * CountryCurrencyInteractorImpl.
     */
    @Provides
    internal fun provideCountryCurrencyInteractor(
        newsstandsApiRepository: CatalogApi,
        userManagerRepository: UserManagerRepository,
        projectConfigurationRepository: CountryConsentDao
    ): CountryCurrencyInteractor {
        return CountryCurrencyInteractorImpl(
            newsstandsApiRepository,
            userManagerRepository, projectConfigurationRepository
        )
    }

    @Provides
    internal fun providePurchaseConfirmationHybridView(): ProductPurchaseView = view


    /**
     * The view parameter shadows the module's field, so the presenter gets the ProductPurchaseView
     * through the binding above. Coroutine dispatchers are passed before priceMapper, the reverse
     * of the parameter order here.
     */
    @Provides
    internal fun providePurchaseConfirmationPresenter(
        view: ProductPurchaseView,
        purchaseInteractor: GooglePaymentRepository,
        paymentInfoInteractor: PaymentProfileRepository,
        userManagerRepository: UserManagerRepository,
        productPriceInteractor: ProductPriceInteractor,
        errorLogRepository: ErrorReporter,
        navigator: AppNavigator,
        productPurchaseViewMapper: PurchaseMapper,
        authenticationConfigurationInteractor: AuthConfig,
        priceMapper: PriceMapper,
        calnovoCoroutineDispatchers: CoroutineDispatchers
    ): PaymentView {
        return PurchaseConfirmationPresenter(
            view,
            purchaseInteractor,
            paymentInfoInteractor,
            userManagerRepository, productPriceInteractor, errorLogRepository, navigator,
            productPurchaseViewMapper,
            authenticationConfigurationInteractor,
            calnovoCoroutineDispatchers, priceMapper
        )
    }

}
