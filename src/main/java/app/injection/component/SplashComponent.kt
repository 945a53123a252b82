/*
 * Declares one method that fills a SplashActivity's injectable members.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivity

interface SplashComponent {

    fun inject(splashActivity: SplashActivity)
}
