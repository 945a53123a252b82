/*
 * Declares boolean checks for which payment providers are supported and whether country validation
 * is skipped.
 */
package app.domain.interactor

interface PaymentMethodsInteractor {

    fun isPaypalSupported(): Boolean

    fun shouldIgnoreCountryValidation(): Boolean

    fun isBraintreeSupported(): Boolean
}
