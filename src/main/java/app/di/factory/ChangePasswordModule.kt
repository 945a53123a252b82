/*
 * Wires the change-password presenter. The view passed to the constructor is handed out by
 * provideView. The interactor is built from the user API, the user DAO and analytics. The
 * presenter combines that view, the interactor, resources, the navigator and the coroutine
 * dispatchers. None of these providers carry a scope annotation.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.authentication.presenter.ChangePasswordPresenter as ChangePasswordPresenterImpl
import e.i.d.i.config.resources.ResourcesRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.UserDao
import app.domain.interactor.ChangePasswordInteractorImpl
import app.domain.interactor.PasswordInteractor
import app.entitlement.repository.UserApi
import app.navigation.AppNavigator
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordPresenter
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordView

class ChangePasswordModule(
    private val view: ChangePasswordView
) {

    /**
     * The return type is the ChangePasswordPresenter interface from the view package, while the
     * object built is the aliased ChangePasswordPresenterImpl from the authentication presenter
     * package.
     */
    internal fun provideChangePasswordPresenter(
        view: ChangePasswordView,
        changePasswordInteractor: PasswordInteractor,
        resourcesRepository: ResourcesRepository,
        navigator: AppNavigator,
        coroutineDispatchers: CoroutineDispatchers
    ): ChangePasswordPresenter {
        return ChangePasswordPresenterImpl(
            view,
            changePasswordInteractor,
            resourcesRepository,
            navigator,
            coroutineDispatchers
        )
    }

    internal fun provideChangePasswordUseCase(
        authenticationApiRepository: UserApi,
        authenticationDatabaseRepository: UserDao,
        calnovoAnalyticsRepository: AnalyticsRepository
    ): PasswordInteractor {
        return ChangePasswordInteractorImpl(
            authenticationApiRepository,
            authenticationDatabaseRepository,
            calnovoAnalyticsRepository
        )
    }

    internal fun provideView(): ChangePasswordView = view

}
