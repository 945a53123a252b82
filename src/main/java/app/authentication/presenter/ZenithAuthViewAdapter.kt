/*
 * Connects a Zenith auth view to app navigation and analytics. Sign-in and sign-up requests open
 * the matching form for a result and pass the source screen along. Events go to the analytics
 * repository.
 */
package app.authentication.presenter

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.navigation.AppNavigator
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithPresenter

class ZenithAuthViewAdapter(
  private val navigator: AppNavigator,
  private val calnovoAnalyticsRepository: AnalyticsRepository
): ZenithPresenter {
  override fun signInZenith(paramSourceScreen: String) {
    navigator.navigateToSignInFormForResult(paramSourceScreen)
  }

  /**
   * The source screen is sent as the only event parameter.
   */
  override fun trackEvent(eventId: Int, paramSourceScreen: String) {
    val params = SparseArray<String>()
    params.put(R.string.an_param_source_screen, paramSourceScreen)
    calnovoAnalyticsRepository.trackAction(eventId, params)
  }

  override fun signUpZenith(paramSourceScreen: String) {
    navigator.navigateToSignUpForResult(paramSourceScreen)
  }
}
