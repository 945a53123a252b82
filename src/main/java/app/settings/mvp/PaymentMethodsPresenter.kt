/*
 * Declares the payment-methods presenter: fetch auto-renewable subscriptions and the payment
 * profile, delete a method, and open the update screen.
 */
package app.settings.mvp

import app.task.base.TaskCanceller

interface PaymentMethodsPresenter : TaskCanceller {
     fun fetchAutoRenewableSubscriptions()
     fun fetchUserPaymentProfile()
     fun deletePaymentMethod(subscriptionId : Long , countryCode : String)
     fun navigateToUpdatePaymentInfo(subscriptionStatus : Int, paymentCountry : String, address : String)
}
