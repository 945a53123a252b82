package app.interactor.auth

import app.analytics2.AnalyticsRepository
import app.catalog.dto.User
import app.data.dao.LibraryIssueDao
import app.data.dao.UserDao
import app.domain.interactor.IssueDownloadManager as CalnovoSdkInteractor
import app.session.SessionTracker
import app.user.repository.UserAccessLevel
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.domain.model.mapping.convertUserResponseDto

open class CommonSignInInteractorImpl(
    protected var authenticationDatabaseRepository: UserDao,
    protected var userManagerRepository: UserManagerRepository,
    protected var newsstandsDatabaseRepository: LibraryIssueDao,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val localyticsRepository: SessionTracker
): SignInDecorator {

    /**
     * The user is saved to the database first, then the SDK, the stored id, the access level and
     * the sign-in type are set, and analytics and session tracking are told of the login.
     */
    override suspend fun decorateSignIn(user: User, signInType: String) {
        authenticationDatabaseRepository.insertUser(
            convertUserResponseDto(user)
        )
        calnovoSdkInteractor.signIn(user.id)
        userManagerRepository.setUserId(user.id)
        // After signing in, the reading mode is set to the user access level.
        userManagerRepository.setReadingMode(UserAccessLevel.USER)
        userManagerRepository.setSignInType(signInType)
        calnovoAnalyticsRepository.setUserId(user.id)
        localyticsRepository.login(user.id)
    }
}
