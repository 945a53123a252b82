/*
 * Wires the third-party licences screen: the licence repository feeds
 * ThirdPartyLicenseInteractorImpl, which the presenter receives along with the view held by the
 * module and the coroutine dispatchers. Because the view comes from the constructor, a module
 * instance must be created for each view it serves.
 */
package app.di.factory

import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.ThirdPartyLicencesProvider as ThirdPartyLicenceProvider
import app.domain.interactor.ThirdPartyLicenseInteractorImpl
import app.locale.data.ThirdPartyLicenses
import app.settings.mvp.ThirdPartyLicensesPresenter
import app.settings.mvp.ThirdPartyLicensesView
import app.settings.presenter.ThirdPartyLicensePresenterImpl
import dagger.Module
import dagger.Provides

@Module
class ThirdPartyLicenseModule(private val thirdPartyLicenseView: ThirdPartyLicensesView) {

    @Provides
    fun provideThirdPartyLicenseInteractor(
        thirdPartyLicenseRepository: ThirdPartyLicenses
    ): ThirdPartyLicenceProvider {
        return ThirdPartyLicenseInteractorImpl(thirdPartyLicenseRepository)
    }

    @Provides
    fun provideThirdPartyLicensePresenter(
        thirdPartyLicenseInteractor: ThirdPartyLicenceProvider,
        coroutineDispatchers: CoroutineDispatchers
    ): ThirdPartyLicensesPresenter {
        // The view is taken from the module field rather than from the graph, so no
        // ThirdPartyLicensesView binding is required.
        return ThirdPartyLicensePresenterImpl(
            thirdPartyLicenseView,
            thirdPartyLicenseInteractor,
            coroutineDispatchers
        )
    }
}
