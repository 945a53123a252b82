/*
 * Changes the current user's password through the user API and stores the user record it returns.
 * changePassword reads the current user from the DAO and sends its email (null becomes empty) with
 * both passwords. It then converts the response, inserts it and tracks an analytics action. The
 * other two methods compare a confirmation and return the rule text resource.
 */
package app.domain.interactor

import app.analytics2.AnalyticsRepository
import app.data.dao.UserDao
import app.entitlement.repository.UserApi
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.domain.model.mapping.convertUserResponseDto

class ChangePasswordInteractorImpl(
    private val authenticationApiRepository: UserApi,
    private val authenticationDatabaseRepository: UserDao,
    private val calnovoAnalyticsRepository: AnalyticsRepository
) : PasswordInteractor {

    private fun trackingActionChangePassword() {
        calnovoAnalyticsRepository.trackAction(R.string.an_action_change_password)
    }

    override suspend fun changePassword(oldPassword: String, newPassword: String) {
        authenticationDatabaseRepository.getCurrentUser().let { userTableDto ->
            authenticationApiRepository.changePassword(
                userTableDto.email.orEmpty(),
                oldPassword,
                newPassword
            ).let {
                // This runs only after the API call returns, so if that call throws, both the
                // insert and the tracking are skipped.
                authenticationDatabaseRepository.insertUser(convertUserResponseDto(it))

                trackingActionChangePassword()
            }
        }
    }

    override fun matchPasswords(password: String, passwordConfirmation: String): Boolean =
        password == passwordConfirmation

    override fun passwordValidationRule() = R.string.password_rule
}
