/*
 * A BaseView that shows a subscription alert or a free-trial alert, with the price as a Double and
 * its currency code.
 */
package app.issue.view

import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface SubscriptionAlertView : BaseView {

    val sourceScreen: String
    val signInTitle: String
    fun hideLoading()
    fun showSubscriptionAlert()
    fun showFreeTrialInformationAlert(subscriptionPrice: Double, currencyCode: String)
}
