/*
 * Presenter that loads third-party license data in runTask and hands the result unchanged to the
 * view. No onError callback is supplied, so this class adds no failure handling of its own.
 */
package app.settings.presenter

import app.domain.interactor.ThirdPartyLicencesProvider
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.settings.mvp.ThirdPartyLicensesPresenter
import app.settings.mvp.ThirdPartyLicensesView
import app.task.base.BaseTaskRunner

class ThirdPartyLicensePresenterImpl(
    private val view: ThirdPartyLicensesView,
    private val thirdPartyLicenseInteractor: ThirdPartyLicencesProvider,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseTaskRunner(), ThirdPartyLicensesPresenter {

    override fun getThirdPartyLibrariesLicense() {
        runTask(
            task = {
                thirdPartyLicenseInteractor.getThirdPartyLicences()
            },
            onSuccess = {
                view.showThirdPartyLicense(it)
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }
}
