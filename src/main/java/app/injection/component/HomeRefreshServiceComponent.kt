/*
 * Declares injection for HomeRefreshService. It is the only component here that carries the
 * PerService scope annotation.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.home.service.HomeRefreshService
import com.calnovo.sdk.presentation.dagger.PerService

@PerService
interface HomeRefreshServiceComponent {

    fun inject(homeRefreshService: HomeRefreshService)
}
