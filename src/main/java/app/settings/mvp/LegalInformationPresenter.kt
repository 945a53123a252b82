/*
 * Declares the legal-information presenter, which supplies the legal items and navigates to each
 * legal page. TitleType is used here under the alias LegalItem, and the caller passes in the URLs.
 */
package app.settings.mvp

import app.payments.model.TitleType as LegalItem
import app.task.base.TaskCanceller

interface LegalInformationPresenter : TaskCanceller {

    fun getLegalItems(): List<LegalItem>

    fun goToTermsOfService(termsOfUseUrl: String)

    fun goToPrivacyPolicy(privacyUrl: String)

    fun goToThirdPartyLibraries()

    fun goToCCPA()

    fun goToDoNotSellMyData()
}
