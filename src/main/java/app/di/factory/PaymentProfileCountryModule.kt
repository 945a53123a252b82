/*
 * Binds PaymentProfileStore to an implementation built on UserManagerRepository, unscoped, so each
 * injection gets a new instance.
 */
package app.di.factory

import app.domain.interactor.PaymentProfileMatchCountryInteractorImpl
import app.domain.interactor.PaymentProfileStore
import app.user.repository.UserManagerRepository
import dagger.Module
import dagger.Provides

@Module
internal class PaymentProfileCountryModule {

	@Provides
	fun providePaymentProfileMatchCountryInteractor(userManagerRepository: UserManagerRepository): PaymentProfileStore {
		return PaymentProfileMatchCountryInteractorImpl(userManagerRepository)
	}
}
