/*
 * Wires the add-payment-method form: the presenter sits at the end of this module's graph, and
 * Dagger first builds its view, payment profile interactor, regions interactor, expiration-dates
 * interactor and payment-methods interactor from the other providers here. CountryData and
 * DateOptions come from RepositoryModule's singleton bindings, while a @Named("projectId") Int
 * must be bound elsewhere in the component, because both the presenter and the payment profile
 * interactor ask for it. Nothing here is scoped, so each presenter injection gets new interactors.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.UserDao
import app.domain.interactor.AddPaymentMethodInteractorImpl
import app.domain.interactor.ExpirationDatesInteractor
import app.domain.interactor.RegionsInteractor as LocationProvider
import app.domain.interactor.PaymentMethodsInteractor
import app.domain.interactor.PaymentMethodsInteractorImpl
import app.domain.interactor.PaymentProfileCountryRepository
import app.domain.interactor.PaymentProfileRepository
import app.domain.interactor.RegionsInteractorImpl
import app.domain.interactor.TimeInteractorImpl
import app.entitlement.repository.PaymentApi
import app.locale.data.CountryData
import app.locale.data.DateOptions
import app.settings.mvp.PaymentMethodFormPresenter
import app.settings.mvp.PaymentMethodView
import app.settings.presenter.AddPaymentMethodPresenter
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * Dagger module that provides all the dependencies related Payment Profile process.
 */
@Module
class PaymentModule(private val mView: PaymentMethodView) {

	/**
	 * Lets providePresenter receive the module's view through the graph as a PaymentMethodView.
	 */
	@Provides
	internal fun provideView(): PaymentMethodView = mView

	@Provides
	internal fun providePresenter(
		view: PaymentMethodView,
		paymentInfoInteractor: PaymentProfileRepository,
		regionsInteractor: LocationProvider,
		timeInteractor: ExpirationDatesInteractor,
		paymentMethodsInteractor: PaymentMethodsInteractor,
		@Named("projectId") projectId: Int,
		calnovoCoroutineDispatchers: CoroutineDispatchers
	): PaymentMethodFormPresenter {
		// Arguments are positional, so their order must match the AddPaymentMethodPresenter
		// constructor.
		return AddPaymentMethodPresenter(
			view,
			paymentInfoInteractor,
			regionsInteractor,
			timeInteractor,
			paymentMethodsInteractor,
			projectId,
			calnovoCoroutineDispatchers
		)
	}

	/**
	 * Positional constructor call; the CountryData singleton passed here also reaches the regions
	 * interactor, so both read one instance of country data.
	 */
	@Provides
	internal fun provideInteractor(
		commerceApiRepository: PaymentApi,
		authenticationDatabaseRepository: UserDao,
		calnovoAnalyticsRepository: AnalyticsRepository,
		paymentProfileMatchCountryInteractor: PaymentProfileCountryRepository,
		configurationRepository: ConfigurationRepository,
		regionsRepository: CountryData,
		@Named("projectId") projectId: Int
	): PaymentProfileRepository = AddPaymentMethodInteractorImpl(
		commerceApiRepository,
		authenticationDatabaseRepository,
		calnovoAnalyticsRepository,
		paymentProfileMatchCountryInteractor,
		configurationRepository,
		regionsRepository,
		projectId
	)

	@Provides
	internal fun provideCountriesInteractor(regionsRepository: CountryData): LocationProvider =
		RegionsInteractorImpl(regionsRepository)

	@Provides
	internal fun provideTimeInteractor(timeRepository: DateOptions): ExpirationDatesInteractor =
		TimeInteractorImpl(timeRepository)

	@Provides
	internal fun providePaymentMethodsInteractor(configurationRepository: ConfigurationRepository): PaymentMethodsInteractor =
		PaymentMethodsInteractorImpl(configurationRepository)

}
