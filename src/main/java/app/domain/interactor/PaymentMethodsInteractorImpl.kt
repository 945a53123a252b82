/*
 * Answers which payment options and checks apply by passing each call straight to
 * ConfigurationRepository; the class keeps no state, so results always follow the current
 * configuration.
 */
package app.domain.interactor

import app.config.model.ConfigurationRepository

class PaymentMethodsInteractorImpl(
	private val configurationRepository: ConfigurationRepository
): PaymentMethodsInteractor {
	override fun isBraintreeSupported() = configurationRepository.isBraintreeSupported()

	fun isGoogleInAppSupported() = configurationRepository.isLoginRequired()

	override fun isPaypalSupported() = configurationRepository.isPaypalSupported()

	override fun shouldIgnoreCountryValidation() = configurationRepository.shouldIgnoreCountryValidation()

}
