package app.authentication.presenter
import app.auth.partialsignup.AuthOptionsPresenter
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.AuthConfig
import app.domain.interactor.GuestEntitlementsInteractor
import app.task.base.BaseTaskRunner
import e.i.b.d.c.c.authtype.toAuthViewType

/**
 * Presents the configured authentication options to the view as view-type ints and starts guest
 * entitlement merging.
 */
class SignInPresenter(
  private val authenticationConfigurationInteractor: AuthConfig,
  private val guestUserMigrationInteractor: GuestEntitlementsInteractor,
  private val coroutineDispatchers: CoroutineDispatchers
) : AuthOptionsPresenter, BaseTaskRunner() {

  override fun toViewType(authOption: String): Int {
    return authOption.toAuthViewType()
  }

  override fun getAuthViewTypeOptions(): List<Int> {
    // Keeps the configured order; each option string maps one-to-one to a view type, so an empty
    // config gives an empty list.
    return getAuthOptions()
        .map { authenticationOption -> toViewType(authenticationOption) }
  }

  private fun getAuthOptions(): List<String> {
    return authenticationConfigurationInteractor.getAuthenticationAvailableOptions()
  }

  override fun mergeGuestUser(sourceScreen: String) {
    // Runs on the supplied dispatchers with no success or error callbacks, so the merge result is
    // not reported back to the view.
    runTask(block = {
      guestUserMigrationInteractor.shouldMergeGuestUserEntitlements(sourceScreen)
    }, dispatchers = coroutineDispatchers)
  }
}
