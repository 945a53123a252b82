/*
 * Builds a subscription dialog presenter, exposed as MagazineSubscriptionView, around the given
 * view. It also wires the purchase, pricing, recommendation, sharing and entitlement-validation
 * objects the presenter uses. Pricing and subscription mapping both branch on
 * configurationRepository.isLoginRequired(), picking Google billing mappers when it is true and
 * Braintree mappers when it is false. The AccessStateProvider gathers the subscription and issue
 * validators built in this module into one object. Every binding is @ActivityScope, so within one
 * component shared pieces such as the CountryCurrencyInteractor reach the purchase and Cydenex
 * interactors as a single instance.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.component.AppComponentHost
import app.data.dao.CountryConsentDao
import app.data.dao.LibraryIssueDao
import app.data.dao.UserDao
import app.domain.interactor.CountryCurrencyInteractor
import app.domain.interactor.CountryCurrencyInteractorImpl
import app.domain.interactor.GooglePaymentRepository
import app.domain.interactor.IssueActionsTracker
import app.domain.interactor.MagazineProfileInteractorImpl
import app.domain.interactor.PurchaseInteractorImpl
import app.domain.interactor.RecommendationsInteractor
import app.domain.interactor.RecommendationsInteractorImpl
import app.billing.google.GoogleBillingRepository
import app.entitlement.issue.AccessIssueValidator
import app.entitlement.issue.AccessIssueValidatorImpl
import app.entitlement.issue.ClassicIssueValidator
import app.entitlement.issue.ClassicIssueValidatorImpl
import app.entitlement.repository.CatalogApi
import app.entitlement.repository.CheckoutApi
import app.entitlement.repository.PaymentApi
import app.entitlement.repository.SubscriptionApi
import app.entitlement.subscription.ClassicSubscriptionValidationInteractorImpl
import app.entitlement.subscription.FallbackSubscriptionValidationInteractor
import app.entitlement.subscription.SubscriptionStateGateway
import app.entitlement.subscription.SubscriptionStateValidator
import app.entitlement.subscription.SubscriptionValidationGateway
import app.entitlement.subscription.SubscriptionValidator
import app.entitlement.subscription.SubscriptionValidatorImpl
import app.entitlement.subscription.ValidatedSubscriptionInteractorImpl
import app.entitlements.mapper.BraintreePriceMapper
import app.entitlements.mapper.BraintreeSubscriptionMapper
import app.entitlements.mapper.GooglePriceMapper
import app.entitlements.mapper.GoogleSubscriptionMapper
import app.entitlements.mapper.IssueDetailMapper
import app.entitlements.mapper.IssueMapperImpl
import app.entitlements.mapper.PriceMapper
import app.entitlements.mapper.SubscriptionMapper
import app.entitlements.state.AccessStateProvider
import app.entitlements.state.ValidationInteractorImpl
import app.issue.presenter.SubscriptionModesDialogPresenter
import app.issue.view.MagazineSubscriptionView
import app.issue.view.SubscriptionView
import app.locale.data.CountryData
import app.navigation.AppNavigator
import app.cydenex.entitlements.CydenexInteractor
import app.cydenex.entitlements.CydenexInteractorImpl
import app.purchase.mapper.PurchaseMapper
import app.reader.settings.IssueRepository2
import app.recommendations2.RecommendationRepository
import app.share.ShareManager
import app.share.links.ShareProvider
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter
import e.i.e.review.flow.ReviewFlowController
import e.i.d.i.config.resources.ResourcesRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named

@ActivityScope
@Module
internal class SubscriptionDialogModule(private val view: SubscriptionView) {

    /**
     * Arguments are passed by position, and the CountryCurrencyInteractorImpl constructor receives
     * the CountryConsentDao as its third argument.
     */
    @ActivityScope
    @Provides
    internal fun provideCountryCurrencyInteractor(newsstandsApiRepository: CatalogApi,
        userManagerRepository: UserManagerRepository,
        projectConfigurationRepository: CountryConsentDao):
            CountryCurrencyInteractor =
            CountryCurrencyInteractorImpl(newsstandsApiRepository,
                    userManagerRepository, projectConfigurationRepository)

    /**
     * The argument order differs from the parameter order: resourcesRepository and
     * sharingRepository go in before newsstandsDatabaseRepository and newsstandsApiRepository. Any
     * change to the constructor must keep these positions matched.
     */
    @ActivityScope
    @Provides
    internal fun provideMagazineProfileInteractor(configurationRepository: ConfigurationRepository,
        recommendationsInteractor: RecommendationsInteractor,
        calnovoSdkRepository: IssueRepository2,
        calnovoAnalyticsRepository: AnalyticsRepository,
        newsstandsDatabaseRepository: LibraryIssueDao,
        newsstandsApiRepository: CatalogApi,
        resourcesRepository: ResourcesRepository,
        sharingRepository: ShareProvider,
        reviewInteractor: ReviewFlowController,
        calnovoCoroutineDispatchers: CoroutineDispatchers
    ): IssueActionsTracker =
            MagazineProfileInteractorImpl(configurationRepository,
                recommendationsInteractor, calnovoSdkRepository, calnovoAnalyticsRepository,
                    resourcesRepository, sharingRepository, newsstandsDatabaseRepository,
                    newsstandsApiRepository, reviewInteractor, calnovoCoroutineDispatchers)

    @ActivityScope
    @Provides
    internal fun providePurchaseInteractor(commerceApiRepository: PaymentApi,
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
        @Named("projectId")
        projectId: Int,
        @Named("applicationId")
        applicationId: Int
    ): GooglePaymentRepository =
            PurchaseInteractorImpl(commerceApiRepository, authenticationDatabaseRepository,
                newsstandsApiRepository, newsstandsDatabaseRepository,
                entitlementApiRepository,
                userManagerRepository, configurationRepository,
                projectConfigurationRepository, countryCurrencyInteractor,
                calnovoAnalyticsRepository, regionsRepository, googleIapRepository,
                projectId, applicationId)

    /**
     * configurationRepository is the first parameter here but is passed second, after
     * recommendationsRepository.
     */
    @ActivityScope
    @Provides
    internal fun provideRecommendationsInteractor(configurationRepository: ConfigurationRepository,
        recommendationsRepository: RecommendationRepository,
        newsstandsConverter: NewsstandsConverter): RecommendationsInteractor =
            RecommendationsInteractorImpl(recommendationsRepository, configurationRepository,
                newsstandsConverter)

    @ActivityScope
    @Provides
    internal fun provideSharingRepository(configurationRepository: ConfigurationRepository,
        calnovoAnalyticsRepository: AnalyticsRepository,
        application: AppComponentHost): ShareProvider =
            ShareManager(configurationRepository, calnovoAnalyticsRepository, application)

    /**
     * The view from the module constructor goes in first, and validationInteractor is the fifth
     * parameter here but the eleventh argument, just before the dispatchers.
     */
    @ActivityScope
    @Provides
    internal fun provideSubscriptionDialogPresenter(userManagerRepository: UserManagerRepository,
        configurationRepository: ConfigurationRepository,
        purchaseInteractor: GooglePaymentRepository,
        cydenexInteractor: CydenexInteractor,
        validationInteractor: AccessStateProvider,
        magazineProfileInteractor: IssueActionsTracker,
        issueMapper: IssueDetailMapper,
        navigator: AppNavigator,
        productPurchaseViewMapper: PurchaseMapper,
        calnovoAnalyticsRepository: AnalyticsRepository,
        coroutineDispatchers: CoroutineDispatchers
    ): MagazineSubscriptionView =
            SubscriptionModesDialogPresenter(view, userManagerRepository,
                configurationRepository, purchaseInteractor, cydenexInteractor,
                    magazineProfileInteractor, issueMapper, navigator, productPurchaseViewMapper,
                        calnovoAnalyticsRepository, validationInteractor, coroutineDispatchers)

    /**
     * Any binding that asks for SubscriptionView gets the same object that was passed to the
     * module constructor.
     */
    @ActivityScope
    @Provides
    internal fun provideSubscriptionDialogView(): SubscriptionView = view

    /**
     * This validator has no dependencies, but it is still cached once per scope.
     */
    @ActivityScope
    @Provides
    fun providesAccessIssueValidationInteractor(): AccessIssueValidator {
        return AccessIssueValidatorImpl()
    }

    /**
     * Of the subscription validators, only this one is given both CheckoutApi and SubscriptionApi.
     */
    @ActivityScope
    @Provides
    fun providesAccessSubscriptionValidationInteractor(
        entitlementApiRepository: CheckoutApi,
        fullFulfillmentApiRepository: SubscriptionApi,
        userManagerRepository: UserManagerRepository
    ): SubscriptionValidator {
        return SubscriptionValidatorImpl(
            entitlementApiRepository, fullFulfillmentApiRepository, userManagerRepository)
    }

    @ActivityScope
    @Provides
    fun providesClassicIssueValidationInteractor(): ClassicIssueValidator {
        return ClassicIssueValidatorImpl()
    }

    /**
     * Takes SubscriptionApi and the user repository but no CheckoutApi.
     */
    @ActivityScope
    @Provides
    fun providesClassicSubscriptionValidationInteractor(
        fullFulfillmentApiRepository: SubscriptionApi,
        userManagerRepository: UserManagerRepository
    ): SubscriptionStateValidator {
        return ClassicSubscriptionValidationInteractorImpl(
            fullFulfillmentApiRepository, userManagerRepository)
    }

    /**
     * Because the bindings are scoped, the PriceMapper passed here is the same instance that
     * providesSubscriptionMapper received.
     */
    @ActivityScope
    @Provides
    fun providesIssueMapper(
        priceMapper: PriceMapper,
        configurationRepository: ConfigurationRepository,
        subscriptionMapper: SubscriptionMapper
    ): IssueDetailMapper {
        return IssueMapperImpl(
            priceMapper, configurationRepository, subscriptionMapper)
    }

    @ActivityScope
    @Provides
    fun providesCydenexInteractor(
        newsstandsApiRepository: CatalogApi,
        configurationRepository: ConfigurationRepository,
        newsstandsDatabaseRepository: LibraryIssueDao,
        countryCurrencyInteractor: CountryCurrencyInteractor,
        userManagerRepository: UserManagerRepository
    ): CydenexInteractor {
        return CydenexInteractorImpl(
            newsstandsApiRepository, configurationRepository, newsstandsDatabaseRepository,
                countryCurrencyInteractor, userManagerRepository)
    }

    @ActivityScope
    @Provides
    fun providesPriceMapper(
        configurationRepository: ConfigurationRepository,
        googleIapRepository: GoogleBillingRepository
    ): PriceMapper {
        // The choice is made once, when the binding is first created for the scope. If
        // isLoginRequired() is true the result is GooglePriceMapper(googleIapRepository), and if
        // it is false the result is BraintreePriceMapper(). Dagger obtains googleIapRepository
        // before calling this method, so it is created even when the Braintree branch is taken.
        return if (configurationRepository.isLoginRequired()) {
            GooglePriceMapper(googleIapRepository)
        } else BraintreePriceMapper()
    }

    @ActivityScope
    @Provides
    fun providesSubscriptionMapper(
        configurationRepository: ConfigurationRepository,
        priceMapper: PriceMapper,
        googleIapRepository: GoogleBillingRepository
    ): SubscriptionMapper {
        // This repeats the same check as providesPriceMapper. As long as isLoginRequired() returns
        // the same value on both calls, a GooglePriceMapper is paired with a
        // GoogleSubscriptionMapper and a BraintreePriceMapper with a BraintreeSubscriptionMapper.
        return if (configurationRepository.isLoginRequired()) {
            GoogleSubscriptionMapper(priceMapper, googleIapRepository)
        } else BraintreeSubscriptionMapper(priceMapper)
    }

    /**
     * Takes the same two inputs as the classic validator but yields the
     * SubscriptionValidationGateway type.
     */
    @ActivityScope
    @Provides
    fun providesTimeSubscriptionValidationInteractor(
        fullFulfillmentApiRepository: SubscriptionApi,
        userManagerRepository: UserManagerRepository
    ): SubscriptionValidationGateway {
        return ValidatedSubscriptionInteractorImpl(
            fullFulfillmentApiRepository, userManagerRepository)
    }

    /**
     * The fallback takes no dependencies and is handed to the aggregator as its last argument.
     */
    @ActivityScope
    @Provides
    fun providesUnknownSubscriptionValidationInteractor(): SubscriptionStateGateway {
        return FallbackSubscriptionValidationInteractor()
    }

    @ActivityScope
    @Provides
    fun providesValidationInteractor(
        userManagerRepository: UserManagerRepository,
        entitlementApiRepository: CheckoutApi,
        accessSubscriptionValidationInteractor: SubscriptionValidator,
        classicSubscriptionValidationInteractor: SubscriptionStateValidator,
        timeSubscriptionValidationInteractor: SubscriptionValidationGateway,
        accessIssueValidationInteractor: AccessIssueValidator,
        classicIssueValidationInteractor: ClassicIssueValidator,
        unknownSubscriptionValidationInteractor: SubscriptionStateGateway
    ): AccessStateProvider {
        // All eight arguments are positional: the user repository and CheckoutApi come first, then
        // the access, classic and time subscription validators, then the access and classic issue
        // validators, and the fallback last. Swapping two arguments of the same type would compile
        // but route the wrong validator.
        return ValidationInteractorImpl(
            userManagerRepository,
            entitlementApiRepository,
            accessSubscriptionValidationInteractor,
            classicSubscriptionValidationInteractor,
            timeSubscriptionValidationInteractor,
            accessIssueValidationInteractor,
            classicIssueValidationInteractor,
            unknownSubscriptionValidationInteractor)
    }
}
