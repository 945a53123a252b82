/*
 * Service-scoped graph: inject fills a DownloaderService's members, and downloaderServicePresenter
 * hands out its presenter typed as the contract's UserActionsListener.
 */
package com.calnovo.sdk.presentation.dagger.component

import com.calnovo.sdk.presentation.dagger.PerService
import com.calnovo.sdk.presentation.download.view.service.DownloaderService
import com.calnovo.sdk.presentation.download.view.service.DownloaderServiceContract

@PerService
interface DownloaderServiceComponent {

    fun inject(downloaderService: DownloaderService)

    fun downloaderServicePresenter(): DownloaderServiceContract.UserActionsListener
}
