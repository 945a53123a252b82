/*
 * Account screen presenter covering the change-password navigation, logout and loading the user
 * profile. Logout and profile loading both run through runTask with the shared dispatchers. Their
 * callbacks drive the view, and logout also drives the navigator. Which profile fields appear
 * depends on the interactor's hasGigya(), hasAuth0() and isSocialUser() flags.
 */
package app.settings.presenter

import app.domain.interactor.UserProfileInteractor
import app.navigation.AppNavigator
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.settings.mvp.AccountPresenter
import app.settings.mvp.AccountView
import app.task.base.BaseTaskRunner
import com.calnovo.baseapplication.common.data.database.model.UserTable

class UserProfilePresenterImpl(
    private val contractView: AccountView,
    private val userProfileInteractor: UserProfileInteractor,
    private val navigator: AppNavigator,
    private val calnovoCoroutineDispatchers: CoroutineDispatchers
) : BaseTaskRunner(), AccountPresenter {

    override fun clickOnChangePassword() {
        navigator.navigateToChangePassword()
    }

    override fun clickOnLogout() {
        // The loading indicator is shown before the task starts, and both onSuccess and onError
        // hide it; any new exit path must also call hideLoading or the indicator stays up.
        contractView.showLoading()
        runTask(
            task = {
                userProfileInteractor.logoutUser()
                // The sync stop result is passed on to the success callback
                contractView.stopLibrarySync()
            },
            onSuccess = {
                if (userProfileInteractor.hasGigya()) {
                    // gigyaLogout runs only when hasGigya() is true, and always before
                    // onLogoutSucceed and the screen closing.
                    contractView.gigyaLogout()
                }
                contractView.onLogoutSucceed()
                contractView.hideLoading()
                navigator.closeScreenWithDefaults()
            },
            onError = {
                contractView.hideLoading()
                contractView.showError(it)
            },
            coroutineDispatchers = calnovoCoroutineDispatchers
        )
    }

    override fun getUserInformation() {
        // The loaded UserTable is passed to onSuccess; the change-password action is shown only
        // when isSocialUser() is false.
        runTask(
            task = {
                userProfileInteractor.getUserInformation()
            },
            onSuccess = {
                showUserInformation(it)
                handleChangePasswordActionVisibility(!userProfileInteractor.isSocialUser())
            },
            onError = {
                contractView.showError(it)
            },
            coroutineDispatchers = calnovoCoroutineDispatchers
        )
    }

    private fun handleChangePasswordActionVisibility(shouldShow: Boolean) {
        if (shouldShow) {
            contractView.showChangePasswordAction()
        } else {
            contractView.hideChangePasswordAction()
        }
    }

    private fun showUserInformation(userTable: UserTable) {
        // The name needs a non-empty firstName and hasGigya() false; lastName is not checked.
        // Email also needs hasAuth0() false, while the id is always shown.
        if (!userTable.firstName.isNullOrEmpty() && !userProfileInteractor.hasGigya()) contractView.showUserName(userTable.firstName + " " + userTable.lastName)
        if (!userTable.email.isNullOrEmpty() && !userProfileInteractor.hasAuth0() && !userProfileInteractor.hasGigya()) contractView.showEmail(
            userTable.email!!
        )
        contractView.showUserId(userTable.id.toString())
    }

}
