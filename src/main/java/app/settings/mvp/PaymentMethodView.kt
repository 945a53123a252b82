/*
 * Declares the payment-method form screen. It fills the country, province and expiration
 * selectors, and builds a PaymentInfoForm from its inputs. It also switches between the Braintree
 * and PayPal sections and reports updates, errors and tokens. Through getRegionByPosition and
 * getCountrySpinnerPositionSelected, the presenter can read back what the user chose.
 */
package app.settings.mvp

import app.content.model.Region
import app.payments.model.PaymentInfoForm
import app.payments.model.PaymentMethod
import com.braintreepayments.api.models.PayPalAccountNonce
import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface PaymentMethodView : BaseView {

    /**
     * paypalInfo defaults to null, so a caller may pass only isBraintreePayment.
     */
    fun getPaymentInfoFormView(isBraintreePayment : Boolean, paypalInfo : PayPalAccountNonce? = null): PaymentInfoForm

    /**
     * The setter takes a plain position, but the getter returns a nullable Int, so the caller may
     * get no selected position.
     */
    fun setCountrySelectorAtPosition(position : Int)
    fun getCountrySpinnerPositionSelected(): Int?

    fun setProvinceSelectorAtPosition(position : Int)
    fun setProvinceSelectorVisibility(visibility : Boolean)

    fun showCountrySelector(regions : Array<Region>)
    fun showProvincesSelector(provinces : Array<Region>)

    fun showExpirationMonthSelector(monthList : Array<String>, currentMonth : Int)
    fun showExpirationYearSelector(yearList : Array<String>)

    fun getRegionByPosition(selectedRegionPosition : Int): Region?

    val sourceScreen: String

    /**
     * The map keys are Strings and its values are Ints. Because the getter's result is nullable,
     * callers must handle an absent map.
     */
    fun onCountryAlphaThreeCodesReceived(countriesAlphaThreeCode : Map<String,Int>)
    fun getAlphaThreeCountryCodes(): Map<String,Int>?

    fun onPaymentMethodUpdated(paymentProfileModel : PaymentMethod)
    fun onNetworkError()
    fun onUnexpectedError()

    fun hideLoading()

    fun showDifferentCountryOfIssuanceDialog()
    fun onPaymentProfileReceived(paymentProfileModel: PaymentMethod?)

    fun onError(tag: String, errorMessage: String)

    fun showPaymentMethodBraintree()
    fun hidePaymentMethodBraintree()
    fun onBrainTreeTokenReceived(brainTreeToken : String?)
    fun showPaymentMethodPaypal()
    fun hidePaymentMethodPaypal()
    fun updatePaypalInfo(paymentNonceResult : PayPalAccountNonce)
}
