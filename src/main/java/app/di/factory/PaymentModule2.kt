package app.di.factory

import dagger.Module
import dagger.Provides
import javax.inject.Named
import app.settings.mvp.PaymentMethodDeleteView
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.CountryConsentDao
import app.data.dao.UserDao
import app.domain.interactor.CountryCurrencyInteractor
import app.domain.interactor.CountryCurrencyInteractorImpl
import app.domain.interactor.PaymentDataSource
import app.domain.interactor.PaymentProfileMatchCountryInteractorImpl
import app.domain.interactor.PaymentProfileStore
import app.domain.interactor.PaymentSummaryInteractorImpl
import app.entitlement.repository.CatalogApi
import app.entitlement.repository.CheckoutApi
import app.entitlement.repository.PaymentApi
import app.entitlement.repository.SubscriptionApi
import app.entitlement.subscription.SubscriptionValidator
import app.entitlement.subscription.SubscriptionValidatorImpl
import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import app.locale.data.CountryData
import app.navigation.AppNavigator
import app.settings.mvp.PaymentMethodsPresenter
import app.settings.presenter.PaymentSummaryPresenter
import app.user.repository.UserManagerRepository

/**
 * Dagger module to provide the dependencies to the payment panel presenter.
 *
 * @property mView - View in charge of rendering the presenter
 */
@Module
class PaymentModule2(private val mView: PaymentMethodDeleteView) {

    /**
     * Creates the Interactor responsible to obtain the current country, region, timezone and currency from
     * the selected country
     * @param newsstandsApiRepository - Repository for interacting with entitlement endpoints
     * @param userManagerRepository - Repository for holding user related data
     * @param projectConfigurationRepository - Repository to retrieve selected country data
     * @return CountryCurrencyInteractor instance
     */
    @Provides
    internal fun provideCountryCurrencyInteractor(
        newsstandsApiRepository: CatalogApi,
        userManagerRepository: UserManagerRepository,
        projectConfigurationRepository: CountryConsentDao
    ): CountryCurrencyInteractor {
        // This duplicates the provider in StoreModule, building the same implementation with the
        // same argument order.
        return CountryCurrencyInteractorImpl(
                newsstandsApiRepository,
                userManagerRepository,
                projectConfigurationRepository)
    }

    /**
     * Provides the Interactor responsible payment methods details (Add, Delete,
     *  Set as Default or Update)
     * @param commerceApiRepository - Repository for interacting with commerce endpoints
     * @param authenticationDatabaseRepository: Repository for user related object in the Database
     * @param calnovoAnalyticsRepository: Interactor for sending analytics events
     * @param paymentInfoStorageInteractor: Repository for updating payment info from and to payment endpoints
     * @param configurationRepository: Repository for app related configurations
     * @param regionsRepository: Repository for country, region and currency data
     * @param projectId: Backend project identifier
     * @return PaymentDataSource interface
     */
    @Provides
    internal fun provideInteractor(
            commerceApiRepository: PaymentApi,
            authenticationDatabaseRepository: UserDao,
            calnovoAnalyticsRepository: AnalyticsRepository,
            paymentInfoStorageInteractor: PaymentProfileStore,
            configurationRepository: ConfigurationRepository,
            regionsRepository: CountryData,
            @Named("projectId") projectId: Int): PaymentDataSource {
        // The projectId is injected through the named qualifier projectId and passed last; all
        // seven arguments keep the order in which they are declared.
        return PaymentSummaryInteractorImpl(
                commerceApiRepository,
                authenticationDatabaseRepository,
                calnovoAnalyticsRepository,
                paymentInfoStorageInteractor,
                configurationRepository,
                regionsRepository,
                projectId)
    }

    /**
     * Provides the Interactor responsible payment info updates for add and update
     * @param userManagerRepository: Repository for holding user data
     * @return: PaymentProfileStore interface
     */
    @Provides
    internal fun providePaymentInfoStorageInteractor(userManagerRepository: UserManagerRepository):
            PaymentProfileStore {
        // The payment profile store is backed only by the user repository.
        return PaymentProfileMatchCountryInteractorImpl(userManagerRepository)
    }

    /**
     * Provides the Presenter that will handle all actions from the view
     * @param view: Payment methods settings view
     * @param interactor: Interactor responsible for backend payment methods
     * @param accessValidationInteractor: Interactor in charge of validating
     * if the user requires to buy an additional subscription
     * @param navigator Navigator that handles app screen and result redirection
     * @param calnovoCoroutineDispatchers Coroutine scopes dispatchers
     * @return: Presenter interface
     */
    @Provides
    internal fun providePresenter(
            view: PaymentMethodDeleteView,
            interactor: PaymentDataSource,
            accessValidationInteractor: SubscriptionValidator,
            navigator: AppNavigator,
            calnovoCoroutineDispatchers: CoroutineDispatchers
    ): PaymentMethodsPresenter {
        // The view comes from the view parameter rather than the module's own field; provideView
        // supplies that field, so both normally refer to the same instance when resolved through
        // this module.
        return PaymentSummaryPresenter(
            view, interactor, accessValidationInteractor, navigator, calnovoCoroutineDispatchers
        )
    }

    /**
     * Provides the View instance attached to this module
     * @return: PaymentMethodDeleteView instance
     */
    @Provides
    internal fun provideView() = mView

    /**
     * Provides the SubscriptionValidator interactor containing operations
     * for validating current user entitlements
     * @param entitlementApiRepository - Repository for interacting with entitlement endpoints
     * @param fulfillmentApiRepository Repository for interacting with fulfillment endpoints
     * @param userManagerRepository User data repository
     * @return SubscriptionValidator - Reference of the interface
     */
    @Provides
    fun providesAccessSubscriptionValidationInteractor(
        entitlementApiRepository: CheckoutApi,
        fulfillmentApiRepository: SubscriptionApi,
        userManagerRepository: UserManagerRepository): SubscriptionValidator {
        // The checkout API, subscription API and user repository are passed in declared order to
        // build the validator used by providePresenter.
        return SubscriptionValidatorImpl(
            entitlementApiRepository, fulfillmentApiRepository, userManagerRepository)
    }
}
