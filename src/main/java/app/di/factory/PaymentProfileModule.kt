package app.di.factory

import app.domain.interactor.PaymentProfileMatchCountryInteractorImpl
import app.domain.interactor.PaymentProfileStore
import app.user.repository.UserManagerRepository
import dagger.Module
import dagger.Provides

/**
 * Dagger module that provides all the dependencies related to:
 *
 * @see PaymentProfileStore
 */
@Module
internal class PaymentProfileModule {

	/**
	 * Builds a new PaymentProfileMatchCountryInteractorImpl on every request, since the binding
	 * has no scope.
	 */
	@Provides
	fun providePaymentProfileMatchCountryInteractor(userManagerRepository: UserManagerRepository): PaymentProfileStore {
		return PaymentProfileMatchCountryInteractorImpl(userManagerRepository)
	}
}
