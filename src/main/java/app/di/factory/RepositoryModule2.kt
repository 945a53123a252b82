/*
 * Builds the remote repositories and exposes each one under an interface type. All but one take
 * the shared ZenithApiClient, and several also take integer ids injected through the "projectId",
 * "applicationId" and "directoryId" qualifiers. Every binding here is @Singleton, so each
 * implementation is created once per component and shared by all consumers. ArticlesApi is bound
 * twice, so both of those bindings carry a @Named qualifier, and each consumer must name the one
 * it wants.
 */
package app.di.factory

import app.auth.repository.AuthRepositoryImpl
import app.auth.repository.AuthenticationApiRepository
import app.auth.repository.CommerceApiRepositoryImpl
import app.auth.repository.EntitlementApiRepositoryImpl
import app.auth.repository.FeaturedArticlesRepositoryImpl
import app.auth.repository.FulfillmentApiRepositoryImpl
import app.auth.repository.GigyaZenithAuthenticationApiRepositoryImpl
import app.auth.repository.LatestNewsRepositoryImpl
import app.auth.repository.NewsstandsApiRepositoryImpl
import app.auth.repository.SettingsApiRepositoryImpl
import app.entitlement.repository.ArticlesApi
import app.entitlement.repository.CatalogApi
import app.entitlement.repository.CheckoutApi
import app.entitlement.repository.CoreVersionApi
import app.entitlement.repository.ExtendedSignInApi
import app.entitlement.repository.PaymentApi
import app.entitlement.repository.SignInApi
import app.entitlement.repository.SubscriptionApi
import app.entitlement.repository.UserApi
import app.network.zenith.ZenithApiClient
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class RepositoryModule2 {

    /**
     * projectId and applicationId are both Int and reach the constructor in this order; only their
     * qualifiers tell them apart at injection.
     */
    @Provides
    @Singleton
    internal fun provideAuthenticationRepository(retrofitAdapter: ZenithApiClient,
                                        @Named("projectId") projectId: Int,
                                        @Named("applicationId") applicationId: Int): UserApi =
        AuthRepositoryImpl(retrofitAdapter, projectId, applicationId)

    /**
     * This SignInApi singleton is what the authentication interactor in Auth0Module2 receives.
     */
    @Provides
    @Singleton
    internal fun providePlingAuthenticationApiRepository (retrofitAdapter: ZenithApiClient):
            SignInApi = AuthenticationApiRepository(retrofitAdapter)


    /**
     * CheckoutApi needs the project id but not the application id.
     */
    @Provides
    @Singleton
    internal fun provideEntitlementRepository(retrofitAdapter: ZenithApiClient,
                                     @Named("projectId") projectId: Int) :
            CheckoutApi = EntitlementApiRepositoryImpl(retrofitAdapter, projectId)

    /**
     * The only repository here that does not take the api client. It wraps the CatalogApi
     * singleton from provideNewsstandsRepository, so Dagger resolves that binding first.
     */
    @Provides
    @Named("ArticlesRepository")
    @Singleton
    internal fun provideArticlesRepository(newsstandsApiRepository: CatalogApi):
            ArticlesApi = FeaturedArticlesRepositoryImpl(newsstandsApiRepository)

    /**
     * Unlike the "ArticlesRepository" binding, this one talks to the api client directly.
     * NewsModule requests it by this name.
     */
    @Provides
    @Named("NewsRepository")
    @Singleton
    internal fun provideNewsRepository(retrofitAdapter: ZenithApiClient): ArticlesApi =
        LatestNewsRepositoryImpl(retrofitAdapter)

    /**
     * The only binding that needs all three id qualifiers. The CatalogApi built here is shared
     * with the "ArticlesRepository" binding.
     */
    @Provides
    @Singleton
    internal fun provideNewsstandsRepository(retrofitAdapter: ZenithApiClient,
                                    @Named("projectId") projectId: Int,
                                    @Named("applicationId") applicationId: Int,
                                    @Named("directoryId") directoryId: Int):
            CatalogApi = NewsstandsApiRepositoryImpl(retrofitAdapter, projectId, applicationId, directoryId)

    /**
     * ExtendedSignInApi needs only the directory id.
     */
    @Provides
    @Singleton
    internal fun provideGigyaZenithAuthenticationApiRepository(retrofitAdapter: ZenithApiClient,
                                                      @Named("directoryId") directoryId: Int):
            ExtendedSignInApi = GigyaZenithAuthenticationApiRepositoryImpl(retrofitAdapter, directoryId)

    /**
     * Takes only the client, with no id arguments.
     */
    @Provides
    @Singleton
    internal fun provideSettingsApiRepository(retrofitAdapter: ZenithApiClient): CoreVersionApi {
        return SettingsApiRepositoryImpl(retrofitAdapter)
    }

    /**
     * Takes the same two ids as the UserApi binding, in the same order.
     */
    @Provides
    @Singleton
    internal fun provideCommerceRepository(retrofitAdapter: ZenithApiClient,
                                  @Named("projectId") projectId: Int,
                                  @Named("applicationId") applicationId: Int): PaymentApi =
        CommerceApiRepositoryImpl(retrofitAdapter, projectId, applicationId)

    /**
     * SubscriptionApi, like CoreVersionApi, takes only the client.
     */
    @Provides
    @Singleton
    internal fun provideFulfillmentRepository(retrofitAdapter: ZenithApiClient): SubscriptionApi =
        FulfillmentApiRepositoryImpl(retrofitAdapter)
}
