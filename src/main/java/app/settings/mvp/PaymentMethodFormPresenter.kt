/*
 * Declares the presenter behind the payment-method form, which fetches regions, alpha-three
 * country codes and expiration months and can add a payment method. addPaymentMethod is
 * overloaded: one form takes a nullable Braintree PaymentMethodNonce, and the other takes a
 * nullable PayPal token plus a city. In both forms the status is an Int.
 */
package app.settings.mvp

import app.content.model.Region
import app.payments.model.PaymentInfoForm
import app.task.base.TaskCanceller
import com.braintreepayments.api.models.PaymentMethodNonce

interface PaymentMethodFormPresenter : TaskCanceller {
    fun fetchRegionsAlphaThree()
    fun fetchRegions()
    /**
     * currentMonth is required, but currentYear may be null.
     */
    fun fetchExpirationMonths(currentMonth : String, currentYear : String?)
    fun addPaymentMethod(brainTreeNonce : PaymentMethodNonce?, paymentInfoForm: PaymentInfoForm, status : Int)
    fun addPaymentMethod(paypalToken : String?, paymentInfoForm: PaymentInfoForm, status : Int, city : String)
    fun updateProvinceSelector(selectedCountry : Region?)
    val selectedCountryCode : String?
    fun isPaymentMethodBraintreeSupported()
    fun isPaymentMethodPaypalSupported()
}
