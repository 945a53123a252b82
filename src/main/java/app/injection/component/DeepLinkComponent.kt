/*
 * Declares one method that fills a DeepLinkActivity's injectable members.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity

interface DeepLinkComponent {

    fun inject(deepLinkActivity: DeepLinkActivity)
}
