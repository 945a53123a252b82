/*
 * Supplies the graph with an AuthenticationPresenter, exposed only through the GuestMergeView
 * type. It is built from the configuration, navigation, guest-entitlement, user-manager and
 * dispatcher dependencies, which the component must bind.
 */
package app.di.factory

import app.domain.interactor.GuestEntitlementsInteractor
import app.authentication.presenter.AuthenticationPresenter
import app.navigation.AppNavigator
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.config.model.ConfigurationRepository
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.GuestMergeView
import dagger.Module
import dagger.Provides

@Module
class AuthenticationPresenterModule {

    /**
     * Unscoped, so each injection site receives a new presenter instance. The five arguments go to
     * the AuthenticationPresenter constructor in declaration order.
     */
    @Provides
    fun provideAuthenticationPresenter(
        configurationRepository: ConfigurationRepository,
        navigator: AppNavigator,
        guestUserMigrationInteractor: GuestEntitlementsInteractor,
        userManagerRepository: UserManagerRepository,
        coroutineDispatchers: CoroutineDispatchers
    ): GuestMergeView {
        return AuthenticationPresenter(
            configurationRepository,
            navigator,
            guestUserMigrationInteractor,
            userManagerRepository,
            coroutineDispatchers
        )
    }

}
