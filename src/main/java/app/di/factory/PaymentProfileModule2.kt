/*
 * Provides the same PaymentProfileCountryRepository binding as PaymentProfileMatchModule, passing
 * the same three inputs in the same order.
 */
package app.di.factory

import app.domain.interactor.PaymentProfileCountryRepository
import app.domain.interactor.PaymentProfileMatchCountryInteractorImpl2
import app.domain.interactor.PaymentProfileStore
import app.entitlement.repository.CatalogApi
import app.user.repository.UserManagerRepository
import dagger.Module
import dagger.Provides

@Module
class PaymentProfileModule2 {

    /**
     * Only one of the two modules can be installed in a component, because Dagger rejects two
     * bindings for the same unqualified type. This provider is public, unlike the internal ones in
     * the other modules.
     */
    @Provides
    fun providePaymentProfileMatchCountryInteractor(
        newsstandsApiRepository: CatalogApi,
        paymentInfoStorageInteractor: PaymentProfileStore,
        userManagerRepository: UserManagerRepository
    ): PaymentProfileCountryRepository {
        return PaymentProfileMatchCountryInteractorImpl2(
            newsstandsApiRepository,
            paymentInfoStorageInteractor,
            userManagerRepository
        )
    }

}
